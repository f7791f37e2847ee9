/*
 * Holds one named switch from the server with its numeric status. It has a getter and setter for
 * each field and renders both fields in toString.
 */
package com.pribevan.xsb.module.mine.bean;

/**
 * One feature switch from the server: its name and status (1 = on).
 */
public class ServiceSwitch {
    private String name;
    /**
     * Kept as the raw int, and no check limits it to on or off.
     */
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ServiceSwitch{" +
                "name='" + name + '\'' +
                ", status=" + status +
                '}';
    }
}
