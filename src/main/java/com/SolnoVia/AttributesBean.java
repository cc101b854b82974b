/*
 * Holds a list of AttributeTitleBean items; the setter stores the given list reference itself, so
 * later changes to that list show through.
 */
package com.SolnoVia;

import java.util.ArrayList;

public class AttributesBean {
	
	public ArrayList<AttributeTitleBean> attributeTitleBean;

	public ArrayList<AttributeTitleBean> getAttributeTitleBean() {
		return attributeTitleBean;
	}

	public void setAttributeTitleBean(
			ArrayList<AttributeTitleBean> attributeTitleBean) {
		this.attributeTitleBean = attributeTitleBean;
	}
	
	

}
