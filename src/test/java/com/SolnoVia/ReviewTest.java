/*
 * Robolectric tests of a product's reviews. reviews() opens a product through ProductTest.open()
 * and taps its review button, and post() fills in and sends the add-review form. A logged-in
 * user's review is checked both in the shop's catalogue and in the reopened list. A second review
 * by the same user is refused, and a guest is sent to Login; ShopCase.login() is called before the
 * screens open.
 */
package com.SolnoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import shop.Catalogue;

/** A product's reviews: the list from the product reply, adding one, one per user and product. */
public class ReviewTest extends ShopCase {

	/** The Reviews screen of the featured product at row. */
	static ReviewListActivity reviews(int row) {
		ProductListingActivity p = ProductTest.open(row);
		p.findViewById(R.id.review).performClick();
		return next(p, ReviewListActivity.class);
	}

	static Add_ReviewActivity post(ReviewListActivity list, int rating, String comment) {
		list.findViewById(R.id.addReview).performClick();
		// The spinner's positions start at 0, so a rating r is set at position r - 1: rating 5
		// sits at position 4.
		Add_ReviewActivity add = next(list, Add_ReviewActivity.class);
		((Spinner) add.findViewById(R.id.spinner)).setSelection(rating - 1);
		((EditText) add.findViewById(R.id.txtComment)).setText(comment);
		// idle() delivers the post's reply and the toast it raises.
		add.findViewById(R.id.btnPostReview).performClick();
		idle();
		// Returned so callers can check whether the form finished.
		return add;
	}

	@Test
	public void postedReviewIsStoredAndListed() {
		login("alice", "alice123");
		// Row 3 opens product 6, which has no reviews yet, so the empty notice shows.
		ReviewListActivity list = reviews(3);
		assertEquals(View.VISIBLE, list.findViewById(R.id.noReview).getVisibility());
		// The "&" and "%" check that the comment reaches the shop unchanged.
		post(list, 5, "Strong & 100% cotton");
		assertEquals("Review Posted SuccessFully", ShadowToast.getTextOfLatestToast());
		Catalogue.Review review = shop.catalogue.product(6).reviews.get(0);
		assertEquals("alice 5 Strong & 100% cotton", review.user + " " + review.rating + " " + review.text);

		// Reopening the list reloads it from a fresh product reply, which now includes alice's
		// review.
		list = reviews(3);
		View row = list.getListAdapter().getView(0, null, list.getListView());
		// The RatingBar reports a float, hence 5.0.
		assertEquals("alice Strong & 100% cotton 5.0", ((TextView) row.findViewById(R.id.textReviewUserName)).getText()
				+ " " + ((TextView) row.findViewById(R.id.textReviewDescription)).getText() + " "
				+ ((RatingBar) row.findViewById(R.id.ratingbar)).getRating());
	}

	@Test
	public void secondReviewIsRefused() {
		login("bob", "bob123");
		// Bob already holds the only review of product 1, so his second is refused, the form
		// finishes and the count stays at 1.
		Add_ReviewActivity add = post(reviews(0), 2, "Again");
		assertEquals("You already have written a review for this product. Thank you.", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		assertEquals(1, shop.catalogue.product(1).reviews.size());
	}

	@Test
	public void guestIsSentToLogin() {
		// No login has run, and ShopCase leaves ConstantData.session_id empty.
		ReviewListActivity list = reviews(0);
		list.findViewById(R.id.addReview).performClick();
		assertEquals(Login.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
