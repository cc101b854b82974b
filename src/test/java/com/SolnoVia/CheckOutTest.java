/*
 * Checks the first checkout screen, which shows a billing form to a user without billing data and
 * a summary once billing is saved. It also covers the billing and ship-to forms opened from the
 * summary. The forms are built at run time inside one container. The helpers find text fields and
 * spinners in the order they were added, so the indexes in `type` and `select` follow the server's
 * field order. Each save or selection is followed by `idle()` so the request and its reply finish
 * before the asserts. After a child form saves, the summary is paused and resumed so it reloads.
 * Some tests add countries, states or fields to the shop's catalogue before the screens open.
 */
package com.SolnoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shop.Catalogue;

public class CheckOutTest extends ShopCase {

	/**
	 * Besides logging in, puts one line of product 1 (Size:M, quantity 1) in the server-side cart,
	 * so the summary has something to total, $22.00.
	 */
	private Catalogue.User user(String name, String password) {
		login(name, password);
		Catalogue.User u = shop.userByName(name);
		u.cart.add(new Catalogue.Line(shop.catalogue.product(1), "Size:M", 1));
		return u;
	}

	/** The form's views of one kind, in the order the screen added them. */
	private static <T extends View> List<T> views(Activity form, Class<T> kind) {
		// Only direct children of the form container are scanned; inputs nested in other layouts
		// are not found.
		ViewGroup fields = (ViewGroup) form.findViewById(R.id.laoutMainRegi);
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < fields.getChildCount(); i++)
			if (kind.isInstance(fields.getChildAt(i)))
				list.add(kind.cast(fields.getChildAt(i)));
		return list;
	}

	/** Types into the form's text fields in order; null leaves a field as it is. */
	private static void type(Activity form, String... texts) {
		// The i-th text maps to the i-th EditText, so passing more texts than the form has fields
		// throws IndexOutOfBoundsException.
		List<EditText> edits = views(form, EditText.class);
		for (int i = 0; i < texts.length; i++)
			if (texts[i] != null)
				edits.get(i).setText(texts[i]);
	}

	/**
	 * Idling after the selection lets its listener run; a country change, for example, reloads the
	 * state spinner.
	 */
	private static void select(Activity form, int spinner, int position) {
		views(form, Spinner.class).get(spinner).setSelection(position);
		idle();
	}

	private static void save(Activity form) {
		form.findViewById(R.id.vmPostBttn).performClick();
		idle();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The ship-to rows' texts. */
	private static List<String> addresses(Activity checkout) {
		// Every child except the radio group is an address row whose first child holds the text.
		// The last child must be the radio group, with one button per row, which is checked before
		// returning.
		ViewGroup rows = (ViewGroup) checkout.findViewById(R.id.shippingAddress);
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++)
			if (!(rows.getChildAt(i) instanceof RadioGroup))
				list.add(((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(0)).getText().toString());
		assertEquals(list.size(), ((RadioGroup) rows.getChildAt(rows.getChildCount() - 1)).getChildCount());
		return list;
	}

	@Test
	public void newUserSavesBillingFormThenSeesSummary() {
		Catalogue.User alice = user("alice", "alice123");
		CheckOutActivity form = start(CheckOutActivity.class);
		// A new user's billing form has six text fields.
		assertEquals(6, views(form, EditText.class).size());
		// Saving the untouched form must show the error toast and send no save request.
		save(form);
		assertEquals(form.getString(R.string.vmErrorUpdate), ShadowToast.getTextOfLatestToast());
		assertNull(shop.last.get("checkoutIndex/saveBillRegister"));

		// The null leaves the sixth field, the phone, empty.
		type(form, "Alice", "Archer", "5 Lake Road", "Montreal", "H2X 1Y4", null);
		// Country position 1 loads that country's states, two of them; state position 1 is then
		// picked.
		select(form, 0, 1);
		assertEquals(2, views(form, Spinner.class).get(1).getCount());
		select(form, 1, 1);
		save(form);
		assertTrue(form.isFinishing());
		// The country is stored by id and the state by code, and the empty phone leaves a trailing
		// space: "38 QC ".
		assertEquals("38 QC ", alice.billing.get("country") + " " + alice.billing.get("state") + " " + alice.billing.get("phone_1"));

		// With billing now saved, a fresh activity opens as the summary rather than the form.
		ActivityController<CheckOutActivity> controller = Robolectric.buildActivity(CheckOutActivity.class).setup();
		CheckOutActivity summary = controller.get();
		assertEquals("Alice Archer, 5 Lake Road, H2X 1Y4 Montreal, Quebec, Canada", text(summary, R.id.textCompany));
		assertEquals("$22.00", text(summary, R.id.textCheckOutTotal));
		assertEquals(List.of("Alice Archer, 5 Lake Road, Montreal"), addresses(summary));

		summary.findViewById(R.id.updateBillingAddress).performClick();
		UpdateBillingAddress billing = next(summary, UpdateBillingAddress.class);
		// Only the second field, the last name, is changed.
		type(billing, null, "Adams");
		save(billing);
		assertTrue(billing.isFinishing());
		// Pausing and resuming makes the summary fetch the billing address again, so it shows the
		// edit.
		controller.pause().resume();
		idle();
		assertEquals("Alice Adams, 5 Lake Road, H2X 1Y4 Montreal, Quebec, Canada", text(summary, R.id.textCompany));

		summary.findViewById(R.id.nextCheckoutStep).performClick();
		Intent next = shadowOf(summary).getNextStartedActivity();
		assertEquals(ShipMethodActivity.class.getName(), next.getComponent().getClassName());
		// The next step receives the billing record's infoid as ship_to_info_id.
		assertEquals(alice.billing.get("infoid"), next.getStringExtra("ship_to_info_id"));
	}

	@Test
	public void shipToAddressesAreAddedAndEdited() {
		Catalogue.User bob = user("bob", "bob123");
		ActivityController<CheckOutActivity> controller = Robolectric.buildActivity(CheckOutActivity.class).setup();
		CheckOutActivity summary = controller.get();
		// This user starts with two ship-to addresses, each shown as one row.
		assertEquals(List.of("Bob Baker, 1 Main Street, Springfield", "Bob Baker, 9 Harbour Road, Toronto"), addresses(summary));

		summary.findViewById(R.id.addShippingAddress).performClick();
		ShippingFormActivity add = next(summary, ShippingFormActivity.class);
		type(add, "Ann", "Baker", "3 Elm Street", "Buffalo", "14201", "555-0101");
		// The country is left as it is and the second spinner's position 1 is picked, which is
		// saved as state NY.
		select(add, 1, 1);
		save(add);
		assertTrue(add.isFinishing());
		controller.pause().resume();
		idle();
		assertEquals("Ann Baker, 3 Elm Street, Buffalo", addresses(summary).get(2));
		assertEquals("NY", bob.shipTo.get(1).get("state"));

		((ViewGroup) ((ViewGroup) summary.findViewById(R.id.shippingAddress)).getChildAt(2)).getChildAt(0).performClick();
		// Clicking the third row's text, the address just added, opens its editor.
		UpdateShippingFormActivity edit = next(summary, UpdateShippingFormActivity.class);
		// The fourth text field is the city, filled from the stored address.
		assertEquals("Buffalo", views(edit, EditText.class).get(3).getText().toString());
		type(edit, null, null, null, "Rochester");
		save(edit);
		assertTrue(edit.isFinishing());
		controller.pause().resume();
		idle();
		assertEquals("Ann Baker, 3 Elm Street, Rochester", addresses(summary).get(2));
		// Editing only the city must leave the stored state unchanged.
		assertEquals("NY", bob.shipTo.get(1).get("state"));
	}

	/** Georgia: a country with no states, whose name is also a US state's; and a select after the state. */
	private void georgia() {
		// Adds country 268 with no states and gives country 223 a state with the same name. It
		// also appends a select field, so a spinner follows the state spinner.
		Catalogue.Country georgia = new Catalogue.Country();
		georgia.id = "268";
		georgia.name = "Georgia";
		shop.catalogue.countries.add(georgia);
		shop.catalogue.country("223").states.put("GA", "Georgia");
		Catalogue.Field nationality = new Catalogue.Field();
		nationality.title = "nationality";
		nationality.name = "Nationality";
		nationality.type = "select";
		shop.catalogue.fields.add(nationality);
	}

	/** Picks Canada, which has states, then Georgia, which has none. */
	private static void toGeorgia(Activity form) {
		// Canada is picked first so the state spinner fills. Position 3, the country just added,
		// must then leave the state spinner empty.
		select(form, 0, 1);
		select(form, 0, 3);
		assertEquals(0, views(form, Spinner.class).get(1).getCount());
	}

	private static String address(Map<String, String> a) {
		// An empty state shows as a double space, as in "268  Tbilisi".
		return a.get("country") + " " + a.get("state") + " " + a.get("city");
	}

	@Test
	public void billingAddressInACountryWithoutStatesIsSavedAndEdited() {
		Catalogue.User alice = user("alice", "alice123");
		georgia();
		ActivityController<CheckOutActivity> controller = Robolectric.buildActivity(CheckOutActivity.class).setup();
		CheckOutActivity form = controller.get();
		type(form, "Alice", "Archer", "5 Rustaveli Avenue", "Tbilisi", "0108", null);
		// A pause and resume before the country is chosen must keep the six text fields, not
		// rebuild or duplicate them.
		controller.pause().resume();
		idle();
		assertEquals(6, views(form, EditText.class).size());
		toGeorgia(form);
		save(form);
		assertTrue(form.isFinishing());
		// The billing is saved with the new country's id and an empty state.
		assertEquals("268  Tbilisi", address(alice.billing));

		CheckOutActivity summary = start(CheckOutActivity.class);
		summary.findViewById(R.id.updateBillingAddress).performClick();
		UpdateBillingAddress billing = next(summary, UpdateBillingAddress.class);
		toGeorgia(billing);
		type(billing, null, null, null, "Batumi");
		save(billing);
		assertTrue(billing.isFinishing());
		assertEquals("268  Batumi", address(alice.billing));
	}

	@Test
	public void shipToAddressInACountryWithoutStatesIsAddedAndEdited() {
		Catalogue.User bob = user("bob", "bob123");
		georgia();
		// Clearing the cached shipping form makes the add screen fetch it again, including the
		// extra select.
		SolnoViaConstantData.setShippingForm(null);
		CheckOutActivity summary = start(CheckOutActivity.class);
		summary.findViewById(R.id.addShippingAddress).performClick();
		// The add screen is built from the intent the summary started, with a controller, so it
		// can be paused and resumed.
		ActivityController<ShippingFormActivity> controller = Robolectric
				.buildActivity(ShippingFormActivity.class, shadowOf(summary).getNextStartedActivity()).setup();
		ShippingFormActivity add = controller.get();
		controller.pause().resume();
		assertEquals(6, views(add, EditText.class).size());
		type(add, "Ann", "Baker", "5 Rustaveli Avenue", "Tbilisi", "0108", "");
		toGeorgia(add);
		save(add);
		assertTrue(add.isFinishing());
		// The new address is the second ship-to entry, index 1.
		assertEquals("268  Tbilisi", address(bob.shipTo.get(1)));

		summary = start(CheckOutActivity.class);
		((ViewGroup) ((ViewGroup) summary.findViewById(R.id.shippingAddress)).getChildAt(2)).getChildAt(0).performClick();
		UpdateShippingFormActivity edit = next(summary, UpdateShippingFormActivity.class);
		toGeorgia(edit);
		type(edit, null, null, null, "Batumi");
		save(edit);
		assertTrue(edit.isFinishing());
		assertEquals("268  Batumi", address(bob.shipTo.get(1)));
	}

	/** A form with a select that has no options, a stored country and state, and a country named like a state. */
	private static final String FORM = "<fields><group><group_name>Ship To</group_name>"
			+ "<field><title>title</title><name>Title</name><type>select</type><required>0</required><value></value><options></options></field>"
			+ "<field><title>country</title><name>Country</name><type>select</type><required>1</required><value>Georgia</value><options>"
			+ "<option><name>United States</name><value>223</value></option><option><name>Georgia</name><value>268</value></option>"
			+ "<option><name>Canada</name><value>38</value></option></options></field>"
			+ "<field><title>state</title><name>State</name><type>select</type><required>1</required><value>Adjara</value><options>"
			+ "<option><name>Georgia</name><value>GA</value><country_id>223</country_id></option>"
			+ "<option><name>Adjara</name><value>AJ</value><country_id>268</country_id></option></options></field>"
			+ "<field><title>city</title><name>City</name><type>text</type><required>1</required><value>Batumi</value></field>"
			+ "</group></fields>";

	@Test
	public void formsSkipASelectWithoutOptionsAndShowTheStoredCountryAndItsStates() {
		// All four form tasks answer with FORM, so every screen parses the same fields.
		for (String task : List.of("checkout_step1/step1", "checkout_step1/updateBillAddressForm",
				"accountShipTo/ShippingAddressForm", "accountShipTo/updateShippingAddressForm"))
			shop.route(task, (r, x) -> x.raw(FORM));
		// The shipping form cache is cleared so FORM is fetched, and an empty step-1 bean is set
		// before the screens start.
		SolnoViaConstantData.setShippingForm(null);
		SolnoViaConstantData.setCheckOutStep1Bean(new CheckOutStep1Bean());
		for (Class<? extends Activity> screen : List.of(CheckOutActivity.class, UpdateBillingAddress.class,
				ShippingFormActivity.class, UpdateShippingFormActivity.class)) {
			Activity form = start(screen);
			idle();
			// The title select has no options and gets no spinner, so the spinners are country
			// then state, and the only text field is the city.
			assertEquals(screen.getName(), 1, views(form, EditText.class).size());
			List<Spinner> spinners = views(form, Spinner.class);
			// The stored value "Georgia" must select the country option, not the state of country
			// 223 with that name. The state spinner then lists country 268's states and shows
			// Adjara.
			assertEquals(screen.getName(), "Georgia", spinners.get(0).getSelectedItem());
			assertEquals(screen.getName(), "Adjara", spinners.get(1).getSelectedItem());
		}
		// Cleared again so later tests do not reuse the form built from FORM.
		SolnoViaConstantData.setShippingForm(null);
	}

	@Test
	public void summaryWithoutShipToAddressesLoadsAndGoesNowhere() {
		// A summary reply whose ship_info holds an empty addresses list, with one product and a
		// total.
		shop.route("checkout_step1/step1", (r, x) -> x.raw("<checkoutStep1><check_billing>0</check_billing>"
				+ "<ship_info><addresses></addresses></ship_info></checkoutStep1><product><product_id>1</product_id></product>"
				+ "<total_amount><total_price>$22.00</total_price></total_amount>"));
		CheckOutActivity summary = start(CheckOutActivity.class);
		// The summary must load fully, dismiss its dialog and show the total, even without a
		// ship-to address.
		assertFalse(summary.pdialog.isShowing());
		assertEquals("$22.00", text(summary, R.id.textCheckOutTotal));
		summary.findViewById(R.id.nextCheckoutStep).performClick();
		// With no address to pick, next starts no activity.
		assertNull(shadowOf(summary).getNextStartedActivity());
	}
}
