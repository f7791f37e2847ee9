/*
 * Response model extending BaseResult that pairs one InterestInfo, held in the capitalized field
 * Interest, with a list of InterestCommentList comments; each field has its own getter and setter
 * and nothing links the two.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.InterestCommentList;
import net.lh168.linhaizaixian.result.model.InterestInfo;

public class GetInterestDetailResult extends BaseResult {
	private List<InterestCommentList> commentlist;
	private InterestInfo Interest;

	public List<InterestCommentList> getCommentlist() {
		return commentlist;
	}

	public void setCommentlist(List<InterestCommentList> commentlist) {
		this.commentlist = commentlist;
	}

	public InterestInfo getInterest() {
		return Interest;
	}

	public void setInterest(InterestInfo interest) {
		Interest = interest;
	}
}
