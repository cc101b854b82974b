/*
 * Shows the shopping cart inside a tab layout and lets the user change quantities, delete items,
 * apply a coupon and go to checkout. When a session id exists, the cart comes from the server as
 * XML and is parsed into AddToCartBean objects. Without one, rows are read from the local
 * cart_product table. Both lists are stored in SolnoViaConstantData, and the row adapter reads
 * them there together with the static isEdit and isDataFromDB flags, so those flags and cartSize
 * must be set before the list is re-bound. After login, a locally stored cart is uploaded with
 * addToCart; the reply reloads the server cart and empties the local table. In edit mode, row +/-
 * presses collect new counts in updatedCount, and the post press sends them to the server or
 * writes them to the database.
 */
package com.SolnoVia;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import data.RequestTaskWithMultiTag;
import data.RequestTaskWithMultiTagDelegate;
import data.RequestTaskWithStream;
import data.RequestTaskWithStreamDelegate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements all three delegate interfaces so that every request task this screen starts can
 * report back to the same instance.
 */
public class CartListActivity extends ListActivity implements RequestTaskDelegate, RequestTaskWithStreamDelegate, RequestTaskWithMultiTagDelegate {
	private EfficientAdapter adap;
	GridView gallery;
	View viewControl;
	LayoutInflater controlInflater = null;
	private ThumbAdapter thumbAdap;
	Button checkOut;
	TextView totalPriceText;
	ArrayList<AddToCartBean> localCartArrayBean = null;
	Button editButton;
	/**
	 * Assigned in onCreate so the static delete helpers and selectRecord's adapter can reach an
	 * activity; it always refers to the most recently created instance.
	 */
	static Context context;
	View footerView;
	static RequestTask requestTask;
	static int quantity; 
	Node productNode;
	NodeList productNodeList;
	Button couponCode;
	EditText editUsername;
	TextView textSubTotal;
	TextView textTotal;
	RelativeLayout mainLayout;
	Button category;	
	/**
	 * Holds the last product bean built by backgroundActivityComp; the totals list is attached to
	 * it and the total label is read from it.
	 */
	static AddToCartBean featureListingBean;
	static ArrayList<AddToCartBean> featureListingArrayBean;
	/**
	 * One slot per cart row. Null means the row's count was not touched in edit mode; otherwise
	 * the slot holds the count text shown on the row. It is reallocated whenever the list is
	 * reloaded, which drops unsaved edits and keeps its length equal to the list size.
	 */
	static String[] updatedCount;

