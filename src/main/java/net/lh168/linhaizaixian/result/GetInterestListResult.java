/*
 * Response model extending BaseResult with an interestlist of InterestInfo entries and an int
 * havemore that starts at 0 unless set.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.InterestInfo;

public class GetInterestListResult extends BaseResult {
	private List<InterestInfo> interestlist;
	private int havemore;

	public List<InterestInfo> getInterestlist() {
		return interestlist;
	}

	public void setInterestlist(List<InterestInfo> interestlist) {
		this.interestlist = interestlist;
	}

	public int getHavemore() {
		return havemore;
	}

	public void setHavemore(int havemore) {
		this.havemore = havemore;
	}
}
