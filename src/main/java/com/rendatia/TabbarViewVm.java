/*
 * Builds a bottom tab bar of five tabs: Featured, Category, Search, Cart and More. Each tab gets a
 * normal and a selected icon and, unless it is the current screen, an Intent that opens its
 * activity without animation. getTabHost creates a fresh TabView on every call and reassigns the
 * tab fields, so earlier instances are never reused.
 */
package com.rendatia;

import android.app.Activity;
import android.content.Intent;

import com.SolnoVia.CartListActivity;
import com.SolnoVia.CategoryListActivity;
import com.SolnoVia.FeatureListingActivity;
import com.SolnoVia.R;
import com.SolnoVia.SearchActivity;
import com.SolnoVia.VmMoreActivity;

/**
 * 
 * Provides the tab bar shown at the bottom.
 * 
 * 
 */
public class TabbarViewVm extends TabHostProvider {

	private Tab search;
	private Tab more;
	private Tab feature;
	private Tab cart;
	private Tab categoryList;
	private TabView tabView;

	public TabbarViewVm(Activity context) {
		super(context);
		System.out.println("********************* test");
	}

	/**
	 * currentTab is compared case-insensitively with each tab's key, and the matching tab gets no
	 * Intent, so tapping the current tab launches nothing. The Featured tab's key is "welcome",
	 * not its label. A null currentTab throws at the first equalsIgnoreCase.
	 */
	@Override
	public TabView getTabHost(String currentTab) {
		tabView = new TabView(context);
		tabView.setBackgroundID(R.drawable.tabbar);

		more = new Tab(context, "More");
		if (!currentTab.equalsIgnoreCase("More")) {
			Intent moreIntent = new Intent(context, VmMoreActivity.class);
			// Switch tabs without a transition animation.
			moreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			more.setIntent(moreIntent);
		}
		more.setIcon(R.drawable.tab_icon_more);
		more.setIconSelected(R.drawable.tab_icon_more_active);

		feature = new Tab(context, "Featured");
		if (!currentTab.equalsIgnoreCase("welcome")) {
			Intent featureIntent = new Intent(context,
					FeatureListingActivity.class);
			featureIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			feature.setIntent(featureIntent);
		}
		feature.setIcon(R.drawable.tab_icon_profile);
		feature.setIconSelected(R.drawable.tab_icon_profile_active);

		categoryList = new Tab(context, "Category");
		if (!currentTab.equalsIgnoreCase("category")) {
			Intent categoryIntent = new Intent(context, CategoryListActivity.class);
			categoryIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			categoryList.setIntent(categoryIntent);
		}
		categoryList.setIcon(R.drawable.tab_icon_update);
		categoryList.setIconSelected(R.drawable.tab_icon_update_active);

		cart = new Tab(context, "Cart");
		if (!currentTab.equalsIgnoreCase("cart")) {
			Intent cartIntent = new Intent(context, CartListActivity.class);
			cartIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			cart.setIntent(cartIntent);
		}
		cart.setIcon(R.drawable.vm_cart_gray);
		cart.setIconSelected(R.drawable.vm_cart_blue);

		search = new Tab(context, "Search");
		if (!currentTab.equalsIgnoreCase("search")) {
			Intent searchIntent = new Intent(context, SearchActivity.class);
			searchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			search.setIntent(searchIntent);
		}

		search.setIcon(R.drawable.tab_vm_search);
		search.setIconSelected(R.drawable.tab_vm_search_blue);

		/**
		 * After the tabs are created, their positions are
		 * allocated.
		 */
		tabView.addTab(feature);
		// Tabs are added Featured first and More last, an order that differs from the order they
		// were built in above.
		tabView.addTab(categoryList);
		tabView.addTab(search);
		tabView.addTab(cart);
		tabView.addTab(more);
		// Set after all tabs are added; the same layout is used whatever currentTab is.
		tabView.setCurrentView(R.layout.home_activity);
		return tabView;
	}
}
