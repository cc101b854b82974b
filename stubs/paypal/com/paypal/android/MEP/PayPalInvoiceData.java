// Stand-in for the PayPal Mobile Payments library: the invoice of a payment.
package com.paypal.android.MEP;

import java.util.ArrayList;

public class PayPalInvoiceData {

	private ArrayList<PayPalInvoiceItem> invoiceItems = new ArrayList<PayPalInvoiceItem>();

	public ArrayList<PayPalInvoiceItem> getInvoiceItems() {
		return invoiceItems;
	}
}
