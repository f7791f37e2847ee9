/*
 * Response model extending BaseResult with a list of NewsInfo entries and an int named
 * newshavemore rather than havemore, so callers must use getNewshavemore.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.NewsInfo;

public class GetSpecialNewsResult extends BaseResult {
	private List<NewsInfo> newlist;
	private int newshavemore;

	public List<NewsInfo> getNewlist() {
		return newlist;
	}

	public void setNewlist(List<NewsInfo> newlist) {
		this.newlist = newlist;
	}

	public int getNewshavemore() {
		return newshavemore;
	}

	public void setNewshavemore(int newshavemore) {
		this.newshavemore = newshavemore;
	}
}
