package net.lh168.linhaizaixian.result;

public class BindAccountResult extends BaseResult {
	/**
	 * Qualified so it means the model UserInfo, not a UserInfo in this package.
	 */
	private net.lh168.linhaizaixian.result.model.UserInfo UserInfo;

	public net.lh168.linhaizaixian.result.model.UserInfo getUserInfo() {
		return UserInfo;
	}

	public void setUserInfo(net.lh168.linhaizaixian.result.model.UserInfo userInfo) {
		UserInfo = userInfo;
	}
}
