/*
 * Holds one plan row as four strings read and written through paired accessors, with no parsing or
 * checks, so amount and validity stay in whatever text form they arrive.
 */
package com.melbevel.zonenew.mobile;

/**
 * A plan of one category: amount, description, validity and the date it was last updated.
 */
public class ModelPlanSub {

    private String rs;
    private String desc;
    private String validity;
    /**
     * Text only; no date format is enforced.
     */
    private String last_update;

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

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }
}
