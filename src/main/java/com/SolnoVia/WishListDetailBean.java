/*
 * Holds one wish list product as public strings. Each field is filled from the child tag of the
 * same name in a product element of the detail response. Nothing is parsed or checked here; the
 * detail row click later turns product_id into an int, and product_thumb_image is passed to the
 * image loader.
 */
package com.SolnoVia;

public class WishListDetailBean {
	
	
	public String wishlist_item_id;
	/**
	 * Kept as text. The detail row click parses it with Integer.valueOf, so it has to be a decimal
	 * integer for that tap to open the product.
	 */
	public String product_id;
	public String product_quantity;
	public String attribute_name;
	public String product_attribute;
	public String product_name;
	/**
	 * Shown as it is under the product title in each wish list row.
	 */
	public String gross_price;
	public String total_price;
	/**
	 * Used both as the image view's tag and as the source handed to ImageLoader.
	 */
	public String product_thumb_image;
	public String category_id;
	
	public String getWishlist_item_id() {
		return wishlist_item_id;
	}
	public void setWishlist_item_id(String wishlist_item_id) {
		this.wishlist_item_id = wishlist_item_id;
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getProduct_quantity() {
		return product_quantity;
	}
	public void setProduct_quantity(String product_quantity) {
		this.product_quantity = product_quantity;
	}
	public String getAttribute_name() {
		return attribute_name;
	}
	public void setAttribute_name(String attribute_name) {
		this.attribute_name = attribute_name;
	}
	public String getProduct_attribute() {
		return product_attribute;
	}
	public void setProduct_attribute(String product_attribute) {
		this.product_attribute = product_attribute;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getGross_price() {
		return gross_price;
	}
	public void setGross_price(String gross_price) {
		this.gross_price = gross_price;
	}
	public String getTotal_price() {
		return total_price;
	}
	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
	public String getProduct_thumb_image() {
		return product_thumb_image;
	}
	public void setProduct_thumb_image(String product_thumb_image) {
		this.product_thumb_image = product_thumb_image;
	}
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}


}
