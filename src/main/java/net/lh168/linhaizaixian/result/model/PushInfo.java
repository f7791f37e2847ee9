package net.lh168.linhaizaixian.result.model;

/** A push message: type 1 = news (id, tag = news type), 2 = special. */
public class PushInfo {
	private int type;
	private String id;
	private String tag;
	private String content;

	public int getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public String getTag() {
		return tag;
	}

	public String getContent() {
		return content;
	}
}
