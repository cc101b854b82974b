package com.SolnoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import shop.Catalogue;

public class OrderTest extends ShopCase {

	private Catalogue.User bob;
	private PayPalExample example;

	/** Bob, with a cart and a coupon, picks the shipping method at `rate` and reaches the payment step. */
	private CheckOutStep3Activity paymentStep(int rate) {
		login("bob", "bob123");
		bob = shop.userByName("bob");
		bob.cart.add(new Catalogue.Line(shop.catalogue.product(1), "Size:L", 2));
		bob.cart.add(new Catalogue.Line(shop.catalogue.product(7), "Colour:Grey", 1));
		bob.coupon = shop.catalogue.coupon("SAVE10");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShipMethodActivity.class)
				.putExtra("ship_to_info_id", "2");
		ShipMethodActivity ship = Robolectric.buildActivity(ShipMethodActivity.class, intent).setup().get();
		idle();
		assertEquals("$56.50", text(ship.footerView, R.id.textCheckOutSubtotal));
		ship.radioGroup.check(rate);
		ship.nextButton.performClick();
		CheckOutStep3Activity pay = next(ship, CheckOutStep3Activity.class);
		idle();
		return pay;
	}

	@Test
	public void placesOrderFromShippingMethodThroughConfirm() {
		DBAdapter db = DBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication());
		ContentValues local = new ContentValues();
		local.put("Product_Id", "7");
		db.insertRecordsInDB("cart_product", null, local);
		CheckOutStep3Activity pay = paymentStep(1);
		assertEquals("$69.00", text(pay.footerView, R.id.textCheckOutTotal));
		assertEquals("$5.65", text(pay.footerView, R.id.textCouponDiscount));
		pay.nextButton.performClick();

		CheckOutStep4Activity review = next(pay, CheckOutStep4Activity.class);
		idle();
		assertEquals("Express Courier ($12.50)", text(review.footerView, R.id.textShippingRate));
		assertEquals("Cash on Delivery", text(review.footerView, R.id.textPaymentMethod));
		review.nextButton.performClick();
		idle();

		ConfirmActivity confirm = next(review, ConfirmActivity.class);
		assertEquals(1, bob.orders.size());
		Catalogue.Order order = bob.orders.get(0);
		assertEquals(2, order.lines.size());
		assertEquals("2", order.shipping.id);
		assertEquals("1", order.payment.id);
		assertEquals(69.00, order.total, 0.001);
		assertTrue(bob.cart.isEmpty());
		assertEquals(0, db.selectRecordsFromDB("SELECT * FROM cart_product", null).getCount());

		confirm.findViewById(R.id.lblTax).performClick();
		OrderInformationActivity info = next(confirm, OrderInformationActivity.class);
		assertEquals("$69.00", text(info.getWindow().getDecorView(), R.id.textCheckOutTotal));
		assertEquals("Cash on Delivery", text(info.getWindow().getDecorView(), R.id.paymentInfoGroup));
		assertEquals("Ship To", text(info.getWindow().getDecorView(), R.id.textShipGroupName));
		assertNotNull(((ImageView) ((RelativeLayout) info.findViewById(R.id.purchaseOrderImage)).getChildAt(0)).getDrawable());
		assertEquals(2, ((RelativeLayout) info.findViewById(R.id.orderItemData)).getChildCount());
		assertTrue(((TextView) ((RelativeLayout) info.findViewById(R.id.orderInfo)).getChildAt(0)).getText()
				.toString().startsWith("Order " + order.number));
	}

	/** Clicks the PayPal button; PayPalExample hands the payment to the library on its own thread. */
	private IntentForResult payPal(CheckOutStep3Activity pay) throws Exception {
		pay.radioGroup.check(2);
		((RelativeLayout) pay.footerView.findViewById(R.id.payPalButtonLayout)).getChildAt(0).performClick();
		example = next(pay, PayPalExample.class);
		for (int i = 0; i < 100 && shadowOf(example).peekNextStartedActivityForResult() == null; i++)
			Thread.sleep(50);
		shadowOf(example).getNextStartedActivity();
		return shadowOf(example).getNextStartedActivityForResult();
	}

	@Test
	public void payPalUnpaidMakesNoOrderAndPaidConfirmsIt() throws Exception {
		CheckOutStep3Activity pay = paymentStep(0);
		IntentForResult checkout = payPal(pay);
		PayPalActivity payPal = Robolectric.buildActivity(PayPalActivity.class, checkout.intent).setup().get();
		payPal.onBackPressed();
		shadowOf(example).receiveResult(checkout.intent, shadowOf(payPal).getResultCode(), null);
		idle();
		assertTrue(example.isFinishing());
		assertNull(shadowOf(example).getNextStartedActivity());
		assertTrue(bob.orders.isEmpty());

		PayPal.payNext = true;
		checkout = payPal(pay);
		payPal = Robolectric.buildActivity(PayPalActivity.class, checkout.intent).setup().get();
		idle();
		assertEquals(1, bob.orders.size());
		assertEquals("3", bob.orders.get(0).payment.id);
		assertEquals(shadowOf(payPal).getResultIntent().getStringExtra("com.paypal.android.PAY_KEY"),
				bob.orders.get(0).transactionId);
		shadowOf(example).receiveResult(checkout.intent, Activity.RESULT_OK, shadowOf(payPal).getResultIntent());
		next(example, ConfirmActivity.class);
		assertEquals("Order " + bob.orders.get(0).number + ", " + bob.orders.get(0).date + ", Confirmed",
				SolnoViaConstantData.getConfirmBean().getOrder_info());
	}
}
