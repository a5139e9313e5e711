/*
 * Mutable holder with the same eight fields and types as the statement-line holder in this
 * package: date, debit, counterparty, credit, recharge detail and id, balance and type. Each
 * getter and setter stores or returns its field unchanged.
 */
package com.melbevel.zonenew.mobile;

public class ModelClassTransRevrt {
    private String Date;
    private String Debit;
    private String Against;
    private String Credit;
    private String RechargeDetail;
    private int RechargeId;
    private Double Balance;
    private String Type;

    /**
     * The public no-argument constructor leaves the strings and Balance null and RechargeId at 0,
     * so an instance can be created first and then filled through its setters.
     */
    public ModelClassTransRevrt() {
    }

    public String getAgainst() {
        return Against;
    }

    public void setAgainst(String against) {
        Against = against;
    }

    public Double getBalance() {
        return Balance;
    }

    public void setBalance(Double balance) {
        Balance = balance;
    }

    public String getCredit() {
        return Credit;
    }

    public void setCredit(String credit) {
        Credit = credit;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDebit() {
        return Debit;
    }

    public void setDebit(String debit) {
        Debit = debit;
    }

    public String getRechargeDetail() {
        return RechargeDetail;
    }

    public void setRechargeDetail(String rechargeDetail) {
        RechargeDetail = rechargeDetail;
    }

    public int getRechargeId() {
        return RechargeId;
    }

    public void setRechargeId(int rechargeId) {
        RechargeId = rechargeId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
