package net.lh168.linhaizaixian.common;

public class Constants {
	/** 地区编号, sent with each request. */
	public static String REGION = "1";
}
