/*
 * Holds six display settings, each as a String with a public field and a matching getter and
 * setter. Because the fields are public, callers can read or write them directly, and they get the
 * same values the accessors return.
 */
package com.SolnoVia;

public class ConfigBean {

	/**
	 * Every setting is kept as raw text rather than a boolean or enum. Any interpretation, such as
	 * deciding whether a button is shown, happens in the code that reads these values.
	 */
	public String category_view;
	public String product_view;
	public String featured_product_view;
	public String show_add_to_cart;
	public String featured_show_add_to_cart;
	public String display_wishlist_btn;

	public String getCategory_view() {
		return category_view;
	}

	public void setCategory_view(String category_view) {
		this.category_view = category_view;
	}

	public String getProduct_view() {
		return product_view;
	}

	public void setProduct_view(String product_view) {
		this.product_view = product_view;
	}

	public String getFeatured_product_view() {
		return featured_product_view;
	}

	public void setFeatured_product_view(String featured_product_view) {
		this.featured_product_view = featured_product_view;
	}

	public String getShow_add_to_cart() {
		return show_add_to_cart;
	}

	public void setShow_add_to_cart(String show_add_to_cart) {
		this.show_add_to_cart = show_add_to_cart;
	}

	public String getFeatured_show_add_to_cart() {
		return featured_show_add_to_cart;
	}

	public void setFeatured_show_add_to_cart(String featured_show_add_to_cart) {
		this.featured_show_add_to_cart = featured_show_add_to_cart;
	}

	public String getDisplay_wishlist_btn() {
		return display_wishlist_btn;
	}

	public void setDisplay_wishlist_btn(String display_wishlist_btn) {
		this.display_wishlist_btn = display_wishlist_btn;
	}

}
