/*
 * Carries a vote id, a user id, a region and the contestant ids for a vote request, all as
 * strings. Any number of contestant ids is held as a single string field.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class VotesParams extends BaseParam {

	/**
	 * 投票活动编号
	 */
	private String voteid;

	/**
	 * 用户编号
	 */
	private String userid;
	
	/**
	 * 地区编号
	 */
	private String region;

	/**
	 * 选手编号.
	 */
	private String contestantids;
	
	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getContestantids() {
		return contestantids;
	}

	public void setContestantids(String contestantids) {
		this.contestantids = contestantids;
	}

	public String getVoteid() {
		return voteid;
	}

	public void setVoteid(String voteid) {
		this.voteid = voteid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Although it is declared last, this constructor runs before any setter can be called. After
	 * BaseParam has stamped the access time, it derives the access key from that time and this
	 * class's parameter list.
	 */
	public VotesParams() {
		List<String> params = CommonUtils.getParams(VotesParams.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}
}
