package net.lh168.linhaizaixian.result.model;

/** A thread type of a forum. */
public class TypeInfo {
	private String typeid;
	private String name;

	public String getTypeid() {
		return typeid;
	}

	public String getName() {
		return name;
	}
}
