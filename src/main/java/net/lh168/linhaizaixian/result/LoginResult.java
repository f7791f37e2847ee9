/*
 * Response model extending BaseResult that carries one UserInfo object behind a getter and setter.
 */
package net.lh168.linhaizaixian.result;

import net.lh168.linhaizaixian.result.model.UserInfo;

public class LoginResult extends BaseResult {
	/**
	 * Bound from the key "UserInfo".
	 */
	private UserInfo UserInfo;

	public UserInfo getUserInfo() {
		return UserInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		UserInfo = userInfo;
	}
}
