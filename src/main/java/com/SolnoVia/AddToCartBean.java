/*
 * Holds one cart line as plain mutable data: every field is public and each accessor only reads or
 * writes its field, with no checks, parsing or copying. Prices, quantities, subtotal and stock
 * stay strings, so any sum or comparison must parse them first.
 */
package com.SolnoVia;

import java.util.ArrayList;

/**
 * One cart line, filled from the server's cart reply or from a row of the local cart_product
 * table. count is the quantity of a local row; image is its stored thumbnail.
 */
public class AddToCartBean {

	public String productId;
	/**
	 * Kept as text; a caller needing a number parses it, and a null or non-numeric value is not
	 * caught here.
	 */
	public String quantity;
	public String productName;
	public String productPrice;
	public String subtotal;
	public String product_stock;
	public String product_full_image;
	public String product_thumb_image;
	public String product_description;
	public String productAttribute;
	/**
	 * An int field defaults to 0, so a bean never filled from a local row reports a count of 0.
	 */
	public int count;
	public byte[] image;
	/**
	 * Null until setAmountBean is called; the setter stores the given list itself, so later
	 * changes to that list show through this bean.
	 */
	public ArrayList<Total_AmountBean> amountBean;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public String getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}

	public String getProduct_stock() {
		return product_stock;
	}

	public void setProduct_stock(String product_stock) {
		this.product_stock = product_stock;
	}

	public void setProduct_full_image(String product_full_image) {
		this.product_full_image = product_full_image;
	}

	public String getProduct_thumb_image() {
		return product_thumb_image;
	}

	public void setProduct_thumb_image(String product_thumb_image) {
		this.product_thumb_image = product_thumb_image;
	}

	public String getProduct_description() {
		return product_description;
	}

	public void setProduct_description(String product_description) {
		this.product_description = product_description;
	}

	public String getProductAttribute() {
		return productAttribute;
	}

	public int getCount() {
		return count;
	}

	public byte[] getImage() {
		return image;
	}

	public ArrayList<Total_AmountBean> getAmountBean() {
		return amountBean;
	}

	public void setAmountBean(ArrayList<Total_AmountBean> amountBean) {
		this.amountBean = amountBean;
	}
}
