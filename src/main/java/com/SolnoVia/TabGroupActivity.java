package com.SolnoVia;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.Window;

/**
 * An activity group that runs its child activities inside itself and shows the window of the
 * one started last.
 */
public class TabGroupActivity extends ActivityGroup {

	public void startChildActivity(String id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(id, intent);
		setContentView(window.getDecorView());
	}
}
