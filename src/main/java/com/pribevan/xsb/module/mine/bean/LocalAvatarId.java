package com.pribevan.xsb.module.mine.bean;

import java.io.Serializable;

/**
 * One preset avatar: its drawable, its name, and whether it is the one picked.
 */
public class LocalAvatarId implements Serializable {

    public int id;
    public String name;
    public boolean selected;

    public LocalAvatarId(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
