/*
 * Shows an order summary before confirmation: it posts the ship-to, shipping-rate and
 * payment-method ids from the starting intent to the CHECKOUT_STEP4 URL and fills a list footer
 * with the returned totals, address and method names. When the footer's next button is tapped,
 * confirmOrder posts an XML body with the same ids and the customer's note to CONFIRM_ORDER.
 * backgroundActivityResponse parses the nested order_detail reply into a ConfirmBean, stores it in
 * SolnoViaConstantData and opens ConfirmActivity. The two requests report through separate
 * delegate callbacks and use separate progress dialogs, pdialog and pdialog1, which codeError and
 * timeOut close. The static featureListingArrayBean and featureListingBean, filled by the first
 * reply, are what the static EfficientAdapter reads when it builds rows.
 */
package com.SolnoVia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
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
import data.RequestTaskWithMultiTag;
import data.RequestTaskWithMultiTagDelegate;
import data.RequestTaskWithStream;
import data.RequestTaskWithStreamDelegate;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements two delegate interfaces: the multi-tag request reports to
 * backgroundMultiPartActivityResponse and the stream request to backgroundActivityResponse, while
 * codeError and timeOut serve both.
 */
public class CheckOutStep4Activity extends ListActivity implements RequestTaskWithMultiTagDelegate,RequestTaskWithStreamDelegate {
	
	static RequestTask requestTask;
	
	Context context;
	/**
	 * Static so EfficientAdapter, a static nested class, can read it; after parsing it holds the
	 * bean of the last product element, which also carries the total_amount list.
	 */
	static FeatureListingBean featureListingBean;
	private EfficientAdapter adap;	
	GridView gallery;
	ProgressDialog pdialog;
	RelativeLayout subTotal;
	Button vmPostBttn,backBttn,nextButton;
	Button checkOut;
	RelativeLayout shippingAddress;
	RelativeLayout billingForm,billingInfoLayout;
	private TabHostProvider tabProvider;
	private TabView tabView;
	View footerView;
	/**
	 * Filled from the intent extras in onCreate and sent unchanged in both requests; they stay
	 * null when the intent had no extras.
	 */
	String ship_to_info_id,shipping_rate_id,payment_method_id;
	TextView textCheckOutTax,textCheckOutTotal,textCheckOutSubtotal,textShippingAddress,
			textPaymentMethod,textShippingRate,noteLabel;
	
	Document doc;
	Node productNode;NodeList productNodeList;
	/**
	 * Rebuilt on each summary reply; EfficientAdapter reads its rows by position from this list.
	 */
	static ArrayList<FeatureListingBean> featureListingArrayBean;
	ArrayList<Total_AmountBean> totalAmountArrayBean;
	Total_AmountBean totalAmountBean;
	
	CheckOutStep1Bean checkOutStep1Bean;
	ShippingMethodBean shippingMethodBean;
	
	ArrayList<AddressBean> addressArrayBean;
	AddressBean addressBean;
	BillToBean billToBean;
	ShipToBean shipToBean;
	ArrayList<SolnoVia_GroupFieldBean> groupFieldArrayBean;
	SolnoVia_GroupFieldBean groupFieldBean;
	String[] s;
	String[] e;
	/**
	 * Reset to null at the start of each confirm reply, and checked afterwards to decide whether
	 * ConfirmActivity opens.
	 */
	ConfirmBean confirmBean;
	ArrayList<OrderItemBean> orderItemArrayBean;
	OrderItemBean orderItemBean;
	ArrayList<SolnoVia_GroupBean> groupArrayBean;
	SolnoVia_GroupBean groupBean;
	ArrayList<PaymentMethodBean> payPalMethodArrayBean;
	PaymentMethodBean payPalMethodBean;
	ArrayList<OrderProductBean> orderProductArrayBean;
	OrderProductBean orderProductBean;
	OrderAmountBean orderAmountBean;EditText orderNote;
	static PaymentBean payPalBean;
	/**
	 * Dialog of the confirm request, kept apart from pdialog so each callback closes the one its
	 * request opened; it is null until the next button is first tapped, which is why codeError and
	 * timeOut check it for null.
	 */
	ProgressDialog pdialog1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView below, since Android accepts window feature requests only
		// before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);		
		tabProvider = new TabbarViewVm(this);
		int tabId = TabBean.getCurrentTabAllocationFromClassTag("JReview");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		System.out.println("************ tabView ***" + tabView+ "*********" + tabId);
		// The layout is handed to the tab view before render, so the tree passed to setContentView
		// contains it and the findViewById calls below can find its views.
		tabView.setCurrentView(R.layout.virtue_mart_billing_layout);
		setContentView(tabView.render(tabId));
		context = this;
		// Runs before fetchData, which reads SolnoViaStrUrl.CHECKOUT_STEP4 when it builds the
		// request.
		SolnoViaStrUrl.setURL(context);
		
