/*
 * Mutable holder for one statement line: the date, the debit and credit amounts kept as text, the
 * counterparty, the recharge detail and id, a running balance and an entry type. Each private
 * field is read and written only through its matching getter and setter, with no checks or
 * conversions, so whatever a caller stores comes back unchanged.
 */
package com.melbevel.zonenew.mobile;

public class ModelClassDetailStmt {

    private String Date;
    private String Debit;
    private String Against;
    private String Credit;
    private String RechargeDetail;
    private int RechargeId;
    /**
     * Balance is a boxed Double, so it stays null until it is set, and unboxing it into a double
     * before then throws.
     */
    private Double Balance;
    private String Type;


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
