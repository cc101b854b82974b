/*
 * Lists categories: onCreate sets up the tab layout and URLs, then either binds an adapter at once
 * over the list already stored in SolnoViaConstantData or calls fetchData to request it.
 * backgroundActivityComp parses every <category> in the response into CategoryBean objects and
 * stores them in the static categoryArrayBean and in SolnoViaConstantData. It then binds
 * ThumbAdapter to the grid when the first config's category_view is "thumb" in any letter case, or
 * EfficientAdapter to the list otherwise. Both adapters draw rows from categoryArrayBean, and on a
 * tap they write the chosen position into SolnoViaConstantData statics before starting
 * SubCategoryListActivity or SubProductListActivity.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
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
 * Shows the categories as a grid of thumbnails or as a list, depending on category_view in the
 * first ConfigBean. The parsed list is kept in SolnoViaConstantData so that reopening the screen
 * skips the request.
 */
public class CategoryListActivity extends ListActivity implements
		RequestTaskDelegate {

	ListView list;
	GridView gallery;
	Element categoryMainElement;
	Node categoryMainNode;
	/**
	 * Reassigned to a fresh CategoryBean for each parsed category, so beans already added to the
	 * list are not overwritten.
	 */
	static CategoryBean categoryBean;
	NodeList categoryMainList;
	/**
	 * This is static so the adapters can read it directly. backgroundActivityComp fills it and
	 * hands the same list to SolnoViaConstantData.
	 */
	static ArrayList<CategoryBean> categoryArrayBean;
	Document doc;
	private EfficientAdapter adap;
	private ThumbAdapter thumbAdap;
	/**
	 * Created by fetchData and dismissed by whichever callback arrives; on the cached path it
	 * stays null.
	 */
	ProgressDialog pdialog;
	/** The Activity Context */
	Context context;

	private TabView tabView;
    private TabHostProvider tabProvider;
    private TabHost mTabHost;

	@SuppressWarnings("static-access")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);
		
		tabProvider = new TabbarViewVm(this);
		
		int tabId = TabBean.getCurrentTabAllocationFromClassTag("Update");
		
		
		this.tabView = tabProvider.getTabHost((TabBean.getLast_tag()));
		
		System.out.println("************ tabView ***"+tabView+"*********"+tabId);
		
		tabView.setCurrentView(R.layout.virtue_mart_category_layout);
		setContentView(tabView.render(tabId));
		

		context = this;
		// Only thumb mode sets an adapter on this grid; list mode uses the ListActivity's own
		// list.
		gallery = (GridView) findViewById(R.id.gridview);

		
		// Runs before fetchData, which reads SolnoViaStrUrl.CATEGORY_LIST.
		SolnoViaStrUrl.setURL(context);

		// A null or empty stored list triggers a fresh request, and a non-empty one is shown with
		// no network call. The adapters read the static categoryArrayBean, which refers to that
		// same list once backgroundActivityComp has run in this process.
		if (SolnoViaConstantData.getCategoryArrayBean() != null
				&& !SolnoViaConstantData.getCategoryArrayBean().isEmpty()) {

			// Assumes the config list has at least one entry; get(0) throws otherwise.
			if (SolnoViaConstantData.getConfigBean().get(0)
					.getCategory_view().equalsIgnoreCase("thumb")) {
				System.out.println("Category List :::::::::::::::::::::::::::::"+SolnoViaConstantData.getConfigBean().get(0)
				.getCategory_view());
				
				thumbAdap = new ThumbAdapter(this);
				gallery.setAdapter(thumbAdap);

			} else {
				System.out.println("List");
				adap = new EfficientAdapter(this);
				// setListAdapter binds the ListActivity's own list view.
				setListAdapter(adap);
			}
		} else {
			fetchData();

			System.out.println("inside Else ::::::::::::::::::");
		}

	}

	/**
	 * The dialog shown here is dismissed at the end of backgroundActivityComp, or on a failure.
	 */
	public void fetchData() {

		// Display pop-up while loading the categories
		pdialog = ProgressDialog.show(CategoryListActivity.this, "",
				"Please wait...         ", true);
		
		
		String url = String.format(SolnoViaStrUrl.CATEGORY_LIST);
		System.out.println("URL *************" + url);
		RequestTask reqtask = new RequestTask(); // Creating Request Task
		reqtask.delegate = this; // Setting Delegate

		
		// Returns at once; the result arrives later in backgroundActivityComp, codeError or
		// timeOut.
		reqtask.execute(new String[] { url }); // Calling AsyncTask

	}

	/**
	 * Rebuilds categoryArrayBean from scratch on each response rather than appending to the old
	 * list.
	 */
	public void backgroundActivityComp(String objResponseString) {

		System.out.println("*****************" + objResponseString);
		System.out.println("Response ::" + objResponseString);

		doc = XmlParser.XMLfromString(objResponseString);

		// getElementsByTagName searches all descendants, so <categories> blocks at any depth are
		// visited in document order.
		categoryMainList = doc.getElementsByTagName("categories");

		System.out.println("******>>>>>>>>>categoryMainList>>>>>>>>"
				+ (categoryMainList.getLength()));

		// One list for every <categories> element, so blocks of 3 and 2 categories give 5.
		categoryArrayBean = new ArrayList<CategoryBean>();
		for (int i = 0; i < categoryMainList.getLength(); i++) {

			categoryMainNode = categoryMainList.item(i);
			categoryMainElement = (Element) categoryMainNode;

			NodeList categoryNodeList = categoryMainElement
					.getElementsByTagName("category");

			System.out.println(">>>>>>>>>CategoryNodeList ********"
					+ categoryNodeList);

			// Beans are appended in document order, and that order is the row position both
			// adapters and their click handlers use.
			for (int j = 0; j < categoryNodeList.getLength(); j++) {

				categoryBean = new CategoryBean();

				Node categoryNode = categoryNodeList.item(j);
				Element categoryElement = (Element) categoryNode;

				categoryBean.setCategory_id(ConstantData.getTagValue(
						categoryElement, "category_id"));

				categoryBean.setCategory_name(ConstantData.getTagValue(
						categoryElement, "category_name"));

				categoryBean.setCategory_description(ConstantData.getTagValue(
						categoryElement, "category_description"));

				categoryBean.setCategory_full_image(ConstantData.getTagValue(
						categoryElement, "category_full_image"));

				categoryBean.setCategory_thumb_image(ConstantData.getTagValue(
						categoryElement, "category_thumb_image"));

				categoryBean.setNo_sub_cat(ConstantData.getTagValue(
						categoryElement, "no_sub_cat"));

				categoryBean.setNo_of_product(ConstantData.getTagValue(
						categoryElement, "no_of_product"));

				categoryArrayBean.add(categoryBean);
				// The same list reference is stored on each pass, so SolnoViaConstantData and
				// categoryArrayBean end up pointing at one list.
				SolnoViaConstantData.setCategoryArrayBean(categoryArrayBean);

			}

			// Logging only: i counts <categories> blocks, not categories, so this prints whichever
			// category sits at position i, and an out-of-range index is caught and printed.
			try {
				System.out.println("SolnoVia >>>>>>>>>>>>"
						+ SolnoViaConstantData.getCategoryArrayBean().size());
				System.out.println("SolnoVia >>>>>>>>>>>>"
						+ SolnoViaConstantData.getCategoryArrayBean().get(i)
								.getCategory_name());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		

		System.out.println("SolnoViaConstantData.getConfigBean().get(0).getCategory_view()"+SolnoViaConstantData.getConfigBean().get(0).getCategory_view());
		
		// Repeats the adapter choice from onCreate so a fresh response is shown the same way as a
		// cached one.
		if (SolnoViaConstantData.getConfigBean().get(0)
				.getCategory_view().equalsIgnoreCase("thumb")) {
			System.out.println("Category List :::::::::::::::::::::::::::::"+SolnoViaConstantData.getConfigBean().get(0)
					.getCategory_view());
			
			thumbAdap = new ThumbAdapter(this);
			gallery.setAdapter(thumbAdap);

		} else {
			System.out.println("List");
			adap = new EfficientAdapter(this);
			setListAdapter(adap);
		}
		if (pdialog.isShowing()) {
			pdialog.dismiss();
		}

	}

	/**
	 * The code value is not inspected; any error just closes the dialog, and no adapter is bound.
	 */
	public void codeError( int code) {
		if (pdialog.isShowing()) {
			pdialog.dismiss();
		}
	}

	public void timeOut() {
		if (pdialog.isShowing()) {
			pdialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Back sends the whole task to the background instead of finishing, so this screen and its
	 * stored list stay as they are; returning true stops the default back handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			this.moveTaskToBack(false);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Static, so it reaches the category data only through the static categoryArrayBean field;
	 * getCount throws if that field is still null when the list asks for it.
	 */
	public static class EfficientAdapter extends BaseAdapter {

		/** Remember our context so we can use it when constructing views. */
		Context context;

		private LayoutInflater mInflater;
		public ImageLoader imageLoader;

		public EfficientAdapter(Context context) {

			// Cache the LayoutInflater to avoid asking for a new one each time.

			this.context = context;

			System.out.println("In constructor");

			try {
				mInflater = LayoutInflater.from(context);
				imageLoader = new ImageLoader(context);
				

			} catch (Exception e) {
			}
		}

		/**
		 * The number of items in the list is determined by the number of
		 * categories.
		 * 
		 * @see android.widget.ListAdapter#getCount()
		 */
		public int getCount() {
			return categoryArrayBean.size();
		}

		/**
		 * Rows are not identified through getItem or getItemId; each row's click listener captures
		 * its own position instead.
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
			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls
			// to findViewById() on each row.

			ViewHolder holder;

			// When convertView is not null, we can reuse it directly, there is
			// no need
			// to re-inflate it. We only inflate a new View when the
			// convertView supplied
			// by ListView is null.
			if (convertView == null) {
				System.out.println("inside View ");
				convertView = mInflater.inflate(
						R.layout.virtue_mart_category_adapter, null);

				// Creates a ViewHolder and store references to the
				// children views
				// we want to bind data to.
				holder = new ViewHolder();
				
				holder.categoryTitle = (TextView) convertView
						.findViewById(R.id.textCategoryTitle);

				holder.categoryImage = (ImageView) convertView
						.findViewById(R.id.ImgProductThumb);

				holder.categoryDescription = (TextView) convertView
						.findViewById(R.id.textCategoryDescription);

				holder.subCategory = (TextView) convertView
						.findViewById(R.id.textSubCategory);
				holder.noOfProduct = (TextView) convertView
						.findViewById(R.id.textNoProduct);

				convertView.setTag(holder);

			} else {
				// Get the ViewHolder back to get fast access to the TextViews.
				holder = (ViewHolder) convertView.getTag();
			}

			
			// A new listener is set on every bind, replacing the one on a recycled row, so a tap
			// uses the position the row currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {

					// The position indexes the SolnoViaConstantData list, so it must follow the
					// same order as categoryArrayBean.
					int categoryID = position;
					System.out.println("::::::"+SolnoViaConstantData.getCategoryArrayBean()
							.get(categoryID).getNo_sub_cat());
					String noOfSubCat = SolnoViaConstantData
							.getCategoryArrayBean().get(categoryID)
							.getNo_sub_cat();

					System.out.println(":::::: noOfSubCat" + noOfSubCat);
					Intent i;
					// Example: a tapped row at position 2 with no_sub_cat "4" stores categoryID 2
					// and opens SubCategoryListActivity; with "0" it stores subCategoryID 2 and
					// opens SubProductListActivity.
					if (!noOfSubCat.equals("0")) {
						System.out.println("Inside sub cat");
						SolnoViaConstantData.hasSubCategory = true;
						SolnoViaConstantData.categoryID = categoryID;

						System.out
								.println("SolnoViaConstantData.categoryID:::::"
										+ SolnoViaConstantData.categoryID);

						// click to show next page

						i = new Intent(context,	SubCategoryListActivity.class);
						context.startActivity(i);

					} else {
						System.out.println("inside Else");
						// The category position is reused as subCategoryID; unlike the grid
						// handler, this branch does not set mainProductId.
						int subCategoryID = position;
						SolnoViaConstantData.hasSubCategory = false;
						SolnoViaConstantData.subCategoryID = subCategoryID;

						i = new Intent(context,	SubProductListActivity.class);
						context.startActivity(i);

					}

				}
			});

			
			

			System.out.println(">>>>>>>>>>>>"
					+ (categoryArrayBean.get(position).getCategory_name()));

			// Bind the data efficiently with the holder.

			try {
				holder.categoryTitle.setText(((categoryArrayBean.get(position)
						.getCategory_name())));
				holder.categoryDescription.setText(((categoryArrayBean.get(
						position).getCategory_description())));

				holder.categoryImage.setTag(categoryArrayBean.get(position)
						.getCategory_thumb_image());
                
				imageLoader.DisplayImage(
						categoryArrayBean.get(position)
								.getCategory_thumb_image(), false,
						holder.categoryImage);

				// Gives the label, a space and the count, so "3" shows as the label then " 3"; the
				// product line puts the count first, as "12 " then its label.
				holder.subCategory.setText(context
						.getString(R.string.vm_No_of_SubCategory)
						+ " "
						+ categoryArrayBean.get(position).getNo_sub_cat());
				
				
						holder.noOfProduct.setText(categoryArrayBean.get(
								position).getNo_of_product()+" "+context.getString(R.string.vmProductTab));

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		static class ViewHolder {
			TextView categoryTitle;
			TextView categoryDescription;
			TextView subCategory;
			TextView noOfProduct;
			ImageView categoryImage;
		}
	}

	/**
	 * An inner class, unlike EfficientAdapter, so its click handler starts activities from
	 * CategoryListActivity.this.
	 */
	public class ThumbAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater mInflater;
		public ImageLoader imageLoader;

		public ThumbAdapter(Context co) {
			System.out.println("inside Constructor");
			
			this.context = co;

			
			try {
				mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				imageLoader = new ImageLoader(context);

			} catch (Exception e) {
			}

		}

		/**
		 * Reuses convertView with the outer ViewHolder stored in its tag; only the icon image, not
		 * the whole cell, takes taps.
		 */
		public View getView(final int position, View convertView, ViewGroup p) {
			System.out.println("inside View *****");
			ViewHolder holderThumb;
			
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.solnovia_thumb, null);
				holderThumb = new ViewHolder();
				
				
				holderThumb.iconImage = (ImageView) convertView
						.findViewById(R.id.icon_image);
				
				holderThumb.thumbName = (TextView) convertView
						.findViewById(R.id.txtIconName);

				convertView.setTag(holderThumb);

			} else {
				holderThumb = (ViewHolder) convertView
						.getTag();
			}

			try {
				holderThumb.thumbName.setText(((categoryArrayBean.get(position)
						.getCategory_name())));
				holderThumb.iconImage.setTag(categoryArrayBean.get(position)
						.getCategory_thumb_image());

				imageLoader.DisplayImage(
						categoryArrayBean.get(position)
								.getCategory_thumb_image(), false,
						holderThumb.iconImage);

				// Replaced on each bind, so a recycled cell opens the category it currently shows.
				holderThumb.iconImage.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {

						int categoryID = position;
						System.out.println("::::::"+SolnoViaConstantData.getCategoryArrayBean()
								.get(categoryID).getNo_sub_cat());
						String noOfSubCat = SolnoViaConstantData
								.getCategoryArrayBean().get(categoryID)
								.getNo_sub_cat();

						System.out.println(":::::: noOfSubCat" + noOfSubCat);
						Intent i;
						if (!noOfSubCat.equals("0")) {
							System.out.println("Inside sub cat");
							SolnoViaConstantData.hasSubCategory = true;
							SolnoViaConstantData.categoryID = categoryID;

							System.out
									.println("SolnoViaConstantData.categoryID:::::"
											+ SolnoViaConstantData.categoryID);

							// click to show next page

							i = new Intent(CategoryListActivity.this,	SubCategoryListActivity.class);
							startActivity(i);

						} else {
							System.out.println("inside Else");
							int subCategoryID = position;
							SolnoViaConstantData.hasSubCategory = false;
							SolnoViaConstantData.subCategoryID = subCategoryID;
							// Both subCategoryID and mainProductId get the grid position of the
							// tapped category.
							SolnoViaConstantData.mainProductId = subCategoryID;

							i = new Intent(CategoryListActivity.this,
									SubProductListActivity.class);
							startActivity(i);

						}

					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		/**
		 * Size of the static list; like EfficientAdapter, this needs categoryArrayBean to be set
		 * before the grid asks.
		 */
		public final int getCount() {
			return categoryArrayBean.size();
		}

		public final Object getItem(int position) {
			return null;
		}

		public final long getItemId(int position) {
			return 0;
		}

	}

	/**
	 * Holder for ThumbAdapter's cells; EfficientAdapter declares its own nested ViewHolder, which
	 * shadows this one inside that class.
	 */
	static class ViewHolder {
		TextView thumbName;
		ImageView iconImage;
		
	}
	

}
