/*
 * Describes one form field: its id, type, required marker, name, caption, current value and an
 * optional list of option beans. The fields are public, so the getters and setters are only one
 * way to reach them; no method checks or converts any value.
 */
package com.SolnoVia;

import java.util.ArrayList;

public class SolnoVia_GroupFieldBean {

	/**
	 * Every String field starts null and stays null until set, so readers must check for null;
	 * fieldrequired is text rather than a boolean, so callers compare its string value.
	 */
	public String fieldid = null;
	public String fieldtype = null;
	public String fieldrequired = null;
	public String fieldname = null;
	public String fieldcaption = null;
	public String fieldvalue = null;
	public ArrayList<SolnoVia_OptionBean> solnoViaOptionBean;

	public ArrayList<SolnoVia_OptionBean> getSolnoViaOptionBean() {
		return solnoViaOptionBean;
	}
	public void setSolnoViaOptionBean(
			ArrayList<SolnoVia_OptionBean> solnoViaOptionBean) {
		this.solnoViaOptionBean = solnoViaOptionBean;
	}
	public String getFieldid() {
		return fieldid;
	}
	public void setFieldid(String fieldid) {
		this.fieldid = fieldid;
	}
	public String getFieldtype() {
		return fieldtype;
	}
	public void setFieldtype(String fieldtype) {
		this.fieldtype = fieldtype;
	}
	public String getFieldrequired() {
		return fieldrequired;
	}
	public void setFieldrequired(String fieldrequired) {
		this.fieldrequired = fieldrequired;
	}
	public String getFieldname() {
		return fieldname;
	}
	public void setFieldname(String fieldname) {
		this.fieldname = fieldname;
	}
	public String getFieldcaption() {
		return fieldcaption;
	}
	public void setFieldcaption(String fieldcaption) {
		this.fieldcaption = fieldcaption;
	}
	public String getFieldvalue() {
		return fieldvalue;
	}
	public void setFieldvalue(String fieldvalue) {
		this.fieldvalue = fieldvalue;
	}
}
