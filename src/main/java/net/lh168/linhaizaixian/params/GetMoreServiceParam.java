/*
 * Holds a region code for a request. The access key is computed in the constructor from the
 * inherited access time, so setting the region afterwards does not change it.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class GetMoreServiceParam extends BaseParam {

	/**
	 * 地区编号.
	 */
	private String region;
	
	public GetMoreServiceParam() {
		List<String> params = CommonUtils.getParams(GetMoreServiceParam.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
