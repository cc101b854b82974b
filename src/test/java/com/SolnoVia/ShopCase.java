package com.SolnoVia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.SolnoVia.util.ConstantData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import shop.ShopServer;

/**
 * Starts the stand-in shop on a free port and points the app at it through the setting it reads.
 * The app's AsyncTasks run their background half at once, on the calling thread; idle() then
 * delivers their replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopCase {

	protected ShopServer shop;

	@Before
	public void startShop() throws Exception {
		shop = new ShopServer(0);
		RuntimeEnvironment.getApplication().getSharedPreferences("newurl", 0).edit()
				.putString("url", shop.url()).commit();
		SolnoViaStrUrl.setURL(RuntimeEnvironment.getApplication());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ConstantData.session_id = "";
	}

	@After
	public void stopShop() {
		shop.stop();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** The screen that `from` started last, which must be `screen`, set up. */
	protected static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps tab `index` of the screen's tab bar: 0 Featured, 1 Category, 2 Search, 3 Cart, 4 More. */
	protected static void tab(Activity screen, int index) {
		ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) root.getChildAt(1)).getChildAt(index).performClick();
	}

	/** Row i of a list, with the list's rows laid out first. */
	protected static View row(ListView list, int i) {
		shadowOf(list).populateItems();
		return list.getChildAt(i);
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Logs in through the app's Login screen. */
	protected static void login(String user, String password) {
		Login login = start(Login.class);
		((EditText) login.findViewById(R.id.editUsername)).setText(user);
		((EditText) login.findViewById(R.id.editPassword)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		idle();
	}
}
