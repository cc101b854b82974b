/*
 * Holds one subcategory as strings: id, name, thumbnail and full image, description and product
 * count, plus a list of SubProductBean entries. No value is checked or converted, so the product
 * count stays text that a caller must parse before doing arithmetic. Every field is public and
 * also has a getter and setter, and the list setter keeps the reference it is given.
 */
package com.SolnoVia;

import java.util.ArrayList;

public class SubCategoryBean {

	public String subcategory_id;
	public String category_name;
	public String category_thumb_image;
	public String category_full_image;
	public String category_description;
	public String no_of_product;
	/**
	 * Null until setSubProductArrayBean is called, so a caller reading it first must handle null.
	 */
	public ArrayList<SubProductBean> subProductArrayBean;

	public ArrayList<SubProductBean> getSubProductArrayBean() {
		return subProductArrayBean;
	}

	public void setSubProductArrayBean(
			ArrayList<SubProductBean> subProductArrayBean) {
		this.subProductArrayBean = subProductArrayBean;
	}

	public String getSubcategory_id() {
		return subcategory_id;
	}

	public void setSubcategory_id(String subcategory_id) {
		this.subcategory_id = subcategory_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public String getCategory_thumb_image() {
		return category_thumb_image;
	}

	public void setCategory_thumb_image(String category_thumb_image) {
		this.category_thumb_image = category_thumb_image;
	}

	public String getCategory_full_image() {
		return category_full_image;
	}

	public void setCategory_full_image(String category_full_image) {
		this.category_full_image = category_full_image;
	}

	public String getCategory_description() {
		return category_description;
	}

	public void setCategory_description(String category_description) {
		this.category_description = category_description;
	}

	public String getNo_of_product() {
		return no_of_product;
	}

	public void setNo_of_product(String no_of_product) {
		this.no_of_product = no_of_product;
	}
}
