/*
 * Response model extending BaseResult with a carousel list of BannerInfo, a news list of NewsInfo
 * and an int havemore; the three fields are independent, so setting one list never touches the
 * other.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.BannerInfo;
import net.lh168.linhaizaixian.result.model.NewsInfo;

public class GetNewsHomePageResult extends BaseResult {
	private List<BannerInfo> carousellist;
	private int havemore;
	private List<NewsInfo> newlist;

	public List<NewsInfo> getNewlist() {
		return newlist;
	}

	public void setNewlist(List<NewsInfo> newlist) {
		this.newlist = newlist;
	}

	public List<BannerInfo> getCarousellist() {
		return carousellist;
	}

	public void setCarousellist(List<BannerInfo> carousellist) {
		this.carousellist = carousellist;
	}

	public int getHavemore() {
		return havemore;
	}

	public void setHavemore(int havemore) {
		this.havemore = havemore;
	}
}
