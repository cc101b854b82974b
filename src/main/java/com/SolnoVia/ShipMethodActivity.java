/*
 * Shows the shipping-method step of checkout. On creation it requests the shipping methods for the
 * ship_to_info_id given in the intent. When the XML reply arrives, it fills the footer totals and
 * builds one radio button per shipping method. The request uses RequestTaskWithMultiTag with this
 * activity as delegate, so the result comes back through backgroundMultiPartActivityResponse,
 * codeError or timeOut, which close the progress dialog that fetchData opened (codeError only for
 * codes 0 and 2). Parsed beans live in static fields so the static nested adapter can read them.
 * The Next button passes the checked method's rate id on to CheckOutStep3Activity.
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

public class ShipMethodActivity extends ListActivity implements
		RequestTaskWithMultiTagDelegate {

	/**
	 * Read from the launching intent's extras and sent as the only request field; stays null when
	 * the extras or the key are absent.
	 */
	String ship_to_info_id;
	String[] s;
	String[] e;
	ArrayList<TextView> textArray = new ArrayList<TextView>();

	Context context;

	/**
	 * Static so the static EfficientAdapter can reach it. After parsing it points at the last
	 * product element of the reply, and the totals and shipping method are attached to that same
	 * bean.
	 */
	static FeatureListingBean featureListingBean;

	static SolnoVia_GroupBean groupBean;

	Document doc;
	NodeList productNodeList;
	Node productNode;
	/**
	 * Rebuilt on every reply, so products from an earlier reply are dropped; static for the same
	 * reason as featureListingBean.
	 */
	static ArrayList<FeatureListingBean> featureListingArrayBean;

	ArrayList<CheckOutStep1Bean> checkOutStep1ArrayBean;
	CheckOutStep1Bean checkOutStep1Bean;

	ArrayList<AddressBean> addressArrayBean;
	AddressBean addressBean;

	/**
	 * Reassigned for each shipping_methods element, so after parsing it holds only the last
	 * element's methods; the radio buttons are built from this list.
	 */
	ArrayList<ShippingDetailBean> shippingDetailArrayBean;
	ShippingDetailBean shippingDetailBean;

	static ShippingMethodBean shippingMethodBean;

	ArrayList<Total_AmountBean> totalAmountArrayBean;
	Total_AmountBean totalAmountBean;

	static SolnoVia_OptionBean optionBean;
	static SolnoVia_GroupFieldBean solnoViaGroupFieldBean;

	String editValues;
	ArrayList<String> editArrayValues = new ArrayList<String>();
	ArrayList<Spinner> editArraySpinner = new ArrayList<Spinner>();
	ArrayList<EditText> editArrayText = new ArrayList<EditText>();
	EditText editText = null;
	static ArrayList<SolnoVia_OptionBean> solnoViaOptionArrayBean;
	static ArrayList<SolnoVia_GroupFieldBean> solnoViaGroupFieldArrayBean;
	static ArrayList<SolnoVia_GroupBean> solnoViaGroupArrayBean;
	private EfficientAdapter adap;

	View footerView;

	Button checkOut;
	GridView gallery;
	RelativeLayout billingForm;
	Button nextButton;
	/**
	 * Built in code rather than found in a layout. It gets one button per shipping method and is
	 * added to shippingAddress after parsing, and the Next button relies on its buttons' ids being
	 * list indexes.
	 */
	RadioGroup radioGroup;
	Button backBttn;
	Button addShippingAddress;
	RelativeLayout shippingAddress;
	RelativeLayout subTotal;
	TextView textCompany;
	TextView textCheckOutSubtotal;
	TextView textCheckOutTotal;
	TextView textCheckOutTax;
	TextView textShippingFee;
	TextView textCouponDiscount;
	Spinner spinner;
	TextView textBillingGroupName;
	TextView textShippingGroupName;
	Button vmPostBttn;
	static RequestTask requestTask;
	/**
	 * Opened by fetchData and closed by whichever callback ends the request; the callbacks read it
	 * directly, so fetchData must have run first.
	 */
	ProgressDialog pdialog;

	RelativeLayout billingInfoLayout;

	private TabHostProvider tabProvider;
	private TabView tabView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(ShipMethodActivity.this);
		tabProvider = new TabbarViewVm(ShipMethodActivity.this);
		int tabId = TabBean.getCurrentTabAllocationFromClassTag("JReview");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		System.out.println("************ tabView ***" + tabView + "*********"
				+ tabId);
		// The billing layout ids looked up below are found in the view that render returns and
		// setContentView installs.
		tabView.setCurrentView(R.layout.virtue_mart_billing_layout);
		this.setContentView(tabView.render(tabId));

		context = ShipMethodActivity.this;

		Bundle b = getIntent().getExtras();
		if (b != null) {
			ship_to_info_id = b.getString("ship_to_info_id");
		}
		checkOut = (Button) findViewById(R.id.checkOut);
		checkOut.setVisibility(View.GONE);
		gallery = (GridView) findViewById(R.id.gridview);

		// Created here but attached to the list only after the reply is parsed.
		adap = new EfficientAdapter(this);
		billingForm = (RelativeLayout) findViewById(R.id.billingForm);
		billingInfoLayout = (RelativeLayout) findViewById(R.id.laoutMainRegi);

		backBttn = (Button) findViewById(R.id.backBttn);
		backBttn.setVisibility(View.VISIBLE);
		backBttn.setText(context.getString(R.string.vmLblCart));
		backBttn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Closing this activity returns to the screen beneath it in the back stack, which
				// the button label names as the cart.
				finish();

			}
		});

		vmPostBttn = (Button) findViewById(R.id.vmPostBttn);
		vmPostBttn.setVisibility(View.GONE);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.vm_checkout_footer, null, false);
		// The footer holds this screen's content: totals, the shipping container and the Next
		// button. It is added here, before the adapter is set in the response callback.
		getListView().addFooterView(footerView);
		radioGroup = new RadioGroup(this);
		subTotal = (RelativeLayout) footerView.findViewById(R.id.subTotal);
		subTotal.setVisibility(View.GONE);

		addShippingAddress = (Button) footerView
				.findViewById(R.id.addShippingAddress);
		addShippingAddress.setVisibility(View.GONE);

		shippingAddress = (RelativeLayout) footerView
				.findViewById(R.id.shippingAddress);

		nextButton = (Button) footerView.findViewById(R.id.nextButton);
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("::::::::::::::" + radioGroup.getCheckedRadioButtonId());
				// The checked radio id is stored as the chosen shipping index. Ids were set to
				// list positions when the buttons were built, and the first button starts checked.
				// With no shipping methods nothing is checked and there is nothing to pass on.
				if (radioGroup.getCheckedRadioButtonId() < 0) return;
				SolnoViaConstantData.shippingID = radioGroup.getCheckedRadioButtonId();

				Intent i = new Intent(context, CheckOutStep3Activity.class);
				// This ship_to_info_id comes from the parsed reply, not from the intent. The rate
				// list is the one on featureListingBean's shipping method bean, which matches the
				// radio buttons when the last shipping_methods group had at least one method.
				i.putExtra("ship_to_info_id", featureListingBean.getShippingMethodBean().getShip_to_info_id());
				// radio button ids are the indexes of the shipping methods
				i.putExtra("shipping_rate_id", featureListingBean.getShippingMethodBean().getShippingDetailBean().get(radioGroup.getCheckedRadioButtonId()).getShipping_rate_id());
				startActivity(i);

			}
		});

		textCompany = (TextView) footerView.findViewById(R.id.textCompany);
		textCheckOutTax = (TextView) footerView
				.findViewById(R.id.textCheckOutTax);
		textCheckOutTotal = (TextView) footerView
				.findViewById(R.id.textCheckOutTotal);
		textCheckOutSubtotal = (TextView) footerView
				.findViewById(R.id.textCheckOutSubtotal);
		textBillingGroupName=(TextView)footerView.findViewById(R.id.textBillingGroupName); 
		textShippingGroupName=(TextView)footerView.findViewById(R.id.textShippingGroupName);
		textCouponDiscount = (TextView) footerView
				.findViewById(R.id.textCouponDiscount);
		textShippingGroupName.setVisibility(View.VISIBLE);
		textShippingGroupName.setText(context.getString(R.string.vmLblShippingMethod));
		textShippingFee = (TextView) footerView
				.findViewById(R.id.textShippingFee);

		// This must run before fetchData, which reads SolnoViaStrUrl.SHIP_METHODS.
		SolnoViaStrUrl.setURL(context);
		fetchData();

	}

	/**
	 * Opens a blocking progress dialog, then starts the request for the SHIP_METHODS URL, passed
	 * through String.format with no arguments. The context is this activity, so the cast to the
	 * delegate interface holds.
	 */
	public void fetchData() {

		pdialog = ProgressDialog.show(ShipMethodActivity.this, "",
				"Please wait...         ", true);
		String url = String.format(SolnoViaStrUrl.SHIP_METHODS);
		RequestTaskWithMultiTag task = new RequestTaskWithMultiTag();
		task.delegate = (RequestTaskWithMultiTagDelegate) context;
		// The URL is followed by the field name ship_to_info_id and its value, which may be null.
		task.execute(new String[] { url, "ship_to_info_id", ship_to_info_id });
	}

	@Override
	public void codeError(int code) {

		if (code == 0 || code == 2) {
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
	 * Static nested class with no link to the activity, so it reads products through the static
	 * fields. getCount returns 0, so the list itself adds no rows and the footer is what shows.
	 */
	public static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		Context context;
		public ImageLoader imageLoader;

		/**
		 * Any exception while creating the inflater or the image loader is caught and dropped,
		 * leaving the fields not yet set null.
		 */
		public EfficientAdapter(Context context) {
			super();
			this.context = context;
			System.out.println("In constructor");
			try {

				mInflater = LayoutInflater.from(context);

				imageLoader = new ImageLoader(context);
			} catch (Exception e) {
			}
		}

		public int getCount() {

			return 0;
		}

		public Object getItem(int position) {

			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Keeps a row's child views in the row's tag, so a recycled row skips the findViewById
		 * lookups.
		 */
		static class ViewHolder {
			ImageView productImage;
			TextView productTitle;
			TextView textProductDescription;
			TextView textProductSubTotal;
		}

		/**
		 * Inflates a row only when no recycled view is passed and otherwise reuses the holder from
		 * its tag. The click listener is replaced on each call, so a recycled row opens the
		 * product at its current position.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				System.out.println("inside View ");
				convertView = mInflater.inflate(R.layout.vm_billing_adapter,
						null);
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

				holder = (ViewHolder) convertView.getTag();
			}

			convertView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// The tapped position is stored in SolnoViaConstantData.productID before
					// ProductListingActivity starts; the intent itself carries no extras.
					SolnoViaConstantData.productID = position;
					System.out.println( ">>>>>>>>>>>>>>>>>>>>> COnstant Data >>>>>>>>"+SolnoViaConstantData.productID);

					Intent i = new Intent(context, ProductListingActivity.class);
					context.startActivity(i);

				}
			});

			System.out.println(">>>>>>>>>>>>"
					+ featureListingArrayBean.get(position).getProduct_name());
			holder.productTitle.setText(featureListingArrayBean.get(position)
					.getProduct_name());

			holder.textProductDescription.setText(featureListingArrayBean
					.get(position).getProduct_desc());
			// The subtotal comes from the shared featureListingBean, which after parsing is the
			// last product, not from the product at this position.
			holder.textProductSubTotal.setText(featureListingBean
					.getSubtotal());
			holder.productImage.setTag(featureListingArrayBean.get(position)
					.getProduct_thumb_image());
			imageLoader.DisplayImage(featureListingArrayBean.get(position)
					.getProduct_thumb_image(), false, holder.productImage);

			return convertView;
		}

	}

	@Override
	public void backgroundMultiPartActivityResponse(String xmlResponse) {
		System.out.println("*****************" + xmlResponse);
		System.out.println("Response ::" + xmlResponse);
		featureListingArrayBean = new ArrayList<FeatureListingBean>();
		doc = XmlParser.XMLfromString(xmlResponse);
		productNodeList = doc.getElementsByTagName("product");
		for (int i = 0; i < productNodeList.getLength(); i++) {

			// Overwritten on every pass, so after the loop this points at the last product, which
			// later receives the totals and the shipping method.
			featureListingBean = new FeatureListingBean();

			productNode = productNodeList.item(i);
			Element productElement = (Element) productNode;

			featureListingBean.setProduct_id(ConstantData.getTagValue(
					productElement, "product_id"));
			System.out.println("inside ******************* "
					+ ConstantData
							.getTagValue(productElement, "product_id"));
			featureListingBean.setProduct_name(ConstantData.getTagValue(
					productElement, "product_name"));
			featureListingBean.setProduct_full_image(ConstantData.getTagValue(
					productElement, "product_full_image"));
			featureListingBean.setProduct_desc(ConstantData.getTagValue(
					productElement, "product_description"));
			featureListingBean.setProduct_thumb_image(ConstantData.getTagValue(
					productElement, "product_thumb_image"));

			featureListingBean.setSubtotal(ConstantData.getTagValue(
					productElement, "subtotal"));
			featureListingArrayBean.add(featureListingBean);

		}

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
			totalAmountBean.setCoupon_discount(ConstantData.getTagValue(
					totalElement, "coupon_discount"));
			System.out.println("Total Price ::::::::::::::::"
					+ totalAmountBean.getTotal_price());
			totalAmountBean.setTotal_price_float(ConstantData.getTagValue(
					totalElement, "total_price_float"));

			totalAmountArrayBean.add(totalAmountBean);
			// The same list object is attached on every pass, so the last product ends up holding
			// every total_amount entry.
			featureListingBean.setTotalAmountBean(totalAmountArrayBean);

		}
		// Only the first total_amount entry is displayed; with two entries, the second is parsed
		// but not shown.
		textCheckOutTotal.setText(featureListingBean.getTotalAmountBean().get(0).
				getTotal_price());
		textCheckOutSubtotal.setText(featureListingBean.getTotalAmountBean().get(0).getSubtotal_price());
		textCheckOutTax.setText(featureListingBean.getTotalAmountBean().get(0).getTotal_tax());
		textCouponDiscount.setText(featureListingBean.getTotalAmountBean().get(0).getCoupon_discount());
		textShippingFee.setText(featureListingBean.getTotalAmountBean().get(0).getShipping_fee());
		
		// Replaced inside the loop. This empty list survives only when the reply has no
		// shipping_methods element, and then no radio buttons are built.
		shippingDetailArrayBean = new ArrayList<ShippingDetailBean>();
		NodeList shippingMethodsMainList = doc
				.getElementsByTagName("shipping_methods");
		for (int i = 0; i < shippingMethodsMainList.getLength(); i++) {

			Node shippingMethodMainNode = shippingMethodsMainList.item(i);
			Element shippingMainElement = (Element) shippingMethodMainNode;
			shippingMethodBean = new ShippingMethodBean();

			shippingMethodBean.setShip_to_info_id(ConstantData.getTagValue(
					shippingMainElement, "ship_to_info_id"));

			NodeList shippingMethodList = shippingMainElement
					.getElementsByTagName("shipping_method");
			shippingDetailArrayBean = new ArrayList<ShippingDetailBean>();

			for (int j = 0; j < shippingMethodList.getLength(); j++) {
				Node shippingMethodNode = shippingMethodList.item(j);
				Element shippingElement = (Element) shippingMethodNode;
				shippingDetailBean = new ShippingDetailBean();

				shippingDetailBean.setShipper(ConstantData.getTagValue(
						shippingElement, "shipper"));
				shippingDetailBean.setShipping_rate_id(ConstantData.getTagValue(
						shippingElement, "shipping_rate_id"));
				shippingDetailArrayBean.add(shippingDetailBean);
				// Because this runs inside the inner loop, a group with no shipping_method
				// children never replaces the bean on featureListingBean. Example: group A with
				// two methods, then group B with none, leaves A's bean attached while
				// shippingDetailArrayBean is B's empty list.
				shippingMethodBean.setShippingDetailBean(shippingDetailArrayBean);
				featureListingBean.setShippingMethodBean(shippingMethodBean);

			}
		}

		// Label top margins start at 10 and rise by 40, so label s = 2 gets 10 + 2*40 = 90.
		// radioParam's topMargin is set from a counter that starts at 20, then set again after the
		// counter rises by 60, so method s ends at 80 + 60*s.
		int rdTopMargin = 20;
		int shippingTopMargin = 10;
		int shippingLeftMargin = 40;
		for (int s = 0; s < shippingDetailArrayBean.size(); s++) {
			
			
			// Each shipper label gets its own RelativeLayout in shippingAddress, while every
			// button goes into the one radioGroup added after the loop.
			RelativeLayout rv = new RelativeLayout(this);
			shippingAddress.addView(rv);
			
			RelativeLayout.LayoutParams radioParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			final RadioButton rd = new RadioButton(this);
			radioGroup.addView(rd, radioParam);
			// The id equals the list index s, so ids must stay 0 to n-1 in list order for the Next
			// button's lookup.
			rd.setId(s);
			rd.setTag(shippingDetailArrayBean.get(s).getShipper());
			radioParam.topMargin=rdTopMargin;
			
			RelativeLayout.LayoutParams shipperParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			final TextView shipperText = new TextView(this);
			shipperText.setText(shippingDetailArrayBean.get(s).getShipper());
			shipperText.setTextColor(Color.BLACK);
			
			// Only the first method starts checked with the selected drawable. The rest get the
			// deselected drawable and a rule placing their label right of the button's id.
			if(s==0){
				
				rd.setButtonDrawable(context.getResources().getDrawable(R.drawable.vm_bttn_radio));
				rd.setChecked(true);
				
			}else{
				
				rd.setButtonDrawable(getResources().getDrawable(R.drawable.vm_deselect_radio_button));
				shipperParam.addRule(RelativeLayout.RIGHT_OF,rd.getId());
			}
			
			
			rd.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					System.out.println(":::::::::::: Radio Group ::::"+v.getId());
					int rdId = v.getId();
					for(int i=0;i<radioGroup.getChildCount();i++){
						
						RadioButton bttn = (RadioButton)radioGroup.getChildAt(i);
						System.out.println("ID :::::::::"+bttn.getId()+":::::::::::::::"+i);
						if(bttn.getId()== rdId && !bttn.isChecked()){
								
							rd.setChecked(true);
								
							System.out.println(":::::::::id"+bttn.getId());
							rd.setButtonDrawable(context.getResources().getDrawable(R.drawable.vm_bttn_radio));
						}
						else{
							
							System.out.println(":::::: inside else ");
							rd.setButtonDrawable(context.getResources().getDrawable(R.drawable.vm_bttn_radio));
						}
						
					}
					
				}
			});
			
			
			rdTopMargin = rdTopMargin+60;
			radioParam.topMargin = rdTopMargin;
			shipperParam.topMargin=shippingTopMargin;
			rv.addView(shipperText, shipperParam);
			
			System.out.println("shippingTopMargin:::::::::::::::::"+shippingTopMargin);
			shipperParam.leftMargin=shippingLeftMargin;
			shippingTopMargin+=40;
		}

		
		// Added once, after the loop, so all buttons sit in one group inside shippingAddress.
		shippingAddress.addView(radioGroup);
		// The adapter is attached only after the footer is filled, and the dialog from fetchData
		// closes last.
		setListAdapter(adap);
		if (pdialog.isShowing()) {
			pdialog.dismiss();
		}

	}

}
