// Stand-in for the PayPal Mobile Payments library: the payment the app builds. PayPalActivity
// shows its amount.
package com.paypal.android.MEP;

import java.math.BigDecimal;

public class PayPalPayment {

	String currencyType;
	String recipient;
	BigDecimal subtotal;
	PayPalInvoiceData invoiceData;
	String merchantName;

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public void setSubtotal(BigDecimal subtotal) {
		this.subtotal = subtotal;
	}

	public void setInvoiceData(PayPalInvoiceData invoiceData) {
		this.invoiceData = invoiceData;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
}
