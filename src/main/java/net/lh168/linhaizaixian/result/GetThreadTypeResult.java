/*
 * Response model extending BaseResult with a single typelist of TypeInfo entries.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.TypeInfo;

public class GetThreadTypeResult extends BaseResult {
	private List<TypeInfo> typelist;

	public List<TypeInfo> getTypelist() {
		return typelist;
	}

	public void setTypelist(List<TypeInfo> typelist) {
		this.typelist = typelist;
	}
}
