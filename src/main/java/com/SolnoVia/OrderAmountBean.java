/*
 * Holds an order's money figures as plain strings, with no parsing, arithmetic or formatting.
 * OrderInformationActivity reads subtotal, total, shipping fee and tax from the instance reached
 * through the confirmed order's OrderItemBean; fee and coupon_discount are not read there.
 */
package com.SolnoVia;

public class OrderAmountBean {

	/**
	 * Kept as supplied text, so nothing checks that the total equals subtotal plus tax and
	 * shipping.
	 */
	public String order_subtotal;
	public String shipping_fee;
	public String fee;
	public String coupon_discount;
	public String order_total;
	public String order_tax;
	
	public String getOrder_subtotal() {
		return order_subtotal;
	}
	public void setOrder_subtotal(String order_subtotal) {
		this.order_subtotal = order_subtotal;
	}
	public String getShipping_fee() {
		return shipping_fee;
	}
	public void setShipping_fee(String shipping_fee) {
		this.shipping_fee = shipping_fee;
	}
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getCoupon_discount() {
		return coupon_discount;
	}
	public void setCoupon_discount(String coupon_discount) {
		this.coupon_discount = coupon_discount;
	}
	public String getOrder_total() {
		return order_total;
	}
	public void setOrder_total(String order_total) {
		this.order_total = order_total;
	}
	public String getOrder_tax() {
		return order_tax;
	}
	public void setOrder_tax(String order_tax) {
		this.order_tax = order_tax;
	}
	
}
