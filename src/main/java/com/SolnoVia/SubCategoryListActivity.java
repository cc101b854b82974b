/*
 * Loads the sub categories of one category from the server and shows them either as a grid or as a
 * list. onCreate builds the tab layout, wires the back button and sets up the URLs. onResume then
 * calls fetchData, which shows a progress dialog and starts a RequestTask with this activity as
 * its delegate. That task reports back through backgroundActivityComp, codeError or timeOut: each
 * one closes the dialog if it is showing, and backgroundActivityComp also parses the XML into
 * static lists and picks an adapter. A tapped row stores its position in
 * SolnoViaConstantData.subCategoryID before SubProductListActivity opens.
 */
package com.SolnoVia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.SolnoVia.util.ConstantData;
import com.SolnoVia.util.Utils;
import com.SolnoVia.util.XmlParser;
import com.rendatia.TabBean;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;
import com.rendatia.TabbarViewVm;

import data.ImageLoader;
import data.RequestTask;
import data.RequestTaskDelegate;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Shows the sub categories of the category at SolnoViaConstantData.categoryID, as a grid or a
 * list depending on the server config, and fetches them again every time the activity resumes.
 */
public class SubCategoryListActivity extends ListActivity implements
		RequestTaskDelegate {
	LayoutInflater controlInflater = null;
	SubCategoryBean subCategoryBean;
	ProgressDialog pdialog;
	/**
	 * Initialised once, when the class is first loaded, not once per activity instance.
	 */
	static CategoryBean categoryBean = SolnoViaConstantData.getCategoryBean();
	static ArrayList<CategoryBean> categoryArrayBean = SolnoViaConstantData
			.getCategoryArrayBean();
	/**
	 * Both adapters read rows from this list by position but take their row count from
	 * SolnoViaConstantData.getSubCategoryArrayBean(), so the two must hold the same rows.
	 */
	static ArrayList<SubCategoryBean> subCategoryArrayBean;
	static ArrayList<SubCategoryBean> subCategoryDisplay;
	/**
	 * Scratch references for the XML walk in backgroundActivityComp; after a parse they hold the
	 * last category element visited.
	 */
	Node subCategoryMainNode;
	NodeList subCategoryMainList;
	Element subCategoryMainElement;
	Document doc;
	/**
	 * Each response creates only one of these two adapters, chosen by the configured category
	 * view.
	 */
	private EfficientAdapter Adap;
	private ThumbAdapter thumbAdap;
	Context context;
	GridView gallery;
	TextView textSubCategory;
	Button backBtn;
	private TabView tabView;
	private TabHostProvider tabProvider;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before content is set below, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);

		tabProvider = new TabbarViewVm(this);

		// Passed to render below to mark which tab strip is current; it is looked up by the fixed
		// tag "Update".
		int currentTabAllotted = TabBean
				.getCurrentTabAllocationFromClassTag("Update");

		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		System.out.println("************ tabView ***" + tabView
				+ "*********" + currentTabAllotted);
		// very important to set the current view which you want to show
		// (in case of selection of specific tab strip)
		tabView.setCurrentView(R.layout.solnovia_subcategory_layout);
		setContentView(tabView.render(currentTabAllotted));

		context = this;
		controlInflater = LayoutInflater.from(getBaseContext());

		backBtn = (Button) findViewById(R.id.backBtn);
		// Throws if SolnoViaConstantData.categoryID is not a valid index into the category
		// list, so it must be set before this activity starts.
		System.out
				.println("::::::::back Bttn ::::::::"
						+ SolnoViaConstantData.getCategoryArrayBean()
								.get(SolnoViaConstantData.categoryID)
								.getCategory_name());

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// Back only finishes this activity, which returns to whichever activity started it.
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SubCategoryListActivity.this.finish();
			}

		});

		// The grid gets an adapter only in thumb mode; in list mode the rows go to the
		// ListActivity's own list view.
		gallery = (GridView) findViewById(R.id.gridview);
		textSubCategory = (TextView) findViewById(R.id.txtSubCategory);
		// Runs before onResume, where fetchData formats SolnoViaStrUrl.SUBCATEGORY_LIST.
		SolnoViaStrUrl.setURL(context);
	}

	/** Fetches the sub categories of the selected category from the server */
	public void fetchData() {
		// A new dialog opens on every resume, and the callbacks dismiss whichever dialog pdialog
		// holds when they run.
		pdialog = ProgressDialog.show(this, "", "Please wait...         ", true);
		// The id comes from the category at SolnoViaConstantData.categoryID; an index outside
		// the list throws here, before any request is sent.
		String str = String.format(SolnoViaStrUrl.SUBCATEGORY_LIST,

		SolnoViaConstantData.getCategoryArrayBean()
				.get(SolnoViaConstantData.categoryID).getCategory_id(), 0);

		String[] strArray = new String[] { str };
		System.out.println("URL *************" + str);

		// A fresh task for each call, with this activity as delegate so it receives the task's
		// callbacks.
		RequestTask subCategoryTask = new RequestTask();
		subCategoryTask.delegate = this;
		subCategoryTask.execute(strArray);
	}

	/** parsing of the response will be done in this function. */
	public void backgroundActivityComp(String str) {
		System.out.println("*****************" + str);

		System.out.println("Response ::" + str);
		// The response is read as category elements that each wrap subcategory elements, and tag
		// values are looked up by name through ConstantData.getTagValue.
		doc = XmlParser.XMLfromString(str);

		subCategoryDisplay = new ArrayList<SubCategoryBean>();

		subCategoryMainList = doc.getElementsByTagName("category");

		// With no category element this loop never runs, so the static list keeps what an earlier
		// response left and SolnoViaConstantData is not updated.
		for (int i = 0; i < subCategoryMainList.getLength(); i++) {

			// A new list is made for each category element, so only the last category's
			// subcategories survive; for example, two category elements with 3 and 2 subcategories
			// leave a list of 2.
			subCategoryArrayBean = new ArrayList<SubCategoryBean>();

			subCategoryMainNode = subCategoryMainList.item(i);
			subCategoryMainElement = (Element) subCategoryMainNode;

			NodeList nodeSubCategoryList = subCategoryMainElement
					.getElementsByTagName("subcategory");

			for (int j = 0; j < nodeSubCategoryList.getLength(); j++) {

				subCategoryBean = new SubCategoryBean();

				Node nodeSubCategory = nodeSubCategoryList.item(j);
				Element elementSubCategory = (Element) nodeSubCategory;

				subCategoryBean.setCategory_description(ConstantData
						.getTagValue(elementSubCategory,
								"category_description"));
				subCategoryBean.setCategory_full_image(ConstantData.getTagValue(
						elementSubCategory, "category_full_image"));
				subCategoryBean.setCategory_name(ConstantData.getTagValue(
						elementSubCategory, "category_name"));
				subCategoryBean.setCategory_thumb_image(ConstantData
						.getTagValue(elementSubCategory, "category_thumb_image"));
				subCategoryBean.setNo_of_product(ConstantData.getTagValue(
						elementSubCategory, "no_of_product"));
				subCategoryBean.setSubcategory_id(ConstantData.getTagValue(
						elementSubCategory, "subcategory_id"));

				subCategoryArrayBean.add(subCategoryBean);

				// The list goes to SolnoViaConstantData after every row and again after the inner
				// loop; that later store is the only one when a category has no subcategory.
				SolnoViaConstantData
						.setSubCategoryArrayBean(subCategoryArrayBean);

				try {
					System.out
							.println("SolnoViaConstantData.getCategoryArrayBean().get(SolnoViaConstantData.categoryID)"
									+ SolnoViaConstantData
											.getCategoryArrayBean()
											.get(SolnoViaConstantData.categoryID)
											.getSubCategoryArrayBean() != null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The back button shows the parent category's name, but only when at least one
				// subcategory was parsed.
				backBtn.setText(SolnoViaConstantData.getCategoryArrayBean()
						.get(SolnoViaConstantData.categoryID)
						.getCategory_name());
				backBtn.setTypeface(Typeface
						.defaultFromStyle(Typeface.NORMAL));
				// 10 is in scaled pixels, the default unit of setTextSize(float).
				backBtn.setTextSize(10);

			}
			SolnoViaConstantData.setSubCategoryArrayBean(subCategoryArrayBean);

			subCategoryDisplay = SolnoViaConstantData.getCategoryArrayBean()
					.get(SolnoViaConstantData.categoryID)
					.getSubCategoryArrayBean();

		}
		if (pdialog.isShowing()) {
			pdialog.dismiss();
		}
		// Only the first config entry is read: a category_view of "thumb" in any letter case picks
		// the grid, and any other value picks the list. A null category_view throws here.
		if (SolnoViaConstantData.getConfigBean().get(0).getCategory_view()
				.equalsIgnoreCase("thumb")) {
			System.out
					.println("Category List :::::::::::::::::::::::::::::"
							+ SolnoViaConstantData.getConfigBean().get(0)
									.getCategory_view());
			// The adapter is rebuilt on each response, so every resume replaces the previous one.
			thumbAdap = new ThumbAdapter(SubCategoryListActivity.this);
			gallery.setAdapter(thumbAdap);
		} else {

			System.out.println("List");
			Adap = new EfficientAdapter(SubCategoryListActivity.this);
			setListAdapter(Adap);

		}
		if (pdialog.isShowing()) {
			pdialog.dismiss();
		}

	}

	/**
	 * Failure callbacks only close the dialog. The adapters and lists keep their earlier contents,
	 * so the screen shows the last good result, or nothing on a first load.
	 */
	public void codeError(int code) {

		if (pdialog.isShowing()) {
			pdialog.dismiss();
		}

	}

	/**
	 * Handled the same as codeError; nothing is retried until the next resume calls fetchData.
	 */
	public void timeOut() {

		if (pdialog.isShowing()) {
			pdialog.dismiss();
		}

	}

	/** Call RequestTask on resume of the activity */
	@Override
	protected void onResume() {
		// Fetching here rather than in onCreate loads the data again on every return to this
		// screen, for example when coming back from SubProductListActivity.
		super.onResume();

		fetchData();
	}

	/** Adapter for the list view */
	public static class EfficientAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		public ImageLoader imageLoader;

		/**
		 * Any exception while creating the inflater or the image loader is swallowed, and that
		 * field stays null.
		 */
		public EfficientAdapter(Context context) {
			this.context = context;
			System.out.println("In constructor");
			try {
				mInflater = LayoutInflater.from(context);

				imageLoader = new ImageLoader(context);

			} catch (Exception e) {
			}
		}

		public int getCount() {
			return SolnoViaConstantData.getSubCategoryArrayBean().size();
		}

		/**
		 * Rows carry no item objects or ids; clicks use the position directly.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			final ViewHolder holder;
			// A view is inflated only when no recycled view is offered; a recycled view brings its
			// ViewHolder in its tag, which skips the findViewById lookups.
			if (convertView == null) {
				System.out.println("inside View ");

				convertView = mInflater.inflate(
						R.layout.solnovia_subcategory_adapter, null);
				holder = new ViewHolder();

				holder.categoryTitle = (TextView) convertView
						.findViewById(R.id.textSubCategoryTitle);
				holder.categoryImage = ((ImageView) convertView
						.findViewById(R.id.ImgProductThumb));
				holder.categoryDescription = (TextView) convertView
						.findViewById(R.id.textSubCategoryDescription);
				holder.noOfProduct = (TextView) convertView
						.findViewById(R.id.textSubCategoryNoOfProducts);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The listener is set on every call, not only on inflate, because a recycled view may
			// now stand for a different position and must open that one.
			convertView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The tapped index reaches SubProductListActivity only through this static
					// field; the Intent carries no extras.
					SolnoViaConstantData.subCategoryID = position;
					Intent i = new Intent(context, SubProductListActivity.class);
					context.startActivity(i);

				}
			});

			// If any bind step throws, the error is printed and the row is still returned, with
			// the later fields left as the recycled view had them.
			try {
				holder.categoryTitle.setText(SubCategoryListActivity.subCategoryArrayBean
						.get(position).getCategory_name());
				holder.categoryDescription
						.setText(SubCategoryListActivity.subCategoryArrayBean
								.get(position).getCategory_description());
				holder.categoryImage
						.setTag(SubCategoryListActivity.subCategoryArrayBean
								.get(position).getCategory_thumb_image());
				imageLoader
						.DisplayImage(
								SubCategoryListActivity.subCategoryArrayBean
										.get(position)
										.getCategory_thumb_image(),
								false, holder.categoryImage);


				// For example, a no_of_product of "12" shows as "12 " followed by the vmProductTab
				// string.
				holder.noOfProduct
						.setText((SubCategoryListActivity.subCategoryArrayBean
								.get(position).getNo_of_product()
								+ " " + context
								.getString(R.string.vmProductTab)));

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		/**
		 * Caches a row's four views so that a recycled row is rebound without new lookups.
		 */
		static class ViewHolder {
			TextView categoryTitle;
			TextView categoryDescription;
			ImageView categoryImage;
			TextView noOfProduct;

		}
	}

	/**
	 * A non-static inner class: its click handler builds the Intent from
	 * SubCategoryListActivity.this, and it uses the top-level ViewHolder rather than
	 * EfficientAdapter's.
	 */
	public class ThumbAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		private Context context;
		public ImageLoader imageLoader;

		public ThumbAdapter(Context context) {
			System.out.println("inside Constructor");
			this.context = context;

			try {
				// Gives the same inflater as LayoutInflater.from, fetched through the system
				// service; a failure is swallowed and leaves the field null.
				mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				imageLoader = new ImageLoader(context);

			} catch (Exception e) {
			}

		}

		// getView() is called once for each thumb.
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;

			System.out.println("inside View *****");

			if (null == convertView) {
				convertView = mInflater.inflate(R.layout.solnovia_thumb, null);

				holder = new ViewHolder();
				holder.iconImage = (ImageView) convertView
						.findViewById(R.id.icon_image);
				holder.thumbName = (TextView) convertView
						.findViewById(R.id.txtIconName);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {

				holder.thumbName.setText(SubCategoryListActivity.subCategoryArrayBean
						.get(position).getCategory_name());

				// This sets the url of the image to the tag
				holder.iconImage
						.setTag(SubCategoryListActivity.subCategoryArrayBean
								.get(position).getCategory_thumb_image());

				// Display image
				imageLoader
						.DisplayImage(
								SubCategoryListActivity.subCategoryArrayBean
										.get(position)
										.getCategory_thumb_image(),
								false, holder.iconImage);

				// In grid mode only the image is clickable, not the whole cell. The listener is
				// replaced on each bind that reaches this point, so a recycled cell opens its
				// current position.
				holder.iconImage.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						SolnoViaConstantData.subCategoryID = position;
						Intent i = new Intent(SubCategoryListActivity.this, SubProductListActivity.class);
						context.startActivity(i);

					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		public int getCount() {
			return SolnoViaConstantData.getSubCategoryArrayBean().size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

	}

	/**
	 * Holder for the grid cells built by ThumbAdapter.
	 */
	static class ViewHolder {
		ImageView iconImage;
		TextView thumbName;
	}

}
