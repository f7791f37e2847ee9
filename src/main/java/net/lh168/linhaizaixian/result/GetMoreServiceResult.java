/*
 * Response model extending BaseResult with one list of ServiceTypeInfo entries stored in the field
 * categorylist.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.ServiceTypeInfo;

public class GetMoreServiceResult extends BaseResult {
	private List<ServiceTypeInfo> categorylist;

	public List<ServiceTypeInfo> getCategorylist() {
		return categorylist;
	}

	public void setCategorylist(List<ServiceTypeInfo> categorylist) {
		this.categorylist = categorylist;
	}
}
