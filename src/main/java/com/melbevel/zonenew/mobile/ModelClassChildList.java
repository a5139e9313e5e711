/*
 * Plain holder for one child account row: mobile numbers, balance, city, email, failed attempts,
 * active flag, limit, uid and name. Balance is a Double, so it can be null, while FailAttempt and
 * Limit are ints that read 0 until set.
 */
package com.melbevel.zonenew.mobile;

public class ModelClassChildList {

	private String AltMobileNo;

	public String getAltMobileNo() {
		return AltMobileNo;
	}

	public void setAltMobileNo(String altMobileNo) {
		AltMobileNo = altMobileNo;
	}

	/**
	 * Unboxing this into a double throws NullPointerException if setBalance was never called or
	 * was called with null.
	 */
	public Double getBalance() {
		return Balance;
	}

	public void setBalance(Double balance) {
		Balance = balance;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public int getFailAttempt() {
		return FailAttempt;
	}

	public void setFailAttempt(int failAttempt) {
		FailAttempt = failAttempt;
	}

	/**
	 * IsActive is kept as text, not as a boolean, so callers compare strings.
	 */
	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

	public int getLimit() {
		return Limit;
	}

	public void setLimit(int limit) {
		Limit = limit;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public String getUid() {
		return Uid;
	}

	public void setUid(String uid) {
		Uid = uid;
	}

	public String getUName() {
		return UName;
	}

	public void setUName(String uName) {
		UName = uName;
	}

	private Double Balance;

	private String City;

	private String Email;

	private int FailAttempt;

	private String IsActive;

	private int Limit;

	private String MobileNo;

	private String Uid;

	private String UName;
}
