package com.pribevan.xsb.module.mine.view;

import com.pribevan.xsb.module.mine.bean.LocalAvatars;

/**
 * 头像选择界面
 */
public interface AvatarView {
    void showAvatars(LocalAvatars localAvatars);

    void onCameraResult(boolean succeed, String msg);

    void onAlbumResult(boolean succeed, String msg);

    /**
     * The chosen preset may now be written out and uploaded.
     */
    void onAvatarCropped(boolean succeed, String msg);

    void onAvatarUploaded(String actionName, boolean succeed, String tipResult);
}
