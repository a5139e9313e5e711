/*
 * Plain holder for one bank account's banker, bank name, account number and IFSC string. Every
 * field stays null until set, and no value is checked or derived.
 */
package com.melbevel.zonenew.mobile;

public class ModelClassBank {
	private String AccountNo;
	
	private String Banker;
	
	public String getBanker() {
		return Banker;
	}

	public void setBanker(String banker) {
		Banker = banker;
	}

	public String getBankName() {
		return BankName;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public String getAccountNo() {
		return AccountNo;
	}

	public void setAccountNo(String accountNo) {
		AccountNo = accountNo;
	}

	public String getIFSC() {
		return IFSC;
	}

	public void setIFSC(String iFSC) {
		IFSC = iFSC;
	}

	private String BankName;
	
	private String IFSC;
}
