/*
 * The answer to an upload: the server's id and URL for the stored file.
 */
package net.lh168.linhaizaixian.result;

public class UploadResult extends BaseResult {
	private String fileid;
	private String fileurl;

	public String getFileid() {
		return fileid;
	}

	public String getFileurl() {
		return fileurl;
	}
}
