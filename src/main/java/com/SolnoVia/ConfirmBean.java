/*
 * Holds the data for one order confirmation. It carries an order item, bill-to and ship-to
 * objects, text for shipping, vendor, order and payment details, a vendor image value and a list
 * of group field beans. Most fields are public, so they can be set either directly or through the
 * setters. The setters store whatever reference they receive, including null. Nothing in this
 * class computes a value or checks one.
 */
package com.SolnoVia;

import java.util.ArrayList;

public class ConfirmBean {

	public OrderItemBean orderItemBean;
	public String shipping_info;
	public BillToBean billToBean;
	public ShipToBean shipToBean;
	public String vendor_info;
	public String vendor_fullimage;
	public String order_info;
	public String payment_method;
	/**
	 * Unlike the other fields, this list has package access, so code outside com.SolnoVia must use
	 * the getter and setter.
	 */
	ArrayList<SolnoVia_GroupFieldBean> solnoViaGroupFieldBean;

	public OrderItemBean getOrderItemBean() {
		return orderItemBean;
	}

	public void setOrderItemBean(OrderItemBean orderItemBean) {
		this.orderItemBean = orderItemBean;
	}

	public String getShipping_info() {
		return shipping_info;
	}

	public void setShipping_info(String shipping_info) {
		this.shipping_info = shipping_info;
	}

	public BillToBean getBillToBean() {
		return billToBean;
	}

	public void setBillToBean(BillToBean billToBean) {
		this.billToBean = billToBean;
	}

	public ShipToBean getShipToBean() {
		return shipToBean;
	}

	public void setShipToBean(ShipToBean shipToBean) {
		this.shipToBean = shipToBean;
	}

	public String getVendor_info() {
		return vendor_info;
	}

	public void setVendor_info(String vendor_info) {
		this.vendor_info = vendor_info;
	}

	public String getVendor_fullimage() {
		return vendor_fullimage;
	}

	public void setVendor_fullimage(String vendor_fullimage) {
		this.vendor_fullimage = vendor_fullimage;
	}

	public String getOrder_info() {
		return order_info;
	}

	public void setOrder_info(String order_info) {
		this.order_info = order_info;
	}

	public String getPayment_method() {
		return payment_method;
	}

	public void setPayment_method(String payment_method) {
		this.payment_method = payment_method;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it also change this bean's
	 * contents.
	 */
	public ArrayList<SolnoVia_GroupFieldBean> getSolnoViaGroupFieldBean() {
		return solnoViaGroupFieldBean;
	}

	public void setSolnoViaGroupFieldBean(
			ArrayList<SolnoVia_GroupFieldBean> solnoViaGroupFieldBean) {
		this.solnoViaGroupFieldBean = solnoViaGroupFieldBean;
	}

}
