/*
 * Loads the shop config and then the featured products, and shows the products in a grid or a
 * list. onResume either reuses products already parsed into static fields or starts the chain:
 * checkConfig requests the config, backgroundActivityComp stores it in SolnoViaConstantData and
 * calls fetchData, and the second response is parsed into featureListingArrayBean. Both adapters
 * read that static list by position. A tap on a product stores its position in
 * SolnoViaConstantData.productID before ProductListingActivity opens. The progress dialog opened
 * by checkConfig is closed on every end of the chain.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SolnoVia.util.ConstantData;
import com.SolnoVia.util.XmlParser;
import com.rendatia.TabBean;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;
import com.rendatia.TabbarViewVm;

import data.ImageLoader;
import data.RequestTask;
import data.RequestTaskConfig;
import data.RequestTaskDelegate;

import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Shows featured products as a grid or a list. The config is loaded first, then the product list.
 * Both responses arrive in backgroundActivityComp and are told apart by
 * SolnoViaConstantData.isConfig.
 */
public class ProductMainActivity extends ListActivity implements
		RequestTaskDelegate {

	/**
	 * List adapter, attached when the chosen view value is not thumb; a new one is built on each
	 * decision.
	 */
	private EfficientAdapter adap;

	Document doc;

	Node productNode;
	NodeList productNodeList;
	/**
	 * Static, so parsed products outlive this activity instance; both adapters index into it
	 * directly instead of holding a copy.
	 */
	static ArrayList<FeatureListingBean> featureListingArrayBean;
	/**
	 * Last product parsed; onResume treats its being non-null as proof that products are loaded
	 * and skips the network.
	 */
	static FeatureListingBean featureListingBean;

	static ArrayList<ConfigBean> configArrayBean;
	/**
	 * Created once with the class; the config parsing loop writes each element's values into this
	 * same object.
	 */
	static ConfigBean configBean = new ConfigBean();
	/**
	 * Holds the latest product-list task; the config request in checkConfig uses a local
	 * RequestTaskConfig instead.
	 */
	static RequestTask requestTask;
	Button category;
	Context context;
	GridView gallery;

	// Tab Related
	private TabHostProvider tabProvider;
	private TabView tabView;
	/**
	 * Opened in checkConfig; backgroundActivityComp, codeError and timeOut dismiss it, so they
	 * require checkConfig to have run first.
	 */
	ProgressDialog pdialog;
	private ThumbAdapter thumbAdap;
	RelativeLayout layouthead;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Setting Style of the application
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Set to true just before the test, so the layout is set directly and its header bar is
		// hidden.
		SolnoViaConstantData.isTab = true;
		if (SolnoViaConstantData.isTab) {
			// Setting the layout
			setContentView(R.layout.virtue_mart_feature_listing_layout);

			layouthead = (RelativeLayout) findViewById(R.id.layouthead);
			layouthead.setVisibility(View.GONE);

		} else {
			// Alternative path: renders the feature layout inside the tab host looked up by the
			// last tab tag, at the tab allocated to "Profile".
			tabProvider = new TabbarViewVm(this);

			int tabId = TabBean.getCurrentTabAllocationFromClassTag("Profile");
			tabView = tabProvider.getTabHost(TabBean.getLast_tag());
			System.out.println("************ tabView ***" + tabView + "*********"
					+ tabId);
			tabView.setCurrentView(R.layout.virtue_mart_feature_listing_layout);

			// To set Dynamic Layout
			setContentView(tabView.render(tabId));

		}

		context = this;
		// Looked up after setContentView, which must come first or findViewById finds no views.
		category = (Button) findViewById(R.id.category);
		category.setVisibility(View.VISIBLE);
		gallery = (GridView) findViewById(R.id.gridview);

		// The category button leaves the featured list for CategoryListActivity.
		category.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent i = new Intent(ProductMainActivity.this,
						CategoryListActivity.class);
				context.startActivity(i);

			}
		});

	}

	/**
	 * Sets isConfig before the request starts so the response is parsed as config. The dialog
	 * shown here is dismissed once the product list has been handled, on a failure, or with no config.
	 */
	public void checkConfig() {

		pdialog = ProgressDialog.show(this, "", "Please wait...         ", true);
		SolnoViaConstantData.isConfig = true;
		// String.format with no arguments returns the URL unchanged as long as it contains no %
		// sign.
		String url = String.format(SolnoViaStrUrl.CHECK_CONFIG);
		System.out.println(" Check Config URL *************" + url);
		RequestTaskConfig requestTask = new RequestTaskConfig();
		requestTask.delegate = this;
		requestTask.execute(new String[] { url });

	}

	/**
	 * Clears isConfig before the request starts so its response is parsed as products, not as
	 * config.
	 */
	public void fetchData() {
		SolnoViaConstantData.isConfig = false;
		String url = String.format(SolnoViaStrUrl.FEATURE_PRODUCT_LIST);
		System.out.println(" inside fetch Data URL *************" + url);
		requestTask = new RequestTask();
		requestTask.delegate = this;
		requestTask.execute(new String[] { url });

	}

	/**
	 * Parses the response text with XmlParser and branches on the shared isConfig flag, set by
	 * checkConfig or fetchData before each request. Because that flag is static, the config and
	 * product requests must not overlap; chaining fetchData after the config keeps them in order.
	 */
	public void backgroundActivityComp(String response) {

		System.out.println("*****************" + response);

		System.out.println("Response ::" + response);
		doc = XmlParser.XMLfromString(response);

		// To Check config status and to set UI

		if (SolnoViaConstantData.isConfig) {

			// Each config element adds one entry; no config elements leaves the list empty.
			NodeList configNodeList = doc.getElementsByTagName("config");

			configArrayBean = new ArrayList<ConfigBean>();
			for (int i = 0; i < configNodeList.getLength(); i++) {

				Node configNode = configNodeList.item(i);
				Element configElement = (Element) configNode;
				configBean
						.setCategory_view(ConstantData.getTagValue(
								configElement, "category_view"));
				configBean.setDisplay_wishlist_btn(ConstantData.getTagValue(
						configElement, "display_wishlist_btn"));
				configBean.setFeatured_product_view(ConstantData.getTagValue(
						configElement, "featured_product_view"));
				configBean.setFeatured_show_add_to_cart(ConstantData
						.getTagValue(configElement,
								"featured_show_add_to_cart"));
				configBean.setProduct_view(ConstantData.getTagValue(
						configElement, "product_view"));
				configBean.setShow_add_to_cart(ConstantData.getTagValue(
						configElement, "show_add_to_cart"));
				configArrayBean.add(configBean);

				// Stored again after every add, so the shared list is complete once the loop ends.
				SolnoViaConstantData.setConfigBean(configArrayBean);

			}
			// One product-list request for the whole config; with no config element only the
			// dialog is closed.
			if (configArrayBean.isEmpty())
				pdialog.dismiss();
			else
				fetchData();
		} else {

			// A fresh list replaces the previous static one that the adapters read; an empty
			// response gives zero rows.
			featureListingArrayBean = new ArrayList<FeatureListingBean>();
			productNodeList = doc.getElementsByTagName("product");
			System.out.println("Lenght >>>>>>>>>" + productNodeList.getLength());
			for (int i = 0; i < productNodeList.getLength(); i++) {
				// A new bean per product element, so each list entry is its own object.
				featureListingBean = new FeatureListingBean();
				productNode = productNodeList.item(i);
				Element productElement = (Element) productNode;

				featureListingBean.setProduct_id(ConstantData.getTagValue(
						productElement, "product_id"));
				System.out.println("inside ******************* "
						+ ConstantData.getTagValue(productElement,
								"product_id"));
				featureListingBean.setProduct_name(ConstantData.getTagValue(
						productElement, "product_name"));
				featureListingBean.setProduct_full_image(ConstantData
						.getTagValue(productElement, "product_full_image"));
				featureListingBean.setProduct_desc(ConstantData.getTagValue(
						productElement, "product_desc"));
				featureListingBean.setProduct_thumb_image(ConstantData
						.getTagValue(productElement, "product_thumb_image"));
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
				System.out.println("Constant Data"
						+ ConstantData.getTagValue(productElement,
								"category_id"));
				featureListingArrayBean.add(featureListingBean);
				SolnoViaConstantData
						.setFeatureListingBean(featureListingArrayBean);

			}
			// A view value of "thumb", in any case, selects the grid; anything else selects the
			// list. get(0) requires at least one config entry.
			if (SolnoViaConstantData.isProduct) {
				// isProduct picks which config field applies: product_view when set,
				// featured_product_view otherwise.
				if ((SolnoViaConstantData.getConfigBean().get(0))
						.getProduct_view().equalsIgnoreCase("thumb")) {
					System.out.println("thumb");
					thumbAdap = new ThumbAdapter(this);
					gallery.setAdapter(thumbAdap);
				} else {
					System.out.println("List");
					adap = new EfficientAdapter(this);
					setListAdapter(adap);
				}
			} else {
				if ((SolnoViaConstantData.getConfigBean().get(0))
						.getFeatured_product_view().equalsIgnoreCase("thumb")) {
					System.out.println("thumb");
					thumbAdap = new ThumbAdapter(this);
					gallery.setAdapter(thumbAdap);
				} else {
					System.out.println("List");
					adap = new EfficientAdapter(this);
					setListAdapter(adap);
				}
			}
			// Runs after an adapter is attached, closing the dialog that checkConfig opened.
			pdialog.dismiss();

		}

	}

	/**
	 * Static nested adapter for the list form; each row shows name, gross price and thumbnail of
	 * the product at that position.
	 */
	public static class EfficientAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		public ImageLoader imageLoader;

		/**
		 * If creating the inflater or image loader throws, the exception is caught and ignored,
		 * leaving that field null.
		 */
		public EfficientAdapter(Context c) {
			context = c;
			System.out.println("In constructor");
			try {
				mInflater = LayoutInflater.from(c);
				imageLoader = new ImageLoader(context);
			} catch (Exception e) {
			}
		}

		/**
		 * Follows the static list at call time, so featureListingArrayBean must be filled before
		 * this adapter is attached.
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

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// Child views are looked up only when a row is first inflated; recycled rows reuse the
			// holder stored as the view's tag.
			if (convertView == null) {
				System.out.println("inside View ");
				convertView = mInflater.inflate(
						R.layout.feature_listing_adapter, null);
				holder = new ViewHolder();

				holder.productTitle = (TextView) convertView
						.findViewById(R.id.textProductTitle);
				holder.productImage = (ImageView) convertView
						.findViewById(R.id.ImgProductThumb);
				holder.grossPrice = (TextView) convertView
						.findViewById(R.id.textGrossPrice);
				convertView.setTag(holder);

				

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The listener is set again on every bind so a recycled row opens the product it now
			// shows; a row reused for position 5 stores 5 as productID.
			convertView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Clears the category flag and stores the tapped position in shared state
					// before ProductListingActivity starts.
					SolnoViaConstantData.category = false;
					SolnoViaConstantData.productID = position;
					System.out.println(">>>>>>>>>>>>>>>>>>>>> COnstant Data >>>>>>>>"+SolnoViaConstantData.productID);
					Intent i = new Intent(context,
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

			holder.productImage.setTag(featureListingArrayBean.get(position)
					.getProduct_thumb_image());

			imageLoader.DisplayImage(
					featureListingArrayBean.get(position)
							.getProduct_thumb_image(), false,
					holder.productImage);

			return convertView;
		}

		static class ViewHolder {
			TextView productTitle, grossPrice;
			ImageView productImage;

		}

	}

	/**
	 * Only closes the dialog; no retry is made and no adapter is attached.
	 */
	@Override
	public void codeError(int code) {
		pdialog.dismiss();
	}

	@Override
	public void timeOut() {
		// A timeout is handled like an error code: the dialog closes and nothing further is
		// loaded.
		pdialog.dismiss();
	}

	/**
	 * Runs on first start and on every return to this screen, so the config and product requests
	 * are made only while no product has been parsed yet.
	 */
	protected void onResume() {
		super.onResume();
		context = this;
		if (featureListingBean != null) {
			// Chooses grid or list from featured_product_view alone; get(0) needs the config
			// loaded by an earlier run.
			if ((SolnoViaConstantData.getConfigBean().get(0))
					.getFeatured_product_view().equalsIgnoreCase("thumb")) {
				System.out.println("thumb");
				thumbAdap = new ThumbAdapter(this);
				gallery.setAdapter(thumbAdap);
			} else {
				System.out.println("List");
				adap = new EfficientAdapter(this);
				setListAdapter(adap);
			}
		}

		else {

			// Runs before checkConfig, which builds its request from SolnoViaStrUrl.
			SolnoViaStrUrl.setURL(context);
			checkConfig();
		}

	}

	/**
	 * Serializes a DOM document with indentation into a string and prints it; transformer errors
	 * propagate through the declared Exception.
	 */
	public void printDocument(Document doc) throws Exception {
		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transformer = tf.newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		StringWriter writer = new StringWriter();
		StreamResult sr = new StreamResult(writer);
		DOMSource source = new DOMSource(doc);
		transformer.transform(source, sr);
		String xmlfile = writer.toString();
		System.out.println("**************************************" + xmlfile);
	}

	/**
	 * Inner adapter for the grid form, reading the same static list; a cell shows name and
	 * thumbnail, and only its image reacts to taps.
	 */
	public class ThumbAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater mInflater;
		public ImageLoader imageLoader;

		public ThumbAdapter(Context c) {
			System.out.println("inside Constructor");
			context = c;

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
			// This ViewHolder is the top-level nested class with iconImage and thumbName, not the
			// one inside EfficientAdapter.
			ViewHolder holderThumb;

			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.solnovia_thumb,
						null);
				holderThumb = new ViewHolder();
				holderThumb.iconImage = (ImageView) convertView
						.findViewById(R.id.icon_image);

				holderThumb.thumbName = (TextView) convertView
						.findViewById(R.id.txtIconName);

				convertView.setTag(holderThumb);
			} else {
				holderThumb = (ViewHolder) convertView.getTag();
			}
			// Binding is wrapped so an exception for one cell is printed and the cell view is
			// still returned.
			try {

				holderThumb.thumbName.setText(featureListingArrayBean.get(
						position).getProduct_name());
				holderThumb.iconImage.setTag(featureListingArrayBean.get(
						position).getProduct_thumb_image());
				imageLoader.DisplayImage(featureListingArrayBean.get(position)
						.getProduct_thumb_image(), false, holderThumb.iconImage);

				// Same effect as a row tap in the list: the position goes to productID and
				// ProductListingActivity opens.
				holderThumb.iconImage.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						SolnoViaConstantData.category = false;
						SolnoViaConstantData.productID = position;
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
	 * Holder for grid cells, stored as the view tag so a recycled cell skips findViewById.
	 */
	static class ViewHolder {
		ImageView iconImage;
		TextView thumbName;
	}

}
