package net.lh168.linhaizaixian.result;

public class ChangeUserNameResult extends BaseResult {
	/**
	 * Qualified to bind the model UserInfo from the key "UserInfo".
	 */
	private net.lh168.linhaizaixian.result.model.UserInfo UserInfo;

	public net.lh168.linhaizaixian.result.model.UserInfo getUserInfo() {
		return UserInfo;
	}

	public void setUserInfo(net.lh168.linhaizaixian.result.model.UserInfo userInfo) {
		UserInfo = userInfo;
	}
}
