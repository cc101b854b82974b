/*
 * Holds one product type's name, its parameter count kept as text, and its list of ParameterBean
 * entries, each read and written through a plain getter and setter pair.
 */
package com.SolnoVia;

import java.util.ArrayList;

public class ProductTypeBean {
	public String product_type_name;
	public String product_type_count_params;

	public String getProduct_type_name() {
		return product_type_name;
	}

	public void setProduct_type_name(String product_type_name) {
		this.product_type_name = product_type_name;
	}

	public String getProduct_type_count_params() {
		return product_type_count_params;
	}

	public void setProduct_type_count_params(String product_type_count_params) {
		this.product_type_count_params = product_type_count_params;
	}

	/**
	 * Package-access list with no initial value, so getParameterArrayBean returns null until
	 * setParameterArrayBean runs; the setter keeps the caller's list reference itself.
	 */
	ArrayList<ParameterBean> parameterArrayBean;

	public ArrayList<ParameterBean> getParameterArrayBean() {
		return parameterArrayBean;
	}

	public void setParameterArrayBean(ArrayList<ParameterBean> parameterArrayBean) {
		this.parameterArrayBean = parameterArrayBean;
	}

}
