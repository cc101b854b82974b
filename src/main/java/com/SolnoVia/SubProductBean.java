/*
 * Groups two lists for a product, its detail beans and its field beans; each one is stored and
 * returned as the same list reference, with no copy.
 */
package com.SolnoVia;

import java.util.ArrayList;

public class SubProductBean {
	public ArrayList<SubProductDetailBean> subProductDetailBean; 

	public ArrayList<SubProductDetailBean> getSubProductDetailBean() {
		return subProductDetailBean;
	}

	public void setSubProductDetailBean(
			ArrayList<SubProductDetailBean> subProductDetailBean) {
		this.subProductDetailBean = subProductDetailBean;
	}

	public ArrayList<SubProductFieldBean> getSubProductFieldBean() {
		return subProductFieldBean;
	}

	public void setSubProductFieldBean(
			ArrayList<SubProductFieldBean> subProductFieldBean) {
		this.subProductFieldBean = subProductFieldBean;
	}

	/**
	 * Public, so it can also be set directly; it is null until assigned.
	 */
	public ArrayList<SubProductFieldBean> subProductFieldBean;
}
