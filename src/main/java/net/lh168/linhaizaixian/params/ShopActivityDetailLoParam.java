/*
 * Holds a user id, an activity id and a region, each with a setter only. The constructor fixes the
 * access key from BaseParam's access time and CommonUtils' list for this class.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class ShopActivityDetailLoParam extends BaseParam {
	String userid;
	String activeid;
	String region;

	public ShopActivityDetailLoParam() {
		List<String> params = CommonUtils.getParams(ShopActivityDetailLoParam.class);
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
}
