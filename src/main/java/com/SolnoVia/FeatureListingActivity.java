/*
 * Shows products fetched as XML in two steps: a config request, then a product request. onResume
 * starts checkConfig when no product has been parsed yet. Both RequestTaskConfig and RequestTask
 * report to backgroundActivityComp, which tells the two responses apart by the static
 * SolnoViaConstantData.isConfig flag set just before each request. The config response fills
 * configArrayBean and calls fetchData. The product response fills the static
 * featureListingArrayBean, and a view setting of the first config entry picks ThumbAdapter on the
 * grid or EfficientAdapter on the list; a tap stores the item position in
 * SolnoViaConstantData.productID before opening ProductListingActivity.
 */
package com.SolnoVia;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
 * Responses arrive through the RequestTaskDelegate callbacks backgroundActivityComp, codeError and
 * timeOut; every path through them ends with pdialog dismissed unless a follow-up request is sent.
 */
public class FeatureListingActivity extends ListActivity implements
		RequestTaskDelegate {
	
	static RequestTask requestTask;
	
	Document doc;
	/**
	 * configBean is one static instance; each config element writes its values into it before it
	 * is added to configArrayBean.
	 */
	static ArrayList<ConfigBean> configArrayBean;
	static ConfigBean configBean = new ConfigBean();
	
	Button category;
	ProgressDialog pdialog;
	/**
	 * Holds the last product bean built from a response. onResume treats a non-null value as
	 * loaded data, even in a new instance since the field is static; after a response with zero
	 * products it stays null, so the next resume runs the request chain again.
	 */
	static FeatureListingBean featureListingBean;
	
	Context context;
	/**
	 * Static so the static EfficientAdapter can read it; replaced by a new list on every product
	 * response.
	 */
	static ArrayList<FeatureListingBean> featureListingArrayBean;
	private EfficientAdapter adap;
	private ThumbAdapter thumbAdap;

	
	Node productNode;
	NodeList productNodeList;
	
	Button btnLogOut;
	GridView gallery;
	
	private TabHostProvider tabProvider;
	private TabView tabView;
	RelativeLayout layouthead;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);

		// The tab id comes from the "Profile" tag while the host is built for the last recorded
		// tag; setCurrentView must run before render(tabId), whose result becomes the content
		// view.
		tabProvider = new TabbarViewVm(this);
		int tabId = TabBean
				.getCurrentTabAllocationFromClassTag("Profile");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		System.out.println("************ tabView ***" + tabView + "*********"+ tabId);

		tabView.setCurrentView(R.layout.virtue_mart_feature_listing_layout);

		
		setContentView(tabView.render(tabId));

		TabBean.setTabCode(TabBean.code_tab_Home, TabBean.code_tab_Update, TabBean.code_tab_Notification, TabBean.code_tab_Friends, TabBean.code_tab_Profile, TabBean.code_tab_Message, TabBean.code_tab_Gallery);
		context = this;
		btnLogOut = (Button) findViewById(R.id.btnLogOut);


		// A session id of only spaces counts as empty after trim, so the logout button is hidden.
		if (ConstantData.session_id.trim().length() > 0)
			btnLogOut.setVisibility(View.VISIBLE);
		else
			btnLogOut.setVisibility(View.GONE);

		btnLogOut.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				AlertDialog.Builder ab = new AlertDialog.Builder(FeatureListingActivity.this);
				AlertDialog alertDialog = ab.create();
				alertDialog.setTitle(R.string.WlcmBtnLgOutAlrtDlgStTtlLgOut);
				alertDialog.setMessage(getText(R.string.aDialog_logout));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getText(R.string.aDialog_yes), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								
								// The session id is cleared before Login starts, and
								// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
								// Login in the task.
								Intent intent = new Intent(FeatureListingActivity.this,Login.class);
								finish();
								ConstantData.session_id="";
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							}
						});
				// The cancel listener does nothing, so that button only closes the dialog.
				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,getText(R.string.aDialog_cancel), 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				alertDialog.show();
			}
		});

		// The grid is where ThumbAdapter is attached; EfficientAdapter goes on the ListActivity's
		// own list instead.
		gallery = (GridView) findViewById(R.id.gridview);
	
		
	}
	

	/**
	 * Shows a progress dialog that stays up across both the config request and the product request
	 * that follows it; the product branch of backgroundActivityComp, a failure or an empty config
	 * dismisses it.
	 */
	public void checkConfig() {

		// The dialog is indeterminate and kept in pdialog so the callbacks can dismiss it and
		// onResume can check isShowing before starting another chain.
		pdialog = ProgressDialog.show(FeatureListingActivity.this, "", "Please wait...         ", true);
		
		// Must be set before execute: the flag is what sends the response to the config branch of
		// backgroundActivityComp.
		SolnoViaConstantData.isConfig=true;
		String[] urls = new String[1];
		urls[0] = String.format(SolnoViaStrUrl.CHECK_CONFIG);
		System.out.println(" Check Config URL *************" + urls[0]);
		RequestTaskConfig requestTask = new RequestTaskConfig();
		requestTask.delegate = this;
		requestTask.execute(urls[0]);
		
		
	}
	
	
	public void fetchData() {
		// Reset to false before the product request so its response takes the product branch.
		SolnoViaConstantData.isConfig=false;
		String[] urls = new String[1];
		urls[0] = String.format(SolnoViaStrUrl.FEATURE_PRODUCT_LIST);
		System.out.println(" inside fetch Data URL *************" + urls[0]);
		requestTask = new RequestTask();
		requestTask.delegate = this;
		requestTask.execute(urls[0]);
	}		
	/**
	 * Receives the body of whichever request just finished; it is parsed as XML before the flag
	 * picks a branch.
	 */
	public void backgroundActivityComp(String str) {
		System.out.println("*****************"+str);

		System.out.println("Response ::" + str);
		doc = XmlParser.XMLfromString(str);
		
		if(SolnoViaConstantData.isConfig){
			NodeList configNodeList = doc.getElementsByTagName("config");
			configArrayBean = new ArrayList<ConfigBean>();
		// The list is stored in SolnoViaConstantData after each element, and the code here reads
		// only entry 0 of it through getConfigBean().
		for (int i = 0; i < configNodeList.getLength(); i++) {
			Node configNode = configNodeList.item(i);
			Element configElement = (Element) configNode;	
			
			configBean.setCategory_view(ConstantData.getTagValue(configElement,"category_view"));
			configBean.setDisplay_wishlist_btn(
					ConstantData.getTagValue(configElement,"display_wishlist_btn"));
			configBean.setFeatured_product_view(
					ConstantData.getTagValue(configElement,"featured_product_view"));
			configBean.setFeatured_show_add_to_cart(ConstantData.getTagValue(configElement,"featured_show_add_to_cart"));
			configBean.setProduct_view(ConstantData.getTagValue(configElement,"product_view"));
			configBean.setShow_add_to_cart(ConstantData.getTagValue(configElement,"show_add_to_cart"));
					
			configArrayBean.add(configBean);	
			SolnoViaConstantData.setConfigBean(configArrayBean);
		}
			// The product list is requested once, after the config elements are stored. With no
			// config element there is no view setting to apply, so only the dialog is closed.
			if (configArrayBean.isEmpty())
				pdialog.dismiss();
			else
				fetchData();
		
		}else{
		
		// A new list is built for each product response and handed to SolnoViaConstantData, so
		// both adapters, which read the static field, see the latest result.
		featureListingArrayBean = new ArrayList<FeatureListingBean>();
		// Each product element becomes a new FeatureListingBean, so the static featureListingBean
		// ends as the last one built.
		this.productNodeList = this.doc.getElementsByTagName("product");
		System.out.println("Lenght >>>>>>>>>"+productNodeList.getLength());
		
		for (int i = 0; i < productNodeList.getLength(); i++) {
			
			featureListingBean = new FeatureListingBean();
			
			productNode = productNodeList.item(i);
			Element productElement = (Element) productNode;
			
			featureListingBean.setProduct_id(
					ConstantData.getTagValue(productElement,"product_id"));
			System.out.println("inside ******************* "+ConstantData.getTagValue(productElement,"product_id") );
			featureListingBean.setProduct_name(
					ConstantData.getTagValue(productElement,"product_name"));
			featureListingBean.setProduct_full_image(
					ConstantData.getTagValue(productElement,"product_full_image"));
			featureListingBean.setProduct_desc(
					ConstantData.getTagValue(productElement,"product_desc"));
			featureListingBean.setProduct_thumb_image(
					ConstantData.getTagValue(productElement,"product_thumb_image"));
			featureListingBean.setGross_price(
					ConstantData.getTagValue(productElement,"gross_price"));
			featureListingBean.setDiscount_amount(
					ConstantData.getTagValue(productElement,"discount_amount"));
			featureListingBean.setTax_rate(
					ConstantData.getTagValue(productElement,"tax_rate"));
			featureListingBean.setAfter_tax_amount(
					ConstantData.getTagValue(productElement,"after_tax_amount"));
			featureListingBean.setCurrency_symbol(
					ConstantData.getTagValue(productElement,"currency_symbol"));
			featureListingBean.setProduct_view(
					ConstantData.getTagValue(productElement,"product_view"));
			featureListingBean.setCategory_id(
					ConstantData.getTagValue(productElement,"category_id"));
			featureListingBean.setProduct_in_stock(
					ConstantData.getTagValue(productElement,"product_in_stock"));
			featureListingBean.setRating(
					ConstantData.getTagValue(productElement,"rating"));
			featureListingBean.setNo_sub_pro(
					ConstantData.getTagValue(productElement,"no_sub_pro"));
			
			System.out.println("Constant Data"+
					ConstantData.getTagValue(productElement,"category_id"));
			
			featureListingArrayBean.add(featureListingBean);
			SolnoViaConstantData.setFeatureListingBean(featureListingArrayBean);
		}
		
		// isProduct picks which config setting decides the layout: product_view when set,
		// featured_product_view otherwise. Example: a value of "THUMB" matches "thumb" ignoring
		// case, so a ThumbAdapter fills the grid; any other value puts an EfficientAdapter on the
		// list.
		if (SolnoViaConstantData.isProduct) {
			if (SolnoViaConstantData.getConfigBean().get(0).getProduct_view()
					.equalsIgnoreCase("thumb")) {
				System.out.println("thumb");
				thumbAdap = new ThumbAdapter(this);
				gallery.setAdapter(thumbAdap);
			} else {
				System.out.println("List");
				adap = new EfficientAdapter(this);
				setListAdapter(adap);
			}
		} else {
			if (SolnoViaConstantData.getConfigBean().get(0).
					getFeatured_product_view().equalsIgnoreCase("thumb")) {
				System.out.println("thumb");
				thumbAdap = new ThumbAdapter(this);
				gallery.setAdapter(thumbAdap);
			} else {
				System.out.println("List");
				adap = new EfficientAdapter(this);
				setListAdapter(adap);
			}
		}
		
		// Dismissed only after the adapter is attached, closing the dialog opened in checkConfig.
		pdialog.dismiss();
		}
	}

	/**
	 * Failure callbacks only close the dialog and leave the static data as it was, so if no
	 * product was loaded a later resume starts the chain again.
	 */
	public void codeError(int code) {
		pdialog.dismiss();
	}

	public void timeOut() {
		pdialog.dismiss();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		context = this;
		

	// With a cached product no request is sent; this path picks the adapter by
	// featured_product_view alone, without checking isProduct.
	if (featureListingBean != null) {

		if (SolnoViaConstantData.getConfigBean().get(0)
				.getFeatured_product_view().equalsIgnoreCase("thumb")) {
			System.out.println("thumb");
			thumbAdap = new ThumbAdapter(this);
			gallery.setAdapter(thumbAdap);
		} else {
			System.out.println("List");
			adap = new EfficientAdapter(this);
			setListAdapter(adap);
		}
	} else if (pdialog == null || !pdialog.isShowing()) {
		// On the first resume the product data is not cached yet, so the URLs are set and the
		// config-then-products request chain starts. A resume while it runs starts no second one.
		SolnoViaStrUrl.setURL(context);
		checkConfig();
	}
		
	}



