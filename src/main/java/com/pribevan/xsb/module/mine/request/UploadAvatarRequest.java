/*
 * Wraps the avatar image string in a request object; the caller must encode the image first.
 */
package com.pribevan.xsb.module.mine.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * 上传头像入参：图片内容（Base64）
 */
public class UploadAvatarRequest extends BaseRequest {
    public String image;

    public UploadAvatarRequest(String image) {
        this.image = image;
    }
}
