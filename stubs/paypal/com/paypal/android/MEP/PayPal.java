// Stand-in for the PayPal Mobile Payments library: no payment is ever made. Only the members the
// app calls are here.
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

public class PayPal {

	/** Set by a test only: the next checkout then answers paid. It resets when used. */
	public static boolean payNext = false;

	private static PayPal instance;

	String language;
	PayPalPayment payment;
	PayPalResultDelegate delegate;

	/** Returns at once; the app id and server are not used. */
	public static PayPal initWithAppID(Context context, String appID, int server) {
		return getInstance();
	}

	/** Never null, also when initWithAppID was not called. */
	public static synchronized PayPal getInstance() {
		if (instance == null)
			instance = new PayPal();
		return instance;
	}

	public boolean isLibraryInitialized() {
		return true;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public CheckoutButton getCheckoutButton(Context context, int buttonType, int textType) {
		return new CheckoutButton(context);
	}

	/** The returned Intent opens PayPalActivity, which reports to the delegate. */
	public Intent checkout(PayPalPayment payment, Context context, PayPalResultDelegate delegate) {
		this.payment = payment;
		this.delegate = delegate;
		return new Intent(context, PayPalActivity.class);
	}
}
