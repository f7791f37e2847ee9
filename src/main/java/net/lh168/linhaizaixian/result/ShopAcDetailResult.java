/*
 * Response model extending BaseResult with one ShopActiveDetailInfo value stored in the
 * capitalized field Active.
 */
package net.lh168.linhaizaixian.result;

import net.lh168.linhaizaixian.result.model.ShopActiveDetailInfo;

public class ShopAcDetailResult extends BaseResult {
	private ShopActiveDetailInfo Active;

	public ShopActiveDetailInfo getActive() {
		return Active;
	}

	public void setActive(ShopActiveDetailInfo active) {
		Active = active;
	}
}
