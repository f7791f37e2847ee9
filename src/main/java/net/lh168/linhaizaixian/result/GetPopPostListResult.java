/*
 * Response model extending BaseResult with a subsectionlist of PostListInfo entries and an int
 * havemore that keeps its default 0 until set.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.PostListInfo;

public class GetPopPostListResult extends BaseResult {
	private List<PostListInfo> subsectionlist;
	private int havemore;

	public List<PostListInfo> getSubsectionlist() {
		return subsectionlist;
	}

	public void setSubsectionlist(List<PostListInfo> subsectionlist) {
		this.subsectionlist = subsectionlist;
	}

	public int getHavemore() {
		return havemore;
	}

	public void setHavemore(int havemore) {
		this.havemore = havemore;
	}
}
