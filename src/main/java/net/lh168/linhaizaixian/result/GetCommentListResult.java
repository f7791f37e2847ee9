/*
 * Response model extending BaseResult with a comment list of InfoCommentList items plus two ints,
 * commencount and havemore, each with a plain getter and setter.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.InfoCommentList;

public class GetCommentListResult extends BaseResult {
	/**
	 * Both int fields start at 0 and stay 0 unless something sets them.
	 */
	private int commencount;
	private List<InfoCommentList> commentlist;
	private int havemore;

	public int getCommencount() {
		return commencount;
	}

	public void setCommencount(int commencount) {
		this.commencount = commencount;
	}

	public List<InfoCommentList> getCommentlist() {
		return commentlist;
	}

	public void setCommentlist(List<InfoCommentList> commentlist) {
		this.commentlist = commentlist;
	}

	public int getHavemore() {
		return havemore;
	}

	public void setHavemore(int havemore) {
		this.havemore = havemore;
	}
}
