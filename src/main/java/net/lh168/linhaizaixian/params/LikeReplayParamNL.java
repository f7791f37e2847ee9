/*
 * Holds a comment id for a request. Its access key is computed once in the constructor from the
 * inherited access time.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.utils.CommonUtils;

public class LikeReplayParamNL extends BaseParam {
	String commentid;


	public String getCommentid() {
		return commentid;
	}


	public void setCommentid(String commentid) {
		this.commentid = commentid;
	}

	public LikeReplayParamNL() {
		List<String> params = CommonUtils.getParams(LikeReplayParamNL.class);
		this.setAccesskey(CommonUtils
				.getAccessKey(this.getAccesstime(), params));
	}
	
}
