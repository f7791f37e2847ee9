/*
 * Response model extending BaseResult with a single list of PList entries in plist.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.PList;

public class GetPCAResult extends BaseResult {
	private List<PList> plist;

	public List<PList> getPlist() {
		return plist;
	}

	public void setPlist(List<PList> plist) {
		this.plist = plist;
	}
}
