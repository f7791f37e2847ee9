/*
 * Carries the title, body, user id, second-level section id, topic type id, picture ids and region
 * of a new post. As in each params class, the constructor derives the access key from the access
 * time set by BaseParam and the list CommonUtils returns for SendPostParam. The key is therefore
 * fixed before any post field is filled, and setting fields afterwards does not change it.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

//发帖子
public class SendPostParam extends BaseParam {
	// title	帖子标题
	private String title;
	// content	帖子内容
	private String content;
	// userid	用户编号
	private String userid;
	// fid	二级分区编号
	private String fid;

	// typeid	主题分类编号（如：二手交易的自定义分类）
	private String typeid;

	// picids	图片编号 多个图片编号用逗号隔开
	private String picids;

	// region	地区编号
	private String region;

	public SendPostParam() {
		List<String> params = CommonUtils.getParams(SendPostParam.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicids() {
		return picids;
	}

	public void setPicids(String picids) {
		this.picids = picids;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}
}
