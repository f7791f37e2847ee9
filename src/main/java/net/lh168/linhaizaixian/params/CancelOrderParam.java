/*
 * Holds the region, user and activity ids for cancelling an order, as package-visible fields with
 * setters only. The access key is fixed at construction from BaseParam's access time.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class CancelOrderParam extends BaseParam {
	String region;
	String userid;
	String activeid;

	public CancelOrderParam() {
		List<String> params = CommonUtils.getParams(CancelOrderParam.class);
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
