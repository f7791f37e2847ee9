/*
 * Response model extending BaseResult with one ShopActivityOrderInfo value kept in a field named
 * PayInfo, as in ActiveOrderPayResult.
 */
package net.lh168.linhaizaixian.result;

import net.lh168.linhaizaixian.result.model.ShopActivityOrderInfo;

public class ShopActivityOrderResult extends BaseResult {
	private ShopActivityOrderInfo PayInfo;

	public ShopActivityOrderInfo getPayInfo() {
		return PayInfo;
	}

	public void setPayInfo(ShopActivityOrderInfo payInfo) {
		PayInfo = payInfo;
	}
}
