/*
 * Response model extending BaseResult that groups three independent objects, PageState, UserState
 * and DeviceInfo, in package-private fields; each getter returns null until its setter or a binder
 * fills it.
 */
package net.lh168.linhaizaixian.result;

import net.lh168.linhaizaixian.result.model.DeviceInfo;
import net.lh168.linhaizaixian.result.model.PageState;
import net.lh168.linhaizaixian.result.model.UserState;

public class ResultAll extends BaseResult {
	PageState pageState;
	UserState userState;
	DeviceInfo deviceInfo;

	public UserState getUserState() {
		return userState;
	}

	public void setUserState(UserState userState) {
		this.userState = userState;
	}

	public PageState getPageState() {
		return pageState;
	}

	public void setPageState(PageState pageState) {
		this.pageState = pageState;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
}
