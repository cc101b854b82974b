package com.rendatia;

import java.util.ArrayList;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a screen's content: the current layout above a bar holding the tabs in the order they
 * were added. Each tab shows its icon with its label under it.
 */
public class TabView {

	private Activity context;
	private ArrayList<Tab> tabs = new ArrayList<Tab>();
	private int backgroundID;
	private int currentView;

	public TabView(Activity context) {
		this.context = context;
	}

	public void setBackgroundID(int backgroundID) {
		this.backgroundID = backgroundID;
	}

	public void addTab(Tab tab) {
		tabs.add(tab);
	}

	public void setCurrentView(int currentView) {
		this.currentView = currentView;
	}

	/**
	 * Returns the content view to set on the activity. The tab at index shows its selected icon;
	 * tapping a tab starts its intent, if it has one.
	 */
	public View render(int index) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		View content = context.getLayoutInflater().inflate(currentView, root, false);
		root.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout bar = new LinearLayout(context);
		bar.setBackgroundResource(backgroundID);
		for (int i = 0; i < tabs.size(); i++) {
			final Tab tab = tabs.get(i);
			LinearLayout item = new LinearLayout(context);
			item.setOrientation(LinearLayout.VERTICAL);
			item.setGravity(Gravity.CENTER);
			ImageView icon = new ImageView(context);
			icon.setImageResource(i == index ? tab.iconSelected : tab.icon);
			item.addView(icon);
			TextView label = new TextView(context);
			label.setText(tab.label);
			label.setTextColor(Color.WHITE);
			label.setTextSize(11);
			item.addView(label);
			item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (tab.intent != null)
						context.startActivity(tab.intent);
				}
			});
			bar.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return root;
	}
}
