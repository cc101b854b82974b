/*
 * Robolectric tests of the My Account row in the More list: a user's order placed through the last
 * checkout step appears there, and a guest is sent to Login instead.
 */
package com.SolnoVia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shop.Catalogue;
import shop.ShopServer;

public class AccountTest extends ShopCase {

	@Test
	public void myAccountListsAnOrderPlacedThroughCheckout() {
		login("bob", "bob123");
		Catalogue.User bob = shop.userByName("bob");
		bob.cart.add(new Catalogue.Line(shop.catalogue.product(1), "Size:M", 2));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckOutStep4Activity.class)
				.putExtra("ship_to_info_id", "2").putExtra("shipping_rate_id", "1").putExtra("payment_method_id", "1");
		CheckOutStep4Activity step4 = Robolectric.buildActivity(CheckOutStep4Activity.class, intent).setup().get();
		// Submitting step 4 places bob's cart as an order on the test shop, which the assertions
		// below read back.
		step4.findViewById(R.id.nextButton).performClick();
		idle();
		Catalogue.Order order = bob.orders.get(0);

		VmMoreActivity more = start(VmMoreActivity.class);
		// Row 0 of the More list is My Account.
		row(more.getListView(), 0).performClick();
		View row = row(next(more, MyAccountActivity.class).getListView(), 0);
		assertEquals(order.number, text(row, R.id.textOrderNumber));
		assertEquals(order.status, text(row, R.id.textStatus));
		// The expected text is "$" plus the shop's own formatting of the total, so both sides
		// format it the same way.
		assertEquals("$" + ShopServer.money(order.total), text(row, R.id.textTotal));
		assertEquals(order.date, text(row, R.id.lblDate));
	}

	@Test
	public void aGuestsMyAccountRowOpensLogin() {
		VmMoreActivity more = start(VmMoreActivity.class);
		row(more.getListView(), 0).performClick();
		next(more, Login.class);
	}
}
