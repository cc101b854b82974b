/*
 * Checks that logging in stores a session id that the shop maps to its user and that later
 * requests carry. It also checks where the login screen leads when reached from More, from the
 * cart and after a logout on the featured screen. The inherited `login` helper logs in without the
 * screen; `logIn` types into a Login screen and submits it.
 */
package com.SolnoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.SolnoVia.util.ConstantData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Login from its starts, the stand-in's login, and the logout on the Featured screen. */
public class LoginTest extends ShopCase {

	/**
	 * Fills in both fields and taps login, idling so the request and its reply finish.
	 */
	private static void logIn(Login login, String user, String password) {
		((EditText) login.findViewById(R.id.editUsername)).setText(user);
		((EditText) login.findViewById(R.id.editPassword)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		idle();
	}

	@Test
	public void loginSetsSessionThatTheShopKnowsNext() {
		login("alice", "alice123");
		assertEquals("alice", shop.sessions.get(ConstantData.session_id).user.name);
		// Clearing the featured cache forces a new featured request, which must arrive with the
		// logged-in session.
		FeatureListingActivity.featureListingBean = null;
		start(FeatureListingActivity.class);
		assertEquals("alice", shop.last.get("product/feature").session.user.name);
	}

	@Test
	public void wrongPasswordSaysSoAndStaysGuest() {
		login("alice", "bob123");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.aDialog_chkuNameAndPwd), ShadowToast.getTextOfLatestToast());
		// A failed login leaves the session id empty.
		assertEquals("", ConstantData.session_id);
	}

	@Test
	public void moreGoesOnToMyAccountAndCartGetsTheUserBack() {
		VmMoreActivity more = start(VmMoreActivity.class);
		// For a guest, the first More row opens the login screen; a successful login goes on to My
		// Account.
		more.getListView().getChildAt(0).performClick();
		Login login = next(more, Login.class);
		logIn(login, "bob", "bob123");
		next(login, MyAccountActivity.class);

		// Resetting the session id makes the user a guest again, so checkout from the cart asks
		// for a login.
		ConstantData.session_id = "";
		CartListActivity cart = start(CartListActivity.class);
		cart.findViewById(R.id.checkOut).performClick();
		login = next(cart, Login.class);
		logIn(login, "bob", "bob123");
		// Logging in from the cart only finishes the login screen, returning to the cart without
		// starting anything.
		assertTrue(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void logoutLeadsThroughLoginBackToFeatured() {
		// A guest's featured screen hides the logout button.
		assertEquals(View.GONE, start(FeatureListingActivity.class).findViewById(R.id.btnLogOut).getVisibility());
		login("bob", "bob123");
		FeatureListingActivity featured = start(FeatureListingActivity.class);
		featured.findViewById(R.id.btnLogOut).performClick();
		// Logout asks for confirmation; the positive button clears the session and replaces the
		// featured screen with the login screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("", ConstantData.session_id);
		assertTrue(featured.isFinishing());
		Login login = next(featured, Login.class);
		logIn(login, "bob", "bob123");
		// Logging in from that screen leads back to the featured screen, now with logout shown.
		featured = next(login, FeatureListingActivity.class);
		assertEquals(View.VISIBLE, featured.findViewById(R.id.btnLogOut).getVisibility());
	}
}
