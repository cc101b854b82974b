package com.SolnoVia;

/**
 * One option of a form field's list (such as a country or state): its name, value and country id.
 */
public class SolnoVia_OptionBean {

	public String name;
	public String value;
	public String country_id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getCountry_id() {
		return country_id;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}
}
