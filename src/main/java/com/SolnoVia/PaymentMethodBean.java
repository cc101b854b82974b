/*
 * Holds one payment method as three strings: an id, a display name and a credit-card flag. Even
 * the flag is kept as text. Its fields are public, so the getters and setters are not the only way
 * in.
 */
package com.SolnoVia;

public class PaymentMethodBean {

	public String payment_method_id;
	public String payment_method_name;
	public String is_creditcard;

	public String getPayment_method_id() {
		return payment_method_id;
	}

	public void setPayment_method_id(String payment_method_id) {
		this.payment_method_id = payment_method_id;
	}

	public String getPayment_method_name() {
		return payment_method_name;
	}

	public void setPayment_method_name(String payment_method_name) {
		this.payment_method_name = payment_method_name;
	}

	public String getIs_creditcard() {
		return is_creditcard;
	}

	public void setIs_creditcard(String is_creditcard) {
		this.is_creditcard = is_creditcard;
	}
}
