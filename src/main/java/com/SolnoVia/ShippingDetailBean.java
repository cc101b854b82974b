/*
 * Holds one shipping option as two strings, the shipper's name and its shipping rate id, exposed
 * both as public fields and through accessors.
 */
package com.SolnoVia;

public class ShippingDetailBean {

	public String shipping_rate_id;
	public String shipper;

	public String getShipping_rate_id() {
		return shipping_rate_id;
	}

	public void setShipping_rate_id(String shipping_rate_id) {
		this.shipping_rate_id = shipping_rate_id;
	}

	public String getShipper() {
		return shipper;
	}

	public void setShipper(String shipper) {
		this.shipper = shipper;
	}
}
