package com.rendatia;

import android.app.Activity;
import android.content.Intent;

/**
 * One tab of the bar: its label, its icons and the intent started when it is tapped. A tab
 * without an intent does nothing when tapped.
 */
public class Tab {

	String label;
	Intent intent;
	int icon;
	int iconSelected;

	public Tab(Activity context, String label) {
		this.label = label;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setIconSelected(int iconSelected) {
		this.iconSelected = iconSelected;
	}
}
