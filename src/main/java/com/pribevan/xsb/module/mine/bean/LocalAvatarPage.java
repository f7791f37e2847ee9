/*
 * Serializable page made of an int icon and a list of LocalAvatarId entries. LocalAvatarGroup
 * lists these pages, so the nesting runs from LocalAvatars through groups and pages down to ids.
 */
package com.pribevan.xsb.module.mine.bean;

import java.io.Serializable;
import java.util.List;

public class LocalAvatarPage implements Serializable {

    public int icon;
    public List<LocalAvatarId> page;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public List<LocalAvatarId> getPage() {
        return page;
    }

    public void setPage(List<LocalAvatarId> page) {
        this.page = page;
    }

}
