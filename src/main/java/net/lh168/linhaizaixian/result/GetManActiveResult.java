/*
 * Response model extending BaseResult with an activelsit list of Activelsit entries and an int
 * havemore, each behind a plain getter and setter.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.Activelsit;

public class GetManActiveResult extends BaseResult {
	private List<Activelsit> activelsit;
	private int havemore;

	public List<Activelsit> getActivelsit() {
		return activelsit;
	}

	public void setActivelsit(List<Activelsit> activelsit) {
		this.activelsit = activelsit;
	}

	public int getHavemore() {
		return havemore;
	}

	public void setHavemore(int havemore) {
		this.havemore = havemore;
	}
}
