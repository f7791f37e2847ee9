/*
 * Holds a QR code string, muserid and a region, with setters only. Because BaseParam's constructor
 * runs first, the access time already exists when this constructor computes the access key from
 * it.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class VerificationParam extends BaseParam {
	private String qrcode;
	private String muserid;
	private String region;

	public VerificationParam() {
		List<String> params = CommonUtils.getParams(VerificationParam.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}

	public void setMuserid(String muserid) {
		this.muserid = muserid;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
