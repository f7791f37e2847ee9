/*
 * An update that VersionResult offers: a version code as text, a download URL and release notes.
 */
package net.lh168.linhaizaixian.result.model;

public class VersionInfo {
	private String version_code;
	private String downloadurl;
	/** Release notes, HTML. */
	private String content;

	public String getVersion_code() {
		return version_code;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public String getContent() {
		return content;
	}
}
