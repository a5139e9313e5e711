package com.melbevel.zonenew.mobile;

/**
 * An offer for one number: amount and description.
 */
public class ModelClassRoffer {

    private String rs;
    private String desc;

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
