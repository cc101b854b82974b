package com.SolnoVia;

import java.util.ArrayList;

/**
 * Pairs a group name with its list of SolnoVia_GroupFieldBean entries. The list field is
 * package-private, unlike group.
 */
public class BillToBean {
	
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
