/*
 * Holds a user id for a request. The constructor derives the access key from BaseParam's access
 * time before the user id can be set.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class GetCountParam extends BaseParam {
	// 用户编号
	private String userid;


	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public GetCountParam() {
		List<String> params = CommonUtils.getParams(GetCountParam.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}
	
	

}
