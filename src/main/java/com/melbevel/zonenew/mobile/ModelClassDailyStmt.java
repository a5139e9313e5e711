/*
 * Plain holder for one daily statement row: a date, an opening and closing balance, and paired
 * Plus and Minus amounts for payments, refunds and reverts, plus a recharge amount. No value is
 * computed from another, so CloseBalance holds only what the caller sets.
 */
package com.melbevel.zonenew.mobile;

public class ModelClassDailyStmt {

	/**
	 * CloseBalance is a primitive double that reads 0.0 until set. All the other amounts are
	 * Double and read null until set.
	 */
	private double CloseBalance;

	public double getCloseBalance() {
		return CloseBalance;
	}

	public void setCloseBalance(double closeBalance) {
		CloseBalance = closeBalance;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	/**
	 * Unboxing any of the Double getters into a double throws NullPointerException while that
	 * field is still null.
	 */
	public Double getOpenBalance() {
		return OpenBalance;
	}

	public void setOpenBalance(Double openBalance) {
		OpenBalance = openBalance;
	}

	public Double getPaymentMinus() {
		return PaymentMinus;
	}

	public void setPaymentMinus(Double paymentMinus) {
		PaymentMinus = paymentMinus;
	}

	public Double getPaymentPlus() {
		return PaymentPlus;
	}

	public void setPaymentPlus(Double paymentPlus) {
		PaymentPlus = paymentPlus;
	}

	public Double getRechargeMinus() {
		return RechargeMinus;
	}

	public void setRechargeMinus(Double rechargeMinus) {
		RechargeMinus = rechargeMinus;
	}

	public Double getRefundMinus() {
		return RefundMinus;
	}

	public void setRefundMinus(Double refundMinus) {
		RefundMinus = refundMinus;
	}

	public Double getRefundPlus() {
		return RefundPlus;
	}

	public void setRefundPlus(Double refundPlus) {
		RefundPlus = refundPlus;
	}

	public Double getRevertMinus() {
		return RevertMinus;
	}

	public void setRevertMinus(Double revertMinus) {
		RevertMinus = revertMinus;
	}

	public Double getRevertPlus() {
		return RevertPlus;
	}

	public void setRevertPlus(Double revertPlus) {
		RevertPlus = revertPlus;
	}

	private String Date;

	private Double OpenBalance;

	private Double PaymentMinus;

	private Double PaymentPlus;

	private Double RechargeMinus;

	private Double RefundMinus;

	private Double RefundPlus;

	private Double RevertMinus;

	private Double RevertPlus;
}
