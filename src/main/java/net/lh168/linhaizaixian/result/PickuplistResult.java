/*
 * Response model extending BaseResult with one list of PickUpInfo entries in pickuplist.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.PickUpInfo;

public class PickuplistResult extends BaseResult {
	private List<PickUpInfo> pickuplist;

	public List<PickUpInfo> getPickuplist() {
		return pickuplist;
	}

	public void setPickuplist(List<PickUpInfo> pickuplist) {
		this.pickuplist = pickuplist;
	}
}
