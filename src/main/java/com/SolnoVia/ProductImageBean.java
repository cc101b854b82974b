/*
 * Pairs an image id with a product image value, both as strings, reachable through public fields
 * or the getters and setters.
 */
package com.SolnoVia;

public class ProductImageBean {

	public String image_id;
	public String product_image;

	public String getImage_id() {
		return image_id;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public String getProduct_image() {
		return product_image;
	}

	public void setProduct_image(String product_image) {
		this.product_image = product_image;
	}
}
