/*
 * Carries the fields for submitting an activity order (pickup point, user, activity, region and
 * pay type) on top of BaseParam's app id, time and key fields.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

//提交订单
public class ActiveOrderSubParams extends BaseParam {
	private String pickupid;
	private String userid;
	private String activeid;
	private String region;
	private String paytype;
	public String getPickupid() {
		return pickupid;
	}
	public void setPickupid(String pickupid) {
		this.pickupid = pickupid;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getActiveid() {
		return activeid;
	}
	public void setActiveid(String activeid) {
		this.activeid = activeid;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getPaytype() {
		return paytype;
	}
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	/**
	 * BaseParam's constructor has already set the access time, so the key is computed from that
	 * time and the list CommonUtils returns for this class before any setter runs. Field values
	 * set later play no part in it.
	 */
	public ActiveOrderSubParams() {
		List<String> params = CommonUtils.getParams(ActiveOrderSubParams.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}
	
	
	

}
