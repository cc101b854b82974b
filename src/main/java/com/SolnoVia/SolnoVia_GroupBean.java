/*
 * Holds one named group of form fields parsed from the server: the group_name plus its list of
 * SolnoVia_GroupFieldBean, reachable directly or through the getters and setters.
 */
package com.SolnoVia;

import java.util.ArrayList;

public class SolnoVia_GroupBean {

	public String group_name;
	public ArrayList<SolnoVia_GroupFieldBean> solnoViaGroupFieldBean;
	public ArrayList<SolnoVia_GroupFieldBean> getSolnoViaGroupFieldBean() {
		return solnoViaGroupFieldBean;
	}
	public void setSolnoViaGroupFieldBean(
			ArrayList<SolnoVia_GroupFieldBean> solnoViaGroupFieldBean) {
		this.solnoViaGroupFieldBean = solnoViaGroupFieldBean;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
}
