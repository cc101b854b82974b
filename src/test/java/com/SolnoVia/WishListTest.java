/*
 * Robolectric tests of wish lists. add() uses a product screen's wish-list button, fills the add
 * form and returns the list's detail screen. A named add creates a list, and one without a name
 * goes to an existing list. The lists screen is read from the user's lists on the shop, some added
 * straight into the catalogue. A @Before hook clears the static wish-list state that
 * SolnoViaConstantData keeps between tests.
 */
package com.SolnoVia;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import shop.Catalogue;

public class WishListTest extends ShopCase {

	@Before
	public void noListsKnown() {
		// Both the cached lists and the "added" flag are static, so each test starts with neither.
		SolnoViaConstantData.setWishListBean(null);
		SolnoViaConstantData.isWishListAdded = false;
	}

	@Test
	public void addsTheProductOnScreenToANewListThenToThatList() {
		login("alice", "alice123");
		FeatureListingActivity featured = start(FeatureListingActivity.class);
		row(featured.getListView(), 0).performClick();
		ProductListingActivity shirt = next(featured, ProductListingActivity.class);
		WishListDetailActivity detail = add(shirt, "Summer clothes", "2");
		assertEquals("Red Shirt", title(detail.getListView(), 0));

		start(GetWishListActivity.class);
		// The related product tagged "2" is Blue Shirt; the search covers the whole window.
		shirt.getWindow().getDecorView().findViewWithTag("2").performClick();
		ProductListingActivity related = next(shirt, ProductListingActivity.class);
		// An empty name adds the product to the existing list with quantity 1.
		detail = add(related, "", "1");
		assertEquals("Blue Shirt", title(detail.getListView(), 1));
		row(detail.getListView(), 1).performClick();
		assertEquals("Blue Shirt", text(next(detail, ProductListingActivity.class).getWindow().getDecorView(), R.id.txtProductName));

		// The shop holds one list with both lines: the shirt with quantity 2, then product 2.
		Catalogue.WishList list = shop.userByName("alice").wishLists.get(0);
		assertEquals("Summer clothes", list.name);
		assertEquals(2, list.items.size());
		assertEquals(2, list.items.get(0).quantity);
		assertEquals(2, list.items.get(1).product.id);
	}

	@Test
	public void listsTheUsersListsAndOpensTheTappedOne() {
		login("bob", "bob123");
		GetWishListActivity lists = start(GetWishListActivity.class);
		// Bob has no lists yet.
		assertEquals(0, lists.getListView().getAdapter().getCount());

		Catalogue.User bob = shop.userByName("bob");
		for (String name : new String[] { "Gifts", "Shoes" }) {
			Catalogue.WishList w = new Catalogue.WishList();
			// nextId() gives each list a fresh id from the catalogue.
			w.id = shop.catalogue.nextId();
			w.name = name;
			// Gifts holds product 6 and Shoes holds product 4.
			w.items.add(new Catalogue.Line(shop.catalogue.product(name.equals("Gifts") ? 6 : 4), "Size:M", 1));
			bob.wishLists.add(w);
		}
		SolnoViaConstantData.isWishListAdded = true; // as after an add
		lists = start(GetWishListActivity.class);
		assertEquals("Shoes", title(lists.getListView(), 1));
		row(lists.getListView(), 1).performClick();
		WishListDetailActivity detail = next(lists, WishListDetailActivity.class);
		assertEquals("Running Shoes", title(detail.getListView(), 0));
	}

	/** Adds the product on screen through its wish-list button to a new list, or with no name to the first. */
	private static WishListDetailActivity add(ProductListingActivity product, String name, String quantity) {
		View button = product.findViewById(R.id.wishList);
		// The wish-list button must be visible on the product screen before it is tapped.
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		AddWishListActivity add = next(product, AddWishListActivity.class);
		((EditText) add.findViewById(R.id.editCreateNew)).setText(name);
		((EditText) add.findViewById(R.id.editQuantity)).setText(quantity);
		// bttnSearch is the add form's submit button; idle() delivers its reply before the detail
		// screen is read.
		add.findViewById(R.id.bttnSearch).performClick();
		idle();
		return next(add, WishListDetailActivity.class);
	}

	private static String title(ListView list, int i) {
		return ((TextView) row(list, i).findViewById(R.id.textProductTitle)).getText().toString();
	}
}
