/*
 * Request fields for a forum's thread types. The access key hashes only the access time and the
 * sorted field names "region,tid", so values set later never change it.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

// 版块的主题分类
public class GetThreadTypeParam extends BaseParam {
	// 版块编号
	private String tid;
	// 地区编号
	private String region;

	public GetThreadTypeParam() {
		List<String> params = CommonUtils.getParams(GetThreadTypeParam.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
