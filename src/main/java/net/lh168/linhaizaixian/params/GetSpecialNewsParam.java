/*
 * Holds a special-topic id and a page number, both as strings, for a paged request. The
 * constructor fixes the access key from the access time before either field is set.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class GetSpecialNewsParam extends BaseParam{
	
	//专题编号
	private String specialid;
	
	/**
	 * 页码.
	 */
	private String page;

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public GetSpecialNewsParam() {
		List<String> params = CommonUtils.getParams(GetSpecialNewsParam.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}

	public String getSpecialid() {
		return specialid;
	}

	public void setSpecialid(String specialid) {
		this.specialid = specialid;
	}
	
}
