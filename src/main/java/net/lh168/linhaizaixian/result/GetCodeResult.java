/*
 * Response model extending BaseResult with one vcode string in a package-private field.
 */
package net.lh168.linhaizaixian.result;

public class GetCodeResult extends BaseResult {
	String vcode;

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}
}
