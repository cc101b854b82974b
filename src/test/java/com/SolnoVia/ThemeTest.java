/*
 * Robolectric test of themes: the third theme button finishes ThemeActivity and starts it again
 * with Theme_Blue, storing index 2 under "themeIdValue". The splash then reads that preference
 * back into Utils.sTheme on the next start.
 */
package com.SolnoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.SolnoVia.util.SplashActivity;
import com.SolnoVia.util.ThemeActivity;
import com.SolnoVia.util.Utils;

import org.junit.Test;

public class ThemeTest extends ShopCase {

	@Test
	public void aChosenThemeShowsAtOnceAndAtTheNextStart() throws Exception {
		ThemeActivity theme = start(ThemeActivity.class);
		// The third theme button.
		theme.findViewById(R.id.btnThemeThree).performClick();
		assertTrue(theme.isFinishing());
		// The restarted ThemeActivity uses Theme_Blue.
		assertEquals(R.style.Theme_Blue, (int) shadowOf(next(theme, ThemeActivity.class)).callGetThemeResId());
		// The stored index is zero-based, so the third button saves 2.
		assertEquals(2, theme.getSharedPreferences("newurl", 0).getInt("themeIdValue", 0));

		// Resetting the static value means only the splash's read can set it back to 2.
		Utils.sTheme = 0;
		SplashActivity splash = start(SplashActivity.class);
		for (int i = 0; i < 50 && !splash.isFinishing(); i++)
			Thread.sleep(100);
		assertEquals(2, Utils.sTheme);
	}
}
