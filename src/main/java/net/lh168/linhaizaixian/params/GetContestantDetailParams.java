/*
 * Carries one contestant id for a request. The access key is computed once in the constructor from
 * the inherited access time and this class's parameter list from CommonUtils.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class GetContestantDetailParams extends BaseParam {

	/**
	*  选手编号
	*/
	private String contestantid;

	public String getContestantid() {
		return contestantid;
	}

	public void setContestantid(String contestantid) {
		this.contestantid = contestantid;
	}

	public GetContestantDetailParams() {
		List<String> params = CommonUtils.getParams(GetContestantDetailParams.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}

}
