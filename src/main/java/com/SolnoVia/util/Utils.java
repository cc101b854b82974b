package com.SolnoVia.util;

import android.app.Activity;
import android.content.Intent;

import com.SolnoVia.R;

/**
 * Applies the chosen theme to each screen. sTheme is the theme number (0 to 5, one for each
 * button of ThemeActivity); any other number gives the default theme 0.
 */
public class Utils {

	public static int sTheme;

	/**
	 * Sets the theme for sTheme. Each screen calls this after requesting no title and before
	 * setting its content.
	 */
	public static void onActivityCreateSetTheme(Activity activity) {
		switch (sTheme) {
		case 1:
			activity.setTheme(R.style.Theme_White);
			break;
		case 2:
			activity.setTheme(R.style.Theme_Blue);
			break;
		case 3:
			activity.setTheme(R.style.Theme_Red);
			break;
		case 4:
			activity.setTheme(R.style.Theme_Grey);
			break;
		case 5:
			activity.setTheme(R.style.Theme_Green);
			break;
		default:
			activity.setTheme(R.style.Theme);
			break;
		}
	}

	/**
	 * Makes theme the current one and keeps it in the "newurl" preference under "themeIdValue",
	 * which SplashActivity reads at the next start; the activity is shown again in it.
	 */
	public static void changeToTheme(Activity activity, int theme) {
		sTheme = theme;
		activity.getSharedPreferences("newurl", Activity.MODE_PRIVATE).edit().putInt("themeIdValue", theme).commit();
		activity.finish();
		activity.startActivity(new Intent(activity, activity.getClass()));
	}
}
