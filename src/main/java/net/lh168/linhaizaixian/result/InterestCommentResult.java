/*
 * Response model extending BaseResult with only a commentlist of InterestCommentList entries, the
 * same element type GetInterestDetailResult uses.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.InterestCommentList;

public class InterestCommentResult extends BaseResult {
	private List<InterestCommentList> commentlist;

	public List<InterestCommentList> getCommentlist() {
		return commentlist;
	}

	public void setCommentlist(List<InterestCommentList> commentlist) {
		this.commentlist = commentlist;
	}
}
