/*
 * Pairs a group name with the list of SolnoVia_GroupFieldBean entries in it. The setter keeps the
 * caller's list by reference, so later changes to that list show here.
 */
package com.SolnoVia;

import java.util.ArrayList;

public class ShipToBean {

	public String group;
	ArrayList<SolnoVia_GroupFieldBean> solnoViaGroupFieldBean;

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public ArrayList<SolnoVia_GroupFieldBean> getSolnoViaGroupFieldBean() {
		return solnoViaGroupFieldBean;
	}

	public void setSolnoViaGroupFieldBean(
			ArrayList<SolnoVia_GroupFieldBean> solnoViaGroupFieldBean) {
		this.solnoViaGroupFieldBean = solnoViaGroupFieldBean;
	}

}
