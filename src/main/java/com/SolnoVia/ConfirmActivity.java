/*
 * Shows the order confirmation screen inside the shared tab bar and clears the local cart table
 * every time the screen is created. Tapping the tax label opens the order information screen.
 * fetchData starts a RequestTask for the order details URL with this activity as its delegate.
 * Each of its three callbacks only closes the progress dialog. The back key sends the whole task
 * to the background instead of closing this screen.
 */
package com.SolnoVia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.SolnoVia.util.Utils;
import com.rendatia.TabBean;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;
import com.rendatia.TabbarViewVm;

import data.RequestTask;
import data.RequestTaskDelegate;

public class ConfirmActivity extends Activity implements
		RequestTaskDelegate {
	ProgressDialog pdialog;
	Context context;
	private TabView tabView;
	private TabHostProvider tabProvider;
	TextView lblTax;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/** Set theme */
		Utils.onActivityCreateSetTheme(this);
		// Resets the shared static coupon flag each time this screen is created, so the coupon
		// state from earlier screens does not carry over.
		SolnoViaConstantData.discountCoupon = false;
		tabProvider = new TabbarViewVm(this);
		int tabsValue = TabBean.getCurrentTabAllocationFromClassTag("JReview");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		System.out.println("************ tabView ***" + tabView + "*********"
				+ tabsValue);
		// The layout must be set before render, because render builds the view passed to
		// setContentView. findViewById for lblTax finds nothing until that content view is in
		// place.
		tabView.setCurrentView(R.layout.vm_confirm_order_layout);
		setContentView(tabView.render(tabsValue));
		/** Initializing variables **/
		lblTax = (TextView) findViewById(R.id.lblTax);
		lblTax.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ConfirmActivity.this,
						OrderInformationActivity.class);
				startActivity(i);
			}
		});
		context = this;
		// Runs on every onCreate, so the cart is emptied as soon as this screen appears.
		deleteRecord();
	}

	/**
	 * This method fetch data from server
	 */
	public void fetchData() {
		// The progress dialog is indeterminate and stays visible until one of the RequestTask
		// callbacks dismisses it.
		pdialog = ProgressDialog.show(this, "", "Please wait...         ", true);
		String orderUrl = String
				.format(SolnoViaStrUrl.VIEW_ORDER_DETAILS);
		String[] mStrings = { orderUrl };
		System.out.println("URL *************" + orderUrl);
		RequestTask request = new RequestTask();
		// The delegate is assigned before execute, so that backgroundActivityComp, codeError or
		// timeOut reach this activity.
		request.delegate = this;
		request.execute(mStrings);
	}

	/**
	 * ASYNC CALLBACK
	 */
	@Override
	public void backgroundActivityComp(String result) {
		// The response text is not read here. This callback only closes the dialog, and the
		// isShowing check skips the dismiss when the dialog is already gone.
		if (pdialog.isShowing())
			pdialog.dismiss();
	}

	/**
	 * ASYNC CALLBACK ERROR
	 */
	@Override
	public void codeError(int errorCode) {

		if (pdialog.isShowing())
			pdialog.dismiss();
		
	}

	/**
	 * ASYNC CALLBACK TIMEOUT
	 */
	@Override
	public void timeOut() {
		if (pdialog.isShowing())
			pdialog.dismiss();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves the task behind other apps without finishing this activity, and returns true
		// to mark the key as handled. Every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(false);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Opens the database, removes rows from cart_product with null selection and arguments (marked
	 * as deleting all records), then closes the adapter.
	 */
	public void deleteRecord() {
		DBAdapter adapter = DBAdapter.getDBAdapterInstance(this);
		adapter.openDataBase();
		// delete all record
		adapter.deleteRecordInDB("cart_product", null, null);

		adapter.close();
	}
}
