/*
 * Response model that adds to BaseResult a list of Activelsit entries and an integer havemore
 * value, each exposed through a plain getter and setter.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.Activelsit;

public class ActiveListResult extends BaseResult {
	private int havemore;
	private List<Activelsit> activelsit;

	public int getHavemore() {
		return havemore;
	}

	public void setHavemore(int havemore) {
		this.havemore = havemore;
	}

	public List<Activelsit> getActivelsit() {
		return activelsit;
	}

	public void setActivelsit(List<Activelsit> activelsit) {
		this.activelsit = activelsit;
	}
}
