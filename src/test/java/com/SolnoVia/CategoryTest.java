/*
 * Drives the Category tab under Robolectric against the inherited `shop` fixture, clicking rows
 * and checking what each screen shows. It also checks which ids the app sent, since `shop.last`
 * holds the latest request per task. Each test starts at the featured screen, switches to the
 * second tab and follows each opened activity with `next`. Catalogue contents come from the
 * fixture: three categories, the first with two sub-categories. Some tests replace a route first
 * so the app gets an empty, failing or hand-built reply.
 */
package com.SolnoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import shop.ShopServer;

/** The Category tab: categories, a category's sub-categories, a (sub-)category's products, a product. */
public class CategoryTest extends ShopCase {

	/**
	 * Both caches are static and outlive a test, so clearing them makes every test fetch the
	 * featured and category lists again instead of reusing an earlier test's beans.
	 */
	@Before
	public void forgetEarlierVisits() {
		FeatureListingActivity.featureListingBean = null;
		SolnoViaConstantData.setCategoryArrayBean(null);
	}

	/**
	 * Only rows that are laid out as children can be read, so `row` must be a child index of a row
	 * that is on screen, not an adapter position beyond them.
	 */
	private static String text(ViewGroup list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	/**
	 * Tab index 1 is the category tab; `next` returns the activity that the tab switch started, so
	 * callers get a fully created category list.
	 */
	private static CategoryListActivity categoryTab() {
		FeatureListingActivity featured = start(FeatureListingActivity.class);
		tab(featured, 1);
		return next(featured, CategoryListActivity.class);
	}

	@Test
	public void browsesThroughSubCategoryToProductAndBack() {
		CategoryListActivity categories = categoryTab();
		ViewGroup list = categories.getListView();
		// Three categories: the first has two sub-categories and three products, and the third has
		// none.
		assertEquals(3, list.getChildCount());
		assertEquals("Clothing", text(list, 0, R.id.textCategoryTitle));
		assertEquals("Sub categories 2", text(list, 0, R.id.textSubCategory));
		assertEquals("3 Products", text(list, 0, R.id.textNoProduct));
		assertEquals("Sub categories 0", text(list, 2, R.id.textSubCategory));

		list.getChildAt(0).performClick();
		SubCategoryListActivity subs = next(categories, SubCategoryListActivity.class);
		list = subs.getListView();
		// The sub-category request must carry the clicked category's id, which is 1 for the first
		// row.
		assertEquals("1", shop.last.get("icategory/getsubcategory").param("catid"));
		// The back button is titled with the parent category's name rather than a fixed label.
		assertEquals("Clothing", ((Button) subs.findViewById(R.id.backBtn)).getText().toString());
		assertEquals(2, list.getChildCount());
		assertEquals("Trousers", text(list, 1, R.id.textSubCategoryTitle));
		assertEquals("1 Products", text(list, 1, R.id.textSubCategoryNoOfProducts));

		list.getChildAt(0).performClick();
		SubProductListActivity products = next(subs, SubProductListActivity.class);
		list = products.getListView();
		// The first sub-category row sends catid 4, its own id, not the parent's 1.
		assertEquals("4", shop.last.get("product/getproductlist").param("catid"));
		assertEquals(2, list.getChildCount());
		assertEquals("Red Shirt", text(list, 0, R.id.textSubCategoryTitle));
		assertEquals("$22.00", text(list, 0, R.id.textSubCategoryPrice));
		assertEquals("In stock", text(list, 0, R.id.textStock));
		// A delta of 0 demands exactly four stars.
		assertEquals(4, ((RatingBar) list.getChildAt(0).findViewById(R.id.ratingbar)).getRating(), 0);
		assertEquals("Out of stock", text(list, 1, R.id.textStock));

		list.getChildAt(1).performClick();
		next(products, ProductListingActivity.class);
		// Clicking the second product, which is out of stock, still opens its detail, requested
		// with pid 2.
		assertEquals("2", shop.last.get("product/getproductdetail").param("pid"));

		// Back only finishes the product list, returning to the sub-categories below it.
		products.findViewById(R.id.backBtn).performClick();
		assertTrue(products.isFinishing());
	}

	@Test
	public void categoryWithoutSubCategoriesListsItsProducts() {
		CategoryListActivity categories = categoryTab();
		// The second category has no sub-categories, so the click skips that level and requests
		// its products with catid 2.
		categories.getListView().getChildAt(1).performClick();
		SubProductListActivity products = next(categories, SubProductListActivity.class);
		assertEquals("2", shop.last.get("product/getproductlist").param("catid"));
		assertEquals("Shoes", ((Button) products.findViewById(R.id.backBtn)).getText().toString());
		ViewGroup list = products.getListView();
		assertEquals(2, list.getChildCount());
		assertEquals("Leather Boots", text(list, 1, R.id.textSubCategoryTitle));
	}

	@Test
	public void gridTapOpensTheProductTapped() {
		// With the shop's category_view set to thumb, the screens build a grid instead of a list,
		// and taps go through each cell's image.
		shop.catalogue.config.put("category_view", "thumb");
		CategoryListActivity categories = categoryTab();
		ViewGroup grid = (ViewGroup) categories.findViewById(R.id.gridview);
		assertEquals("Shoes", text(grid, 1, R.id.txtIconName));
		grid.getChildAt(1).findViewById(R.id.icon_image).performClick();
		SubProductListActivity products = next(categories, SubProductListActivity.class);
		grid = (ViewGroup) products.findViewById(R.id.gridview);
		grid.getChildAt(0).findViewById(R.id.icon_image).performClick();
		next(products, ProductListingActivity.class);
		// The first product of the Shoes category has pid 4.
		assertEquals("4", shop.last.get("product/getproductdetail").param("pid"));
	}

	@Test
	public void categoryWhoseSubCategoriesWentShowsNone() {
		CategoryListActivity categories = categoryTab();
		categories.getListView().getChildAt(0).performClick();
		next(categories, SubCategoryListActivity.class);
		// The server drops the first category's children after the first visit. The second click
		// must fetch again and show an empty list, not the two rows seen before.
		shop.catalogue.categories.get(0).children.clear();
		categories.getListView().getChildAt(0).performClick();
		assertEquals(0, next(categories, SubCategoryListActivity.class).getListView().getAdapter().getCount());
	}

	@Test
	public void earlierProductListKeepsItsProductsAfterALaterOne() {
		CategoryListActivity categories = categoryTab();
		categories.getListView().getChildAt(1).performClick();
		SubProductListActivity shoes = next(categories, SubProductListActivity.class);
		// Opening a second product list must not replace the rows held by the first one, which is
		// still on the stack.
		categories.getListView().getChildAt(2).performClick();
		next(categories, SubProductListActivity.class);
		assertEquals("Leather Boots", text(row(shoes.getListView(), 1), R.id.textSubCategoryTitle));
		row(shoes.getListView(), 1).performClick();
		next(shoes, ProductListingActivity.class);
		// The row kept its product: tapping it asks for pid 5, not a product from the later list.
		assertEquals("5", shop.last.get("product/getproductdetail").param("pid"));
	}

	@Test
	public void replyWithoutProductsShowsNoRows() {
		// A handler that writes nothing yields a reply with no products element, which must give
		// zero rows without an exception.
		shop.route("product/getproductlist", (r, x) -> {});
		CategoryListActivity categories = categoryTab();
		categories.getListView().getChildAt(1).performClick();
		assertEquals(0, next(categories, SubProductListActivity.class).getListView().getAdapter().getCount());
	}

	@Test
	public void recycledRowOfAProductWithoutRatingShowsNoStars() {
		// The second product's rating tag is empty, unlike the first's 4.
		shop.route("product/getproductlist", (r, x) -> x.open("products")
				.open("product").tags("product_name", "Red Shirt", "product_in_stock", 5, "rating", 4).close("product")
				.open("product").tags("product_name", "Wool Hat", "product_in_stock", 5, "rating", "").close("product").close("products"));
		CategoryListActivity categories = categoryTab();
		categories.getListView().getChildAt(1).performClick();
		ListView list = next(categories, SubProductListActivity.class).getListView();
		// Row 0 is built first and handed back as the convertView for row 1. The adapter thus
		// reuses a view whose bar already shows 4 stars, and must reset it for the unrated
		// product.
		View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
		assertEquals(0, ((RatingBar) row.findViewById(R.id.ratingbar)).getRating(), 0);
	}

	@Test
	public void failedListRequestsCloseTheDialog() {
		// The failing product-list route makes the screen open on an error reply; its progress
		// dialog must still be dismissed.
		shop.route("product/getproductlist", (r, x) -> { throw ShopServer.fail("Unknown category"); });
		CategoryListActivity categories = categoryTab();
		categories.getListView().getChildAt(1).performClick();
		next(categories, SubProductListActivity.class);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Clearing the cached categories forces the tab to fetch again, this time from a failing
		// category route, whose dialog must also close.
		SolnoViaConstantData.setCategoryArrayBean(null);
		shop.route("icategory/getcategory", (r, x) -> { throw ShopServer.fail("Shop closed"); });
		categoryTab();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
