/*
 * Holds what a share carries: a title, a link, a description and an image URL. Its getters and
 * setters store each value as given, null included, with no checks.
 */
package net.lh168.linhaizaixian.result.model;

public class ShareContentVo {
	private String title;
	private String link;
	private String description;
	private String img_url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
}
