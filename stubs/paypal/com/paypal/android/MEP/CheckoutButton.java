// Stand-in for the PayPal Mobile Payments library's checkout button: a plain Button with a word
// on it. Clicks go to the listener the app sets.
package com.paypal.android.MEP;

import android.content.Context;
import android.widget.Button;

public class CheckoutButton extends Button {

	public CheckoutButton(Context context) {
		super(context);
		setText("PayPal");
	}
}
