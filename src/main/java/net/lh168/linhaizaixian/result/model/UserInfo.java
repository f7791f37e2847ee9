/*
 * The holder MyApplication.mUserInfo uses. copyUser overwrites userid and accesstoken each time a
 * screen is added, setting both null when no one is signed in, and leaves appid and push_openid as
 * they were.
 */
package net.lh168.linhaizaixian.result.model;

public class UserInfo {
	private String userid;
	private String accesstoken;
	/** The push client id. */
	private String appid;
	/** The push client id once the server has it. */
	private String push_openid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getAccesstoken() {
		return accesstoken;
	}

	public void setAccesstoken(String accesstoken) {
		this.accesstoken = accesstoken;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getPush_openid() {
		return push_openid;
	}

	public void setPush_openid(String push_openid) {
		this.push_openid = push_openid;
	}
}
