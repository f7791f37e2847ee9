/*
 * Carries a user's id, avatar id and nickname for a profile update request. Its constructor
 * derives the access key from the inherited access time before any of these fields is set, so the
 * key never depends on them.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class ChangeInfoParam extends BaseParam {
	// 用户编号
	String userid;
	//头像编号
	String avatarid;
	// 用户昵称
	String nickname;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
	

	public String getAvatarid() {
		return avatarid;
	}

	public void setAvatarid(String avatarid) {
		this.avatarid = avatarid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public ChangeInfoParam() {
		List<String> params = CommonUtils.getParams(ChangeInfoParam.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}
	
	
	

}
