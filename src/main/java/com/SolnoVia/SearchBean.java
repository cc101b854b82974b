package com.SolnoVia;

/**
 * One category offered in the search screen's spinner.
 */
public class SearchBean {

	public String category_id;
	public String category_name;

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
}
