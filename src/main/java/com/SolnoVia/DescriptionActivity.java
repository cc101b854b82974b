/*
 * Shows the description of the first product in the shared static product list, inside the same
 * tab bar setup as the confirmation screen (class tag "JReview", host from the last tag). The back
 * button is labelled with that product's name. Both the button and the hardware back key simply
 * finish this activity and return to the previous screen.
 */
package com.SolnoVia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.SolnoVia.util.Utils;
import com.rendatia.TabBean;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;
import com.rendatia.TabbarViewVm;

public class DescriptionActivity extends Activity {

	TextView grossPrice, currencySymbol, productDescription;
	TextView lblDescription;
	TextView textTaxRate;
	TextView textAfterTaxRate,textDescription;
	TextView textProductName;
	Button backBttn;
	Context context;
    
	private TabView tabView;
	private TabHostProvider tabProvider;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/** Set theme */
		Utils.onActivityCreateSetTheme(this);
		tabProvider = new TabbarViewVm(this);
		int tabsValue = TabBean.getCurrentTabAllocationFromClassTag("JReview");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		System.out.println("************ tabView ***" + tabView + "*********"
				+ tabsValue);
		// setCurrentView has to come before render, and the findViewById calls below work only
		// after setContentView has installed the rendered view.
		tabView.setCurrentView(R.layout.solnovia_description_layout);
		setContentView(tabView.render(tabsValue));
		/** Initializing variables **/
		backBttn = (Button) findViewById(R.id.backBttn);
		// Reads index 0 of the shared product list, so the list must hold at least one product
		// before this screen starts. With an empty list, get(0) throws IndexOutOfBoundsException.
		backBttn.setText(SolnoViaConstantData.getProductArrayList().get(0).getProduct_name());

		backBttn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		
		});
		context = this;
		lblDescription = (TextView) findViewById(R.id.LblDescription);
        textDescription=(TextView)findViewById(R.id.textDescription);
        // Uses the same first product as the button label, so the title and the description always
        // come from one entry.
        textDescription.setText(SolnoViaConstantData.getProductArrayList().get(0).getProduct_desc());
        System.out.println(":::::::::::"+SolnoViaConstantData.getProductArrayList().get(0).getProduct_desc());
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity, whereas ConfirmActivity only moves its task to the
		// background. Returning true marks the key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
