/*
 * Holds a device type and a region for a request. The access key is computed in the constructor
 * from BaseParam's access time and the list CommonUtils builds for VersionParam, before either
 * field is set.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class VersionParam extends BaseParam {

	private String devicetype;

	private String region;

	public VersionParam() {
		List<String> params = CommonUtils.getParams(VersionParam.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}

	public String getDevicetype() {
		return devicetype;
	}

	public void setDevicetype(String devicetype) {
		this.devicetype = devicetype;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
