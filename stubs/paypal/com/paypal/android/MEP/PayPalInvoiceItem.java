// Stand-in for the PayPal Mobile Payments library: one line of an invoice.
package com.paypal.android.MEP;

import java.math.BigDecimal;

public class PayPalInvoiceItem {

	String name;
	BigDecimal unitPrice;
	int quantity;

	public void setName(String name) {
		this.name = name;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
