/*
 * Robolectric tests of the Search tab. searchTab() taps tab 2 of the Featured screen, and find()
 * types a keyword and presses search, returning the results screen. titles() reads every result's
 * title through row(), which lays the rows out. Each search starts its own results screen, so
 * earlier results can be checked after later searches.
 */
package com.SolnoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import shop.ShopServer;

/** The Search tab: the category spinner, a keyword's results, one result opened. */
public class SearchTest extends ShopCase {

	private static SearchActivity searchTab() {
		FeatureListingActivity featured = start(FeatureListingActivity.class);
		// Tab 2 is Search, as ShopCase.tab() lists.
		tab(featured, 2);
		return next(featured, SearchActivity.class);
	}

	private static SearchDetailActivity find(SearchActivity form, String keyword) {
		((EditText) form.findViewById(R.id.editkeyword)).setText(keyword);
		form.findViewById(R.id.bttnSearch).performClick();
		return next(form, SearchDetailActivity.class);
	}

	/** Result row `row` as the list's adapter builds it (rows past the screen are not laid out). */
	private static String text(ListView list, int row, int id) {
		return ((TextView) row(list, row).findViewById(id)).getText().toString();
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		// Loops over the adapter's count rather than the list's children, so rows below the screen
		// are counted too.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			titles.add(text(list, i, R.id.textProductTitle));
		return titles;
	}

	@Test
	public void keywordListsMatchingProductsAndOpensOne() {
		SearchActivity form = searchTab();
		Spinner spinner = (Spinner) form.findViewById(R.id.spinner);
		// Five entries, with Shirts at position 1.
		assertEquals(5, spinner.getCount());
		assertEquals("Shirts", spinner.getItemAtPosition(1));

		// An upper-case keyword still matches three products.
		SearchDetailActivity results = find(form, "WOOL");
		ListView list = results.getListView();
		assertEquals(List.of("Grey Trousers", "Leather Boots", "Wool Hat"), titles(list));
		// Row 2 is Wool Hat.
		assertEquals("$13.75", text(list, 2, R.id.textGrossPrice));
		assertEquals("A warm knitted hat.", text(list, 2, R.id.textDescription));
		assertEquals("In stock", text(list, 2, R.id.textStock));

		row(list, 2).performClick();
		next(results, ProductListingActivity.class);
		assertEquals("7", shop.last.get("product/getproductdetail").param("pid"));
	}

	@Test
	public void twoWordKeywordFindsTheProductNamedByBoth() {
		// Two words match only the product whose text holds both of them.
		assertEquals(List.of("Wool Hat"), titles(find(searchTab(), "wool hat").getListView()));
	}

	@Test
	public void keywordWithoutMatchShowsEmptyListAfterEarlierSearch() {
		SearchActivity form = searchTab();
		assertEquals(2, titles(find(form, "shirt").getListView()).size());
		// A second search on the same form gives an empty list, not the earlier two shirts.
		ListView list = find(form, "umbrella").getListView();
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void earlierResultsKeepTheirProductsAfterALaterSearch() {
		SearchActivity form = searchTab();
		SearchDetailActivity wool = find(form, "wool");
		find(form, "shirt");
		// The first results screen keeps its own three products after a later search on the form.
		assertEquals(List.of("Grey Trousers", "Leather Boots", "Wool Hat"), titles(wool.getListView()));
		row(wool.getListView(), 2).performClick();
		next(wool, ProductListingActivity.class);
		assertEquals("7", shop.last.get("product/getproductdetail").param("pid"));
	}

	@Test
	public void timedOutCategoriesCloseTheDialog() {
		// The category request fails with code 3, and the dialog must still close.
		shop.route("searchVm/extendedSearch", (r, x) -> { throw new ShopServer.Fail(3, "Timed out"); });
		searchTab();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
