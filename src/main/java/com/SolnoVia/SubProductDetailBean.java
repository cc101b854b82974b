/*
 * Holds one product's details as plain strings, with a getter and setter for each field that only
 * read or write it. No value is parsed, checked or converted, so price, tax rate, rating, votes
 * and stock state stay as the text they were given. Any field that is never set stays null. The
 * fields are public as well, so other code can skip the accessors entirely.
 */
package com.SolnoVia;

public class SubProductDetailBean {
	public String product_in_stock;

	public String getProduct_in_stock() {
		return product_in_stock;
	}

	public void setProduct_in_stock(String product_in_stock) {
		this.product_in_stock = product_in_stock;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getProduct_desc() {
		return product_desc;
	}

	public void setProduct_desc(String product_desc) {
		this.product_desc = product_desc;
	}

	public String getProduct_thumb_image() {
		return product_thumb_image;
	}

	public void setProduct_thumb_image(String product_thumb_image) {
		this.product_thumb_image = product_thumb_image;
	}

	/**
	 * Gross price and tax rate are stored separately as text; nothing here combines them into a
	 * net or total price.
	 */
	public String getGross_price() {
		return gross_price;
	}

	public void setGross_price(String gross_price) {
		this.gross_price = gross_price;
	}

	public String getTax_rate() {
		return tax_rate;
	}

	public void setTax_rate(String tax_rate) {
		this.tax_rate = tax_rate;
	}

	public String getCurrency_symbol() {
		return currency_symbol;
	}

	public void setCurrency_symbol(String currency_symbol) {
		this.currency_symbol = currency_symbol;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getVotes() {
		return votes;
	}

	public void setVotes(String votes) {
		this.votes = votes;
	}

	public String getNo_sub_pro() {
		return no_sub_pro;
	}

	public void setNo_sub_pro(String no_sub_pro) {
		this.no_sub_pro = no_sub_pro;
	}

	public String getProduct_full_image() {
		return product_full_image;
	}

	public void setProduct_full_image(String product_full_image) {
		this.product_full_image = product_full_image;
	}

	public String getProduct_sku() {
		return product_sku;
	}

	public void setProduct_sku(String product_sku) {
		this.product_sku = product_sku;
	}

	/**
	 * These are public like product_in_stock above; since no accessor adds logic, a setter call
	 * and a direct assignment have the same effect.
	 */
	public String product_id;
	public String product_name;
	public String product_desc;
	public String product_thumb_image;
	public String gross_price;
	public String tax_rate;
	public String currency_symbol;
	public String rating;
	public String votes;
	public String no_sub_pro;
	public String product_full_image;
	public String product_sku;
}
