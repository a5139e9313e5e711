/*
 * Mutable holder for a refund result: the current balance and recharge id as text, a remark, and
 * an integer amount, each passed through its getter and setter unchanged.
 */
package com.melbevel.zonenew.mobile;

public class ModelClassRefund {


    private String  CurrentBalance;
    private String  RechargeId;
    private String  Remark;
    /**
     * Amount is a primitive int, so an amount that was never set reads as 0 rather than null.
     */
    private int Amount;


    public String getCurrentBalance() {
        return CurrentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        CurrentBalance = currentBalance;
    }



    public String getRechargeId() {
        return RechargeId;
    }

    public void setRechargeId(String rechargeId) {
        RechargeId = rechargeId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }
}
