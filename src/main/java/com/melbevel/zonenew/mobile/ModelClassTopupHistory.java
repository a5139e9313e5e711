/*
 * Mutable holder for one top-up record: the credited and debited names, a date string, and the
 * balance before, the amount and the balance after. The three numbers are stored independently,
 * and nothing here derives one from the others.
 */
package com.melbevel.zonenew.mobile;

public class ModelClassTopupHistory {
    private String CrName;
    private String Date;
    private String DrName;
    /**
     * These are boxed Double fields, so each stays null until its setter runs, and unboxing it
     * before then throws.
     */
    private Double BeforeBalance;
    private Double Amount;
    private Double AfterBalance;


    public String getCrName() {
        return CrName;
    }

    public void setCrName(String crName) {
        CrName = crName;
    }

    public String getDrName() {
        return DrName;
    }

    public void setDrName(String drName) {
        DrName = drName;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public Double getBeforeBalance() {
        return BeforeBalance;
    }

    public void setBeforeBalance(Double beforeBalance) {
        BeforeBalance = beforeBalance;
    }

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    public Double getAfterBalance() {
        return AfterBalance;
    }

    public void setAfterBalance(Double afterBalance) {
        AfterBalance = afterBalance;
    }
}
