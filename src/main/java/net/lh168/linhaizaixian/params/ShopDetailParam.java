/*
 * Holds a shop id and a region for a request, with getters and setters. The constructor computes
 * the access key from the inherited access time and this class's parameter list.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class ShopDetailParam extends BaseParam {
	String shopid;
	String region;

	public ShopDetailParam() {
		List<String> params = CommonUtils.getParams(ShopDetailParam.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
