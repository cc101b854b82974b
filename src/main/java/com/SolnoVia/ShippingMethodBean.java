/*
 * Holds a ship-to id with its list of shipping options, plus strings for shipping address,
 * shipping method, payment method and a note label. Fields are public and also have getters and
 * setters. setShippingDetailBean keeps the caller's list by reference, so items the caller adds
 * after setting it are still seen here.
 */
package com.SolnoVia;

import java.util.ArrayList;

public class ShippingMethodBean {

	public String ship_to_info_id;
	public ArrayList<ShippingDetailBean> shippingDetailBean;
	public String shipping_address;
	public String shipping_method;
	public String payment_method;
	public String note_lbl;

	public String getShip_to_info_id() {
		return ship_to_info_id;
	}

	public void setShip_to_info_id(String ship_to_info_id) {
		this.ship_to_info_id = ship_to_info_id;
	}

	/**
	 * Returns null until a list has been set; no empty list is created here.
	 */
	public ArrayList<ShippingDetailBean> getShippingDetailBean() {
		return shippingDetailBean;
	}

	public void setShippingDetailBean(
			ArrayList<ShippingDetailBean> shippingDetailBean) {
		this.shippingDetailBean = shippingDetailBean;
	}

	public String getShipping_address() {
		return shipping_address;
	}

	public void setShipping_address(String shipping_address) {
		this.shipping_address = shipping_address;
	}

	public String getShipping_method() {
		return shipping_method;
	}

	public void setShipping_method(String shipping_method) {
		this.shipping_method = shipping_method;
	}

	public String getPayment_method() {
		return payment_method;
	}

	public void setPayment_method(String payment_method) {
		this.payment_method = payment_method;
	}

	public String getNote_lbl() {
		return note_lbl;
	}

	public void setNote_lbl(String note_lbl) {
		this.note_lbl = note_lbl;
	}
}