/**
 * Child views of one feature_listing_adapter row, kept in the row's tag so a recycled row needs no
 * findViewById calls.
 */
private static class ViewHolder {
	TextView productTitle;
	ImageView productImage;
	Button priceImage;
	TextView grossPrice;
	TextView textDescription;
	TextView textStock;
	RatingBar ratingbar;

	
}
/**
 * Static, so it has no outer instance and keeps its own Context for inflating, reading strings and
 * starting ProductListingActivity; its count and data come from the static
 * featureListingArrayBean.
 */
public static class EfficientAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	Context context;
	public ImageLoader imageLoader;
	
	public EfficientAdapter(Context ctx){
		// Cache the LayoutInflate to avoid asking for a new one each time.
		context=ctx;
		System.out.println("In constructor");
		
		try{
		mInflater = LayoutInflater.from(ctx);
		imageLoader=new ImageLoader(ctx);
		}catch(Exception e){}
		
	}
	@Override
	public int getCount() {
		// Reads the static list at call time; backgroundActivityComp and onResume attach the
		// adapter only after that list has been assigned.
		return featureListingArrayBean.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are bound by position in the static list, so getItem and getItemId carry no data.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid unneccessary
		// calls
		// to findViewById() on each row.
		ViewHolder holder;

		if (convertView == null) {

			System.out.println("inside View ");
			convertView = mInflater.inflate(R.layout.feature_listing_adapter, null);
			// Creates a ViewHolder and stores references to the child
			// views
			// we want to bind data to.
			holder = new ViewHolder();

			holder.productTitle = (TextView) convertView.findViewById(R.id.textProductTitle);
			holder.productImage = (ImageView) convertView.findViewById(R.id.ImgProductThumb);
			holder.priceImage = (Button) convertView.findViewById(R.id.ImgPrice);
			holder.grossPrice = (TextView) convertView.findViewById(R.id.textGrossPrice);
			holder.textDescription = (TextView) convertView.findViewById(R.id.textDescription);
			holder.textStock = (TextView) convertView.findViewById(R.id.textStock);
			holder.ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);

			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the TextViews.
			holder = (ViewHolder) convertView.getTag();
		}
		// A new listener is set on every bind, so a recycled row opens the product at its current
		// position, not the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// The Intent carries no extras; the tapped position reaches the next screen only
				// through SolnoViaConstantData.productID, with isTab and category cleared first.
				SolnoViaConstantData.isTab = false;
				SolnoViaConstantData.category = false;
				SolnoViaConstantData.productID = position;
				System.out.println(">>>>>>>>>>>>>>>>>>>>> COnstant Data >>>>>>>>"+SolnoViaConstantData.productID);
				Intent i = new Intent(context, ProductListingActivity.class);
				context.startActivity(i);
			}
		});

		// Bind the data efficiently with the holder.
		
		System.out.println(">>>>>>>>>>>>"
				+ featureListingArrayBean.get(position).getProduct_name());

		holder.productTitle.setText(featureListingArrayBean.get(position).getProduct_name());

		holder.grossPrice.setText(featureListingArrayBean.get(position).getGross_price());
		holder.priceImage.setText(featureListingArrayBean.get(position).getGross_price());
		// Reset first so a recycled row shows 0, not the previous row's value, when the rating is
		// blank or fails to parse.
		holder.ratingbar.setRating(0);
		try {
			int productStock;
			// Null or empty stock counts as 0. Example: "12" gives 12 and the in-stock text, "0"
			// or "" the out-of-stock text; "2.5" throws in Integer.valueOf, the rest of this try
			// is skipped and the trace is printed.
			if (featureListingArrayBean.get(position).getProduct_in_stock() == null || featureListingArrayBean.get(position).getProduct_in_stock().equals(""))
				productStock = 0;
			else {
				productStock = Integer.valueOf(featureListingArrayBean.get(position).getProduct_in_stock());
			}
			
			if (productStock > 0) {
				holder.textStock.setText(context.getString(R.string.vmInStock));
			} else {
				holder.textStock.setText(context.getString(R.string.vmOutStock));
			}
			// A blank rating leaves the bar at 0.
			if (featureListingArrayBean.get(position).getRating() != null && !featureListingArrayBean.get(position).getRating().equals("")) {
				// Float.valueOf accepts decimals, so "3.5" gives a rating of 3.5.
				float r = Float.valueOf(featureListingArrayBean.get(position).getRating());
				holder.ratingbar.setRating(r);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		holder.textDescription.setText(featureListingArrayBean.get(position).getProduct_desc());

		// The image URL is set as the ImageView tag before DisplayImage is called with the same
		// URL.
		holder.productImage.setTag(featureListingArrayBean.get(position).getProduct_thumb_image());
		imageLoader.DisplayImage(featureListingArrayBean.get(position).getProduct_thumb_image(),false, holder.productImage);

	
		
		return convertView;
	}
	}

