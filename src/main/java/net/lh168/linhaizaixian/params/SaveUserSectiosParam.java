/*
 * Carries a user id, the selected sections as one string, and a region for a save request. The
 * constructor computes the access key from BaseParam's access time and CommonUtils' list for this
 * class before any of these fields is set.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class SaveUserSectiosParam extends BaseParam {
	// 用户编号
	private String userid;

	/**
	 * 选中分区.
	 */
	private String sections;


	/**
	 * 地区编号.
	 */
	private String region;

	

	public SaveUserSectiosParam() {
		List<String> params = CommonUtils.getParams(SaveUserSectiosParam.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getSections() {
		return sections;
	}

	public void setSections(String sections) {
		this.sections = sections;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}


}
