/*
 * Response model extending BaseResult with a list of Catagorylist entries; the accessors are named
 * catagorylists while the stored field is catagorylist.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.Catagorylist;

public class GetAllCatagoryResult extends BaseResult {
	private List<Catagorylist> catagorylist;

	public List<Catagorylist> getCatagorylists() {
		return catagorylist;
	}

	public void setCatagorylists(List<Catagorylist> catagorylists) {
		this.catagorylist = catagorylists;
	}
}
