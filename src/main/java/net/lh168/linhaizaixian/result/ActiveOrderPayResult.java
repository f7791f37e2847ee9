/*
 * Response model extending BaseResult with one PayInfoList value held in the capitalized field
 * PayInfo.
 */
package net.lh168.linhaizaixian.result;

import net.lh168.linhaizaixian.result.model.PayInfoList;

public class ActiveOrderPayResult extends BaseResult {
	private PayInfoList PayInfo;

	public PayInfoList getPayInfo() {
		return PayInfo;
	}

	public void setPayInfo(PayInfoList payInfo) {
		PayInfo = payInfo;
	}
}
