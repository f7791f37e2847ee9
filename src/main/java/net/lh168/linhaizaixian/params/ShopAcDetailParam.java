/*
 * Holds an activity id and a region as package-visible fields with setters only. The access key is
 * computed at construction from the inherited access time.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class ShopAcDetailParam extends BaseParam {
	String activeid;
	String region;

	public ShopAcDetailParam() {
		List<String> params = CommonUtils.getParams(ShopAcDetailParam.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}

	public void setActiveid(String activeid) {
		this.activeid = activeid;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
