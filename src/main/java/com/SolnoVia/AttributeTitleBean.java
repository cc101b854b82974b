package com.SolnoVia;

import java.util.ArrayList;

/**
 * One attribute of a product (such as a size) with the choices it offers. The setter keeps the
 * list passed in, without copying.
 */
public class AttributeTitleBean {

	public String title;
	public String type;
	public String required;
	public ArrayList<PropertiesBean> propertiesBeans;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setRequired(String required) {
		this.required = required;
	}

	public ArrayList<PropertiesBean> getPropertiesBeans() {
		return propertiesBeans;
	}

	public void setPropertiesBeans(ArrayList<PropertiesBean> propertiesBeans) {
		this.propertiesBeans = propertiesBeans;
	}
}