	static Total_AmountBean totalAmountBean;
	static ArrayList<Total_AmountBean> totalAmountArrayBean;
	ProgressDialog pdialog;
	TextView cartIsEmpty;
	ViewGroup.LayoutParams layoutParamsControl;
	private TabHostProvider tabProvider; 
	private TabView tabView;
	/**
	 * Static mode flags outlive any one instance. isEdit means rows show +/- and delete controls.
	 * isDataFromDB means the list holds local database rows. isAdded stays false until the first
	 * stream reply after a local cart was shown.
	 */
	static boolean isEdit = false;
	static boolean isDataFromDB = false;
	static boolean isAdded = false;
	static boolean deleteFromCart = false;
	private WindowManager mWindowManager;
	Document doc;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android accepts window features only before content is set, so this must come before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);
		tabProvider = new TabbarViewVm(this);
		mWindowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);

		int tabId = TabBean.getCurrentTabAllocationFromClassTag("Friends");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		System.out.println("************ tabView ***"+tabView+"*********"+tabId);
		// The cart layout is handed to the tab view, and its rendered result becomes the content
		// view, so the findViewById calls below search inside that rendered tree.
		tabView.setCurrentView(R.layout.virtue_mart_cart_layout);
		// Reset because the static flag may still be true from an earlier instance.
		isEdit = false;
		setContentView(tabView.render(tabId));


		context =  this;
		editButton = (Button) findViewById(R.id.editButton);

		cartIsEmpty = (TextView) findViewById(R.id.cartIsEmpty);
		controlInflater = LayoutInflater.from(getBaseContext());
		viewControl = controlInflater.inflate(R.layout.vm_cart_footer, null);		
		couponCode = (Button)findViewById(R.id.couponCode);
		textTotal =  (TextView)findViewById(R.id.textTotal);
		editUsername= (EditText)findViewById(R.id.editUsername);
		layoutParamsControl = new ViewGroup.LayoutParams
				(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		// The button's label doubles as the mode indicator; showing the edit string means editing
		// is off. The first press switches to the post label, hides checkout and re-sets the
		// adapter, so rows are inflated again with edit controls. The second press saves: to the
		// server through updateCart if a session exists, else to the database through
		// updateRecord.
		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(editButton.getText().toString().equals(context.getString(R.string.vmBttnEdit))) {
					editButton.setText(context.getString(R.string.vmPostBttn));
					checkOut.setVisibility(View.GONE);
					isEdit = true;
					// async-task will be called upon the click of post
					ConstantData.session_id.trim().length();
					// Row visibility is chosen only when getView inflates a row, and setting the
					// adapter again discards recycled rows, so this is what makes the edit
					// controls appear.
					CartListActivity.this.setListAdapter(adap);
				} else {
					editButton.setText(context.getString(R.string.vmBttnEdit));
					if(ConstantData.session_id.trim().length() > 0){
						cartIsEmpty.setVisibility(View.GONE);
						updateCart();
					} else {
						updateRecord();
					}
				}
			}
		});

		checkOut = (Button) findViewById(R.id.checkOut);
		// Checkout needs a session; without one the user goes to Login with a "checkOut" extra
		// instead.
		checkOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ConstantData.session_id.trim().length() > 0){
					Intent i = new Intent(context,
							CheckOutActivity.class);
					startActivity(i);
				} else {
					Intent i = new Intent(context,
							Login.class);
					i.putExtra("checkOut", "checkOut");
					startActivity(i);
				}
			}
		});

		// Initial adapter; selectRecord replaces it with a new instance each time it loads rows.
		adap = new EfficientAdapter(this);




		LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE);

		footerView = inflater.inflate(R.layout.vm_cart_footer, null, false);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams( 
				WindowManager.LayoutParams.WRAP_CONTENT, 
				WindowManager.LayoutParams.WRAP_CONTENT, 
				WindowManager.LayoutParams.TYPE_APPLICATION, 
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT
				); 


		// Hides the field and the keyboard, then sets discountCoupon so that later fetchData calls
		// keep the coupon controls hidden, before sending the code.
		couponCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				couponCode.setVisibility(View.GONE);
				editUsername.setVisibility(View.GONE);
				InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				in.hideSoftInputFromWindow(couponCode.getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				SolnoViaConstantData.discountCoupon = true;
				sendCouponCode();
			}
		});
	}

	/**
	 * Requests the cart list with the typed code placed into the CART_LIST format string, so the
	 * reply is parsed by backgroundActivityComp just like a normal load. The code is inserted
	 * exactly as typed.
	 */
	public void sendCouponCode() {
		pdialog = ProgressDialog.show(this, "", "Please wait...         ",true);
		String coupon_code = editUsername.getText().toString();
		System.out.println("inside send Coupon::::::::"+coupon_code);
		String url = String.format(SolnoViaStrUrl.CART_LIST,coupon_code);
		String[] requestParams = { url };
		System.out.println("URL *************"+url);
		requestTask = new RequestTask();
		requestTask.delegate = CartListActivity.this;
		requestTask.execute(requestParams[0]);
	}

	/**
	 * Static entry point that forwards to deleteFromCart.
	 */
	static void deleteFromCartAction() {
		deleteFromCart();
	}

	/**
	 * Static so rows can call it. It relies on the static context being this activity, set in
	 * onCreate, as the reply delegate. The item removed is the one at
	 * SolnoViaConstantData.productID, which the delete button sets just before the call.
	 */
	public static  void deleteFromCart() {
		deleteFromCart = true;
		String url = String.format(SolnoViaStrUrl.DELETE_CART);
		String[] requestParams = { url };
		System.out.println("URL *************"+url);
		RequestTaskWithMultiTag requestTask = new RequestTaskWithMultiTag();
		requestTask.delegate = (RequestTaskWithMultiTagDelegate) context;
		// Arguments after the URL are key/value pairs: pid, sid and attr. For example, productID 2
		// sends the third row's product id and its product_description as the attribute.
		requestTask.execute(url, "pid", SolnoViaConstantData.getAddToCartBean().get(SolnoViaConstantData.productID).getProductId(), "sid" , ConstantData.session_id,"attr",SolnoViaConstantData.getAddToCartBean().get(SolnoViaConstantData.productID).getProduct_description() );
		System.out.println("SolnoViaConstantData.getAddToCartBean().get(SolnoViaConstantData.productID).getProductId()"+SolnoViaConstantData.getAddToCartBean().get(SolnoViaConstantData.productID).getProductId()+" "+ConstantData.session_id+"attr"+SolnoViaConstantData.getAddToCartBean().get(SolnoViaConstantData.productID).getProduct_description());
	}

	/**
	 * Posts the XML from getXml to UPDATE_CART; the reply goes to backgroundActivityResponse,
	 * which reloads the cart. isEdit is cleared here, so that reply shows the checkout button
	 * again.
	 */
	public void updateCart() {
		System.out.println("inside Update Cart");
		// async task to update/delete the cart items
		pdialog = ProgressDialog.show(this, "", "Please wait...         ",true);
		String url = String.format(SolnoViaStrUrl.UPDATE_CART);
		String[] requestParams = { url , getXml()};
		RequestTaskWithStream requestTask = new RequestTaskWithStream();
		requestTask.delegate = CartListActivity.this;
		requestTask.execute(requestParams);
		isEdit = false;
		pdialog.dismiss();
	}

	/**
	 * Builds <data> containing one <product> per cart row, each with product_id, quantity and
	 * attribute. For example, with two rows where only the second was changed to 3, the first
	 * keeps its server quantity and the second sends 3. Only the attribute is HTML-encoded. If
	 * anything throws, the partly built string is returned.
	 */
	public String getXml() {
		String xml="";
		try {
			xml = xml+"<data>";
			for(int i=0;i<SolnoViaConstantData.getAddToCartBean().size();i++) {
				xml = xml+"<product><product_id>"+SolnoViaConstantData.getAddToCartBean().get(i).getProductId()+"</product_id>";
				// A null slot means the count was never changed in edit mode, so the value loaded
				// from the server is sent.
				if(updatedCount[i] == null) {
					xml= xml+"<quantity>"+SolnoViaConstantData.getAddToCartBean().get(i).getQuantity()+"</quantity>";
				} else {
					xml= xml+"<quantity>"+updatedCount[i]+"</quantity>";
				}
				xml = xml+"<attribute>"+TextUtils.htmlEncode(String.valueOf(SolnoViaConstantData.getAddToCartBean().get(i).getProduct_description()))+"</attribute></product>";	
			}
			xml = xml+ "</data>";
			return xml;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}


	/**
	 * Reloads the cart from the server. Coupon controls follow discountCoupon, the checkout button
	 * follows isEdit, and the progress dialog stays up until backgroundActivityComp or an error
	 * callback closes it.
	 */
	public void fetchData() {
		System.out.println("::::::::::discountCoupon ::::::::::::"+SolnoViaConstantData.discountCoupon);
		if(SolnoViaConstantData.discountCoupon) {
			couponCode.setVisibility(View.GONE);
			editUsername.setVisibility(View.GONE);
		} else {
			couponCode.setVisibility(View.VISIBLE);
			editUsername.setVisibility(View.VISIBLE);
		}

		System.out.println("isEdit :::::::::"+isEdit);
		System.out.println("isEdit cart:::::::::"+isEdit);
		if(isEdit) {
			System.out.println("isEdit :::::: if :::"+isEdit);
			checkOut.setVisibility(View.GONE);
		}
		else{
			System.out.println("isEdit :::::: if else :::"+isEdit);
			checkOut.setVisibility(View.VISIBLE);
		}
		pdialog = ProgressDialog.show(this, "", "Please wait...         ",true);
		// A plain load passes the literal code "0" in the slot that sendCouponCode fills with the
		// typed code.
		String coupon_code = "0";
		String url = String.format(SolnoViaStrUrl.CART_LIST,coupon_code);
		String[] requestParams = { url };
		requestTask = new RequestTask();
		requestTask.delegate = CartListActivity.this;
		requestTask.execute(requestParams[0]);
	}

	@Override
	public void backgroundActivityComp(String response) {
		System.out.println("*****************" + response);
		System.out.println("Response ::" + response);

		featureListingArrayBean =  new ArrayList<AddToCartBean>();
		doc = XmlParser.XMLfromString(response);
		productNodeList = doc.getElementsByTagName("product");
		if(productNodeList.getLength() != 0) {
			cartIsEmpty.setVisibility(View.GONE);

			// Checkout stays hidden while editing, so a reload cannot offer checkout during
			// unsaved edits.
			if(isEdit){
				System.out.println("if:::;; isEdit"+isEdit);

				checkOut.setVisibility(View.GONE);
			}
			else{
				System.out.println("else :::;; isEdit"+isEdit);
				checkOut.setVisibility(View.VISIBLE);
			}

			editButton.setVisibility(View.VISIBLE);

			for(int i=0; i<productNodeList.getLength(); i++) {
				featureListingBean = new AddToCartBean();
				productNode = productNodeList.item(i);
				Element e = (Element) productNode;

				featureListingBean.setProductId(ConstantData.getTagValue(e, "product_id"));
				featureListingBean.setQuantity(ConstantData.getTagValue(e, "quantity"));
				featureListingBean.setProductName(ConstantData.getTagValue(e, "product_name"));
				featureListingBean.setProductPrice(ConstantData.getTagValue(e, "product_price"));
				featureListingBean.setSubtotal(ConstantData.getTagValue(e, "subtotal"));
				featureListingBean.setProduct_stock(ConstantData.getTagValue(e, "product_stock"));
				featureListingBean.setProduct_full_image(ConstantData.getTagValue(e, "product_full_image"));
				featureListingBean.setProduct_thumb_image(ConstantData.getTagValue(e, "product_thumb_image"));
				featureListingBean.setProduct_description(ConstantData.getTagValue(e, "product_description"));

				featureListingArrayBean.add(featureListingBean);
				System.out.println("featureListingArrayBean :::::::::::::::::::" + featureListingArrayBean.size());
			}
			// The adapter reads this shared list and cartSize, not featureListingArrayBean, so
			// both are updated before the adapter is set again at the end.
			SolnoViaConstantData.setAddToCartBean(featureListingArrayBean);
			updatedCount = new String[SolnoViaConstantData.getAddToCartBean().size()];
			NodeList totalAmountBeanList = doc.getElementsByTagName("total_amount");
			totalAmountArrayBean = new ArrayList<Total_AmountBean>();
			for(int i=0; i<totalAmountBeanList.getLength(); i++) {
				totalAmountBean = new Total_AmountBean();
				Node totalAmountNode = totalAmountBeanList.item(i);
				Element e = (Element) totalAmountNode;
				totalAmountBean.setC_display(ConstantData.getTagValue(e, "c_display"));
				totalAmountBean.setShipping_fee(ConstantData.getTagValue(e, "shipping_fee"));
				totalAmountBean.setShipping_fee_float(ConstantData.getTagValue(e, "shipping_fee_float"));
				totalAmountBean.setSubtotal_price(ConstantData.getTagValue(e, "subtotal_price"));
				totalAmountBean.setSubtotal_price_float(ConstantData.getTagValue(e, "subtotal_price_float"));
				totalAmountBean.setTotal_price(ConstantData.getTagValue(e, "total_price"));
				totalAmountBean.setTotal_price_float(ConstantData.getTagValue(e, "total_price_float"));
				totalAmountArrayBean.add(totalAmountBean);
				// The totals list is attached only to the last product bean parsed, which is the
				// bean the total label reads next.
				featureListingBean.setAmountBean(totalAmountArrayBean);
			}
			textTotal.setText(context.getString(R.string.vmTotal)+"  "+featureListingBean.getAmountBean().get(0).getTotal_price());
			// getCount returns cartSize, so it must equal the list size or getView would index
			// past the end.
			SolnoViaConstantData.cartSize = SolnoViaConstantData.getAddToCartBean().size();
		} else {
			checkOut.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
			editUsername.setVisibility(View.GONE);
			couponCode.setVisibility(View.GONE);
			textTotal.setVisibility(View.GONE);
			System.out.println(":::::$$$$$$$$$$$ @@@@@@@ isDataFromDB"+isDataFromDB);
			// The server cart is empty but local rows were just shown, so they are uploaded.
			// cartSize follows the local list so those rows stay visible while the upload runs.
			if(SolnoViaConstantData.getAllCartBean() !=null && isDataFromDB) {
				addToCart();	
				System.out.println(":::::::::::: CART SIZE ::::::::"+SolnoViaConstantData.getAllCartBean().size());
				SolnoViaConstantData.cartSize = SolnoViaConstantData.getAllCartBean().size();
			} else {
				SolnoViaConstantData.cartSize = 0;
				cartIsEmpty.setVisibility(View.VISIBLE);
			}

		}
		// Setting the adapter again rebuilds the rows with the new count and the current mode
		// flags.
		this.setListAdapter(adap);	
		if(pdialog.isShowing()){
			pdialog.dismiss();
		}
	}

	@Override
	public void codeError(int code) {
		try {
			if(pdialog != null && pdialog.isShowing()){
				pdialog.dismiss();
			}
			if((code == 2 || code == 0) &&  isDataFromDB) {
				isDataFromDB = false;
				fetchData();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	@Override
	public void timeOut() {
		if(pdialog.isShowing()){
			pdialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(ConstantData.session_id.trim().length() > 0){
			System.out.println("FETcH DATA:::::::::");
			// URL setup runs before either request is built.
			SolnoViaStrUrl.setURL(context);
			if(isDataFromDB){
				addToCart();
			} else {
				fetchData();
			}
		}  else {
			editButton.setVisibility(View.VISIBLE);
			checkOut.setVisibility(View.VISIBLE);
			selectRecord();
		}
	}

	/**
	 * Keeps no list of its own. Every row reads SolnoViaConstantData and the outer static flags at
	 * the moment it is drawn, so callers must update those before setting this adapter.
	 */
	public static class EfficientAdapter extends BaseAdapter {

		private LayoutInflater mInflater;	
		public ImageLoader imageLoader; 
		private Context context;

		public EfficientAdapter(Context context) {
			this.context = context;
			System.out.println("In constructor");
			try {
				mInflater = LayoutInflater.from(context);
				imageLoader=new ImageLoader(context);	
			} catch (Exception e) {}
		}

		/**
		 * Both branches leave cartSize unchanged, so the row count is exactly cartSize as set by
		 * backgroundActivityComp, selectRecord or the empty path.
		 */
		public int getCount() {
			if(SolnoViaConstantData.cartSize > 0) {
				SolnoViaConstantData.cartSize = SolnoViaConstantData.cartSize;
			} else {
				SolnoViaConstantData.cartSize  = SolnoViaConstantData.cartSize;
			}
			return SolnoViaConstantData.cartSize;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			// A ViewHolder keeps references to children views to
			// avoid unneccessary calls to findViewById() on each row.
			if (convertView == null) {
				System.out.println("inside View ");
				convertView = mInflater.inflate(R.layout.virtue_mart_cart_adapter, null);
				holder = new ViewHolder();

				holder.productTitle = (TextView) convertView.findViewById(R.id.textProductTitle);
				holder.productImage = (ImageView) convertView.findViewById(R.id.ImgProductThumb);
				holder.grossPrice = (TextView) convertView.findViewById(R.id.textGrossPrice);
				holder.textcurrency = (TextView) convertView.findViewById(R.id.textcurrency);
				holder.textSubTotalcurrency = (TextView) convertView.findViewById(R.id.textSubTotalcurrency);

				holder.textAttribute = (TextView) convertView.findViewById(R.id.textAttribute);

				holder.subTotal = (TextView) convertView.findViewById(R.id.textSubTotal);
				holder.count = (TextView)convertView.findViewById(R.id.textCount);
				holder.deleteButton = (Button) convertView.findViewById(R.id.deleteButton);
				holder.editCount = (EditText)convertView.findViewById(R.id.editCount);
				holder.editCountDelete = (ImageView)convertView.findViewById(R.id.editCountDelete);
				holder.editCountAdd = (ImageView)convertView.findViewById(R.id.editCountAdd);

				// Visibility is decided only when a row is inflated; a recycled row keeps the mode
				// it was built in until the adapter is set again.
				if(isEdit) {
					System.out.println(":::::: IS EDIt :::"+isEdit);
					holder.deleteButton.setVisibility(View.VISIBLE);
					holder.count.setVisibility(View.VISIBLE);
					holder.editCountAdd.setVisibility(View.VISIBLE);
					holder.editCountDelete.setVisibility(View.VISIBLE);
				}
				else{
					System.out.println(":::::: IS EDIt :::"+isEdit);
					holder.editCountAdd.setVisibility(View.GONE);
					holder.editCountDelete.setVisibility(View.GONE);
					holder.count.setVisibility(View.VISIBLE);
					holder.deleteButton.setVisibility(View.GONE);
				}
				// Rows in local mode never show delete, whatever isEdit says.
				if(isDataFromDB){
					holder.deleteButton.setVisibility(View.GONE);
				}


				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the TextViews.
				holder = (ViewHolder) convertView.getTag();
			}
			// Listeners are attached on every call, not only at inflation, because a recycled row
			// must act on its new position.
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SolnoViaConstantData.productID = position;
					deleteFromCart();
				}
			});

			// Increments the shown count unless the shown text already equals product_stock,
			// compared as strings ignoring case. With stock "5", a shown 4 becomes 5 and a shown 5
			// stays 5. The shown text is then recorded in updatedCount either way.
			holder.editCountAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String countText = holder.count.getText().toString();
					int countValue = Integer.valueOf(countText);
					countValue++;
					if(!(SolnoViaConstantData.getAddToCartBean().get(position).getProduct_stock()).equalsIgnoreCase(countText)) {
						holder.count.setText(String.valueOf(countValue));
					}

					try {
						updatedCount[position] = holder.count.getText().toString();
						System.out.println("Position :::::::::::"+updatedCount[position]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// Decrements the shown count but never below 1: 3 becomes 2, and 1 stays 1. The result
			// is recorded in updatedCount.
			holder.editCountDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String countText = holder.count.getText().toString();
					int countValue = Integer.valueOf(countText);
					if(countValue == 1) {
						System.out.println("qua :::::::::"+countValue);
					} else {
						countValue--;
						holder.count.setText(String.valueOf(countValue));
					}
					try {
						updatedCount[position] = holder.count.getText().toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});	

			try {
				holder.productTitle.setText(SolnoViaConstantData.getAddToCartBean().get(position).getProductName());
				holder.grossPrice.setText(SolnoViaConstantData.getAddToCartBean().get(position).getProductPrice());
			} catch (Exception e) {
				e.printStackTrace();
			}


			// Local rows decode the stored image bytes and use the grouped count from
			// selectRecord. Currency symbols come from the first feature listing bean.
			if(isDataFromDB) {
				System.out.println("::::::::: is FRom DB");
				ByteArrayInputStream imageStream = new ByteArrayInputStream((SolnoViaConstantData.getAddToCartBean().get(position).getImage()));
				Bitmap theImage = BitmapFactory.decodeStream(imageStream);
				holder.productImage.setImageBitmap(theImage);
				holder.subTotal.setText(SolnoViaConstantData.getAddToCartBean().get(position).getSubtotal());
				holder.textcurrency.setVisibility(View.VISIBLE);
				holder.textSubTotalcurrency.setVisibility(View.VISIBLE);
				holder.textSubTotalcurrency.setText(SolnoViaConstantData.getFeatureListingBean().get(0).getCurrency_symbol());
				holder.textcurrency.setText(SolnoViaConstantData.getFeatureListingBean().get(0).getCurrency_symbol());
				System.out.println("::::::::::::: Count ::"+SolnoViaConstantData.getAddToCartBean().get(position).getCount());
				System.out.println(":::::::: SUBTOTAL ::::::::"+SolnoViaConstantData.getAddToCartBean().get(position).getSubtotal());
				holder.count.setText(String.valueOf(SolnoViaConstantData.getAddToCartBean().get(position).getCount()));
				holder.textAttribute.setText(SolnoViaConstantData.getAddToCartBean().get(position).getProductAttribute());
				// Clearing isAdded while local rows are shown makes the next stream reply, the one
				// answering the upload, take the first branch of backgroundActivityResponse.
				isAdded = false;
			}
			else {
				// Server rows show the quantity string from the reply and load the thumbnail by
				// URL, setting the view's tag to that same URL first.
				holder.count.setText(SolnoViaConstantData.getAddToCartBean().get(position).getQuantity());
				holder.subTotal.setText(SolnoViaConstantData.getAddToCartBean().get(position).getSubtotal());
				holder.productImage.setTag(SolnoViaConstantData.getAddToCartBean().get(position).getProduct_thumb_image());
				holder.textAttribute.setText(SolnoViaConstantData.getAddToCartBean().get(position).getProduct_description());
				imageLoader.DisplayImage(SolnoViaConstantData.getAddToCartBean().get(position).getProduct_thumb_image(), false, holder.productImage);
			}
			return convertView;
		}

		/**
		 * Caches one cart row's child views so recycled rows skip findViewById.
		 */
		static class ViewHolder {
			TextView productTitle;
			ImageView productImage;
			TextView grossPrice;
			TextView textcurrency;
			TextView textAttribute;
			TextView textSubTotalcurrency;
			EditText editCount;
			ImageView editCountAdd;
			ImageView editCountDelete;
			TextView count;
			Button deleteButton;
			TextView subTotal;
		}	
	}

	/**
	 * Builds <data> containing one <cart> per local row, with product_id, count as quantity,
	 * HTML-encoded attribute, session_id, a fixed category_id of 1 and a fixed attribute_value of
	 * Size. If the all-cart list is null it first runs selectRecord. If the list is still null,
	 * the result is just <data></data>.
	 */
	public String getXmlFromDB() {
		String xml = "";
		xml = xml+"<data>";
		if(SolnoViaConstantData.getAllCartBean()== null){
			selectRecord();
			if(SolnoViaConstantData.getAllCartBean() !=null){
				for(int i=0;i<SolnoViaConstantData.getAllCartBean().size();i++) {
					xml = xml+"<cart><product_id>"+SolnoViaConstantData.getAllCartBean().get(i).getProductId()+"</product_id>";
					xml= xml+"<quantity>"+SolnoViaConstantData.getAllCartBean().get(i).getCount()+"</quantity>";
					xml = xml+"<attribute>"+TextUtils.htmlEncode(String.valueOf(SolnoViaConstantData.getAllCartBean().get(i).getProduct_description()))+"</attribute>";	
					xml= xml+"<category_id>1</category_id>";
					xml = xml+"<session_id>"+ConstantData.session_id+"</session_id>";	
					xml = xml+"<attribute_value>Size</attribute_value></cart>";
				}
			}
		} else {
			for(int i=0;i<SolnoViaConstantData.getAllCartBean().size();i++) {
				xml = xml+"<cart><product_id>"+SolnoViaConstantData.getAllCartBean().get(i).getProductId()+"</product_id>";
				xml= xml+"<quantity>"+SolnoViaConstantData.getAllCartBean().get(i).getCount()+"</quantity>";
				xml = xml+"<attribute>"+TextUtils.htmlEncode(String.valueOf(SolnoViaConstantData.getAllCartBean().get(i).getProduct_description()))+"</attribute>";	
				xml= xml+"<category_id>1</category_id>";
				xml = xml+"<session_id>"+ConstantData.session_id+"</session_id>";	
				xml = xml+"<attribute_value>Size</attribute_value></cart>";
			}
		}
		xml= xml+"</data>";
		System.out.println("inside getXml ::::::::::::"+xml);
		return xml;

	}
	/**
	 * Uploads the local cart to ADD_TO_CART. The reply comes to backgroundActivityResponse, which
	 * loads the server cart and clears the local table while isAdded is false.
	 */
	public void addToCart() {
		String url = String.format(SolnoViaStrUrl.ADD_TO_CART);
		String[] requestParams = { url , getXmlFromDB()};
		RequestTaskWithStream requestTask = new RequestTaskWithStream();
		requestTask.delegate = CartListActivity.this;
		requestTask.execute(requestParams);
	}


	/**
	 * A null where clause removes every row of cart_product.
	 */
	public  void deleteRecord() {
		System.out.println("::::::::::: DELETE RECORD::::::::::: ");
		DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);
		dbAdapter.openDataBase();
		dbAdapter.deleteRecordInDB("cart_product", null, null);
		dbAdapter.close();
	}

	/**
	 * Removes the local rows whose id and attribute both match, using the static context. For
	 * example, pId 12 is matched as the string "12".
	 */
	public static  void deleteRecordById(int pId,String attribute) {
		System.out.println("::::::::::: DELETE RECORD::::::::::: ");
		DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(context);
		dbAdapter.openDataBase();
		String productId = String.valueOf(pId);
		String[] whereArgs={""+productId,attribute};
		dbAdapter.deleteRecordInDB("cart_product", "Product_Id=? and Product_Attribute=?", whereArgs);
		dbAdapter.close();
	}

	/**
	 * Writes each row's count back to cart_product, keyed by id and attribute, using updatedCount
	 * where set and the loaded quantity otherwise. It then reloads through selectRecord, which
	 * sets isEdit back to false and rebuilds the list.
	 */
	public void updateRecord() {
		try {

			isEdit = true;
			System.out.println("inside update Record");
			DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(CartListActivity.this);
			dbAdapter.openDataBase();
			for(int i=0;i<SolnoViaConstantData.getAddToCartBean().size();i++) {
				System.out.println("for ");
				ContentValues initialValues = new ContentValues();
				String quantity;
				System.out.println(":::::::::uPDATE::::::"+updatedCount[i]);
				if(updatedCount[i] != null){
					System.out.println("::::::::: :: "+updatedCount[i]);
					quantity = updatedCount[i];
					initialValues.put("Product_Quantity", quantity);
				} else {
					quantity = SolnoViaConstantData.getAddToCartBean().get(i).getQuantity();
					System.out.println("::::::;; quantity ::::::::"+quantity);
					initialValues.put("Product_Quantity", quantity);
				}
				String Product_Id = SolnoViaConstantData.getAddToCartBean().get(i).getProductId();
				System.out.println("Product_Id ::::::::"+Product_Id);
				String Product_Attribute = SolnoViaConstantData.getAddToCartBean().get(i).getProductAttribute();
				System.out.println("Product_Attribute ::::::::::::"+Product_Attribute);
				String[] whereArgs={""+Product_Id,Product_Attribute};
				dbAdapter.updateRecordsInDB("cart_product", initialValues, "Product_Id=? and Product_Attribute=?", whereArgs);
			}
			dbAdapter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		selectRecord();
	}



	/**
	 * Loads the cart from the local database and switches the screen to local mode. It sets
	 * isDataFromDB if it finds rows, leaves edit mode and hides the coupon controls, because coupons are only sent
	 * in server mode. Both the shown list and the all-cart list become the same loaded list, and
	 * cartSize is the number of grouped rows.
	 */
	public void selectRecord() {
		isDataFromDB = true;
		isEdit = false;
		Cursor cur = null;
		DBAdapter dbAdapter = null;
		editUsername.setVisibility(View.GONE);
		couponCode.setVisibility(View.GONE);
		try
		{
			dbAdapter = DBAdapter.getDBAdapterInstance(this);
			try {
				// A failure here is only logged; the code still tries to open the database.
				dbAdapter.createDataBase();
			} catch (IOException e) {
				Log.i("*** select ", e.getMessage());
			}
			dbAdapter.openDataBase();
			// Grouping by product and attribute folds repeated inserts of the same item into one
			// row whose count column is the number of inserts. SQLite fills the other,
			// non-aggregated columns from one row of each group.
			String countQuery = "SELECT count(*) as count,Product_Id,Product_Name,Product_Price,Product_Attribute,Product_Image,Product_Stock,"
					+ "Product_Quantity,Image_Url FROM cart_product group By Product_Id,Product_Attribute";

			cur = dbAdapter.selectRecordsFromDB(countQuery, null);
			System.out.println("List ::::::::::::"+cur.getCount());
			SolnoViaConstantData.cartSize = cur.getCount();
			if(cur.getCount() > 0) {
				localCartArrayBean = new ArrayList<AddToCartBean>();
				cur.moveToFirst();
				while (cur.isAfterLast() == false) {
					AddToCartBean product = new AddToCartBean();
					// Column positions follow the select list: 1 id, 2 name, 3 price, 4 attribute,
					// 5 image, 6 stock, 7 quantity, 8 image URL.
					product.productAttribute= cur.getString(4);
					product.product_description = cur.getString(4);
					System.out.println(":::::::::::::::::: Product Attri ::::::"+cur.getString(4));
					product.productId = cur.getString(1);
					product.productName = cur.getString(2);
					product.productPrice = cur.getString(3);
					product.product_stock = cur.getString(6);
					product.quantity = cur.getString(7);
					String quantity = cur.getString(7);
					// a stored quantity above one takes precedence over the grouped row count
					if(Integer.valueOf(quantity) >1 ) {
						// A price containing "." is multiplied as a float, otherwise as an int.
						// For example, price "2.50" with quantity "3" gives "7.5", and price "4"
						// with quantity "2" gives "8".
						if(product.productPrice.contains(".")) {
							product.subtotal = String.valueOf(Float.valueOf(product.productPrice) * Float.valueOf(quantity));
							product.count = Integer.valueOf(quantity);
						} else {
							product.subtotal = String.valueOf(Integer.valueOf(product.productPrice)*Integer.valueOf(quantity));
							product.count = Integer.valueOf(quantity);
						}
					} else {		
						// With a stored quantity of 1 or less, the group count is used instead.
						// For example, price "4" inserted twice gives count 2 and subtotal "8".
						if(product.productPrice.contains(".")) {
							product.count = cur.getInt(cur.getColumnIndex("count"));
							product.subtotal = String.valueOf(Float.valueOf(product.productPrice) * cur.getFloat(cur.getColumnIndex("count")));
						} else {
							product.count = cur.getInt(cur.getColumnIndex("count"));
							product.subtotal = String.valueOf(Integer.valueOf(product.productPrice)*cur.getInt(cur.getColumnIndex("count")));
						}
					}
					product.image = cur.getBlob(5);
					product.product_thumb_image = cur.getString(8);
					System.out.println("cur.getString(8) ::::::::::::::::::"+cur.getString(8));
					System.out.println("cur.getString(7) ::::::::::::::::::"+cur.getString(7));
					localCartArrayBean.add(product);
					System.out.println("::::::::::::::::::::::::::::" + localCartArrayBean.size());
					cur.moveToNext();
					// These run once per row, so what remains afterwards is the full list, a
					// matching updatedCount, and a fresh adapter bound to it.
					SolnoViaConstantData.setAddToCartBean(localCartArrayBean);
					SolnoViaConstantData.setAllCartBean(localCartArrayBean);
					updatedCount = new String[SolnoViaConstantData.getAddToCartBean().size()];
					adap = new EfficientAdapter(context);
					this.setListAdapter(adap);
					checkOut.setVisibility(View.VISIBLE);
				}
			} else {
				// No local rows means the screen is not in local mode, and all cart controls are
				// hidden.
				isDataFromDB = false;
				editButton.setVisibility(View.GONE);
				editUsername.setVisibility(View.GONE);
				couponCode.setVisibility(View.GONE);
				checkOut.setVisibility(View.GONE);
				cartIsEmpty.setVisibility(View.VISIBLE);
			}

		}
		catch(Exception e){
			e.printStackTrace();
		} 
		finally {
			if(cur!=null){
				cur.close();
			}
			dbAdapter.close();

		}
	}

	/**
	 * Handles the reply to a cart upload or update. The first reply after a local cart was
	 * uploaded (isAdded false) switches to server mode, reloads the cart from the server and
	 * empties the local cart_product table; later replies only reload the cart from the server, as
	 * a delete does.
	 */
	@Override
	public void backgroundActivityResponse(String response) {
		Toast.makeText(this, context.getString(R.string.vmCartUpdated), Toast.LENGTH_SHORT).show();
		System.out.println("deleteFromCart :::::::::::::::"+deleteFromCart);
		// isDataFromDB is cleared before fetchData, so an empty server reply shows the empty
		// message instead of uploading again. The local table is emptied once the upload has been
		// answered.
		if(!isAdded) {
			isAdded = true;
			isDataFromDB = false;
			fetchData();
			deleteRecord();
		} else {
			// Later replies, such as those to updateCart, keep the checkout button in line with
			// edit mode before reloading.
			if(isEdit) {
				checkOut.setVisibility(View.GONE);
			} else {
				checkOut.setVisibility(View.VISIBLE);
			}
			fetchData();
		}

		if(pdialog.isShowing()){
			pdialog.dismiss();
		}
	}

	@Override
	public void backgroundMultiPartActivityResponse(String result) {
		Toast.makeText(this, context.getString(R.string.vmProductDeleted), Toast.LENGTH_SHORT).show();
		checkOut.setVisibility(View.GONE);

		fetchData();
		System.out.println("deleteFromCart :::::::::::::::"+deleteFromCart);
	}

	/**
	 * Grid adapter listing the names and thumbnails in featureListingArrayBean, the list built by
	 * the last server reply.
	 */
	public class ThumbAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		public ImageLoader imageLoader; 
		private Context context;

		public ThumbAdapter(Context context) {
			System.out.println("inside Constructor");
			this.context = context;
			try {
				mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				imageLoader=new ImageLoader(context);
			} catch (Exception e) {}
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			System.out.println("inside View *****");
			ViewHolder holderThumb;
			// A ViewHolder keeps references to children views to
			// avoid unneccessary calls to findViewById() on each row.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.solnovia_thumb, null);
				holderThumb = new ViewHolder();
				holderThumb.iconImage = (ImageButton) convertView.findViewById(R.id.icon_image);
				holderThumb.thumbName = (TextView) convertView
						.findViewById(R.id.txtIconName);
				convertView.setTag(holderThumb);
			} else {
				// Get the ViewHolder back to get fast access to the TextViews.
				holderThumb = (ViewHolder) convertView.getTag();
			}
			try {
				holderThumb.thumbName.setText(featureListingArrayBean.get(position).getProductName());
				holderThumb.iconImage.setTag(featureListingArrayBean.get(position).getProduct_thumb_image());
				System.out.println("featureListingArrayBean.get(position).getProduct_thumb_image():::::::::::::::"+featureListingArrayBean.get(position).getProduct_thumb_image());
				imageLoader.DisplayImage(featureListingArrayBean.get(position).getProduct_thumb_image(), false, holderThumb.iconImage);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((Activity) context).addContentView(viewControl, layoutParamsControl);
			return convertView;

		}
		@Override
		public int getCount() {
			// The count follows featureListingArrayBean, so it is valid only after
			// backgroundActivityComp has built that list.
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

	/**
	 * Caches the icon and name views of one thumbnail cell.
	 */
	static class ViewHolder {
		ImageButton iconImage;
		TextView thumbName;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		boolean status = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SolnoViaConstantData.attributeName =  "";
			moveTaskToBack(false);
			status = true;
		} else {
			status = super.onKeyDown(keyCode, event);
		}
		return status;
	}


}
