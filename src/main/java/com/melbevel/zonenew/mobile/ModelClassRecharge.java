/*
 * Carries one recharge report row as eight strings, which LazyAdapterRecharge prints behind fixed
 * labels, one label per getter. Values stay exactly as the text given to the setters, so amounts
 * and times are neither parsed nor checked here.
 */
package com.melbevel.zonenew.mobile;

/**
 * A recharge report row: id, service, amount, time, status, mobile, transaction id and user.
 */
public class ModelClassRecharge {

    /**
     * Shown as "Recharge Id"; kept as text, not as a number.
     */
    private String rechid;
    private String ser;
    private String amt;
    /**
     * Shown under the Date label by LazyAdapterRecharge.
     */
    private String prstime;
    private String sts;
    private String mob;
    private String txid;
    /**
     * Shown under the User label.
     */
    private String usr;

    public String getRechid() {
        return rechid;
    }

    public void setRechid(String rechid) {
        this.rechid = rechid;
    }

    public String getSer() {
        return ser;
    }

    public void setSer(String ser) {
        this.ser = ser;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getPrstime() {
        return prstime;
    }

    public void setPrstime(String prstime) {
        this.prstime = prstime;
    }

    public String getSts() {
        return sts;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }

    public String getTxid() {
        return txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    public String getUsr() {
        return usr;
    }

    public void setUsr(String usr) {
        this.usr = usr;
    }
}
