/*
 * Robolectric tests for screens that no other screen starts. Each test starts a screen with
 * start(), checks its list rows through row(), and follows one tap with next(). Request parameters
 * are read back from shop.last, keyed by route. The ActivityGroup test needs the sandbox shadow
 * declared here, enabled through @Config.
 */
package com.SolnoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import shop.Catalogue;
import shop.ShopServer;

/** The screens no other screen starts: each opens and does what its code does. */
public class ScreensTest extends ShopCase {

	/** Robolectric's SDK 35 host can't answer whether an intent is an SDK sandbox's, which an ActivityGroup's child launch asks. */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class ShadowSandboxAuthority {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always false, so the child launch goes ahead as a plain activity.
			return false;
		}
	}

	/**
	 * row() lays out the list's rows first, so the title view exists.
	 */
	private static String title(ListView list, int i) {
		return ((TextView) row(list, i).findViewById(R.id.textProductTitle)).getText().toString();
	}

	@Test
	public void productMainShowsFeaturedAndOpensProductsAndCategories() {
		ProductMainActivity main = start(ProductMainActivity.class);
		// The main screen lists the four featured products; row 2 opens product 4.
		assertEquals(4, main.getListView().getAdapter().getCount());
		assertEquals("Running Shoes", title(main.getListView(), 2));
		row(main.getListView(), 2).performClick();
		next(main, ProductListingActivity.class);
		assertEquals("4", shop.last.get("product/getproductdetail").param("pid"));
		main.findViewById(R.id.category).performClick();
		next(main, CategoryListActivity.class);
	}

	@Test
	public void productMainClosesTheDialogWhenTheProductsFail() {
		// Clearing the cached featured products makes the screen request them again, so the
		// failing route is reached.
		ProductMainActivity.featureListingBean = null;
		shop.route("product/feature", (r, x) -> { throw ShopServer.fail("Shop closed"); });
		start(ProductMainActivity.class);
		// The loading dialog is dismissed even though the request failed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void addToCartListsTheServerCartAndChecksOut() {
		login("bob", "bob123");
		Catalogue.User bob = shop.userByName("bob");
		// Bob's server cart gets two lines directly: product 6, then product 1 with quantity 2.
		bob.cart.add(new Catalogue.Line(shop.catalogue.product(6), "Size:Large", 1));
		bob.cart.add(new Catalogue.Line(shop.catalogue.product(1), "Size:M", 2));
		AddToCartActivity cart = start(AddToCartActivity.class);
		assertEquals(2, cart.getListView().getAdapter().getCount());
		// Rows follow the server cart's order, so Red Shirt is row 1.
		assertEquals("Red Shirt", title(cart.getListView(), 1));
		assertEquals("$22.00", text(row(cart.getListView(), 1), R.id.textGrossPrice));
		row(cart.getListView(), 1).performClick();
		next(cart, ProductListingActivity.class);
		assertEquals("1", shop.last.get("product/getproductdetail").param("pid"));
		cart.findViewById(R.id.checkOut).performClick();
		next(cart, CheckOutActivity.class);
	}

	@Test
	@Config(shadows = ShadowSandboxAuthority.class)
	public void listViewGroupShowsTheCategoryList() {
		ListViewGroup group = start(ListViewGroup.class);
		// The group's LocalActivityManager holds the category list as its current child, showing
		// three categories.
		CategoryListActivity categories = (CategoryListActivity) group.getLocalActivityManager().getCurrentActivity();
		assertEquals(3, categories.getListView().getAdapter().getCount());
	}
}
