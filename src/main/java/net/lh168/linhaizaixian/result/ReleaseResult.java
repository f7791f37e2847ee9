/*
 * Response model extending BaseResult with a postlist of ReleaseInfo entries and an int havemore,
 * exposed through plain getters and setters.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.ReleaseInfo;

public class ReleaseResult extends BaseResult {
	private List<ReleaseInfo> postlist;
	private int havemore;

	public List<ReleaseInfo> getPostlist() {
		return postlist;
	}

	public void setPostlist(List<ReleaseInfo> postlist) {
		this.postlist = postlist;
	}

	public int getHavemore() {
		return havemore;
	}

	public void setHavemore(int havemore) {
		this.havemore = havemore;
	}
}
