package com.melbevel.zonenew.mobile;

/**
 * A phone-book entry: the contact's name and one of its numbers.
 */
public class ContactBean {

	private String name;
	private String phoneNo;

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
}
