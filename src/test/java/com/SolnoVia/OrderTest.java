/*
 * Walks an order from the shipping method through payment, review and confirmation to the order
 * information screen, checking the order the shop records. It also walks the PayPal path, where
 * PayPalExample hands the payment to the library's PayPalActivity and the result comes back to it.
 * `paymentStep` logs the user in, fills the server-side cart and coupon, and keeps the user in
 * `bob` for the asserts. `payPal` stores the PayPalExample it opens in `example`, so later result
 * calls reach the right activity.
 */
package com.SolnoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalActivity;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import shop.Catalogue;
import shop.ShopServer;

public class OrderTest extends ShopCase {

	private Catalogue.User bob;
	private PayPalExample example;

	/** Bob, with a cart and a coupon, picks the shipping method at `rate` and reaches the payment step. */
	private CheckOutStep3Activity paymentStep(int rate) {
		// Two lines go into the server cart: product 1 twice and product 7 once, giving a $56.50
		// subtotal, with coupon SAVE10 attached.
		login("bob", "bob123");
		bob = shop.userByName("bob");
		bob.cart.add(new Catalogue.Line(shop.catalogue.product(1), "Size:L", 2));
		bob.cart.add(new Catalogue.Line(shop.catalogue.product(7), "Colour:Grey", 1));
		bob.coupon = shop.catalogue.coupon("SAVE10");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShipMethodActivity.class)
				.putExtra("ship_to_info_id", "2");
		// The ship method screen needs ship_to_info_id in its intent; here the user's address 2.
		ShipMethodActivity ship = Robolectric.buildActivity(ShipMethodActivity.class, intent).setup().get();
		idle();
		assertEquals("$56.50", text(ship.footerView, R.id.textCheckOutSubtotal));
		// `rate` is the id of the radio button to check, one per shipping method.
		ship.radioGroup.check(rate);
		ship.nextButton.performClick();
		CheckOutStep3Activity pay = next(ship, CheckOutStep3Activity.class);
		idle();
		return pay;
	}

	@Test
	public void placesOrderFromShippingMethodThroughConfirm() throws Exception {
		DBAdapter db = DBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication());
		// A row in the local guest cart table, which a confirmed order must also empty.
		ContentValues local = new ContentValues();
		local.put("Product_Id", "7");
		db.insertRecordsInDB("cart_product", null, local);
		CheckOutStep3Activity pay = paymentStep(1);
		// The payment step shows the $69.00 total and the $5.65 coupon discount.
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
		// The confirmed order holds both cart lines, shipping method 2 and payment 1. Confirming
		// empties the server cart and the local table.
		assertEquals(1, bob.orders.size());
		Catalogue.Order order = bob.orders.get(0);
		assertEquals(2, order.lines.size());
		assertEquals("2", order.shipping.id);
		assertEquals("1", order.payment.id);
		assertEquals(69.00, order.total, 0.001);
		assertTrue(bob.cart.isEmpty());
		assertEquals(0, db.selectRecordsFromDB("SELECT * FROM cart_product", null).getCount());

		// The shop is busy until the order information screen is up: the screen must not wait for its picture.
		CountDownLatch busy = new CountDownLatch(1), up = new CountDownLatch(1);
		// Set if the slow handler waited 10 seconds without the screen coming up, meaning the info
		// screen waited on the blocked shop.
		AtomicBoolean waited = new AtomicBoolean();
		shop.route("slow/slow", (r, x) -> {
			busy.countDown();
			try {
				waited.set(!up.await(10, TimeUnit.SECONDS));
			} catch (InterruptedException e) {
			}
		});
		// Another thread calls the slow task so the shop is occupied while the confirm screen
		// opens the order information.
		new Thread(() -> {
			try {
				new URL(shop.url() + "index.php?pview=slow&ptask=slow").openStream().close();
			} catch (IOException e) {
			}
		}).start();
		// Waits until the slow handler has started, so the shop is truly busy before the click.
		busy.await();
		confirm.findViewById(R.id.lblTax).performClick();
		OrderInformationActivity info = next(confirm, OrderInformationActivity.class);
		// Only after the screen is up is the slow request released, letting the shop serve the
		// picture.
		up.countDown();
		ImageView vendor = (ImageView) ((RelativeLayout) info.findViewById(R.id.purchaseOrderImage)).getChildAt(0);
		// Polls up to 100 times, 50 ms apart, running the main looper each time, until the vendor
		// image has a drawable.
		for (int i = 0; i < 100 && vendor.getDrawable() == null; i++) {
			idle();
			Thread.sleep(50);
		}
		assertFalse(waited.get());
		assertNotNull(vendor.getDrawable());
		assertEquals("$69.00", text(info.getWindow().getDecorView(), R.id.textCheckOutTotal));
		assertEquals("Cash on Delivery", text(info.getWindow().getDecorView(), R.id.paymentInfoGroup));
		assertEquals("Ship To", text(info.getWindow().getDecorView(), R.id.textShipGroupName));
		assertEquals(2, ((RelativeLayout) info.findViewById(R.id.orderItemData)).getChildCount());
		// The order info header must begin with the order number the shop gave the order.
		assertTrue(((TextView) ((RelativeLayout) info.findViewById(R.id.orderInfo)).getChildAt(0)).getText()
				.toString().startsWith("Order " + order.number));
	}

	/** An order reply whose items come in two groups. */
	private static final String TWO_GROUPS = "<order_detail><order_detail><order_items>"
			+ "<group_name><group>Shirts</group><product1><product_name>Red Shirt</product_name></product1></group_name>"
			+ "<group_name><group>Bags</group><product1><product_name>Canvas Bag</product_name></product1></group_name>"
			+ "</order_items></order_detail></order_detail>";

	private static List<String> orderedNames() {
		List<String> names = new ArrayList<String>();
		for (OrderProductBean p : SolnoViaConstantData.getConfirmBean().getOrderItemBean().getOrderProductBean())
			names.add(p.getProduct_name());
		return names;
	}

	@Test
	public void confirmThatFailsOrHoldsNoOrderKeepsReviewAndGroupsAreAllKept() {
		CheckOutStep3Activity pay = paymentStep(1);
		pay.nextButton.performClick();
		CheckOutStep4Activity review = next(pay, CheckOutStep4Activity.class);
		idle();
		// Codes 2 and 3 each make the confirm fail; both times the review's dialog must be
		// dismissed.
		for (int code = 2; code <= 3; code++) {
			// The lambda needs an effectively final copy of the loop variable.
			int c = code;
			shop.route("checkout_step4/confirm", (r, x) -> {
				throw new ShopServer.Fail(c, "Try again later");
			});
			review.nextButton.performClick();
			idle();
			assertFalse(review.pdialog1.isShowing());
		}
		// A reply with only a message and no order must keep the review screen open and start
		// nothing.
		shop.route("checkout_step4/confirm", (r, x) -> x.tag("msg", "Your order is being processed"));
		review.nextButton.performClick();
		idle();
		assertFalse(review.pdialog1.isShowing());
		assertNull(shadowOf(review).getNextStartedActivity());

		shop.route("checkout_step4/confirm", (r, x) -> x.raw(TWO_GROUPS));
		review.nextButton.performClick();
		idle();
		next(review, ConfirmActivity.class);
		// Products from both item groups are kept, in the order of their groups.
		assertEquals(List.of("Red Shirt", "Canvas Bag"), orderedNames());
	}

	/** PayPal listed first is checked at the start and offers its button, also when checked again after another. */
	@Test
	public void payPalListedFirstOffersItsButton() {
		// Moves the third payment method, PayPal, to the front of the list.
		shop.catalogue.payments.add(0, shop.catalogue.payments.remove(2));
		CheckOutStep3Activity pay = paymentStep(1);
		View payPal = ((RelativeLayout) pay.footerView.findViewById(R.id.payPalButtonLayout)).getChildAt(0);
		assertEquals(View.VISIBLE, payPal.getVisibility());
		assertEquals(View.GONE, pay.nextButton.getVisibility());
		pay.radioGroup.getChildAt(1).performClick();
		assertEquals(View.GONE, payPal.getVisibility());
		// Once another option is checked, the first radio shows the deselected drawable.
		assertEquals(R.drawable.vm_deselect_radio_button,
				shadowOf(((RadioButton) pay.radioGroup.getChildAt(0)).getButtonDrawable()).getCreatedFromResId());
		pay.radioGroup.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, payPal.getVisibility());
		assertEquals(View.GONE, pay.nextButton.getVisibility());
		payPal.performClick();
		// The PayPal button starts the next activity with payment_method_id 3.
		assertEquals("3", shadowOf(pay).getNextStartedActivity().getStringExtra("payment_method_id"));
	}

	/** Clicks the PayPal button; PayPalExample hands the payment to the library on its own thread. */
	private IntentForResult payPal(CheckOutStep3Activity pay) throws Exception {
		// Checks radio button 2, then taps the PayPal button in the footer.
		pay.radioGroup.check(2);
		((RelativeLayout) pay.footerView.findViewById(R.id.payPalButtonLayout)).getChildAt(0).performClick();
		example = next(pay, PayPalExample.class);
		// PayPalExample starts the library on its own thread, so the start for a result is polled
		// for up to 5 seconds.
		for (int i = 0; i < 100 && shadowOf(example).peekNextStartedActivityForResult() == null; i++)
			Thread.sleep(50);
		// Drops the same start from the plain started list, so a later null check sees only new
		// starts.
		shadowOf(example).getNextStartedActivity();
		return shadowOf(example).getNextStartedActivityForResult();
	}

	@Test
	public void payPalUnpaidMakesNoOrderAndPaidConfirmsIt() throws Exception {
		CheckOutStep3Activity pay = paymentStep(0);
		IntentForResult checkout = payPal(pay);
		PayPalActivity payPal = Robolectric.buildActivity(PayPalActivity.class, checkout.intent).setup().get();
		// Backing out of PayPal leaves its result code unpaid; that code is passed back to
		// PayPalExample.
		payPal.onBackPressed();
		shadowOf(example).receiveResult(checkout.intent, shadowOf(payPal).getResultCode(), null);
		idle();
		assertTrue(example.isFinishing());
		assertNull(shadowOf(example).getNextStartedActivity());
		assertTrue(bob.orders.isEmpty());

		checkout = payPal(pay);
		// An initialization failure must show the info view; the error result below must then
		// finish without an order.
		example.hRefresh.sendEmptyMessage(PayPalExample.INITIALIZE_FAILURE);
		idle();
		assertTrue(example.info.isShown());
		shadowOf(example).receiveResult(checkout.intent, 2, new Intent().putExtra("com.paypal.android.ERROR_ID", "580001"));
		idle();
		assertTrue(example.isFinishing());
		assertNull(shadowOf(example).getNextStartedActivity());
		assertTrue(bob.orders.isEmpty());

		// With PayPal.payNext set, building PayPalActivity pays at once. The shop records order 3
		// before the result reaches PayPalExample.
		PayPal.payNext = true;
		checkout = payPal(pay);
		payPal = Robolectric.buildActivity(PayPalActivity.class, checkout.intent).setup().get();
		idle();
		assertEquals(1, bob.orders.size());
		assertEquals("3", bob.orders.get(0).payment.id);
		// The order's transaction id is the pay key PayPal returned.
		assertEquals(shadowOf(payPal).getResultIntent().getStringExtra("com.paypal.android.PAY_KEY"),
				bob.orders.get(0).transactionId);
		shadowOf(example).receiveResult(checkout.intent, Activity.RESULT_OK, shadowOf(payPal).getResultIntent());
		next(example, ConfirmActivity.class);
		// The confirm bean's order info joins the order's number, date and status.
		assertEquals("Order " + bob.orders.get(0).number + ", " + bob.orders.get(0).date + ", Confirmed",
				SolnoViaConstantData.getConfirmBean().getOrder_info());

		// The PayPal path must also keep products from both item groups of the confirm reply.
		shop.route("checkout_step4/confirm", (r, x) -> x.raw(TWO_GROUPS));
		PayPal.payNext = true;
		checkout = payPal(pay);
		Robolectric.buildActivity(PayPalActivity.class, checkout.intent).setup();
		idle();
		assertEquals(List.of("Red Shirt", "Canvas Bag"), orderedNames());
	}

	@Test
	public void shipMethodsMissingShowTheTotalsAndNextStaysPut() {
		// A reply with products and a total but no shipping methods.
		shop.route("checkout_step2/displayShipMethod", (r, x) -> x.raw("<product><product_id>1</product_id></product>"
				+ "<total_amount><total_price>$22.00</total_price></total_amount>"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShipMethodActivity.class)
				.putExtra("ship_to_info_id", "2");
		ShipMethodActivity ship = Robolectric.buildActivity(ShipMethodActivity.class, intent).setup().get();
		idle();
		assertEquals("$22.00", text(ship.footerView, R.id.textCheckOutTotal));
		assertNotNull(ship.getListAdapter());
		ship.nextButton.performClick();
		// With no method to choose, next must not start the payment step.
		assertNull(shadowOf(ship).getNextStartedActivity());
	}
}
