/*
 * Request fields for a file upload; its key is signed over the single field name "type", whatever
 * value is set later.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

// 上传文件
public class UploadParam extends BaseParam {
	// 文件类型 0 图片
	private String type;

	public UploadParam() {
		List<String> params = CommonUtils.getParams(UploadParam.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}

	public void setType(String type) {
		this.type = type;
	}
}
