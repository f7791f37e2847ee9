package net.lh168.linhaizaixian.result;

/**
 * The fields of every answer: code (0 = success; 11 = not signed in) and msg.
 */
public class BaseResult {
	public static final int SUCCESS = 0;

	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
