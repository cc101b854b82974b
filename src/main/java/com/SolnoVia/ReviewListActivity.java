/*
 * Shows the reviews of the first product in SolnoViaConstantData's product list inside a tab view.
 * onCreate builds the tabbed layout, labels the back button with that product's name, routes the
 * add-review button to the review form or the login screen depending on the session id, and shows
 * the "no review" text when the product has no review list. EfficientAdapter then reads that same
 * list directly on every getCount and getView call. The RequestTaskDelegate callbacks and
 * fetchData are empty, so this screen requests nothing itself.
 */
package com.SolnoVia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.SolnoVia.util.ConstantData;
import com.SolnoVia.util.Utils;
import com.rendatia.TabBean;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;
import com.rendatia.TabbarViewVm;

import data.ImageLoader;
import data.RequestTaskDelegate;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReviewListActivity extends ListActivity
		implements
			RequestTaskDelegate {
	Context context;
	Button addReview, backBttn;
	ReviewsBean reviewsBean;
	ProgressDialog pdialog;
	Document doc;
	TextView noReview;
	static ArrayList<ReviewsBean> reviewsArrayBean;
	NodeList reviewMainList;
	Node reviewMainNode;
	Element reviewMainElement;
	private EfficientAdapter adap;
	/** Provider of the tab-view. **/
	private TabHostProvider tabProvider;

	/** The main-tab-view. **/
	private TabView tabView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);
		// for tab provider
		tabProvider = new TabbarViewVm(ReviewListActivity.this);
		// The tab index comes from the "Update" class tag, while the host is chosen from
		// TabBean.getLast_tag(). The review layout is set as the current view before render builds
		// the content given to setContentView.
		final int tabId = TabBean
				.getCurrentTabAllocationFromClassTag("Update");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		System.out.println("************ tabView ***" + tabView + "*********"
				+ tabId);

		tabView.setCurrentView(R.layout.solnovia_review_layout);
		this.setContentView(tabView.render(tabId));
		backBttn = (Button) findViewById(R.id.backBttn);
		// Requires the product list to hold at least one entry, as do the review check and the
		// adapter.
		backBttn.setText(SolnoViaConstantData
				.getProductArrayList().get(0).getProduct_name());
		noReview = (TextView) findViewById(R.id.noReview);

		backBttn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReviewListActivity.this.finish();
			}
		});
		addReview = (Button) findViewById(R.id.addReview);
		addReview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A session id that is blank after trimming counts as logged out. For example, "
				// " opens Login instead of the review form. The context field used here is
				// assigned later in onCreate, which is before any click can arrive.
				if (ConstantData.session_id.trim().length() > 0) {
					Intent i = new Intent(ReviewListActivity.this,
							Add_ReviewActivity.class);
					// Tells Add_ReviewActivity that it was opened from the review list.
					i.putExtra("checkOut", "review");
					context.startActivity(i);
				} else {
					Intent i = new Intent(ReviewListActivity.this, Login.class);
					context.startActivity(i);

				}
			}
		});

		// The text is hidden whenever the review list is non-null, even if it is empty. An empty
		// list therefore shows neither the message nor any rows.
		if (SolnoViaConstantData.getProductArrayList()
				.get(0).getReviewsBean() != null) {
			noReview.setVisibility(View.GONE);
		} else {
			noReview.setVisibility(View.VISIBLE);
		}
		// Replaces the listener set earlier on the same button; both finish the activity.
		backBttn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReviewListActivity.this.finish();
			}
		});

		// Must be set before any click handler runs, since both add-review branches start their
		// activity through it.
		context = this;
		adap = new EfficientAdapter(this);
		setListAdapter(adap);
	}

	@Override
	public void backgroundActivityComp(String result) {

	}

	public void fetchData() {

	}

	@Override
	public void codeError(int codeErrorId) {

	}

	@Override
	public void timeOut() {

	}
	/**
	 * Back closes this screen directly and reports the key as handled; every other key goes to the
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	public static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context context;
		public ImageLoader imageLoader;

		/**
		 * Caches the inflater and creates an ImageLoader. Any exception during this is swallowed,
		 * leaving the fields unset.
		 */
		public EfficientAdapter(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			this.context = context;

			System.out.println("In constructor");
			try {

				mInflater = LayoutInflater.from(context);
				imageLoader = new ImageLoader(context);
			} catch (Exception e) {

			}
		}

		/**
		 * The number of items in the list is the number of reviews of the
		 * first product.
		 * 
		 * @see android.widget.ListAdapter#getCount()
		 */
		public int getCount() {
			// A null review list gives zero rows; otherwise there is one row per review of the
			// first product.
			int count = 0;
			if (SolnoViaConstantData
					.getProductArrayList().get(0).getReviewsBean() != null) {
				count = SolnoViaConstantData
						.getProductArrayList().get(0).getReviewsBean().size();
			}

			return count;
		}

		/**
		 * Rows are bound by position straight from the product list, so no item object or stable
		 * id is supplied.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Make a view to hold each row.
		 * 
		 * @see android.widget.ListAdapter#getView(int, android.view.View,
		 *      android.view.ViewGroup)
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid unneccessary
			// calls to findViewById() on each row.
			final ViewHolder holder;

			// When convertView is not null, we can reuse it directly, there is no
			// need
			// to reinflate it. We only inflate a new View when the widget is not
			// supplied by ListView.
			if (convertView == null) {
				System.out.println("inside View ");
				// Inflated with a null parent, and the holder is stored as the view's tag so that
				// recycled rows skip the view lookups.
				convertView = mInflater.inflate(
						R.layout.solnovia_review_adapter, null);

				// Creates a ViewHolder and store references to the child
				// views we want to bind data to.
				holder = new ViewHolder();
				holder.reviewTitle = (TextView) convertView
						.findViewById(R.id.textReviewTitle);

				holder.ratingbar = (RatingBar) convertView
						.findViewById(R.id.ratingbar);

				holder.reviewDescription = (TextView) convertView
						.findViewById(R.id.textReviewDescription);
				holder.textReviewUserName = (TextView) convertView
						.findViewById(R.id.textReviewUserName);

				holder.textReviewCreateDate = (TextView) convertView
						.findViewById(R.id.textReviewCreateDate);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every bound row gets a listener that does nothing.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			// A failure while reading or converting a review is printed. Fields already set keep
			// their new values, and the rest keep what a recycled row last showed.
			try {
				holder.textReviewUserName
						.setText(SolnoViaConstantData
								.getProductArrayList().get(0).getReviewsBean()
								.get(position).getUsername());
				// The date is wrapped in parentheses, so "abc" is shown as "(abc)".
				holder.textReviewCreateDate.setText("("
						+ SolnoViaConstantData
								.getProductArrayList().get(0)
								.getReviewsBean().get(position)
								.getCreate_date() + ")");
				holder.reviewDescription
						.setText(SolnoViaConstantData
								.getProductArrayList().get(0).getReviewsBean()
								.get(position).getReview_content());

				holder.ratingbar.setRating(Float
						.valueOf(SolnoViaConstantData
								.getProductArrayList().get(0)
								.getReviewsBean().get(position).getRating()));

			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		/**
		 * Holds the row's child views so getView can reuse them from the tag; reviewTitle is
		 * looked up but not filled in getView.
		 */
		static class ViewHolder {
			TextView reviewTitle;
			RatingBar ratingbar;
			TextView reviewDescription;
			TextView textReviewUserName;
			TextView textReviewCreateDate;
		}
	}
}