		// The three ids choose what the server summarizes; a key that is absent gives null from
		// getString.
		Bundle b = this.getIntent().getExtras();
   		if (b != null){
   			ship_to_info_id= b.getString("ship_to_info_id");
   			shipping_rate_id= b.getString("shipping_rate_id");
   			payment_method_id= b.getString("payment_method_id");
   		}
		

		// The layout's own checkout button is hidden, as is vmPostBttn further down; this screen
		// moves on only through the footer's next button.
		checkOut = (Button) findViewById(R.id.checkOut);
		checkOut.setVisibility(View.GONE);
		gallery = (GridView) findViewById(R.id.gridview);

		// Created now but attached only in backgroundMultiPartActivityResponse, once
		// featureListingArrayBean holds this reply's products.
		adap = new EfficientAdapter(this);
		
		billingForm = (RelativeLayout)findViewById(R.id.billingForm);
		billingInfoLayout = (RelativeLayout)findViewById(R.id.laoutMainRegi);
        
        

		vmPostBttn = (Button) findViewById(R.id.vmPostBttn);
		backBttn = (Button) findViewById(R.id.backBttn);
		// Back is relabelled with the cart string and just finishes this activity, returning to
		// whichever screen started it.
		backBttn.setVisibility(View.VISIBLE);;
		backBttn.setText(context.getString(R.string.vmLblCart));
	
