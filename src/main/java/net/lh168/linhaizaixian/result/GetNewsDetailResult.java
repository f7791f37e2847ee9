/*
 * Response model extending BaseResult that combines one NewInfo article, a list of InfoCommentList
 * comments and an int havemore, each with a plain getter and setter.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.InfoCommentList;
import net.lh168.linhaizaixian.result.model.NewInfo;

public class GetNewsDetailResult extends BaseResult {
	private List<InfoCommentList> commentlist;
	/**
	 * The field is named New with a capital letter, and its setter parameter is aNew.
	 */
	private NewInfo New;
	private int havemore;

	public List<InfoCommentList> getCommentlist() {
		return commentlist;
	}

	public void setCommentlist(List<InfoCommentList> commentlist) {
		this.commentlist = commentlist;
	}

	public NewInfo getNew() {
		return New;
	}

	public void setNew(NewInfo aNew) {
		New = aNew;
	}

	public int getHavemore() {
		return havemore;
	}

	public void setHavemore(int havemore) {
		this.havemore = havemore;
	}
}
