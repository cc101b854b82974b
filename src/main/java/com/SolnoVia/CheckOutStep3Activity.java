/*
 * Requests the cart summary for the chosen shipping address and rate, lists the products, shows
 * the totals in a list footer and lets the user pick a payment method. onCreate builds the tabbed
 * layout and the footer, then fetchData sends the two ids from the launching intent through
 * RequestTaskWithMultiTag, with this activity as its delegate. backgroundMultiPartActivityResponse
 * parses the XML reply into product, total, PayPal and payment method beans, publishes them
 * through static fields and SolnoViaConstantData, builds one radio button per payment method and
 * attaches the list adapter. The checked radio button's id is also its index in the payment method
 * list. That method decides whether the PayPal checkout button or the Next button is shown, and
 * both pass on the same three ids.
 */
package com.SolnoVia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.SolnoVia.util.ConstantData;
import com.SolnoVia.util.Utils;
import com.SolnoVia.util.XmlParser;
import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.rendatia.TabBean;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;
import com.rendatia.TabbarViewVm;

import data.ImageLoader;
import data.RequestTask;
import data.RequestTaskWithMultiTag;
import data.RequestTaskWithMultiTagDelegate;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements RequestTaskWithMultiTagDelegate so the request started in fetchData reports its
 * reply, errors and time-outs back to this instance.
 */
public class CheckOutStep3Activity extends ListActivity implements RequestTaskWithMultiTagDelegate {

	/**
	 * Shown by fetchData and dismissed by whichever callback ends the request: the parsed
	 * response, codeError for codes 0 and 2, or timeOut.
	 */
	ProgressDialog pdialog;
	static RequestTask requestTask;
	Context context;
	Document doc;
	Node productNode;
	NodeList productNodeList;

	/**
	 * Static so the static nested EfficientAdapter can read the product list; after parsing,
	 * featureListingBean refers to the last product parsed, which also carries the totals and
	 * payment data.
	 */
	static FeatureListingBean featureListingBean;
	static ArrayList<FeatureListingBean> featureListingArrayBean;

	private EfficientAdapter adap;
	
	ArrayList<CheckOutStep1Bean> checkOutStep1ArrayBean;
	CheckOutStep1Bean checkOutStep1Bean;

	ArrayList<AddressBean> addressArrayBean;
	AddressBean addressBean;
	
	RadioGroup radioGroup;
	RelativeLayout billingForm;
	RelativeLayout billingInfoLayout;
	RelativeLayout payPalButtonLayout;
	RelativeLayout shippingAddress;
	
	static ArrayList<SolnoVia_GroupBean> solnoViaGroupArrayBean;
	static SolnoVia_GroupBean groupBean;

	static ArrayList<SolnoVia_GroupFieldBean> solnoViaGroupFieldArrayBean;
	static SolnoVia_GroupFieldBean solnoViaGroupFieldBean;

	static ArrayList<SolnoVia_OptionBean> solnoViaOptionArrayBean;
	static SolnoVia_OptionBean optionBean;

	/**
	 * Rebuilt for every paypal_new_api element, so the last one wins; it also receives the payment
	 * method list.
	 */
	static PaymentBean payPalBean;
	/**
	 * Holds the methods of the last payment_methods element; the radio buttons are built from it,
	 * and a button's id is its index here.
	 */
	ArrayList<PaymentMethodBean> payPalMethodArrayBean;
	PaymentMethodBean payPalMethodBean;
	
	Button addShippingAddress;
	
	Button checkOut;
	Button nextButton;
	Button backBttn;

	GridView gallery;
	Button vmPostBttn;
	
	/**
	 * Both come from the launching intent's extras and are forwarded unchanged to the request and
	 * to the next screen; without extras they stay null.
	 */
	String ship_to_info_id;
	String shipping_rate_id;
	
	String[] sStrings;
	String editValues;
	
	ArrayList<TextView> textArray = new ArrayList<TextView>();
	String[] eStrings;

