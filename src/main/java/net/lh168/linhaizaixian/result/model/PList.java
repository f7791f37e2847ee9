package net.lh168.linhaizaixian.result.model;

import java.util.List;

/** A province, city or area, with the places under it. */
public class PList {
	private String id;
	private String name;
	private List<PList> list;
}
