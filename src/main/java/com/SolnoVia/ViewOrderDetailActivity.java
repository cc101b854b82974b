/*
 * Activity whose onCreate only calls the superclass, so it sets no content view.
 */
package com.SolnoVia;

import android.app.Activity;
import android.os.Bundle;

public class ViewOrderDetailActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		
	}

}
