/*
 * Groups an order's line items with its amounts. orderProductBean holds one OrderProductBean per
 * product, orderAmountBean holds the totals, and group, product_name, qty and total feed the
 * heading and the single summary line in OrderInformationActivity. The setters store the given
 * references as they are, so the caller and this bean share the same list and amount object.
 */
package com.SolnoVia;

import java.util.ArrayList;

public class OrderItemBean {

	/**
	 * Null until set; OrderInformationActivity calls size() on it inside its try block.
	 */
	public ArrayList<OrderProductBean> orderProductBean;
	
	public ArrayList<OrderProductBean> getOrderProductBean() {
		return orderProductBean;
	}
	public void setOrderProductBean(ArrayList<OrderProductBean> orderProductBean) {
		this.orderProductBean = orderProductBean;
	}

	public OrderAmountBean orderAmountBean;
	public String group;
	public String product_name;
	public String qty;
	public String total;
	
	public String getQty() {
		return qty;
	}
	public void setQty(String qty) {
		this.qty = qty;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public OrderAmountBean getOrderAmountBean() {
		return orderAmountBean;
	}
	public void setOrderAmountBean(OrderAmountBean orderAmountBean) {
		this.orderAmountBean = orderAmountBean;
	}
	public String getGroup() {
		return group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	
}
