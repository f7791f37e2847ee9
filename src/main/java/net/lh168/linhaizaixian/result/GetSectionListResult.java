/*
 * Response model extending BaseResult holding a single sectionlist of BBSListInfo entries with a
 * plain getter and setter.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.BBSListInfo;

public class GetSectionListResult extends BaseResult {
	private List<BBSListInfo> sectionlist;

	public List<BBSListInfo> getSectionlist() {
		return sectionlist;
	}

	public void setSectionlist(List<BBSListInfo> sectionlist) {
		this.sectionlist = sectionlist;
	}
}
