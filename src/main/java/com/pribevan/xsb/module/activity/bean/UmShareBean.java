/*
 * Pairs a share media object from the Umeng socialize library with the text to share, through
 * plain getters and setters, and declares itself Serializable with a fixed serialVersionUID of 1.
 */
package com.pribevan.xsb.module.activity.bean;

import com.umeng.socialize.media.UMediaObject;

import java.io.Serializable;

public class UmShareBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private UMediaObject uMediaObject;

	private String text;

	public UMediaObject getuMediaObject() {
		return uMediaObject;
	}

	public void setuMediaObject(UMediaObject uMediaObject) {
		this.uMediaObject = uMediaObject;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
