package com.rendatia;

import android.app.Activity;

/**
 * Base of the tab bar providers. A subclass builds the TabView for the screen in context, with
 * the tab named by currentTab as the one already shown.
 */
public abstract class TabHostProvider {

	protected Activity context;

	public TabHostProvider(Activity context) {
		this.context = context;
	}

	public abstract TabView getTabHost(String currentTab);
}