//Code for Thumbnail Start
class ViewHolderThumb{
	ImageView iconImage;
	TextView thumbName;


}

/**
 * Inner class, built with the activity as context, for the grid; it reads the same static product
 * list as EfficientAdapter.
 */
public class ThumbAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;	
	public ImageLoader imageLoader;	
	private Context context;

	public ThumbAdapter(Context ctx){
		System.out.println("inside Constructor");
		context=ctx;
	
		try{
		
		mInflater = (LayoutInflater)ctx.getSystemService(
			      Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new ImageLoader(ctx);
		}catch(Exception e){}


	}
	
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		System.out.println("inside View *****");

		ViewHolderThumb holderThumb;

		if (convertView == null) {

		
			convertView =    mInflater.inflate(R.layout.solnovia_thumb, null);
			// Creates a ViewHolder and store references to the two children
			holderThumb = new ViewHolderThumb();
			holderThumb.iconImage = (ImageView) convertView.findViewById(R.id.icon_image);
			holderThumb.thumbName = (TextView) convertView.findViewById(R.id.txtIconName);

			convertView.setTag(holderThumb);

		} else {
			// Get the ViewHolder back to get fast access to the TextViews and ImageView
			holderThumb= (ViewHolderThumb) convertView.getTag();
		}
		// Binding and listener setup share one try, so a failure for one position is printed and
		// the view is returned without the rest of that binding.
		try {
			
			holderThumb.thumbName.setText(featureListingArrayBean.get(position).getProduct_name());
			holderThumb.iconImage.setTag(featureListingArrayBean.get(position).getProduct_thumb_image());
			imageLoader.DisplayImage(featureListingArrayBean.get(position).getProduct_thumb_image(),
							false, holderThumb.iconImage);

			// Only the image takes taps here, not the whole cell as in EfficientAdapter, and this
			// listener clears category and stores productID but leaves isTab unchanged.
			holderThumb.iconImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					SolnoViaConstantData.category = false;
					SolnoViaConstantData.productID = position;
					System.out.println(">>>>>>>>>>>>>>>>>>>>> COnstant Data >>>>>>>>"+SolnoViaConstantData.productID);
					Intent i = new Intent(context, ProductListingActivity.class);
					context.startActivity(i);
				}
			});
		} catch (Exception e) { e.printStackTrace(); }
		
		return convertView;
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



}

//CDATA Code
public void printDocument(Document doc) throws Exception {
	// Serializes the DOM with an identity transformer, indented, into a string and prints it to
	// standard output; any transformer error propagates to the caller.
	TransformerFactory factory = TransformerFactory.newInstance();
	Transformer transformer = factory.newTransformer();
	// add indentation to xml text
	transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	StringWriter sw = new StringWriter();
	StreamResult result = new StreamResult(sw);
	DOMSource source = new DOMSource(doc);
	transformer.transform(source, result);
	String xmlfile = sw.toString();
	System.out
			.println("**************************************" + xmlfile);
}
}
