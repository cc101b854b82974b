package com.SolnoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.GridView;
import android.widget.ListView;

import com.SolnoVia.util.SplashActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The start: splash, the Featured screen as a list or a grid, and a tapped product's screen. */
public class StartTest extends ShopCase {

	@Before
	public void noCachedProducts() {
		FeatureListingActivity.featureListingBean = null;
	}

	@Test
	public void splashLeadsToFeaturedProducts() throws Exception {
		SplashActivity splash = start(SplashActivity.class);
		for (int i = 0; i < 50 && !splash.isFinishing(); i++)
			Thread.sleep(100);
		FeatureListingActivity featured = next(splash, FeatureListingActivity.class);
		ListView list = featured.getListView();
		List<String> rows = new ArrayList<String>();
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
		featured.getListView().getChildAt(2).performClick();
		next(featured, ProductListingActivity.class);
		assertEquals("4", shop.last.get("product/getproductdetail").param("pid"));
	}

	@Test
	public void thumbConfigShowsGridWhoseProductsOpen() {
		shop.catalogue.config.put("product_view", "thumb");
		FeatureListingActivity featured = start(FeatureListingActivity.class);
		assertNull(featured.getListAdapter());
		GridView grid = (GridView) featured.findViewById(R.id.gridview);
		assertEquals("Canvas Bag", text(grid.getChildAt(3), R.id.txtIconName));
		grid.getChildAt(3).findViewById(R.id.icon_image).performClick();
		next(featured, ProductListingActivity.class);
		assertEquals("6", shop.last.get("product/getproductdetail").param("pid"));
	}
}