	ArrayList<String> editArrayValues = new ArrayList<String>();
	ArrayList<Spinner> editArraySpinner = new ArrayList<Spinner>();
	
	Spinner spinner;
	
	ArrayList<Total_AmountBean> totalAmountArrayBean;
	Total_AmountBean totalAmountBean;
	
	ArrayList<EditText> editArrayText = new ArrayList<EditText>();
	EditText editText = null;
	
	TextView textBillingGroupName;
	TextView textShippingGroupName;
	
	RelativeLayout subTotal;
	
	TextView textCompany;
	TextView textCheckOutTax;
	TextView textCheckOutTotal;
	TextView textCheckOutSubtotal;
	TextView textCouponDiscount;
	TextView textShippingFee;
	
	View footerView;
	
	private TabHostProvider tabProvider;
	private TabView tabView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView further down, or the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);
		tabProvider = new TabbarViewVm(this);
		int tabId = TabBean.getCurrentTabAllocationFromClassTag("JReview");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		System.out.println("************ tabView ***"+tabView+"*********" +tabId);
		// The checkout layout is placed inside the tab view, and the rendered tab view becomes the
		// content, so the findViewById calls below search inside it.
		tabView.setCurrentView(R.layout.virtue_mart_billing_layout);
		setContentView(tabView.render(tabId));
		context = this;
		Bundle b = getIntent().getExtras();
		if(b!= null){
			ship_to_info_id = b.getString("ship_to_info_id");
			shipping_rate_id = b.getString("shipping_rate_id");
		}

		checkOut = (Button) findViewById(R.id.checkOut);
		// The shared layout's checkout and post buttons are hidden; this screen moves on through
		// the footer's Next or PayPal button instead.
		checkOut.setVisibility(View.GONE);
		gallery = (GridView) findViewById(R.id.gridview);
		// Created now but attached with setListAdapter only after the response has been parsed.
		adap = new EfficientAdapter(this);
	    billingForm = (RelativeLayout) findViewById(R.id.billingForm);

		backBttn = (Button) findViewById(R.id.backBttn);

		backBttn.setVisibility(View.VISIBLE);
		backBttn.setText(context.getString(R.string.vmLblCart));
		backBttn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				finish();
			}
		});

		billingInfoLayout = (RelativeLayout) findViewById(R.id.laoutMainRegi);
		vmPostBttn = (Button) findViewById(R.id.vmPostBttn);
		vmPostBttn.setVisibility(View.GONE);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.vm_checkout_footer, null, false);
		// The footer is added before any adapter is set, which ListView requires on older Android
		// versions; the adapter is set only at the end of backgroundMultiPartActivityResponse.
		getListView().addFooterView(footerView);
	
		 // Filled with one radio button per payment method when the response arrives, then added
		 // to the shippingAddress layout in the footer.
		 radioGroup = new RadioGroup(this);
		 
		subTotal = (RelativeLayout) footerView.findViewById(R.id.subTotal);
		subTotal.setVisibility(View.GONE);
		addShippingAddress = (Button) footerView.findViewById(R.id.addShippingAddress);
		addShippingAddress.setVisibility(View.GONE);
		payPalButtonLayout = (RelativeLayout) footerView.findViewById(R.id.payPalButtonLayout);
		shippingAddress = (RelativeLayout) footerView.findViewById(R.id.shippingAddress);
		
		nextButton = (Button) footerView.findViewById(R.id.nextButton);
		nextButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				System.out.println("::::::::::::::"+radioGroup.getCheckedRadioButtonId());
				
				// Radio button ids were set to their list positions, so the checked id selects the
				// matching PaymentMethodBean; for example, checking the second method (id 1) sends
				// that method's payment_method_id.
				Intent i = new Intent(context,CheckOutStep4Activity.class);
				i.putExtra("ship_to_info_id", ship_to_info_id);
				i.putExtra("shipping_rate_id", shipping_rate_id);
				i.putExtra("payment_method_id",
						featureListingBean.getPayPalBean()
								.getPayPalMethodBean()
								.get(radioGroup.getCheckedRadioButtonId())
								.getPayment_method_id());
				startActivity(i);
			}
		});
		
		textCompany = (TextView) footerView.findViewById(R.id.textCompany);
		textCheckOutTax = (TextView) footerView.findViewById(R.id.textCheckOutTax);
		textCheckOutTotal = (TextView) footerView.findViewById(R.id.textCheckOutTotal);
		textCheckOutSubtotal = (TextView) footerView.findViewById(R.id.textCheckOutSubtotal);
		textBillingGroupName = (TextView) footerView.findViewById(R.id.textBillingGroupName);
		textCouponDiscount = (TextView) footerView.findViewById(R.id.textCouponDiscount);
		textShippingGroupName = (TextView) footerView.findViewById(R.id.textShippingGroupName);
		textShippingGroupName.setVisibility(View.VISIBLE);
		textShippingGroupName.setText(context.getString(R.string.vmLblPayment));
		textShippingFee = (TextView) footerView.findViewById(R.id.textShippingFee);
		
		// Must run before fetchData, which reads SolnoViaStrUrl.CHECKOUT_STEP3.
		SolnoViaStrUrl.setURL(context);
		
		fetchData();

		
	}

	/**
	 * Shows a blocking progress dialog and starts the request; context was set to this in
	 * onCreate, so the cast makes this activity the delegate that receives the reply in
	 * backgroundMultiPartActivityResponse.
	 */
	public void fetchData() {

		pdialog = ProgressDialog.show(this, "", "Please wait...         ", true);

		String url = String.format(SolnoViaStrUrl.CHECKOUT_STEP3);
		System.out.println("URL *************" + url);
		RequestTaskWithMultiTag multiTagTask = new RequestTaskWithMultiTag();

		multiTagTask.delegate = (RequestTaskWithMultiTagDelegate) context;
		// The array holds the URL followed by name/value pairs: ship_to_info_id and
		// shipping_rate_id with their values from the intent.
		multiTagTask.execute(new String[] { url, "ship_to_info_id",
				ship_to_info_id, "shipping_rate_id",
				shipping_rate_id });
	}

	/**
	 * Static nested adapter, so it reaches product data only through the static
	 * featureListingArrayBean, not through the activity instance.
	 */
	public static class EfficientAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		Context context;
		public ImageLoader imageLoader;
		

		/**
		 * Builds the inflater and image loader once so getView can reuse them for every row.
		 */
		public EfficientAdapter(Context context) {

			this.context = context;
			System.out.println("In constructor");
			try {
				// Cache the LayoutInflate to avoid asking for a new one each
				// time.
				mInflater = LayoutInflater.from(context);

				// Icons bound to the rows.
				imageLoader = new ImageLoader(context);
			} catch (Exception e) {

			}

		}
		@Override
		public int getCount() {
			return 0;
		}
		
		@Override
		public Object getItem(int arg0) {
			return null;
		}
		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls
			// to findViewById() on each row.
			ViewHolder holder;

			// When convertView is not null, we can reuse it directly, there is
			// no
			// need
			// to re-inflate it. We only inflate a new View when the
			// convertView
			// supplied
			// by ListView is null.
			if (convertView == null) {

				System.out.println("inside View ");

				convertView = mInflater.inflate(R.layout.vm_billing_adapter,
						null);

				// Creates a ViewHolder and stores references to the child
				// views we want to bind data to.
				holder = new ViewHolder();

				holder.productTitle = (TextView) convertView
						.findViewById(R.id.textProductTitle);
				holder.productImage = (ImageView) convertView
						.findViewById(R.id.ImgProductThumb);

				holder.textProductDescription = (TextView) convertView
						.findViewById(R.id.textProductDescription);

				holder.textProductSubTotal = (TextView) convertView
						.findViewById(R.id.textProductSubTotal);

				convertView.setTag(holder);

			} else {
				// Get the ViewHolder back to get fast access to the TextView
				// and the
				// ImageView.
				holder = (ViewHolder) convertView.getTag();
			}

			// Bind the data efficiently with the holder.
			convertView.setOnClickListener( new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The tapped row's position is stored in the shared
					// SolnoViaConstantData.productID before ProductListingActivity is opened from
					// the adapter's context.
					int productID = position;
					SolnoViaConstantData.productID = productID;
					System.out.println(">>>>>>>>>>>>>>>>>>>>> COnstant Data >>>>>>>>" + SolnoViaConstantData.productID);
					Intent i = new Intent(context,ProductListingActivity.class);
					context.startActivity(i);
				}
			});
			// Each text comes from the product bean at the same position in
			// featureListingArrayBean, which backgroundMultiPartActivityResponse fills.
			holder.productTitle.setText(
					featureListingArrayBean.get(position).getProduct_name());
			

			holder.textProductDescription.setText(
					featureListingArrayBean.get(position).getProduct_desc());

			holder.textProductSubTotal.setText(
					featureListingArrayBean.get(position).getSubtotal());
			
			// The image view is tagged with the thumbnail URL, and the same URL is then passed to
			// the image loader for that view.
			holder.productImage.setTag(
					featureListingArrayBean.get(position).getProduct_thumb_image());

			// Load the thumbnail through the image cache
			imageLoader
					.DisplayImage(featureListingArrayBean.get(position).getProduct_thumb_image(),
							false, holder.productImage);
			return convertView;

		}

		static class ViewHolder {
			ImageView productImage;
			TextView productTitle;
			TextView textProductDescription;
			TextView textProductSubTotal;
		}

	}

	/**
	 * Dismisses the progress dialog only for error codes 0 and 2; for any other code it stays on
	 * screen.
	 */
	@Override
	public void codeError(int errorCode) {

		// On Error while fetching from URL
		if (errorCode == 0 || errorCode == 2) {
			if (pdialog.isShowing()) {
				pdialog.dismiss();
			}
		}
	}

	@Override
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
	 * Parses in a fixed order: products, then totals, then the PayPal recipient, then payment
	 * methods. The later steps attach their beans to featureListingBean, which by then is the last
	 * product parsed. The results are then published to SolnoViaConstantData, the radio buttons
	 * and PayPal button are built, the adapter is attached and the dialog is closed.
	 */
	@Override
	public void backgroundMultiPartActivityResponse(String result) {

		// A fresh list for each reply, so a repeated response replaces the earlier rows instead of
		// appending to them.
		featureListingArrayBean = new ArrayList<FeatureListingBean>();
		doc = XmlParser.XMLfromString(result);
		productNodeList = doc.getElementsByTagName("product");

		for (int i = 0; i < productNodeList.getLength(); i++) {

			featureListingBean = new FeatureListingBean();
			productNode = productNodeList.item(i);
			Element productElement = (Element) productNode;
			// Each field is read from the child tag of the same name inside the product element,
			// except that product_description fills desc and product_price_float fills price.
			featureListingBean.setProduct_id(ConstantData.getTagValue(productElement, "product_id"));
			featureListingBean.setProduct_name(ConstantData.getTagValue(productElement, "product_name"));
			featureListingBean.setProduct_full_image(ConstantData.getTagValue(productElement, "product_full_image"));
			featureListingBean.setProduct_desc(ConstantData.getTagValue(productElement, "product_description"));
			featureListingBean.setProduct_thumb_image(ConstantData.getTagValue(productElement, "product_thumb_image"));
			featureListingBean.setPrice(ConstantData.getTagValue(productElement, "product_price_float"));
			featureListingBean.setQuantity(ConstantData.getTagValue(productElement, "quantity"));
			featureListingBean.setSubtotal(ConstantData.getTagValue(productElement, "subtotal"));
			featureListingArrayBean.add(featureListingBean);
			
			
		}
		
		
		NodeList totalAmountList = doc.getElementsByTagName("total_amount");
		totalAmountArrayBean = new ArrayList<Total_AmountBean>();
		// Every total_amount element is added to the list, but the footer below shows only the
		// first.
		for(int i =0;i < totalAmountList.getLength();i++){
			
			totalAmountBean = new Total_AmountBean();
			Node totalAmountNode = totalAmountList.item(i);
			Element totalElement = (Element) totalAmountNode;
			totalAmountBean.setShipping_fee(ConstantData.getTagValue(totalElement, "shipping_fee"));
			totalAmountBean.setC_display(ConstantData.getTagValue(totalElement, "c_display"));
			totalAmountBean.setShipping_fee_float(ConstantData.getTagValue(totalElement, "shipping_fee_float"));
			totalAmountBean.setSubtotal_price(ConstantData.getTagValue(totalElement, "subtotal_price"));
			totalAmountBean.setSubtotal_price_float(ConstantData.getTagValue(totalElement, "subtotal_price_float"));
			totalAmountBean.setTotal_price(ConstantData.getTagValue(totalElement, "total_price"));
			totalAmountBean.setTotal_tax(ConstantData.getTagValue(totalElement, "total_tax"));
			totalAmountBean.setCoupon_discount(ConstantData.getTagValue(totalElement, "coupon_discount"));
			System.out.println("Total Price ::::::::::::::::"+totalAmountBean.getTotal_price());
			totalAmountBean.setTotal_tax_float(ConstantData.getTagValue(totalElement, "total_tax_float"));
			totalAmountBean.setTotal_price_float(ConstantData.getTagValue(totalElement, "total_price_float"));
			totalAmountArrayBean.add(totalAmountBean);
			// Totals are attached to the last product's bean, which is what
			// SolnoViaConstantData.setCheckOutStep3Bean receives.
			featureListingBean.setTotalAmountBean(totalAmountArrayBean);
		}
		// Index 0 of the totals attached to the last product fills the footer; for example, with
		// two products and one total_amount element, the second product's bean carries a one-entry
		// list and that entry is shown.
		textCheckOutTotal.setText(featureListingBean.getTotalAmountBean().get(0).getTotal_price());
		textCheckOutSubtotal.setText(featureListingBean.getTotalAmountBean().get(0).getSubtotal_price());
		textCheckOutTax.setText(featureListingBean.getTotalAmountBean().get(0).getTotal_tax());
		textCouponDiscount.setText(featureListingBean.getTotalAmountBean().get(0).getCoupon_discount());
		textShippingFee.setText(featureListingBean.getTotalAmountBean().get(0).getShipping_fee());
		
		NodeList paypalApiList = doc.getElementsByTagName("paypal_new_api");
		// Each element replaces payPalBean, so only the last recipient is kept.
		for(int i = 0;i< paypalApiList.getLength();i++){
			
			Node payPalNode = paypalApiList.item(i);
			Element payPalElement = (Element) payPalNode;
			payPalBean = new PaymentBean();
			payPalBean.setRecipient(ConstantData.getTagValue(payPalElement, "recipient"));
			System.out.println("PayPal :::::::::::"+payPalBean.getRecipient());
		}
		
		NodeList paymentMethodMainList = doc.getElementsByTagName("payment_methods");
		// featureListingBean receives payPalBean at the end of each payment_methods group.
		for(int i = 0;i< paymentMethodMainList.getLength();i++){
		
			Node paymentMethodMainNode = paymentMethodMainList.item(i);
			Element paymentMethodMainElement = (Element) paymentMethodMainNode;
		
		NodeList paymentMethodList = paymentMethodMainElement.getElementsByTagName("payment_method");
		 // A new list for each payment_methods element, so only the last group reaches the radio
		 // buttons built below.
		 payPalMethodArrayBean = new ArrayList<PaymentMethodBean>();
		for (int j=0;j< paymentMethodList.getLength();j++){
			
			Node paymentMethodNode = paymentMethodList.item(j);
			Element paymentElement = (Element) paymentMethodNode;
			payPalMethodBean = new PaymentMethodBean();
			
			payPalMethodBean.setPayment_method_id(ConstantData.getTagValue(paymentElement, "payment_method_id"));
			payPalMethodBean.setIs_creditcard(ConstantData.getTagValue(paymentElement, "is_creditcard"));
			payPalMethodBean.setPayment_method_name(ConstantData.getTagValue(paymentElement, "payment_method_name"));
			
			payPalMethodArrayBean.add(payPalMethodBean);
			// The same list object is set after every add, so the bean refers to the whole list as
			// it grows.
			payPalBean.setPayPalMethodBean(payPalMethodArrayBean);
		}
		featureListingBean.setPayPalBean(payPalBean);
		}
		// The product list and the bean carrying totals and payment data are shared through the
		// static SolnoViaConstantData.
		SolnoViaConstantData.setProductArrayList(featureListingArrayBean);
		SolnoViaConstantData.setCheckOutStep3Bean(featureListingBean);
		System.out.println("feature Bean ::::::::::::"+featureListingBean.getPayPalBean().getRecipient());
		
		/*
		 * PayPal checkout button and the payment method radio buttons
		 */
		int shippingTopMargin =10;
		int rdTopMargin = 20;
		int shippingLeftMargin = 40;
		PayPal pp;
		
		pp = PayPal.initWithAppID(this, "YOUR_PAYPAL_APP_ID", 0);
        pp.setLanguage("en_US"); // Sets the language for the library.
        // ---------------------------------
        // create CheckoutButton (button type 2, text type 0)
        // ---------------------------------
        final CheckoutButton launchPayPalButton = pp.getCheckoutButton(this, 2, 0);
        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.bottomMargin = 10;
        launchPayPalButton.setLayoutParams(params);
        launchPayPalButton.setVisibility(View.GONE);
        
        payPalButtonLayout.addView(launchPayPalButton);
		
		// One radio button and one label per payment method; a button's id equals its index s,
		// which both click handlers and radioGroup.check(0) rely on.
		for(int s= 0;s< payPalMethodArrayBean.size();s++){
	
			RelativeLayout rv = new RelativeLayout(this);
			shippingAddress.addView(rv);
			
			RelativeLayout.LayoutParams radioParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			final RadioButton rd = new RadioButton(this);
			radioGroup.addView(rd, radioParam);
			// The id matches the list position, and the tag keeps the method name, which the
			// checked-change listener compares with the PayPal string.
			rd.setId(s);
			rd.setTag(payPalMethodArrayBean
					.get(s).getPayment_method_name());
			radioParam.topMargin = rdTopMargin;

			RelativeLayout.LayoutParams paymentMethodParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			TextView paymentMethodText = new TextView(this);
			paymentMethodText.setText(payPalMethodArrayBean
					.get(s).getPayment_method_name());
			paymentMethodText.setTextColor(Color.BLACK);
			// The first method gets the selected drawable and is checked at once; the others start
			// with the deselected drawable.
			if(s==0){

				rd.setButtonDrawable(context.getResources().getDrawable(
						R.drawable.vm_bttn_radio));
				rd.setChecked(true);
			}else{
				
				rd.setButtonDrawable(getResources().getDrawable(
						R.drawable.vm_deselect_radio_button));
				paymentMethodParam.addRule(RelativeLayout.RIGHT_OF, rd.getId());
			}
			
			/*
			 * Selected Radio Button
			 */
			rd.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					System.out.println(":::::::::::: Radio Group ::::"+arg0.getId());
					

					// Walks every radio in the group: the clicked one gets the selected drawable
					// and is checked if it was not, and every other one gets the deselected
					// drawable, so the drawables follow the click.
					int rdId = arg0.getId();
					for(int j=0;j< radioGroup.getChildCount();j++){
						RadioButton bttn = (RadioButton) radioGroup.getChildAt(j);
						System.out.println("ID :::::::::"+bttn.getId()+":::::::::::::::"+j);
						
						if(bttn.getId() == rdId && !bttn.isChecked()){

							rd.setChecked(true);
							System.out.println(":::::::::id"+bttn.getId());
							rd.setButtonDrawable(context.getResources().getDrawable(R.drawable.vm_bttn_radio));
							
						}else{
							System.out.println(":::::: inside else ");
							bttn.setButtonDrawable(context.getResources().getDrawable(bttn.getId() == rdId ? R.drawable.vm_bttn_radio : R.drawable.vm_deselect_radio_button));
						}

					}
				}
			});
			
			rd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
					
					System.out.println("::::::::::::::::::::::");
					System.out.println("buttonView"+arg0.getTag());
					
					// Only the checked child sets the visibility, so the checked method decides.
					for(int b=0;b< radioGroup.getChildCount();b++){
						
						RadioButton bttn = (RadioButton) radioGroup.getChildAt(b);
						System.out.println("bttn:::::::::::::::::::::"+bttn.isChecked());
						String checkPayPal = (String) bttn.getTag();
						System.out.println("checkPayPal ::::::::"+checkPayPal);

						// A checked method whose name begins with the bttnPayPal string shows the
						// PayPal button, hides Next and installs its click handler; any other
						// checked method shows Next and hides the PayPal button.
						if (bttn.isChecked()
								&& checkPayPal.startsWith(context.getString(R.string.bttnPayPal))) {
							System.out.println("inside Check payPal");
							launchPayPalButton.setVisibility(View.VISIBLE);
							nextButton.setVisibility(View.GONE);
							

							// Installed again each time a PayPal method becomes checked; it opens
							// PayPalExample with the same three ids the Next button sends.
							launchPayPalButton.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									
									Intent i = new Intent(context,PayPalExample.class);
									i.putExtra("ship_to_info_id", ship_to_info_id);
									i.putExtra("shipping_rate_id", shipping_rate_id);
									i.putExtra("payment_method_id",
											featureListingBean.getPayPalBean()
											.getPayPalMethodBean()
											.get(radioGroup.getCheckedRadioButtonId())
											.getPayment_method_id());
									startActivity(i);

								}
							});
						}
						else if (bttn.isChecked()){

							nextButton.setVisibility(View.VISIBLE);
							launchPayPalButton.setVisibility(View.GONE);
						}
					}
				
					
				}
			});
			
			
			paymentMethodParam.topMargin =shippingTopMargin;
			rv.addView(paymentMethodText, paymentMethodParam);
			System.out.println("shippingTopMargin:::::::::::::::::"+shippingTopMargin);
			paymentMethodParam.leftMargin = shippingLeftMargin;
			// Worked through: for s = 0 the label's top margin is 10, and the radio's params,
			// already attached, are raised to 80; for s = 1 these become 50 and 140. The left
			// margin of 40 is also set after addView on the same params object.
			rdTopMargin= rdTopMargin+60;
			radioParam.topMargin =rdTopMargin;
			shippingTopMargin = shippingTopMargin+40;
		}
		// The group is added only after every button is in it.
		shippingAddress.addView(radioGroup);
		// The first method was checked before the listeners were attached; checking it again lets
		// them show the button that fits it (PayPal's, or Next).
		radioGroup.clearCheck();
		radioGroup.check(0);
		
		// The adapter is attached only now, after featureListingArrayBean has been rebuilt from
		// the reply; then the dialog opened by fetchData is closed.
		setListAdapter(adap);
		if (pdialog.isShowing()) {
			pdialog.dismiss();
		}
		
	}
	

}
