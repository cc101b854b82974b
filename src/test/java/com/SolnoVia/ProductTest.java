/*
 * Robolectric tests of the product screen, driven by the taps a user makes. open() clicks a row of
 * the Featured list, and find() locates the screen's rows, which have no ids, by their text.
 * Attributes are chosen through touch(), which sends raw down events to a title button and its
 * pop-up; choose() repeats the first tap when the pop-up's global open flag swallows it. Guest
 * adds are read back from the local cart_product table through localCart(). A logged-in user's
 * adds are read back from the shop's catalogue, so login() has to run before the product screen
 * opens.
 */
package com.SolnoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shop.Catalogue;

/** The product screen: details, properties and their prices, related products, adding to the cart. */
public class ProductTest extends ShopCase {

	/** Opens the featured product at row, as a tap on the featured list does. */
	static ProductListingActivity open(int row) {
		// start() sets the list up against the shop that ShopCase started, so its rows are that
		// shop's featured products.
		FeatureListingActivity list = start(FeatureListingActivity.class);
		// getView with a null convertView builds the row anew, and the click goes to that row's
		// own listener rather than through an item click on the ListView.
		list.getListAdapter().getView(row, null, list.getListView()).performClick();
		// next() asserts that the click started the product screen and builds the screen from that
		// same intent.
		return next(list, ProductListingActivity.class);
	}

	/** The view under root showing text; the screen builds its rows in code, without ids. */
	static TextView find(View root, String text) {
		// Depth-first search in child order: a TextView matches only on its whole, exact text, and
		// the first match wins.
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return (TextView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView v = find(((ViewGroup) root).getChildAt(i), text);
				if (v != null)
					return v;
			}
		// Returning null lets callers test whether a text is on screen, as choose() does.
		return null;
	}

	static TextView find(ProductListingActivity p, String text) {
		// Searching only under detailLayout keeps matches to the product's own rows; the missing
		// text becomes the assertion's message.
		TextView v = find(p.findViewById(R.id.detailLayout), text);
		assertNotNull(text, v);
		return v;
	}

