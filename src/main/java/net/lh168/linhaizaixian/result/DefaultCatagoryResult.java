/*
 * Response model extending BaseResult that carries one list of MyCatagoryList entries under the
 * field name catagorylist.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.MyCatagoryList;

public class DefaultCatagoryResult extends BaseResult {
	private List<MyCatagoryList> catagorylist;

	public List<MyCatagoryList> getCatagorylist() {
		return catagorylist;
	}

	public void setCatagorylist(List<MyCatagoryList> catagorylist) {
		this.catagorylist = catagorylist;
	}
}
