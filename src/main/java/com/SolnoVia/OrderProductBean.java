/*
 * Holds one ordered product as strings. OrderInformationActivity draws one row per instance from
 * its name, quantity and item price; sku, final price and attribute are stored but not read there.
 */
package com.SolnoVia;

public class OrderProductBean {

	
	public String product_sku;
	public String product_name;
	public String product_quantity;
	/**
	 * Shown in the right column of a product row. It has no computed link to product_final_price
	 * or to product_quantity.
	 */
	public String product_item_price;
	public String product_final_price;
	public String product_attribute;
	
	public String getProduct_sku() {
		return product_sku;
	}
	public void setProduct_sku(String product_sku) {
		this.product_sku = product_sku;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getProduct_quantity() {
		return product_quantity;
	}
	public void setProduct_quantity(String product_quantity) {
		this.product_quantity = product_quantity;
	}
	public String getProduct_item_price() {
		return product_item_price;
	}
	public void setProduct_item_price(String product_item_price) {
		this.product_item_price = product_item_price;
	}
	public String getProduct_final_price() {
		return product_final_price;
	}
	public void setProduct_final_price(String product_final_price) {
		this.product_final_price = product_final_price;
	}
	public String getProduct_attribute() {
		return product_attribute;
	}
	public void setProduct_attribute(String product_attribute) {
		this.product_attribute = product_attribute;
	}
	
}