	static void touch(View v) {
		// Sends one ACTION_DOWN at (1, 1), with no up event and no click, so only handlers that
		// act on the down event respond.
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	/** Picks property on the attribute button titled title, as a user taps them. */
	static void choose(ProductListingActivity p, String title, String property) {
		// The first touch on the title button opens its pop-up; properties are then found by their
		// full label, such as "L+2.00".
		touch(find(p, title));
		// The pop-up's open flag is global, so on a later screen the first tap may only close it.
		if (find(p.findViewById(R.id.detailLayout), property) == null)
			touch(find(p, title));
		// Labels carry the operand and the amount, so callers pass the whole text.
		touch(find(p, property));
	}

	static List<String> localCart(ProductListingActivity p) {
		List<String> rows = new ArrayList<String>();
		// The query has no ORDER BY, so rows come in the cursor's order, each as "id price
		// attribute", e.g. "1 20 Size:L".
		Cursor c = DBAdapter.getDBAdapterInstance(p).selectRecordsFromDB(
				"SELECT Product_Id, Product_Price, Product_Attribute FROM cart_product", null);
		while (c.moveToNext())
			rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
		c.close();
		return rows;
	}

	static String text(ProductListingActivity p, int id) {
		return ((TextView) p.findViewById(id)).getText().toString();
	}

	@Test
	public void addsChosenProductToLocalAndServerCart() {
		// Row 0 is Red Shirt; its four header fields are joined with spaces so one assertion shows
		// them all.
		ProductListingActivity p = open(0);
		assertEquals("Red Shirt $22.00 10 10%", text(p, R.id.txtProductName) + " " + text(p, R.id.textGrossPrice)
				+ " " + text(p, R.id.textStock) + " " + text(p, R.id.textTaxRate));
		choose(p, "Size", "L+2.00");
		// The add button is found by its label, which follows the chosen property: $22.0 after
		// L+2.00 here, $20.0 after M+0.00 below.
		find(p, "$22.0").performClick();
		// idle() delivers the add's reply, so its dialog exists before it is read.
		idle();
		// After the positive button the same screen takes a second add of the same choice.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		find(p, "$22.0").performClick();
		idle();
		// Two adds of the same choice give two separate rows, not one row with a larger quantity.
		assertEquals(List.of("1 20 Size:L", "1 20 Size:L"), localCart(p));
		// The negative button of the second dialog starts the cart list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(CartListActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

		// Once alice is logged in, the add goes to her cart on the shop and not to the local
		// table.
		login("alice", "alice123");
		p = open(0);
		choose(p, "Size", "M+0.00");
		find(p, "$20.0").performClick();
		idle();
		Catalogue.Line line = shop.userByName("alice").cart.get(0);
		assertEquals(1 + " Size:M " + 1, line.product.id + " " + line.attribute + " " + line.quantity);
		assertEquals("Product added to cart", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void propertyPriceFollowsItsOperand() {
		// Row 3 opens the product whose Size property has a "*" operand.
		ProductListingActivity p = open(3);
		// "*1.50" multiplies the price instead of adding to it, so the shown price becomes $37.5.
		choose(p, "Size", "Large*1.50");
		assertNotNull(find(p.findViewById(R.id.detailLayout), "$37.5"));
	}

	@Test
	public void relatedAndSearchedProductsOpenAndAddThemselves() {
		ProductListingActivity shoes = open(2);
		// Related products are views tagged with their id; tag "5" opens Leather Boots.
		shoes.findViewById(R.id.detailLayout).findViewWithTag("5").performClick();
		ProductListingActivity boots = next(shoes, ProductListingActivity.class);
		assertEquals("Leather Boots", text(boots, R.id.txtProductName));
		choose(boots, "Size", "44+0.00");
		find(boots, "$90.0").performClick();
		idle();
		// Back finishes the boots screen, but the shoes screen stays alive, and choose() copes
		// with the pop-up flag that boots left behind.
		boots.findViewById(R.id.backBttn).performClick();
		// Shoes need both attributes, and the stored attribute joins them with ";", as in
		// Size:46;Laces:Black.
		choose(shoes, "Size", "46+5.00");
		choose(shoes, "Laces", "Black+1.00");
		find(shoes, "$56.0").performClick();
		idle();

		// SearchDetailActivity takes its keyword from the "searchkeyword" extra, so it starts
		// without the search form.
		SearchDetailActivity search = Robolectric.buildActivity(SearchDetailActivity.class,
				new Intent().putExtra("searchkeyword", "hat")).setup().get();
		search.getListAdapter().getView(0, null, search.getListView()).performClick();
		ProductListingActivity hat = next(search, ProductListingActivity.class);
		choose(hat, "Colour", "Green+0.00");
		find(hat, "$12.5").performClick();
		idle();
		// Rows from all three screens, in the order they were added.
		assertEquals(List.of("5 90 Size:44", "4 55 Size:46;Laces:Black", "7 12.5 Colour:Green"), localCart(hat));
		hat.findViewById(R.id.backBttn).performClick();
		// After leaving the hat screen, opening row 0 again still shows Red Shirt.
		assertEquals("Red Shirt", text(open(0), R.id.txtProductName));
	}

	@Test
	public void addNeedsEveryAttributeAndStock() {
		ProductListingActivity p = open(0);
		// With no property chosen the button reads "Add", and tapping it only raises a toast
		// naming the attribute that is still missing.
		find(p, "Add").performClick();
		idle();
		assertEquals("Please select Size", ShadowToast.getTextOfLatestToast());
		// Row 1 is Blue Shirt, which is out of stock.
		p = open(1);
		choose(p, "Size", "M+0.00");
		find(p, "$22.0").performClick();
		// No idle() precedes this read, so the out-of-stock dialog appears on the tap itself, and
		// nothing is stored.
		assertEquals("This product is out of stock.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(List.of(), localCart(p));

		p = open(2);
		choose(p, "Size", "46+5.00");
		// Size alone is not enough for shoes: the add asks for Laces and stores nothing yet.
		find(p, "$60.0").performClick();
		idle();
		assertEquals("Please select Laces", ShadowToast.getTextOfLatestToast());
		choose(p, "Laces", "Black+1.00");
		find(p, "$56.0").performClick();
		idle();
		assertEquals(List.of("4 55 Size:46;Laces:Black"), localCart(p));
	}

	@Test
	public void addStoresTheRowWhenItsThumbnailFails() {
		// With its image removed, the shop cannot serve Red Shirt's thumbnail, yet the row is
		// still written.
		shop.catalogue.images.remove("red-shirt");
		ProductListingActivity p = open(0);
		choose(p, "Size", "M+0.00");
		find(p, "$20.0").performClick();
		idle();
		assertEquals(List.of("1 20 Size:M"), localCart(p));
	}

	@Test
	public void productWithoutAttributesOrImagesShows() {
		// Replaces the product reply with one that has only an id, a name and a single related
		// product: no attributes and no images.
		shop.route("product/getproductdetail", (r, x) -> x.open("product").tags("product_id", 7, "product_name", "Wool Hat")
				.open("related_product").open("product1").tags("id", 1, "name", "Red Shirt", "image_thumb", r.image("red-shirt"))
				.close("product1").close("related_product").close("product"));
		ProductListingActivity p = open(0);
		assertNotNull(find(p, "Add"));
		// The flipper holds a single view, for the single related product.
		assertEquals(1, ((ViewGroup) p.findViewById(R.id.otherProductFlipper)).getChildCount());
	}

	@Test
	public void descriptionAndFeaturesShowTheProduct() {
		ProductListingActivity p = open(0);
		// Tapping the description text opens the description screen, which shows the same text.
		find(p, "A red cotton shirt with short sleeves.").performClick();
		DescriptionActivity d = next(p, DescriptionActivity.class);
		assertEquals("A red cotton shirt with short sleeves.", ((TextView) d.findViewById(R.id.textDescription)).getText().toString());
		// next() reads the last started intent, so after this second tap it returns the features
		// screen.
		find(p, "Features").performClick();
		FeatureParameterActivity f = next(p, FeatureParameterActivity.class);
		assertNotNull(find(f.findViewById(R.id.detailLayout), "Cotton"));
	}

	@Test
	public void eachProductTypeStartsBelowTheLast() {
		// Adds a second product type, Care, with one parameter, to product 1 after its existing
		// Fabric type.
		Catalogue.ProductType care = new Catalogue.ProductType();
		care.name = "Care";
		care.parameters.add(new Catalogue.Parameter());
		care.parameters.get(0).label = "Wash";
		care.parameters.get(0).value = "30 C";
		care.parameters.get(0).description = "";
		shop.catalogue.product(1).types.add(care);
		ProductListingActivity p = open(0);
		find(p, "Features").performClick();
		View features = next(p, FeatureParameterActivity.class).findViewById(R.id.detailLayout);
		// idle() runs pending main-looper work so that the rows have positions before top() reads
		// them.
		idle();
		// Fabric's header at 0, its two rows at 30 and 60, then 10 more: Care's header at 70.
		assertEquals(70, top(find(features, "Care")) - top(find(features, "Fabric")));
	}

	private static int top(View v) {
		// The view's top plus its parent's top gives its position inside its grandparent, which
		// holds each type's block.
		return v.getTop() + ((View) v.getParent()).getTop();
	}
}
