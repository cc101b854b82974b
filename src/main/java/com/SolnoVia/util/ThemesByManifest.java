/*
 * Calls Utils.onActivityCreateSetTheme and requests no title bar on creation, without setting any
 * content view.
 */
package com.SolnoVia.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class ThemesByManifest extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Utils.onActivityCreateSetTheme(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
	}
}
