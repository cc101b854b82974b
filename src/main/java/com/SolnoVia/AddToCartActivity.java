/*
 * Shows the shopping cart as a list of products fetched from the server each time the screen comes
 * to the front. onResume calls fetchData, which starts a RequestTask; the XML reply comes back
 * through backgroundActivityComp. That method parses each product element into a
 * FeatureListingBean held in a static list, copies the list into SolnoViaConstantData, and parses
 * total_amount elements into a separate list. It then attaches an EfficientAdapter that reads the
 * static list to draw each row. Tapping a row stores its position in
 * SolnoViaConstantData.productID and opens ProductListingActivity; the checkout button opens
 * CheckOutActivity.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.SolnoVia.util.ConstantData;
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

public class AddToCartActivity extends ListActivity implements RequestTaskDelegate {

	Context context;
	ProgressDialog pdialog;
	GridView gallery;

	Node productNode;
	NodeList productNodeList;
	Document doc;
	/**
	 * Static so the static nested EfficientAdapter can read it. It is replaced by a new list on
	 * every response, so a refetch shows only the latest cart.
	 */
	static ArrayList<FeatureListingBean> featureListingArrayBean;
	static FeatureListingBean featureListingBean;
	ArrayList<Total_AmountBean> totalAmountArrayBean;
	Total_AmountBean totalAmountBean;
	static RequestTask requestTask;
	Button category, checkOut;
	private ThumbAdapter thumbAdap;
	private EfficientAdapter adap;

	private TabView tabView;
	private TabHostProvider tabProvider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android only accepts window features before setContentView, so this call must stay ahead
		// of the render below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		tabProvider = new TabbarViewVm(this);
		int tabs_allocation = TabBean
				.getCurrentTabAllocationFromClassTag("JReview");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		System.out.println("************ tabView ***" + tabView + "*********"
				+ tabs_allocation);
		// The cart layout has to be set as the tab view's current view before render, which
		// returns the tab bar wrapped around it for setContentView.
		tabView.setCurrentView(R.layout.virtue_mart_cart_layout);
		setContentView(tabView.render(tabs_allocation));

		context = this;
		// These lookups work only after setContentView, since the buttons and grid live inside the
		// rendered tab layout.
		category = (Button) findViewById(R.id.category);
		checkOut = (Button) findViewById(R.id.checkOut);
		gallery = (GridView) findViewById(R.id.gridview);
		checkOut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(AddToCartActivity.this,
						CheckOutActivity.class);
				context.startActivity(i);
			}
		});

	}

	public void fetchData() {
		pdialog = ProgressDialog.show(this, "", "Please wait...         ", true);
		String url = SolnoViaStrUrl.CART_LIST;
		url = String.format(url, "");
		String[] params = { url };
		System.out.println("URL *************" + url);
		requestTask = new RequestTask();
		// The delegate has to be set before execute so the reply is delivered to
		// backgroundActivityComp on this instance.
		requestTask.delegate = this;
		requestTask.execute(new String[] { params[0] });
		pdialog.dismiss();
	}

	@Override
	public void backgroundActivityComp(String response) {
		System.out.println("*****************" + response);
		System.out.println("Response ::" + response);
		// A fresh list per response keeps rows from a previous fetch from being appended to the
		// new ones.
		featureListingArrayBean = new ArrayList<FeatureListingBean>();
		doc = XmlParser.XMLfromString(response);
		productNodeList = doc.getElementsByTagName("product");
		System.out.println("Lenght >>>>>>>>>"
				+ productNodeList.getLength());
		// Each product element becomes one bean, filled tag by tag from its child elements; with
		// zero product elements the list stays empty and the list view shows no rows.
		for (int i = 0; i < productNodeList.getLength(); i++) {
			featureListingBean = new FeatureListingBean();
			productNode = productNodeList.item(i);
			Element productElement = (Element) productNode;
			featureListingBean.setProduct_id(ConstantData.getTagValue(
					productElement, "product_id"));
			
			System.out.println("inside ******************* " + 
						ConstantData.getTagValue(productElement,
								"product_id"));
			
			featureListingBean.setProduct_name(ConstantData.getTagValue(
					productElement, "product_name"));
			featureListingBean.setProduct_full_image(ConstantData.getTagValue(
					productElement, "product_full_image"));
			featureListingBean.setProduct_desc(ConstantData.getTagValue(
					productElement, "product_desc"));
			featureListingBean.setProduct_thumb_image(ConstantData.getTagValue(
					productElement, "product_thumb_image"));
			featureListingBean.setGross_price(ConstantData.getTagValue(
					productElement, "gross_price"));
			featureListingBean.setDiscount_amount(ConstantData.getTagValue(
					productElement, "discount_amount"));
			featureListingBean.setTax_rate(ConstantData.getTagValue(
					productElement, "tax_rate"));
			featureListingBean.setAfter_tax_amount(ConstantData.getTagValue(
					productElement, "after_tax_amount"));
			featureListingBean.setCurrency_symbol(ConstantData.getTagValue(
					productElement, "currency_symbol"));
			featureListingBean.setProduct_view(ConstantData.getTagValue(
					productElement, "product_view"));
			featureListingBean.setCategory_id(ConstantData.getTagValue(
					productElement, "category_id"));
			featureListingBean.setNo_sub_pro(ConstantData.getTagValue(
					productElement, "no_sub_pro"));
			
			System.out.println( "Constant Data"+
					ConstantData.getTagValue(productElement,
							"category_id"));

			featureListingArrayBean.add(featureListingBean);
			// The same list object is handed over on every pass, so after the loop
			// SolnoViaConstantData holds every product. With no products this line never runs, and
			// whatever list was stored earlier stays there.
			SolnoViaConstantData.setFeatureListingBean(featureListingArrayBean);
		}
		// Totals are read from their own elements into a separate list of Total_AmountBean, one
		// bean per total_amount element.
		NodeList totalAmountList = doc.getElementsByTagName("total_amount");
		totalAmountArrayBean = new ArrayList<Total_AmountBean>();
		for (int j = 0; j < totalAmountList.getLength(); j++) {
			totalAmountBean = new Total_AmountBean();
			Node totalAmountNode = totalAmountList.item(j);
			Element totalElement = (Element) totalAmountNode;
			totalAmountBean.setShipping_fee(ConstantData.getTagValue(
					totalElement, "shipping_fee"));
			totalAmountBean.setC_display(ConstantData.getTagValue(
					totalElement, "c_display"));
			totalAmountBean.setShipping_fee_float(ConstantData.getTagValue(
					totalElement, "shipping_fee_float"));
			totalAmountBean.setSubtotal_price(ConstantData.getTagValue(
					totalElement, "subtotal_price"));
			totalAmountBean.setTotal_price(ConstantData.getTagValue(
					totalElement, "total_price"));
			totalAmountBean.setTotal_tax(ConstantData.getTagValue(
					totalElement, "total_tax"));
			totalAmountBean.setTotal_price_float(ConstantData.getTagValue(
					totalElement, "total_price_float"));
			
			totalAmountArrayBean.add(totalAmountBean);
		}

		// The adapter is created only after the list is built, so getCount never sees a list from
		// an earlier state.
		adap = new EfficientAdapter(AddToCartActivity.this);
		setListAdapter(adap);
	}

	@Override
	protected void onResume() {
		super.onResume();
		context = this;
		SolnoViaStrUrl.setURL(context);
		fetchData();
	}

	/**
	 * Builds one list row per product from the outer class's static list, which is why the class
	 * can be static and still reach the data.
	 */
	public static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public ImageLoader imageLoader;
		Context context;

		public EfficientAdapter(Context context) {
			this.context = context;
			System.out.println("In constructor");
			try {
				mInflater = LayoutInflater.from(context);
				imageLoader = new ImageLoader(context);
			} catch (Exception e) {
			}

		}

		/**
		 * The row count follows the static list, so it must be filled before this adapter is
		 * attached.
		 */
		public int getCount() {
			return featureListingArrayBean.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// A new row is inflated only when there is no recycled view; a recycled row reuses the
			// ViewHolder stored in its tag and skips the findViewById calls.
			if (convertView == null) {
				System.out.println("inside View ");

				convertView = mInflater.inflate(R.layout.feature_listing_adapter, null);
				holder = new ViewHolder();
				holder.productTitle = (TextView) convertView
						.findViewById(R.id.textProductTitle);
				holder.productImage = (ImageView) convertView
						.findViewById(R.id.ImgProductThumb);
				holder.grossPrice =(TextView)convertView.findViewById(R.id.textGrossPrice);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The listener is replaced on each call because recycled rows would otherwise keep the
			// position of the row they first showed.
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					// The list position, not the product_id field, is what goes into
					// SolnoViaConstantData.productID. For example, tapping the third row stores 2.
					int productID = position;
					SolnoViaConstantData.productID = productID;
					System.out.println(">>>>>>>>>>>>>>>>>>>>> COnstant Data >>>>>>>>"+SolnoViaConstantData.productID);
					Intent i = new Intent(context, ProductListingActivity.class);
					context.startActivity(i);
				}
			});
			System.out.println(">>>>>>>>>>>>"
					+ featureListingArrayBean.get(position).getProduct_name());
			holder.productTitle.setText(featureListingArrayBean.get(position)
					.getProduct_name());
			holder.grossPrice.setText(featureListingArrayBean.get(position).getGross_price());
			// The image view's tag is set to the thumbnail URL before the loader is asked to
			// display that same URL.
			holder.productImage.setTag(featureListingArrayBean.get(position).getProduct_thumb_image());
			imageLoader.DisplayImage(featureListingArrayBean.get(position).getProduct_thumb_image(),false,holder.productImage);

			return convertView;
		}

		/**
		 * Holds the three views of a cart row; inside EfficientAdapter this class hides the outer
		 * ViewHolder of the same name.
		 */
		static class ViewHolder {
			TextView productTitle;
			ImageView productImage;
			TextView grossPrice;

		}
	}

	/**
	 * Used by ThumbAdapter, where the name ViewHolder resolves to this outer class rather than
	 * EfficientAdapter's.
	 */
	static class ViewHolder {
		TextView thumbName;
		ImageButton iconImage;

	}

	/**
	 * Grid-style adapter over the same static product list, drawing a thumbnail button and name
	 * per product. Its click handling matches EfficientAdapter's, but the listener sits on the
	 * image button.
	 */
	public class ThumbAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater mInflater;
		public ImageLoader imageLoader;
		
		public ThumbAdapter(Context context) {
			System.out.println("inside Constructor");
			this.context = context;

			try {
				mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				imageLoader = new ImageLoader(context);
			} catch (Exception e) {
			}
		}

		public int getCount() {
			return featureListingArrayBean.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			System.out.println("inside View *****");
			ViewHolder holderThumb;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.solnovia_thumb,
						null);
				holderThumb = new ViewHolder();
				holderThumb.iconImage = (ImageButton) convertView
						.findViewById(R.id.icon_image);
				holderThumb.thumbName = (TextView) convertView
						.findViewById(R.id.txtIconName);
				convertView.setTag(holderThumb);
			} else {
				holderThumb = (ViewHolder) convertView.getTag();
			}

			// Any exception while filling a cell is printed, and the cell view is still returned
			// so the grid keeps drawing.
			try {
				holderThumb.thumbName.setText(featureListingArrayBean.get(position).getProduct_name());
				holderThumb.iconImage.setTag(featureListingArrayBean.get(position).getProduct_thumb_image());
				imageLoader.DisplayImage(featureListingArrayBean.get(position).getProduct_thumb_image(),
						false, holderThumb.iconImage);

				holderThumb.iconImage.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						int productID = position;
						SolnoViaConstantData.productID = productID;
						System.out.println(">>>>>>>>>>>>>>>>>>>>> COnstant Data >>>>>>>>"+SolnoViaConstantData.productID);
						Intent i = new Intent(context,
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

	/**
	 * Both delegate callbacks do nothing, so a timeout or error code leaves the screen as it was.
	 */
	public void timeOut() {

	}

	public void codeError(int code) {

	}
}