		backBttn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CheckOutStep4Activity.this.finish();
			}
		});

		
		vmPostBttn.setVisibility(View.GONE);

		LayoutInflater inflater = (LayoutInflater) 
        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated with no parent; the list it is added to lays it out.
		footerView = inflater.inflate(R.layout.vm_checkout4_footer,
		         null, false);
		        // The footer is added before any adapter is set, which ListView requires on
		        // earlier Android releases; setListAdapter comes later in the reply handler.
		        getListView().addFooterView(footerView);
		        
		        textCheckOutTax= (TextView)footerView.findViewById(R.id.textCheckOutTax);
		        textCheckOutTotal = (TextView)footerView.findViewById(R.id.textCheckOutTotal);
		        textCheckOutSubtotal = (TextView)footerView.findViewById(R.id.textCheckOutSubtotal);
		        textShippingAddress= (TextView)footerView.findViewById(R.id.textShippingAddress);
		        textShippingRate = (TextView)footerView.findViewById(R.id.textShippingRate);
		        textPaymentMethod = (TextView)footerView.findViewById(R.id.textPaymentMethod);
		        noteLabel = (TextView)footerView.findViewById(R.id.noteLabel);
		        // Its text is read by getXml when the order is confirmed.
		        orderNote = (EditText)footerView.findViewById(R.id.orderNote);
		        
		        nextButton = (Button)footerView.findViewById(R.id.nextButton);
		        
		        // Each tap starts a new confirm request and opens a new pdialog1.
		        nextButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 confirmOrder();
						
					}
				});

		// Runs last, after every footer view is found, because the reply handler writes into those
		// views.
		fetchData();
	}
	
	/*
	 * This method is used to send data using request task with Multi Tag in background mode.
	 */
	public void fetchData() {
		// Start lengthy operation in a background thread
		pdialog = ProgressDialog.show(CheckOutStep4Activity.this, "", 
                "Please wait...         ", true);

		String url = String
        .format(SolnoViaStrUrl.
        		CHECKOUT_STEP4);

		// The first element is the URL, followed by alternating parameter names and values; a null
		// id goes in as a null element.
		String[] strArray = new String[] { url, "ship_to_info_id", ship_to_info_id, 
				"shipping_rate_id", shipping_rate_id,"payment_method_id",payment_method_id };

		RequestTaskWithMultiTag requestTask = new RequestTaskWithMultiTag();
		// context is this activity, set just above in onCreate, so the reply comes back to
		// backgroundMultiPartActivityResponse.
		requestTask.delegate = (RequestTaskWithMultiTagDelegate) context;
		requestTask.execute(strArray);

		
		
		
	}
	
	/**
	 * Posts the XML from getXml to CONFIRM_ORDER. It uses its own dialog, pdialog1, which
	 * backgroundActivityResponse, codeError and timeOut dismiss.
	 */
	public void confirmOrder() {
		// Start lengthy operation in a background thread
		pdialog1 = ProgressDialog.show(CheckOutStep4Activity.this, "", 
                "Please wait...         ", true);

		String url = String
        .format(SolnoViaStrUrl.
        		CONFIRM_ORDER);

		// Holds only the URL and one XML string; the ids travel inside the XML rather than as
		// named parameters.
		String[] strArray = new String[] { url, getXml() };

		RequestTaskWithStream requestTask = new RequestTaskWithStream();
		// The delegate is set before execute so the reply reaches backgroundActivityResponse.
		requestTask.delegate = this;
		requestTask.execute(strArray);
	}
	
    /**
     * Builds a flat data element by string concatenation in a fixed child order. Example with
     * ship-to 3, rate 7, payment 2 and the note Tom & Co:
     * <data><payment_method_id>2</payment_method_id><ship_to_info_id>3</ship_to_info_id><shipping_rate_id>7</shipping_rate_id><customer_note>Tom
     * &amp; Co</customer_note><transactionID></transactionID><ack>success</ack></data>.
     */
    public String getXml()
	{  
    	String xml="";
		xml=xml+"<data>";
		xml=xml+"<payment_method_id>"+payment_method_id+"</payment_method_id>";
		xml=xml+"<ship_to_info_id>"+ship_to_info_id+"</ship_to_info_id>";
		xml=xml+"<shipping_rate_id>"+shipping_rate_id+"</shipping_rate_id>";
		// The note is what the customer typed in orderNote, under the note_lbl label.
		xml=xml+"<customer_note>"+TextUtils.htmlEncode(orderNote.getText().toString())+"</customer_note>";
		// transactionID is always sent empty and ack always as success from this screen.
		xml=xml+"<transactionID></transactionID>";
		xml=xml+"<ack>success</ack>";
		xml=xml+"</data>";
		System.out.println("::::::::::::::::::::: xml :::::::::"+xml);
		
		return xml;
	
    	
    	
	}

	@Override
	public void codeError(int code){		  
		// Only codes 0 and 2 close the summary's pdialog; the confirm request's pdialog1 closes on
		// any code.
		if(code == 0 ||  code == 2){  
			// pdialog is not null here, because onCreate opens it through fetchData before any
			// request can report back.
			if (pdialog.isShowing())
				pdialog.dismiss();
		}
		if (pdialog1 != null && pdialog1.isShowing())
			pdialog1.dismiss();
	}

	@Override
	public void timeOut() 
	{
		// A timeout closes both dialogs whichever request it came from, since the callback takes
		// no argument saying which one.
		if (pdialog.isShowing())
			pdialog.dismiss();
		if (pdialog1 != null && pdialog1.isShowing())
			pdialog1.dismiss();
	}

    @Override
    protected void onResume()
    {
		  super.onResume();
		  // Points context back at this activity each time it returns to the foreground;
		  // fetchData's delegate and the Intent in backgroundActivityResponse both use it.
		  context = this;	
    }

	/**
	 * Static, so it holds no reference to the activity and reads its rows from the static
	 * featureListingArrayBean and featureListingBean.
	 */
	public static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
        Context context;
        /**
         * Created once per adapter and shared by the thumbnail loads of every row.
         */
        public ImageLoader imageLoader ;  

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
			
			return 0;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Uses the holder pattern: a row is inflated and its child views looked up only when the
		 * list has no view to recycle; a recycled view brings its ViewHolder back through its tag.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				System.out.println("inside View ");
				convertView = mInflater.inflate(R.layout.vm_billing_adapter, null);
				holder = new ViewHolder();

				holder.productTitle = (TextView) convertView
						.findViewById(R.id.textProductTitle);
				holder.productImage = (ImageView) convertView.findViewById(R.id.ImgProductThumb);
				holder.textProductDescription = (TextView)convertView.findViewById(R.id.textProductDescription);
				holder.textProductSubTotal = (TextView)convertView.findViewById(R.id.textProductSubTotal);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The listener is set on every call, recycled view or not, so it captures this call's
			// position rather than the one the view showed before.
			convertView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					final int productID = position;
					
					
					// The row position, not a product_id from the data, is what
					// ProductListingActivity receives through SolnoViaConstantData.
					SolnoViaConstantData.productID = productID;
					System.out.println(">>>>>>>>>>>>>>>>>>>>> COnstant Data >>>>>>>>"+SolnoViaConstantData.productID);
					Intent i = new Intent(context, ProductListingActivity.class);
					context.startActivity(i);
				}
			});
			System.out.println(">>>>>>>>>>>>"+featureListingArrayBean.get(position).getProduct_name());
			// Title and description come from the item at this position in
			// featureListingArrayBean.
			holder.productTitle.setText(featureListingArrayBean.get(position).getProduct_name());
			holder.textProductDescription.setText(featureListingArrayBean.get(position).getProduct_desc());
			holder.textProductSubTotal.setText(featureListingBean.getSubtotal());
			// The thumbnail URL is put on the image view's tag before DisplayImage is asked to
			// load that same URL into it.
			holder.productImage.setTag(featureListingArrayBean.get(position).getProduct_thumb_image());
			imageLoader.DisplayImage(featureListingArrayBean.get(position).getProduct_thumb_image(),false, holder.productImage); 

			return convertView;
		}

		/**
		 * Holds the four child views so a recycled row skips findViewById.
		 */
		static class ViewHolder {
			TextView productTitle;
			ImageView productImage;
			TextView textProductDescription,textProductSubTotal;
		}
	}

	/**
	 * Handles the summary reply: it parses the product and total_amount elements, writes the
	 * totals and the shipping and payment texts into the footer, and only then attaches the
	 * adapter and closes pdialog.
	 */
	@Override
	public void backgroundMultiPartActivityResponse(String response) {
		System.out.println("*****************" + response);
		System.out.println("Response ::" + response);
		// A fresh list per reply, so a repeated request replaces the rows instead of adding to
		// them.
		featureListingArrayBean = new ArrayList<FeatureListingBean>();
		doc = XmlParser.XMLfromString(response);
		
		
		// getElementsByTagName matches product elements at any depth of the document, in document
		// order.
		productNodeList = doc.getElementsByTagName("product");
		
		for (int i = 0; i < productNodeList.getLength(); i++) {

			// Each product gets a new bean; after the loop, featureListingBean points at the last
			// one.
			featureListingBean = new FeatureListingBean();
			productNode =  productNodeList.item(i);
			Element e = (Element) productNode;
			featureListingBean.setProduct_id(ConstantData.getTagValue(e, "product_id"));
			System.out.println("inside ******************* " + ConstantData.getTagValue(e, "product_id"));
			
			featureListingBean.setProduct_name(ConstantData.getTagValue(e, "product_name"));
		
			featureListingBean.setProduct_full_image(ConstantData.getTagValue(e, "product_full_image"));
		
			featureListingBean.setProduct_desc(ConstantData.getTagValue(e, "product_description"));
			
			featureListingBean.setProduct_thumb_image(ConstantData.getTagValue(e, "product_thumb_image"));
			featureListingBean.setSubtotal(ConstantData.getTagValue(e, "subtotal"));
			
			
			featureListingArrayBean.add(featureListingBean);
			
		}
		
		
		NodeList totalAmount = doc.getElementsByTagName("total_amount");
		totalAmountArrayBean = new ArrayList<Total_AmountBean>();
		
		for (int j = 0; j <totalAmount.getLength(); j++) {

			totalAmountBean = new Total_AmountBean();
			Node total_amountNode =  totalAmount.item(j);
			Element e = (Element) total_amountNode;
			totalAmountBean.setShipping_fee(ConstantData.getTagValue(e, "shipping_fee"));
		
			totalAmountBean.setC_display(ConstantData.getTagValue(e, "c_display"));
		
			totalAmountBean.setShipping_fee_float(ConstantData.getTagValue(e, "shipping_fee_float"));
			
			totalAmountBean.setSubtotal_price(ConstantData.getTagValue(e, "subtotal_price"));
			totalAmountBean.setTotal_price(ConstantData.getTagValue(e, "total_price"));
			totalAmountBean.setTotal_tax(ConstantData.getTagValue(e, "total_tax"));
		
			System.out.println("Total Price ::::::::::::::::"+totalAmountBean.getTotal_price());
			totalAmountBean.setTotal_price_float(ConstantData.getTagValue(e, "total_price_float"));
			
			
			totalAmountArrayBean.add(totalAmountBean);
			// The same list goes onto featureListingBean, the last product's bean, on every pass.
			// Example: products A and B with one total_amount leave the list [A, B], and only B
			// carries the one-item totals list.
			featureListingBean.setTotalAmountBean(totalAmountArrayBean);
			
		}
		// Shows the first total_amount. This needs at least one product and one total_amount in
		// the reply, because the value is reached through featureListingBean and get(0).
		textCheckOutTotal.setText(featureListingBean.getTotalAmountBean().get(0).getTotal_price());
		textCheckOutSubtotal.setText(featureListingBean.getTotalAmountBean().get(0).getSubtotal_price());
		textCheckOutTax.setText(featureListingBean.getTotalAmountBean().get(0).getTotal_tax());
		
		shippingMethodBean = new ShippingMethodBean();
		// getTagValueForDoc reads these four values from the whole document, not from one product.
		shippingMethodBean.setShipping_address(ConstantData.getTagValueForDoc(doc, "shipping_address"));
		shippingMethodBean.setPayment_method(ConstantData.getTagValueForDoc(doc, "payment_method"));
		shippingMethodBean.setShipping_method(ConstantData.getTagValueForDoc(doc, "shipping_method"));
		shippingMethodBean.setNote_lbl(ConstantData.getTagValueForDoc(doc, "note_lbl"));
		
		System.out.println("shippingMethodBean.getShipping_address()"+shippingMethodBean.getShipping_address());
		System.out.println("shippingMethodBean.getShipping_method()"+shippingMethodBean.getShipping_method());
		textShippingAddress.setText(shippingMethodBean.getShipping_address());
		textShippingRate.setText(shippingMethodBean.getShipping_method());
		textPaymentMethod.setText(shippingMethodBean.getPayment_method());
		noteLabel.setText(shippingMethodBean.getNote_lbl());
		
		// The adapter is attached only after featureListingArrayBean is filled, so getView reads
		// the list from this reply.
		setListAdapter(adap);
		// Closed last, so the spinner stays up until the footer is filled.
		if (pdialog.isShowing())
			pdialog.dismiss();
		
	}

	/**
	 * Handles the confirm reply: it walks the order_detail elements into a ConfirmBean with
	 * vendor, purchase order, items, amounts and bill-to and ship-to fields, stores it, then
	 * closes pdialog1 and opens ConfirmActivity if a bean was built.
	 */
	@Override
	public void backgroundActivityResponse(String response) {
		
		doc = XmlParser.XMLfromString(response);
		// A bean from an earlier reply must not stand for this one.
		confirmBean = null;
		
		Node orderDetailMainNode;Node innerOrderDetailNode;Element orderDetailMainElement;Element innerOrderDetailElement;
		Node customer_informationMainNode;Element customerInformationElement;
		Node vendorInformationNode;Element vendorInformationElement;
		Node purchaseOrderNode;Element purchaseOrderElement;
		Node orderItemMainNode;Element orderItemMainElement;
		Node groupMainNode;Element itemGroupElement;
		Node productMainNode;Element orderProductElement;
		Node orderAmountMainNode;Element orderAmountMainElement;
		Node groupNameNode;Element groupNameElement;
		Node billToNode;Element billToMainElement;Node fieldNode;Element billToFieldElement;
		Element shipToMainElement;Node shipToFieldNode;Element shipToFieldElement;
		NodeList orderDetailMainList,orderDetailList,customer_informationMainList,vendorList,
		purchaseList,orderItemMainList,groupMainList,
		productMainList,orderAmountMainList,groupNameList,billToList,fieldList,shipToList,shipToFieldList;
		
		// Returns every order_detail, nested ones too, in document order. Example: an outer
		// order_detail holding one inner order_detail gives length 2; pass 0 builds the bean from
		// the inner one, and pass 1, on the inner element itself, finds no order_detail below it,
		// so the bean is kept and stored again.
		orderDetailMainList = doc.getElementsByTagName("order_detail");
		System.out.println("order_detail ::::::::"+orderDetailMainList.getLength());
		for (int i = 0; i < orderDetailMainList.getLength(); i++) {
			orderDetailMainNode =  orderDetailMainList.item(i);
			orderDetailMainElement = (Element) orderDetailMainNode;
			orderDetailList = orderDetailMainElement.getElementsByTagName("order_detail");
			for(int n=0;n<orderDetailList.getLength();n++){
			 innerOrderDetailNode =  orderDetailList.item(n);
			 innerOrderDetailElement = (Element) innerOrderDetailNode;
			
			// One ConfirmBean per inner order_detail; when there are several, only the last
			// survives.
			confirmBean = new ConfirmBean();
			// Cleared so that an order_amount of this detail never lands on the OrderItemBean of
			// an earlier one.
			orderItemBean = null;
			confirmBean.setPayment_method(ConstantData.getTagValue(innerOrderDetailElement, "payment_method"));
			confirmBean.setShipping_info(ConstantData.getTagValue(innerOrderDetailElement, "shipping_info"));
			vendorList = innerOrderDetailElement.getElementsByTagName("vendor_information");
			System.out.println("vendor_information  ::"+vendorList.getLength());
			// Each vendor_information overwrites the values of the previous one, so the final
			// element's values are kept; purchase_order below works the same way.
			for(int ve=0;ve<vendorList.getLength();ve++){
				vendorInformationNode =  vendorList.item(ve);
				vendorInformationElement = (Element) vendorInformationNode;
				confirmBean.setVendor_info(ConstantData.getTagValue(vendorInformationElement, "vendor_info"));
				confirmBean.setVendor_fullimage(ConstantData.getTagValue(vendorInformationElement, "vendor_fullimage"));
			}
			purchaseList = innerOrderDetailElement.getElementsByTagName("purchase_order");
			System.out.println("purchaseList :::::"+purchaseList.getLength());
			for(int pu=0;pu<purchaseList.getLength();pu++){
				purchaseOrderNode =  purchaseList.item(pu);
				purchaseOrderElement = (Element) purchaseOrderNode;
				confirmBean.setOrder_info(ConstantData.getTagValue(purchaseOrderElement, "order_info"));
				System.out.println("::::confirmBean :::::::::"+confirmBean.getOrder_info());
			
			}
			orderItemMainList = innerOrderDetailElement.getElementsByTagName("order_items");
			System.out.println("orderItemMainList:::::::::::::::"+orderItemMainList);
			for(int oi=0;oi<orderItemMainList.getLength();oi++){
				orderItemArrayBean = new ArrayList<OrderItemBean>();
				orderItemMainNode =  orderItemMainList.item(oi);
				orderItemMainElement = (Element) orderItemMainNode;
				groupMainList = orderItemMainElement.getElementsByTagName("group_name");
				// The first group_name creates the OrderItemBean; the products of every group are
				// added to it, and the labels of the last group are kept.
				for(int g=0;g<groupMainList.getLength();g++){
					if (g == 0) orderProductArrayBean = new ArrayList<OrderProductBean>();
					if (g == 0) orderItemBean = new OrderItemBean();
					groupMainNode =  groupMainList.item(g);
					itemGroupElement = (Element) groupMainNode;
					orderItemBean.setGroup(ConstantData.getTagValue(itemGroupElement, "group"));
					orderItemBean.setTotal(ConstantData.getTagValue(itemGroupElement, "total"));
					orderItemBean.setProduct_name(ConstantData.getTagValue(itemGroupElement, "product_name"));
					orderItemBean.setQty(ConstantData.getTagValue(itemGroupElement, "qty"));
					productMainList = itemGroupElement.getElementsByTagName("product1");
					// Each product1 under this group becomes an OrderProductBean appended to the
					// shared list, which is attached to orderItemBean again after every add.
					for(int p=0;p<productMainList.getLength();p++){
						productMainNode =  productMainList.item(p);
						orderProductElement = (Element) productMainNode;
						orderProductBean = new OrderProductBean();
						orderProductBean.setProduct_attribute(ConstantData.getTagValue(orderProductElement, "product_attribute"));
						orderProductBean.setProduct_final_price(ConstantData.getTagValue(orderProductElement, "product_final_price"));
						orderProductBean.setProduct_item_price(ConstantData.getTagValue(orderProductElement, "product_item_price"));
						orderProductBean.setProduct_name(ConstantData.getTagValue(orderProductElement, "product_name"));
						orderProductBean.setProduct_quantity(ConstantData.getTagValue(orderProductElement, "product_quantity"));
						orderProductBean.setProduct_sku(ConstantData.getTagValue(orderProductElement, "product_sku"));
						
						orderProductArrayBean.add(orderProductBean);
						orderItemBean.setOrderProductBean(orderProductArrayBean);;
						
					}
					
				}
				// Set after each order_items element, so the last one wins.
				confirmBean.setOrderItemBean(orderItemBean);
			}
			orderAmountMainList = innerOrderDetailElement.getElementsByTagName("order_amount");
			
			// Each order_amount gets a new bean; when there are several, the last one attached is
			// kept.
			for(int a=0;a<orderAmountMainList.getLength();a++){
				orderAmountMainNode =  orderAmountMainList.item(a);
				orderAmountMainElement = (Element) orderAmountMainNode;
				orderAmountBean = new OrderAmountBean();
				orderAmountBean.setCoupon_discount(ConstantData.getTagValue(orderAmountMainElement, "coupon_discount"));
				orderAmountBean.setFee(ConstantData.getTagValue(orderAmountMainElement, "fee"));
				orderAmountBean.setOrder_subtotal(ConstantData.getTagValue(orderAmountMainElement, "order_subtotal"));
				orderAmountBean.setOrder_total(ConstantData.getTagValue(orderAmountMainElement, "order_total"));
				orderAmountBean.setOrder_tax(ConstantData.getTagValue(orderAmountMainElement, "order_tax"));
				orderAmountBean.setShipping_fee(ConstantData.getTagValue(orderAmountMainElement, "shipping_fee"));
				// The amount is attached to the OrderItemBean built above. Without one (no
				// group_name) the amount is not kept.
				if (orderItemBean != null) orderItemBean.setOrderAmountBean(orderAmountBean);
				
			}
		}
			
			// Still inside the outer loop. It reads customer_information under the current outer
			// order_detail, orderDetailMainElement, after the inner loop has finished.
			customer_informationMainList = orderDetailMainElement.getElementsByTagName("customer_information");
			System.out.println("customer_information ::::::::"+customer_informationMainList.getLength());
			
			// groupArrayBean is rebuilt for every customer_information element.
			for (int c = 0; c <customer_informationMainList.getLength(); c++){
				customer_informationMainNode =  customer_informationMainList.item(c);
				customerInformationElement = (Element) customer_informationMainNode;
				groupArrayBean = new ArrayList<SolnoVia_GroupBean>();
					groupNameList = customerInformationElement.getElementsByTagName("group_name");
					for(int g1=0;g1<groupNameList.getLength();g1++){
					groupBean = new SolnoVia_GroupBean();
					groupNameNode = groupNameList.item(g1);
					groupNameElement = (Element) groupNameNode;
				groupBean.setGroup_name(ConstantData.getTagValue(groupNameElement, "group"));
				groupArrayBean.add(groupBean);
				System.out.println(":::::::::::::::"+groupBean.getGroup_name());
 
				// Bill-to fields are collected into a fresh list for each bill_to.
				billToList = groupNameElement.getElementsByTagName("bill_to");
				for(int b=0;b<billToList.getLength();b++){
					billToBean = new BillToBean();
					billToNode = billToList.item(b);
					billToMainElement = (Element) billToNode;
					billToBean.setGroup(ConstantData.getTagValue(billToMainElement, "group"));
					groupFieldArrayBean = new ArrayList<SolnoVia_GroupFieldBean>();
					fieldList =  billToMainElement.getElementsByTagName("field");
					System.out.println("fieldList:::::::::::"+fieldList.getLength());
					for(int f1=0;f1<fieldList.getLength();f1++){
						groupFieldBean = new SolnoVia_GroupFieldBean();
						fieldNode = fieldList.item(f1);
						billToFieldElement = (Element) fieldNode;
						groupFieldBean.setFieldname(ConstantData.getTagValue(billToFieldElement, "field_name"));
						System.out.println("field_name ::::::"+groupFieldBean.getFieldname());
						groupFieldBean.setFieldvalue(ConstantData.getTagValue(billToFieldElement, "value"));
						System.out.println("value ::::::"+groupFieldBean.getFieldvalue());
						groupFieldArrayBean.add(groupFieldBean);
						billToBean.setSolnoViaGroupFieldBean(groupFieldArrayBean);
						
						// Attached inside the field loop, so a bill_to with no field elements
						// never reaches confirmBean.
						confirmBean.setBillToBean(billToBean);
					}
				}
				shipToList = groupNameElement.getElementsByTagName("ship_to");
				for(int s1=0;s1<shipToList.getLength();s1++){
					shipToBean = new ShipToBean();
					billToNode = shipToList.item(s1);
					shipToMainElement = (Element) billToNode;
					shipToBean.setGroup(ConstantData.getTagValue(shipToMainElement, "group"));
					System.out.println("billToBean ::::::::;"+shipToBean.getGroup());
					groupFieldArrayBean = new ArrayList<SolnoVia_GroupFieldBean>();
					shipToFieldList =  shipToMainElement.getElementsByTagName("field");
					System.out.println("fieldList:::::::::::"+shipToFieldList.getLength());
					for(int f2=0;f2<shipToFieldList.getLength();f2++){
						groupFieldBean = new SolnoVia_GroupFieldBean();
						shipToFieldNode = shipToFieldList.item(f2);
						shipToFieldElement = (Element) shipToFieldNode;
						groupFieldBean.setFieldname(ConstantData.getTagValue(shipToFieldElement, "field_name"));
						groupFieldBean.setFieldvalue(ConstantData.getTagValue(shipToFieldElement, "value"));
						groupFieldArrayBean.add(groupFieldBean);
						shipToBean.setSolnoViaGroupFieldBean(groupFieldArrayBean);
						
						// As with bill_to, a ship_to with no field elements is never attached.
						confirmBean.setShipToBean(shipToBean);
					}
				}
				
					}
			}
			// Stored once per outer order_detail, so the last one wins. With no order_detail at
			// all nothing is stored, and this screen stays open below.
			SolnoViaConstantData.setConfirmBean(confirmBean);;
	}
		// Closes the dialog opened by confirmOrder before leaving this screen.
		if (pdialog1.isShowing())
			pdialog1.dismiss();
		// confirmBean is still null here when no inner order_detail was found.
		if (confirmBean == null)
			return;
		// No extras go on the intent; the parsed order is handed over only through
		// SolnoViaConstantData.setConfirmBean above.
		Intent i = new Intent(context, ConfirmActivity.class);
	    startActivity(i);
		
	}

}
