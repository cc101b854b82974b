/*
 * Mutable holder for a list of AddressBean entries and five strings; every field is public, so
 * callers can use the getter/setter pairs or the fields directly.
 */
package com.SolnoVia;

import java.util.ArrayList;

public class CheckOutStep1Bean {

	/**
	 * Null until set; the setter stores the caller's list itself, so later changes to that list
	 * show here.
	 */
	public ArrayList<AddressBean> addressBean;
	public String check_billing;
	public String group_nameBilling;
	public String billingAddress;

	public String group_nameShipping;
	/**
	 * Like every string field, starts null and is stored unchecked.
	 */
	public String infoid;

	public ArrayList<AddressBean> getAddressBean() {
		return addressBean;
	}

	public void setAddressBean(ArrayList<AddressBean> addressBean) {
		this.addressBean = addressBean;
	}

	public String getCheck_billing() {
		return check_billing;
	}

	public void setCheck_billing(String check_billing) {
		this.check_billing = check_billing;
	}

	public String getGroup_nameBilling() {
		return group_nameBilling;
	}

	public void setGroup_nameBilling(String group_nameBilling) {
		this.group_nameBilling = group_nameBilling;
	}

	public String getBillingAddress() {
		return billingAddress;
	}

	public void setBillingAddress(String billingAddress) {
		this.billingAddress = billingAddress;
	}

	public String getInfoid() {
		return infoid;
	}

	public void setInfoid(String infoid) {
		this.infoid = infoid;
	}

	public String getGroup_nameShipping() {
		return group_nameShipping;
	}

	public void setGroup_nameShipping(String group_nameShipping) {
		this.group_nameShipping = group_nameShipping;
	}

}
