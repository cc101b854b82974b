/*
 * Holds a payment recipient string and a list of PaymentMethodBean entries, readable either
 * through the public fields or through the plain getters and setters.
 */
package com.SolnoVia;

import java.util.ArrayList;

public class PaymentBean {
	public String recipient;
	public ArrayList<PaymentMethodBean> payPalMethodBean;

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public ArrayList<PaymentMethodBean> getPayPalMethodBean() {
		return payPalMethodBean;
	}

	public void setPayPalMethodBean(
			ArrayList<PaymentMethodBean> payPalMethodBean) {
		this.payPalMethodBean = payPalMethodBean;
	}
}
