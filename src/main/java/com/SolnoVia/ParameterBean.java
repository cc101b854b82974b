/*
 * Holds one parameter as label, description and value strings, reachable both as public fields and
 * through getters and setters; nothing in this class checks or converts them.
 */
package com.SolnoVia;

public class ParameterBean {

	public String parameter_label;
	public String parameter_description;
	public String parameter_value;
	
	public String getParameter_label() {
		return parameter_label;
	}
	public void setParameter_label(String parameter_label) {
		this.parameter_label = parameter_label;
	}
	public String getParameter_description() {
		return parameter_description;
	}
	public void setParameter_description(String parameter_description) {
		this.parameter_description = parameter_description;
	}
	public String getParameter_value() {
		return parameter_value;
	}
	public void setParameter_value(String parameter_value) {
		this.parameter_value = parameter_value;
	}
	
}
