/*
 * Holds one row of a post being composed, with getters and setters that store values as given.
 * Nothing ties the fields to type or checks them, so any type int is accepted.
 */
package net.lh168.linhaizaixian.result.model;

import java.io.File;

/** One row of a new post: text (type 0) or an uploaded picture (type 1). */
public class AddItem {
	private String content;
	private int type;
	private File file;
	/**
	 * Width and height stay 0 until set; nothing here measures the file.
	 */
	private int width;
	private int height;
	private String id;
	private String url;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
