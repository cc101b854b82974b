/*
 * Robolectric tests of the cart screen for a guest, whose adds live in the local cart_product
 * table, and for a logged-in user, whose cart lives on the test shop. They check the rows shown,
 * quantity edits, deletes, coupons, totals with the shop's 10% tax, and the upload of a guest's
 * rows at login.
 */
package com.SolnoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.SolnoVia.util.ConstantData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shop.Catalogue;
import shop.ShopServer;

public class CartTest extends ShopCase {

	/**
	 * CartListActivity and SolnoViaConstantData keep static state that would leak between tests;
	 * the one featured listing supplies the "$" that every expected total begins with.
	 */
	@Before
	public void freshCart() {
		CartListActivity.isDataFromDB = false;
		CartListActivity.isAdded = false;
		SolnoViaConstantData.setAllCartBean(null);
		SolnoViaConstantData.discountCoupon = false;
		FeatureListingBean featured = new FeatureListingBean();
		featured.setCurrency_symbol("$");
		SolnoViaConstantData.setFeatureListingBean(new ArrayList<FeatureListingBean>(List.of(featured)));
	}

	/** A guest's add, as the product screen stores it in the local table. */
	private static void addLocal(int id, String name, String price, String attribute) {
		ContentValues v = new ContentValues();
		v.put("Product_Id", String.valueOf(id));
		v.put("Product_Name", name);
		v.put("Product_Price", price);
		v.put("Product_Attribute", attribute);
		v.put("Product_Image", new byte[0]);
		v.put("Product_Stock", "10");
		// Each call is one add of quantity 1, as the guest cart stores one row per add.
		v.put("Product_Quantity", "1");
		DBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication()).insertRecordsInDB("cart_product", null, v);
	}

	private static String rows(CartListActivity cart) {
		ListView list = cart.getListView();
		StringBuilder b = new StringBuilder();
		// getChildCount covers only rows the list has laid out, which suffices for the few rows
		// these tests use.
		for (int i = 0; i < list.getChildCount(); i++)
			b.append(text(list.getChildAt(i), R.id.textProductTitle)).append(" x")
					.append(text(list.getChildAt(i), R.id.textCount)).append(";");
		return b.toString();
	}

	private static void click(CartListActivity cart, int row, int id) {
		cart.getListView().getChildAt(row).findViewById(id).performClick();
		idle();
	}

	private static String total(CartListActivity cart) {
		return text(cart.getWindow().getDecorView(), R.id.textTotal);
	}

	private static String cart(Catalogue.User u) {
		StringBuilder b = new StringBuilder();
		for (Catalogue.Line l : u.cart)
			b.append(l.product.id).append(" ").append(l.attribute).append(" x").append(l.quantity).append(";");
		return b.toString();
	}

	@Test
	public void guestCountsAddsAndSavesEditedQuantities() {
		addLocal(1, "Red Shirt", "20", "Size:M");
		addLocal(1, "Red Shirt", "20", "Size:M");
		addLocal(7, "Wool Hat", "12.5", "Colour:Grey");
		CartListActivity cart = start(CartListActivity.class);
		// The two identical adds of product 1 with Size:M show as one row counted 2.
		assertEquals("Red Shirt x2;Wool Hat x1;", rows(cart));

		// The first tap of the edit button opens the count controls and the second saves the
		// edited counts; each count button adds one.
		cart.findViewById(R.id.editButton).performClick();
		idle();
		click(cart, 0, R.id.editCountAdd);
		click(cart, 1, R.id.editCountAdd);
		cart.findViewById(R.id.editButton).performClick();
		idle();
		assertEquals("Red Shirt x3;Wool Hat x2;", rows(cart));
	}

	@Test
	public void userUpdatesDeletesAndAppliesCoupons() {
		login("alice", "alice123");
		Catalogue.User alice = shop.userByName("alice");
		alice.cart.add(new Catalogue.Line(shop.catalogue.product(1), "Size:L", 1));
		// An attribute with an ampersand goes back escaped in the update's XML.
		alice.cart.add(new Catalogue.Line(shop.catalogue.product(7), "Colour:Grey & White", 2));
		CartListActivity cart = start(CartListActivity.class);
		assertEquals("Red Shirt x1;Wool Hat x2;", rows(cart));
		assertEquals("Total  $51.70", total(cart)); // 22.00 + 25.00, plus 10% tax

		cart.findViewById(R.id.editButton).performClick();
		idle();
		click(cart, 0, R.id.editCountAdd);
		cart.findViewById(R.id.editButton).performClick();
		idle();
		// The save reaches the shop: only the edited line changes, and the attribute with & comes
		// back intact.
		assertEquals("1 Size:L x2;7 Colour:Grey & White x2;", cart(alice));
		assertEquals("Red Shirt x2;Wool Hat x2;", rows(cart));

		cart.findViewById(R.id.editButton).performClick();
		idle();
		click(cart, 1, R.id.deleteButton);
		assertEquals("1 Size:L x2;", cart(alice));
		assertEquals("Red Shirt x2;", rows(cart));
		// With the hat gone, 2 x 22.00 = 44.00, plus 4.40 tax, gives 48.40.
		assertEquals("Total  $48.40", total(cart));

		((EditText) cart.findViewById(R.id.editUsername)).setText("NOSUCH");
		cart.findViewById(R.id.couponCode).performClick();
		idle();
		assertEquals("Total  $48.40", total(cart));
		// After a coupon attempt the coupon button is hidden, even though the unknown code left
		// the total unchanged.
		assertEquals(View.GONE, cart.findViewById(R.id.couponCode).getVisibility());

		// After an order the confirmation clears the shared flag: the coupon field is back.
		SolnoViaConstantData.discountCoupon = false;
		cart = start(CartListActivity.class);
		assertEquals(View.VISIBLE, cart.findViewById(R.id.couponCode).getVisibility());
		((EditText) cart.findViewById(R.id.editUsername)).setText("SAVE10");
		cart.findViewById(R.id.couponCode).performClick();
		idle();
		assertEquals("Total  $44.00", total(cart)); // 44.00 - 4.40 + 4.40 tax
		// A new cart screen shows the same discounted total, so the discount is held beyond the
		// screen that applied it.
		assertEquals("Total  $44.00", total(start(CartListActivity.class)));

		cart.findViewById(R.id.checkOut).performClick();
		// A logged-in user's checkout goes straight to CheckOutActivity, not to Login.
		assertEquals(CheckOutActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFailedCartRequestClosesItsDialog() {
		login("alice", "alice123");
		// Every display_cart request now fails, so the test checks that the error path still
		// dismisses the progress dialog.
		shop.route("icart/display_cart", (r, x) -> {
			throw ShopServer.fail("Busy");
		});
		start(CartListActivity.class);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void twoPostsInARowEachShowTheShopsCart() {
		login("alice", "alice123");
		Catalogue.User alice = shop.userByName("alice");
		alice.cart.add(new Catalogue.Line(shop.catalogue.product(1), "Size:L", 1));
		CartListActivity cart = start(CartListActivity.class);
		// Two save rounds in a row raise the quantity to 2 and then 3; each must reach the shop
		// and be shown from its reply.
		for (int n = 2; n <= 3; n++) {
			cart.findViewById(R.id.editButton).performClick();
			idle();
			click(cart, 0, R.id.editCountAdd);
			cart.findViewById(R.id.editButton).performClick();
			idle();
			assertEquals("1 Size:L x" + n + ";", cart(alice));
			assertEquals("Red Shirt x" + n + ";", rows(cart));
		}
		assertEquals("Total  $72.60", total(cart)); // 3 x 22.00, plus 10% tax
	}

	@Test
	public void emptyLocalCartUploadsNothingAtTheNextLogin() {
		addLocal(1, "Red Shirt", "20", "Size:M");
		start(CartListActivity.class);
		login("bob", "bob123");
		// Opening the cart after the login uploads the local row and empties the table.
		start(CartListActivity.class);
		ConstantData.session_id = ""; // the logout
		// As a guest again, the cart reads the now empty local table.
		start(CartListActivity.class);
		login("bob", "bob123");
		CartListActivity cart = start(CartListActivity.class);
		// Still one shirt: the second login found no local rows, so nothing was added twice.
		assertEquals("1 Size:M x1;", cart(shop.userByName("bob")));
		assertEquals("Red Shirt x1;", rows(cart));
	}

	@Test
	public void guestItemsUploadAfterLogin() {
		addLocal(1, "Red Shirt", "20", "Size:M");
		addLocal(1, "Red Shirt", "20", "Size:M");
		addLocal(7, "Wool Hat", "12.5", "Colour:Grey");
		ActivityController<CartListActivity> controller = Robolectric.buildActivity(CartListActivity.class).setup();
		CartListActivity cart = controller.get();
		cart.findViewById(R.id.checkOut).performClick();
		Login login = next(cart, Login.class);
		// A guest's checkout opens Login with the "checkOut" extra, with which Login just finishes
		// back to the cart.
		assertEquals("checkOut", login.getIntent().getStringExtra("checkOut"));
		// Pausing the cart mimics it going behind the login screen; resuming it afterwards lets
		// the cart react to the new session.
		controller.pause();
		((EditText) login.findViewById(R.id.editUsername)).setText("bob");
		((EditText) login.findViewById(R.id.editPassword)).setText("bob123");
		login.findViewById(R.id.btnLogin).performClick();
		idle();
		assertTrue(login.isFinishing());
		controller.resume();
		idle();

		// The two Size:M rows merge into one line of 2 in the shop's cart.
		assertEquals("1 Size:M x2;7 Colour:Grey x1;", cart(shop.userByName("bob")));
		assertEquals("Red Shirt x2;Wool Hat x1;", rows(cart));
		assertEquals(0, DBAdapter.getDBAdapterInstance(cart).selectRecordsFromDB("SELECT * FROM cart_product", null).getCount());
	}
}
