/*
 * Lets the user pick one of six themes on a tabbed screen. The theme layout is placed inside a tab
 * view for the tab allocated to the "More" tag. Each theme button reports its clicks to this
 * activity, and a click passes the button's position to Utils.changeToTheme.
 */
package com.SolnoVia.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.SolnoVia.R;
import com.rendatia.TabBean;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;
import com.rendatia.TabbarViewVm;

public class ThemeActivity extends Activity implements View.OnClickListener {
	
	private TabHostProvider tabProvider;
	private TabView tabView;
	int tabId = 0;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		System.gc();
		
		// Has to come before setContentView, because Android only accepts window feature requests
		// before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);
			
		tabId = TabBean.getCurrentTabAllocationFromClassTag("More");
		tabProvider = new TabbarViewVm(this); 
		tabView = tabProvider.getTabHost(TabBean.getLast_tag()); 
		tabView.setCurrentView(R.layout.theme);
		setContentView(tabView.render(tabId));
		
	    /* 
	     * Intialize the click listeners on the Theme buttons
	     */
        findViewById(R.id.btnThemeOne).setOnClickListener(this);
        findViewById(R.id.btnThemeTwo).setOnClickListener(this);      
        findViewById(R.id.btnThemeThree).setOnClickListener(this);      
        findViewById(R.id.btnThemeFour).setOnClickListener(this);      
        findViewById(R.id.btnThemeFive).setOnClickListener(this);      
        findViewById(R.id.btnThemeSix).setOnClickListener(this);      
	}
	
	@Override
	public void onClick(View view) {
		// The array order defines the theme number: btnThemeOne gives 0 and btnThemeThree gives 2,
		// while an id not in the array leads to no call.
		int[] buttons = { R.id.btnThemeOne, R.id.btnThemeTwo, R.id.btnThemeThree, R.id.btnThemeFour,
				R.id.btnThemeFive, R.id.btnThemeSix };
		for (int i = 0; i < buttons.length; i++)
			if (view.getId() == buttons[i])
				Utils.changeToTheme(this, i);
	}
	
}
