/*
 * Robolectric tests of start-up: the splash leads to the Featured screen, which shows a list or,
 * with the "thumb" config, a grid, and a tapped product opens its screen. A @Before hook clears
 * the static cache of featured products so that every test fetches them again. Other tests make
 * the config request fail, hold background tasks back until after a pause and resume, and recycle
 * a row into one for a product without a rating. Dialogs are checked through ShadowDialog, and the
 * product opened through shop.last.
 */
package com.SolnoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.SolnoVia.util.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import shop.ShopServer;

import java.util.ArrayList;
import java.util.List;

/** The start: splash, the Featured screen as a list or a grid, and a tapped product's screen. */
public class StartTest extends ShopCase {

	@Before
	public void noCachedProducts() {
		// The cache is static and outlives a test, so it is cleared before each one.
		FeatureListingActivity.featureListingBean = null;
	}

	@Test
	public void splashLeadsToFeaturedProducts() throws Exception {
		SplashActivity splash = start(SplashActivity.class);
		// Polls up to 50 times at 100 ms, about five seconds, until the splash finishes.
		for (int i = 0; i < 50 && !splash.isFinishing(); i++)
			Thread.sleep(100);
		FeatureListingActivity featured = next(splash, FeatureListingActivity.class);
		ListView list = featured.getListView();
		List<String> rows = new ArrayList<String>();
		// getChildCount counts only the rows laid out on screen, three here, while the adapter
		// holds four.
		for (int i = 0; i < list.getChildCount(); i++)
			rows.add(text(list.getChildAt(i), R.id.textProductTitle) + " " + text(list.getChildAt(i), R.id.textGrossPrice)
					+ " " + text(list.getChildAt(i), R.id.textStock));
		assertEquals(List.of("Red Shirt $22.00 In stock", "Blue Shirt $24.20 Out of stock",
				"Running Shoes $66.00 In stock"), rows);
		assertEquals(4, list.getAdapter().getCount());
	}

	@Test
	public void tappedProductOpensItsScreen() {
		FeatureListingActivity featured = start(FeatureListingActivity.class);
		// Child 2 is Running Shoes, product 4.
		featured.getListView().getChildAt(2).performClick();
		next(featured, ProductListingActivity.class);
		assertEquals("4", shop.last.get("product/getproductdetail").param("pid"));
	}

	@Test
	public void thumbConfigShowsGridWhoseProductsOpen() {
		shop.catalogue.config.put("featured_product_view", "thumb");
		FeatureListingActivity featured = start(FeatureListingActivity.class);
		// A null list adapter shows that the grid replaced the list.
		assertNull(featured.getListAdapter());
		GridView grid = (GridView) featured.findViewById(R.id.gridview);
		assertEquals("Canvas Bag", text(grid.getChildAt(3), R.id.txtIconName));
		// The click listener sits on the cell's image, not on the cell.
		grid.getChildAt(3).findViewById(R.id.icon_image).performClick();
		next(featured, ProductListingActivity.class);
		assertEquals("6", shop.last.get("product/getproductdetail").param("pid"));
	}

	@Test
	public void failedConfigRequestClosesTheDialog() {
		shop.route("product/getconfig", (r, x) -> { throw ShopServer.fail("Shop closed"); });
		start(FeatureListingActivity.class);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void resumeBeforeTheRepliesLeavesNoDialogUp() {
		List<Runnable> held = new ArrayList<Runnable>();
		// Background tasks are queued instead of run, so the pause and resume happen before any
		// reply.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		ActivityController<FeatureListingActivity> featured = Robolectric.buildActivity(FeatureListingActivity.class).setup();
		featured.pause().resume();
		// Restores inline running first, so tasks the queued ones start also run at once.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		held.forEach(Runnable::run);
		idle();
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			assertFalse(dialog.isShowing());
		// Every dialog ever shown must now be closed, and all four products are listed.
		assertEquals(4, featured.get().getListAdapter().getCount());
	}

	@Test
	public void recycledRowOfAProductWithoutRatingShowsNoStars() {
		// The second product's rating is an empty string.
		shop.route("product/feature", (r, x) -> x.open("product").tags("product_name", "Red Shirt", "product_in_stock", 5, "rating", 4).close("product")
				.open("product").tags("product_name", "Wool Hat", "product_in_stock", 5, "rating", "").close("product"));
		ListView list = start(FeatureListingActivity.class).getListView();
		// Position 1 reuses the row built for position 0, which had four stars, so the rating bar
		// must be reset rather than keep them.
		View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
		assertEquals(0, ((RatingBar) row.findViewById(R.id.ratingbar)).getRating(), 0);
	}
}
