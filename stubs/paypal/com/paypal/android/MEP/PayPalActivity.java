// Stand-in for the PayPal Mobile Payments library's checkout screen. It makes no payment: it says
// so, and Back reports a cancel. Only PayPal.payNext, set by a test, makes one checkout answer paid.
package com.paypal.android.MEP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.UUID;

public class PayPalActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PayPal payPal = PayPal.getInstance();
		if (PayPal.payNext) {
			PayPal.payNext = false;
			String payKey = "PK-" + UUID.randomUUID();
			payPal.delegate.onPaymentSucceeded(payKey, "COMPLETED");
			setResult(RESULT_OK, new Intent().putExtra("com.paypal.android.PAY_KEY", payKey));
			finish();
			return;
		}
		TextView text = new TextView(this);
		text.setPadding(20, 20, 20, 20);
		text.setText("PayPal stand-in: " + payPal.payment.currencyType + " "
				+ payPal.payment.subtotal + "\nNo payment was made.");
		setContentView(text);
	}

	@Override
	public void onBackPressed() {
		PayPal.getInstance().delegate.onPaymentCanceled("CANCELED");
		setResult(RESULT_CANCELED);
		finish();
	}
}
