/*
 * Holds newid and region values for a request. As in the other params classes, the constructor
 * computes the access key from the access time and CommonUtils' list for this class.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class DoshareParamNL extends BaseParam {
	private String newid;

	private String region;

	public String getNewid() {
		return newid;
	}

	public void setNewid(String newid) {
		this.newid = newid;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public DoshareParamNL() {
		List<String> params = CommonUtils.getParams(DoshareParamNL.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}

}
