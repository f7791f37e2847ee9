/*
 * Carries only a region code. Its access key comes from the access time stamped by BaseParam
 * together with the list CommonUtils returns for this class.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class GetPCAParams extends BaseParam {

	/**
	 * 地区编号.
	 */
	private String region;
	public GetPCAParams() {
		//生成accesskey字符串 
		List<String> params = CommonUtils.getParams(GetPCAParams.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(),params));
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}
	
}
