/*
 * Response model extending BaseResult with a subsectionlist of ForInfo and an int havemore, both
 * package-private, so same-package code can reach them directly.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.ForInfo;

public class GetForumResult extends BaseResult {
	List<ForInfo> subsectionlist;
	int havemore;

	public List<ForInfo> getSubsectionlist() {
		return subsectionlist;
	}

	public void setSubsectionlist(List<ForInfo> subsectionlist) {
		this.subsectionlist = subsectionlist;
	}

	public int getHavemore() {
		return havemore;
	}

	public void setHavemore(int havemore) {
		this.havemore = havemore;
	}
}
