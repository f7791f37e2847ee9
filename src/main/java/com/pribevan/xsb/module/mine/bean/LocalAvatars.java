/*
 * Serializable root of the avatar data, holding a list of LocalAvatarGroup. Each group holds
 * pages, and each page holds LocalAvatarId entries.
 */
package com.pribevan.xsb.module.mine.bean;

import java.io.Serializable;
import java.util.List;

public class LocalAvatars implements Serializable{

    public List<LocalAvatarGroup> avatar;

    public List<LocalAvatarGroup> getAvatar() {
        return avatar;
    }

    public void setAvatar(List<LocalAvatarGroup> avatar) {
        this.avatar = avatar;
    }

}
