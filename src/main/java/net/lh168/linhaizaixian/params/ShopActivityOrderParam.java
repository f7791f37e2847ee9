/*
 * Holds the user, activity, region, pickup and pay type values for an activity order, all private
 * with setters only. The access key is derived once in the constructor from the access time
 * BaseParam stamped, before any of them is set.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class ShopActivityOrderParam extends BaseParam {
	private String userid;
	private String activeid;
	private String region;
	private String pickupid;
	private String paytype;

	public ShopActivityOrderParam() {
		List<String> params = CommonUtils.getParams(ShopActivityOrderParam.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setActiveid(String activeid) {
		this.activeid = activeid;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setPickupid(String pickupid) {
		this.pickupid = pickupid;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
}
