package com.SolnoVia;

/**
 * One name and value pair from a product's field options in the sub-product list response.
 */
public class SubProductFieldBean {

	public String name;
	public String value;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
