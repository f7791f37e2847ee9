package net.lh168.linhaizaixian.result;

public class ChangeUserNameResult extends BaseResult {
	/**
	 * Unqualified, this UserInfo is the one in this package, not result.model.UserInfo.
	 */
	private UserInfo UserInfo;

	public UserInfo getUserInfo() {
		return UserInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		UserInfo = userInfo;
	}
}
