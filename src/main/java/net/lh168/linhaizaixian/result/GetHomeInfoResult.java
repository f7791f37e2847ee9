/*
 * Response model extending BaseResult with two lists, infolist of Info and servicelist of
 * ServiceInfo, plus an int havemore.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.Info;
import net.lh168.linhaizaixian.result.model.ServiceInfo;

public class GetHomeInfoResult extends BaseResult {
	private List<Info> infolist;

	public List<Info> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<Info> infolist) {
		this.infolist = infolist;
	}

	/**
	 * Declared mid-class but independent of infolist; havemore starts at 0 and servicelist at null
	 * until set.
	 */
	private int havemore;
	private List<ServiceInfo> servicelist;

	public List<ServiceInfo> getServicelist() {
		return servicelist;
	}

	public void setServicelist(List<ServiceInfo> servicelist) {
		this.servicelist = servicelist;
	}

	public int getHavemore() {
		return havemore;
	}

	public void setHavemore(int havemore) {
		this.havemore = havemore;
	}
}
