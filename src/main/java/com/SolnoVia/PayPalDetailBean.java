/*
 * Declares an empty class with no fields or methods.
 */
package com.SolnoVia;

public class PayPalDetailBean {

}
