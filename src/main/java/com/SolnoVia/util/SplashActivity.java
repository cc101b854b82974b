/*
 * Shows a splash layout for about two seconds on a background thread, then stores the saved theme
 * number in Utils.sTheme and opens the feature list screen.
 */
package com.SolnoVia.util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import com.SolnoVia.FeatureListingActivity;
import com.SolnoVia.R;

public class SplashActivity extends Activity {
	
	int themeId=0;
	private static String URL = "newurl";
	@Override
	public void onCreate(Bundle icicle){
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);

		setContentView(R.layout.splashscreen);
		
		Thread welcomeThread = new Thread(){
			
			int wait = 0;
			
			@Override
			public void run(){
				try{
					super.run();
					// Twenty sleeps of 100 ms add up to the 2000 ms wait.
					while(wait<2000){
						sleep(100);
						wait +=100;
					}
				}
				catch(Exception e ){
					// an interrupted wait still goes on to the next screen
				}
				finally{
					SharedPreferences idTheme = getSharedPreferences(URL, MODE_PRIVATE);
					themeId = idTheme.getInt("themeIdValue",ConstantData.themeId);
					System.out.println("@@ theme id in on edit "+themeId);
					Utils.sTheme = themeId;
					System.out.println("@@ in splash activity");
					startActivity(new Intent(SplashActivity.this, FeatureListingActivity.class));
					// Finishing removes the splash from the back stack, so pressing back does not
					// return to it.
					finish();
				}
			}
		};
		welcomeThread.start();
	}
}
