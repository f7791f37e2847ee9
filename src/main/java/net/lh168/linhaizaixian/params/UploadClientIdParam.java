/*
 * Request fields for sending the push client id. Its key is MD5 of the access time plus
 * ":clientid,region,type,userid", the declared names in sorted order, so values set after
 * construction leave the key unchanged.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

// 上传个推 clientid
public class UploadClientIdParam extends BaseParam {
	// 用户编号
	private String userid;
	// 个推 clientid
	private String clientid;
	// 设备类型 1 安卓
	private String type;
	// 地区编号
	private String region;

	public UploadClientIdParam() {
		List<String> params = CommonUtils.getParams(UploadClientIdParam.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setClientid(String clientid) {
		this.clientid = clientid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
