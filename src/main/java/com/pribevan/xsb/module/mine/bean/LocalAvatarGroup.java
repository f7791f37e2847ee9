/*
 * Serializable holder for a list of LocalAvatarPage objects; LocalAvatars keeps a list of these
 * groups, so each group sits between the root and its pages.
 */
package com.pribevan.xsb.module.mine.bean;

import java.io.Serializable;
import java.util.List;

public class LocalAvatarGroup implements Serializable {

    public List<LocalAvatarPage> group;

    public List<LocalAvatarPage> getGroup() {
        return group;
    }

    public void setGroup(List<LocalAvatarPage> group) {
        this.group = group;
    }

}
