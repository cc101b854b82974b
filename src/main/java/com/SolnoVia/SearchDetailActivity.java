/*
 * Shows the products that match a search keyword inside the shared tab bar. onCreate reads the
 * keyword from the "searchkeyword" extra, rewrites its spaces and calls fetchData, which starts a
 * RequestTask with this activity as its delegate. backgroundActivityComp turns each product
 * element into a FeatureListingBean, publishes the list through SolnoViaConstantData and only then
 * attaches EfficientAdapter, whose count reads that list. Tapping a row stores its position and
 * search flags in SolnoViaConstantData before ProductListingActivity opens. The category button
 * opens CategoryListActivity, and the back button finishes this screen.
 */
package com.SolnoVia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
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

public class SearchDetailActivity extends ListActivity 
implements RequestTaskDelegate {
	
	Button category, backBttn;
	GridView gallery;
	/**
	 * These static fields are shared by every instance.
	 */
	static FeatureListingBean featureListingBean;
	static ConfigBean configBean = new ConfigBean();
	static RequestTask requestTask;
	ProgressDialog pdialog;
	Context context;
	RelativeLayout layouthead;
	Document doc;
	NodeList productNodeList;
	Node productNode;
	ArrayList<FeatureListingBean> featureListingArrayBean;
	private EfficientAdapter adap;
	private ThumbAdapter thumbAdap;
	static ArrayList<ConfigBean> configArrayBean;
	private TabHostProvider tabProvider;
	private TabView tabView;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);
		tabProvider = new TabbarViewVm(this);
		int tabId = TabBean.getCurrentTabAllocationFromClassTag("Notification");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		tabView.setCurrentView(R.layout.vm_search_listing_layout);
		setContentView(tabView.render(tabId));
		context = this;
		// If the intent carries no extras, searchKey stays null and is passed on to fetchData
		// unchanged.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			searchKey = b.getString("searchkeyword");
			// spaces in the keyword are sent as "&nbsp"
			searchKey=searchKey.contains("")  ? searchKey.replace(" ","&nbsp") : searchKey;
			System.out.println("searchKey:::::::" + searchKey);
		}
		category = (Button) findViewById(R.id.category);
		backBttn = (Button) findViewById(R.id.backBttn);
		backBttn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		gallery = (GridView) findViewById(R.id.gridview);

		category.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent i;
				i = new Intent(SearchDetailActivity.this,
						CategoryListActivity.class);
				// The intent is started through context, which onCreate set to this activity.
				context.startActivity(i);

			}
		});
		// Created before the fetch, but attached only after parsing. getCount reads
		// featureListingArrayBean, which backgroundActivityComp sets.
		adap = new EfficientAdapter(context);
		
		fetchData();
	}

	String searchKey;

	public void fetchData() {
		pdialog =ProgressDialog.show(this,"","Please wait...         ", true);
		String[] strArray;
		// The keyword is filled into the SEARCH_DETAIL template after the space rewrite in
		// onCreate. Typing "red shoes" therefore requests "red&nbspshoes".
		String url=String.format(SolnoViaStrUrl.SEARCH_DETAIL,searchKey);
		strArray = new String[] { url };
		// requestTask is static, so a fetch from a newer instance of this screen replaces the
		// reference stored by an older one.
		requestTask = new RequestTask();
		requestTask.delegate = this;
		requestTask.execute(strArray[0]);
	}

	public void backgroundActivityComp(String response) {
		System.out.println("*****************"+response);
		System.out.println("Response ::" + response);
		doc = XmlParser.XMLfromString(response);
		featureListingArrayBean = new ArrayList<FeatureListingBean>();
		// The empty list is published before the loop. setData adds to this same object and
		// publishes it again, so anything holding it sees it grow.
		SolnoViaConstantData.setSearchBean(featureListingArrayBean);

		productNodeList = doc.getElementsByTagName("product");
		System.out.println("Lenght >>>>>>>>>"+productNodeList.getLength());
		for (int i = 0; i < productNodeList.getLength(); i++) {
			// Each product gets a new bean in the static featureListingBean. setData reads that
			// field instead of taking the bean as a parameter, so this assignment must come before
			// the setData call.
			featureListingBean = new FeatureListingBean();
			productNode = productNodeList.item(i);
			Element productElement = (Element) productNode;
			setData(productElement);

		}
		// EfficientAdapter.getCount dereferences featureListingArrayBean, which stays null until
		// this method runs, so the adapter is attached only here.
		setListAdapter(adap);
		pdialog.dismiss();

	}

	/**
	 * All eight tag values are stored as unparsed strings; stock and rating are parsed to numbers
	 * only when a row is drawn.
	 */
	private void setData(Element productElement) {
		featureListingBean.setProduct_id(ConstantData.getTagValue(
				productElement, "product_id"));
		featureListingBean.setProduct_name(ConstantData.getTagValue(
				productElement, "product_name"));
		featureListingBean.setProduct_full_image(ConstantData.getTagValue(
				productElement, "product_full_image"));
		featureListingBean.setProduct_desc(ConstantData.getTagValue(
				productElement, "product_desc"));
		featureListingBean.setProduct_thumb_image(ConstantData
				.getTagValue(productElement, "product_thumb_image"));
		featureListingBean
				.setGross_price(ConstantData.getTagValue(productElement,
						"gross_price"));
		featureListingBean.setProduct_in_stock(ConstantData.getTagValue(
				productElement, "product_in_stock"));
		featureListingBean
				.setRating(ConstantData.getTagValue(productElement, "rating"));
		featureListingArrayBean.add(featureListingBean);
		// Publishes the same list after every add; ProductListingActivity opens a tapped row from it.
		SolnoViaConstantData.setSearchBean(featureListingArrayBean);
	}

	/**
	 * On an error no adapter is attached, so the list stays empty and only the dialog is closed.
	 */
	public void codeError(int errCode) {
		if (pdialog.isShowing())
			pdialog.dismiss();
	}

	public void timeOut() {
		if (pdialog.isShowing())
			pdialog.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	public class ThumbAdapter extends BaseAdapter {

		private  Context context;
		private  LayoutInflater mInflater;
		public ImageLoader imageLoader;

		public ThumbAdapter(Context c) {
			System.out.println("inside Constructor");
			this.context = c;
			try {
				mInflater = (LayoutInflater) c
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				imageLoader = new ImageLoader(c);
			} catch (Exception e) {
			}
		}

		@Override
		public int getCount() {
			return featureListingArrayBean.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			System.out.println("inside View *****");
			ViewHolder holderThumb;
			if (convertView == null) {
				convertView = mInflater
						.inflate(R.layout.solnovia_thumb, null);
				holderThumb = new ViewHolder();

				holderThumb.iconImage = (ImageView) convertView
						.findViewById(R.id.icon_image);

				holderThumb.thumbName = (TextView) convertView
						.findViewById(R.id.txtIconName);
				convertView.setTag(holderThumb);

			} else {
				holderThumb = (ViewHolder) convertView.getTag();

			}

			try {

				holderThumb.thumbName.setText(featureListingArrayBean.get(
						position).getProduct_name());
				holderThumb.iconImage.setTag(featureListingArrayBean.get(
						position).getProduct_thumb_image());
				imageLoader.DisplayImage(featureListingArrayBean.get(position)
						.getProduct_thumb_image(), false,
						holderThumb.iconImage);
				holderThumb.iconImage.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						SolnoViaConstantData.category = false;
						int productID = position;
						SolnoViaConstantData.productID = productID;
						System.out
								.println(">>>>>>>>>>>>>>>>>>>>> COnstant Data >>>>>>>>"
										+ SolnoViaConstantData.productID);
						Intent i;
						i = new Intent(context,
								ProductListingActivity.class);
						context.startActivity(i);
					}

				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

	}

	static class ViewHolder {
		ImageView iconImage;
		TextView thumbName;
	}

	/**
	 * Reads this screen's own product list, so an earlier search screen keeps its results.
	 */
	public class EfficientAdapter extends BaseAdapter {
		Context context;
		private  LayoutInflater mInflater;
		public ImageLoader imageLoader;

		public EfficientAdapter(Context c) {
			this.context = c;
			System.out.println("In constructor");
			try {
				mInflater = LayoutInflater.from(context);
				imageLoader = new ImageLoader(c);
			} catch (Exception e) {
			}

		}

		@Override
		public int getCount() {
			// Reads the activity's list directly, so the count follows whatever
			// backgroundActivityComp last stored there.
			return featureListingArrayBean.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Inside this class the name ViewHolder resolves to the nested seven-view holder
			// declared below, not to the two-view holder on the activity.
			ViewHolder holder;
			if (convertView == null) {
				System.out.println("inside View ");
				convertView = mInflater.inflate(
						R.layout.feature_listing_adapter, null);
				holder = new ViewHolder();
				holder.productTitle = (TextView) convertView
						.findViewById(R.id.textProductTitle);
				holder.productImage = (ImageView) convertView
						.findViewById(R.id.ImgProductThumb);
				holder.priceImage = (Button) convertView
						.findViewById(R.id.ImgPrice);
				holder.grossPrice = (TextView) convertView
						.findViewById(R.id.textGrossPrice);
				holder.textDescription = (TextView) convertView
						.findViewById(R.id.textDescription);
				holder.textStock = (TextView) convertView
						.findViewById(R.id.textStock);
				holder.ratingbar = (RatingBar) convertView
						.findViewById(R.id.ratingbar);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A new listener is set on every call, reused rows included, so the captured position
			// always matches the row being shown.
			convertView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// These flags and the republished list are set before ProductListingActivity
					// starts, so that screen finds the search results and the tapped position when
					// it opens.
					SolnoViaConstantData.isTab = false;
					SolnoViaConstantData.category = false;
					SolnoViaConstantData.isSearch = true;
					SolnoViaConstantData.setSearchBean(featureListingArrayBean);
					int productID = position;
					SolnoViaConstantData.productID = productID;
					System.out
							.println(">>>>>>>>>>>>>>>>>>>>> COnstant Data >>>>>>>>"
									+ SolnoViaConstantData.productID);
					Intent i;
					i = new Intent(context,
							ProductListingActivity.class);
					context.startActivity(i);
				}
			});

			System.out.println(">>>>>>>>>>>>"
					+ featureListingArrayBean.get(position).getProduct_name());
			holder.productTitle.setText(featureListingArrayBean.get(position)
					.getProduct_name());
			holder.grossPrice.setText(featureListingArrayBean.get(position)
					.getGross_price());

			holder.priceImage.setText(featureListingArrayBean.get(position)
					.getGross_price());
			// The rating is reset to zero first, so a reused row whose rating is missing or fails
			// to parse does not keep the previous product's stars.
			holder.ratingbar.setRating(0);
			try {
				// A stock of "12" parses to 12 and shows the in-stock string. "0", null or an
				// empty value leaves 0 and shows the out-of-stock string.
				int productStock=0;
				if((featureListingArrayBean.get(position).getProduct_in_stock()==null) || (featureListingArrayBean.get(position).getProduct_in_stock().isEmpty())){
					// no stock value: shown as out of stock
				}else{

					// Integer.valueOf throws NumberFormatException on text such as "5.0". The
					// catch below then skips both the stock text and the rating for this row.
					productStock=Integer.valueOf(featureListingArrayBean.get(position).getProduct_in_stock());
				}
				if(productStock>0){
					holder.textStock.setText(context.getString(R.string.vmInStock));
				}else{
					holder.textStock.setText(context.getString(R.string.vmOutStock));
				}
				// The rating must be an integer string: "4" gives four stars. A value such as
				// "3.5" throws and is caught, leaving the bar at 0.
				if((featureListingArrayBean.get(position).getRating()!=null) && (featureListingArrayBean.get(position).getRating()!="")){
				holder.ratingbar.
				setRating(Integer.valueOf(featureListingArrayBean.get(position).getRating()));
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			// Description and thumbnail are set after the try block, so they are still filled when
			// stock or rating parsing fails.
			holder.textDescription.setText(featureListingArrayBean
					.get(position).getProduct_desc());
			holder.productImage.setTag(featureListingArrayBean.get(position)
					.getProduct_thumb_image());
			imageLoader.DisplayImage(featureListingArrayBean.get(position)
					.getProduct_thumb_image(), false, holder.productImage);

			return convertView;
		}

		/**
		 * Holds the seven views found once per inflated row. It is stored with setTag so a reused
		 * row skips the findViewById lookups.
		 */
		static class ViewHolder {
			TextView productTitle;
			ImageView productImage;
			Button priceImage;
			TextView grossPrice;
			TextView textDescription;
			TextView textStock;
			RatingBar ratingbar;

		}

	}

}
