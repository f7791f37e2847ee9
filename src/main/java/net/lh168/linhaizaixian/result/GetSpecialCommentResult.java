/*
 * Response model extending BaseResult with a list of SpecialCommentInfo comments plus two ints,
 * commencount and havemore; it has the same shape as GetCommentListResult but a different element
 * type.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.SpecialCommentInfo;

public class GetSpecialCommentResult extends BaseResult {
	private int commencount;
	private List<SpecialCommentInfo> commentlist;
	private int havemore;

	public int getCommencount() {
		return commencount;
	}

	public void setCommencount(int commencount) {
		this.commencount = commencount;
	}

	public List<SpecialCommentInfo> getCommentlist() {
		return commentlist;
	}

	public void setCommentlist(List<SpecialCommentInfo> commentlist) {
		this.commentlist = commentlist;
	}

	public int getHavemore() {
		return havemore;
	}

	public void setHavemore(int havemore) {
		this.havemore = havemore;
	}
}
