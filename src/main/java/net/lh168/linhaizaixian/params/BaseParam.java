/*
 * Holds the request fields shared by the params classes: a fixed default app id, an access time
 * stamped at construction, an access key and token, and an action name. Subclasses compute the
 * access key from the time in their own constructors.
 */
package net.lh168.linhaizaixian.params;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseParam {
	private String appid = "zhebao_1.0";
	 
	private String accesstime;
	private String accesskey;
	
	//谁那了的token
	private String accesstoken;

	private String action;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getAccesstime() {
		return accesstime;
	}

	public void setAccesstime(String accesstime) {
		this.accesstime = accesstime;
	}

	public String getAccesskey() {
		return accesskey;
	}

	public void setAccesskey(String accesskey) {
		this.accesskey = accesskey;
	}

	public String getAccesstoken() {
		return accesstoken;
	}

	public void setAccesstoken(String accesstoken) {
		this.accesstoken = accesstoken;
	}

	/**
	 * Stamps the current local time to the second in the device's default time zone. Subclass
	 * constructors read it, so changing it later with setAccesstime leaves an access key already
	 * computed from it unchanged.
	 */
	public BaseParam() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		this.accesstime = dateFormat.format(date);
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
