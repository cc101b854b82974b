package com.SolnoVia;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.SolnoVia.util.SplashActivity;

import org.junit.Test;

/**
 * The start command (README, "Start"): starts the stand-in shop, points the app at it, launches
 * SplashActivity, follows it to the Featured screen and prints each product that screen shows.
 * Its name keeps it out of a plain `mvn test`; run it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends ShopCase {

	private static String textOrBlank(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		return view == null ? "" : view.getText().toString();
	}

	@Test
	public void run() throws Exception {
		SplashActivity splash = start(SplashActivity.class);
		for (int i = 0; i < 50 && !splash.isFinishing(); i++)
			Thread.sleep(100);
		FeatureListingActivity featured = next(splash, FeatureListingActivity.class);
		GridView grid = (GridView) featured.findViewById(R.id.gridview);
		ListAdapter rows = featured.getListAdapter() != null ? featured.getListAdapter() : grid.getAdapter();
		StringBuilder shown = new StringBuilder("\nFeatured products of the shop at " + shop.url() + ":\n");
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, featured.getListView());
			shown.append(String.format("  %-16s %-9s %s%n", textOrBlank(row, R.id.textProductTitle) + textOrBlank(row, R.id.txtIconName),
					textOrBlank(row, R.id.textGrossPrice), textOrBlank(row, R.id.textStock)));
		}
		System.out.println(shown);
	}
}
