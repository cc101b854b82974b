/*
 * Runs the detail screen for one product. fetchData picks a product id from global flags and
 * requests its XML. backgroundActivityComp parses the reply, publishes the beans through
 * SolnoViaConstantData and builds the overlay rows, attribute buttons and image flippers on
 * detailLayout. Picking a property in an attribute popup relabels that attribute's button and puts
 * a derived price on the Add button. The Add click checks stock and runs AddToCartTask, which
 * builds the attribute string, writes the local cart row and, with a non-blank session id, posts
 * getXml to the server. Much state is static or global, so the order of screens and callbacks
 * decides what each step reads.
 */
package com.SolnoVia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.GestureDetector.OnDoubleTapListener;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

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
import data.RequestTaskWithStream;
import data.RequestTaskWithStreamDelegate;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.http.util.ByteArrayBuffer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Shows one product's detail screen. The product XML is fetched by id, parsed into
 * FeatureListingBean objects and shared through SolnoViaConstantData. Rows are then stacked
 * upward from the bottom of detailLayout: related-product strip, attribute bar with the Add
 * button, features row, description row. Taps and swipes switch between that overlay and a
 * swipeable image flipper. Add to cart always writes a local cart row, and also posts to the
 * server when a session id exists.
 */
@SuppressWarnings("deprecation")
public class ProductListingActivity extends Activity implements RequestTaskDelegate,OnGestureListener,OnDoubleTapListener,RequestTaskWithStreamDelegate  {
	
	EditText textSize;
	Spinner spinner;
	/**
	 * A fling or scroll whose vertical travel between the down event and the current event exceeds
	 * this many pixels returns early, so mostly vertical gestures never flip images.
	 */
	private final static int SWIPE_MAX_OFF_PATH = 250;
	/**
	 * Minimum horizontal travel in pixels, measured from the first to the current event, before
	 * onFling or onScroll will flip the image flipper in either direction.
	 */
	private final static int SWIPE_MIN_DISTANCE = 120;
	/**
	 * onFling compares this with the absolute velocityX it receives; onScroll compares it with the
	 * absolute distanceX or distanceY argument instead of a velocity.
	 */
	private final static int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * All four animations are loaded only at the end of backgroundActivityComp, so they stay null
	 * until the first product reply has been handled.
	 */
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	/**
	 * pdialog covers the product fetch and the Add click; pdialog1 is shown by AddToCartTask
	 * around the local insert and the server post, and insertRecord dismisses it.
	 */
	ProgressDialog pdialog,pdialog1,pdialog2;
	Context context;
	static AddToCartBean addToCartBean;
	ImageView productImage;
	ArrayList<ProductImageBean>productImageArrayBean;
	public Adapter mAdapter;
	private LinkedList<View> mLoadedViews;
	private int mCurrentAdapterIndex;
	private int mTouchState = TOUCH_STATE_REST;
	private float mLastMotionX;
	private Scroller mScroller;
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	private FeatureListingActivity.EfficientAdapter adap;
	LinearLayout attributeProperty,relatedProductLayout;
	ProductImageBean productImageBean;
	public GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	public ImageLoader imageLoader;
	TextView grossPrice,lblDescription,currencySymbol;
	/**
	 * Holds the DOM of the product reply; backgroundActivityResponse parses the cart reply into a
	 * local of the same name, so this field keeps the product document.
	 */
	Document doc ;
	NodeList productNodeList;
	/**
	 * After parsing, this holds the bean built on the last pass of the product loop; the layout
	 * code, the popups, the Add click, insertRecord and AddToCartTask all read it rather than the
	 * list.
	 */
	FeatureListingBean featureListingBean;
	AttributesBean attributesBean;
	SubProductDetailBean subProductDetailBean;
	ParameterBean parameterBean;
	ProductTypeBean productTypeBean;
	ReviewsBean reviewsBean;
	PropertiesBean propertiesBean;
	static AttributeTitleBean attributeTitleBean;
	RelatedProductBean relatedProductBean;
	static NodeList nodeList;
	static Element updateElement;
	ArrayList<FeatureListingBean>featureListingArrayBean;
	/**
	 * Static, and replaced with a fresh list for every related_product element parsed, so it ends
	 * up holding only the last group's items.
	 */
	static ArrayList<RelatedProductBean>relatedProductArrayBean;
	/**
	 * Static, so it refers to the product request most recently started by any instance of this
	 * screen; tapping a related product opens another instance.
	 */
	static RequestTask requestTask;
	static ArrayList<AddToCartBean>addToCartArrayBean = new ArrayList<AddToCartBean>();
	RelativeLayout mainRelativeLayout,rv,attributeFeatureLayout,descriptionLayout,attributePropertyRelativeLayout,attributeRelativeLayout;
	Button addToCart,wishList,review,backBttn,prodDescriptionImage,grossPriceImage;
	TextView productDescription;
	ArrayList<PropertiesBean> propertiesArrayBean;
	ArrayList<ProductTypeBean> productTypeArrayBean;
	ArrayList<ParameterBean> parameterArrayBean;
	ArrayList<ReviewsBean> reviewsArrayBean;
	ArrayList<SubProductDetailBean> subProductDetailArrayBean;
	ArrayList<AttributesBean> attributesArrayBean;
	ArrayList<AttributeTitleBean> attributeTitleArrayBean;
	/**
	 * Attribute buttons in the same order as the attribute titles. AddToCartTask pairs button i
	 * with title i, so both lists must keep that order.
	 */
	ArrayList<Button> bttnAttributesArray;
	HorizontalScrollView relatedProductHorizontalView;
	Spinner quantitySpinner;
	TextView textTaxRate,textAfterTaxRate,textStock,textProductName;
	/**
	 * Static, so it copies ConstantData.pageLimit once, when the class is initialised; later
	 * changes to pageLimit are not seen here.
	 */
	static int limit =  ConstantData.pageLimit;
	String startValue,endValue,stepValue;
	private TabHostProvider tabProvider;
	private TabView tabView;
	/**
	 * Assigned by fetchData before the request goes out; insertRecord and getXml send this id
	 * rather than the product_id parsed from the reply.
	 */
	public String productDisplayedId = "";
	/**
	 * Copied once when the activity object is created; later changes to the global count are not
	 * reflected in this field.
	 */
	int cartProductCount = SolnoViaConstantData.cartProductCount;
	String productStock;
	HorizontalScrollView imageScroll;
	private ViewFlipper viewFlipper,otherProductFlipper;
	/**
	 * Copied from ConstantData.pageNo when the activity object is created.
	 */
	int pageNo = ConstantData.pageNo;
	int pos = 0;
	Node productNode;
	Element productElement;
	ArrayList<View> recycleViews = new ArrayList<View>();
	View recycleView;
	
	/**
	 * Builds the tabbed shell around the product layout, looks up the static views, wires the wish
	 * list, review and back buttons, creates the dynamic rows that the gesture handlers hide and
	 * show, and starts the product request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the content view is set, since Android only accepts window features
		// before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Applies the theme before any view is inflated, so every view created below picks it up.
		Utils.onActivityCreateSetTheme(this);
		//Set the layout View
		tabProvider = new TabbarViewVm(this);
		// The tab this screen highlights depends on the global isTab flag: the "Update" tag's
		// allocation when set, else the "Profile" tag's.
		final int tabId ;
		if(SolnoViaConstantData.isTab){
			tabId = TabBean.getCurrentTabAllocationFromClassTag("Update");  //allocated tab id
		}else{
			tabId = TabBean.getCurrentTabAllocationFromClassTag("Profile");  //allocated tab id
		}
		// The tab host is chosen by the last tag recorded in TabBean, while tabId only selects
		// which tab render marks as current.
		tabView  = tabProvider.getTabHost(TabBean.getLast_tag());
		System.out.println("************ tabView ***"+tabView+"*********"+tabId);
		// The layout must be registered before render, because render builds the view tree that
		// setContentView receives and that every findViewById below searches.
		tabView.setCurrentView(R.layout.virtue_mart_product_list_layout);   //set layout
		setContentView(tabView.render(tabId)); 
		context = this;
	
		// These containers are created here, before any data arrives, so the gesture callbacks can
		// toggle their visibility even before backgroundActivityComp attaches them to
		// detailLayout.
		relatedProductHorizontalView = new HorizontalScrollView(context);
		attributePropertyRelativeLayout = new RelativeLayout(context);
		descriptionLayout = new RelativeLayout(context);
		attributeFeatureLayout = new RelativeLayout(context);
		attributeRelativeLayout = new RelativeLayout(context);
		mScroller = new Scroller(context);
		
		// The detector reports to this activity's own OnGestureListener and OnDoubleTapListener
		// methods; it only sees events that onTouchEvent forwards to it.
		gestureDetector = new GestureDetector(this,this); 
		gestureDetector.setOnDoubleTapListener(this);
		
		// rv is detailLayout, the RelativeLayout that backgroundActivityComp fills with rows
		// stacked upward by id-based ABOVE rules.
		mainRelativeLayout = (RelativeLayout)findViewById(R.id.mainLayout);
		rv = (RelativeLayout)findViewById(R.id.detailLayout);
		productDescription = (TextView)findViewById(R.id.textDescription);
		lblDescription = (TextView)findViewById(R.id.LblDescription);
		grossPrice = (TextView)findViewById(R.id.textGrossPrice);
		currencySymbol = (TextView)findViewById(R.id.textCurrenySymbol);
		productImage = (ImageView)findViewById(R.id.ImgProductThumb);
		backBttn = (Button)findViewById(R.id.backBttn);
		review = (Button)findViewById(R.id.review);
		prodDescriptionImage = (Button)findViewById(R.id.prodDescriptionImage);
		grossPriceImage = (Button)findViewById(R.id.grossPriceImage);
		imageLoader = new ImageLoader(this);
		wishList = (Button)findViewById(R.id.wishList);
		// Shown only when the first config bean's display_wishlist_btn equals "1"; the config list
		// must hold at least one entry by the time this screen opens.
		wishList.setVisibility(SolnoViaConstantData.getConfigBean().get(0).getDisplay_wishlist_btn().equals("1") ? View.VISIBLE : View.GONE);
		wishList.setOnClickListener( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context,AddWishListActivity.class);
				startActivity(i);
			}
		});
		
		review.setOnClickListener( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context,ReviewListActivity.class);
				startActivity(i);

			}
		});
		
		// Clearing isRelatedProduct stops the next screen that runs fetchData from taking the
		// related-product branch.
		backBttn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				SolnoViaConstantData.isRelatedProduct  =  false;
				finish();
			}
		});
		textStock = (TextView)findViewById(R.id.textStock);
		quantitySpinner = (Spinner)findViewById(R.id.quantitySpinner);
		textTaxRate = (TextView)findViewById(R.id.textTaxRate);
		textProductName = (TextView)findViewById(R.id.txtProductName);
		
		// The adapter is built against this activity; nothing later in this screen reads it.
		adap = new FeatureListingActivity.EfficientAdapter(this);
		//Set the url
		SolnoViaStrUrl.setURL(context);
	fetchData();
		
	}
	/**
	 * Picks the product id from global flags in this priority: category (unless related), related,
	 * search, then featured listing. Each branch assigns productDisplayedId, which insertRecord and
	 * getXml send; the related and search branches clear the flag that chose them.
	 */
	public void fetchData() {
		// Dismissed by backgroundActivityComp after parsing, by codeError for codes 0 and 2, or by
		// timeOut.
		pdialog = ProgressDialog.show(ProductListingActivity.this, "", "Please wait...         ", true);
		String url;
		// Category mode wins unless a related product was tapped; mainProductId is used as an
		// index into the detail list of the first sub-product bean, and that entry's product_id
		// becomes the displayed id.
		if(SolnoViaConstantData.category && !SolnoViaConstantData.isRelatedProduct){
			System.out.println("inside true");
			System.out.println("SolnoViaConstantData.getSubProductBean().get(0).getSubProductDetailBean().get(SolnoViaConstantData.mainProductId).getProduct_id()"+SolnoViaConstantData.getSubProductBean().get(0).getSubProductDetailBean().get(SolnoViaConstantData.mainProductId).getProduct_id());
			this.productDisplayedId  =  SolnoViaConstantData.getSubProductBean().get(0).getSubProductDetailBean().get(SolnoViaConstantData.mainProductId).getProduct_id();
			url = String.format(SolnoViaStrUrl.PRODUCT_LIST,SolnoViaConstantData.getSubProductBean().get(0).getSubProductDetailBean().get(SolnoViaConstantData.mainProductId).getProduct_id());
		}else if(SolnoViaConstantData.isRelatedProduct){
			SolnoViaConstantData.isRelatedProduct = false;
			this.productDisplayedId  =  String.valueOf(SolnoViaConstantData.productID);
			url = String.format(SolnoViaStrUrl.PRODUCT_LIST,SolnoViaConstantData.productID);
		}else if(SolnoViaConstantData.isSearch){
			System.out.println("is Search :::::::"+SolnoViaConstantData.isSearch);
			SolnoViaConstantData.isSearch = false;
			this.productDisplayedId  =  SolnoViaConstantData.getSearchBean().get(SolnoViaConstantData.productID).getProduct_id();
			url =  String.format(SolnoViaStrUrl.PRODUCT_LIST,SolnoViaConstantData.getSearchBean().get(SolnoViaConstantData.productID).getProduct_id());
		}else{
			this.productDisplayedId  =   SolnoViaConstantData.getFeatureListingBean().get(SolnoViaConstantData.productID).getProduct_id();
			url = String.format(SolnoViaStrUrl.PRODUCT_LIST,SolnoViaConstantData.getFeatureListingBean().get(SolnoViaConstantData.productID).getProduct_id());
		}
		String[] str = {url};
		System.out.println("URL *************"+url);
		// RequestTask calls back through this class's RequestTaskDelegate methods:
		// backgroundActivityComp with the reply text, or codeError or timeOut.
		requestTask = new RequestTask();
		requestTask.delegate = this;
		requestTask.execute(str);
	}

	/**
	 * Turns the product reply into beans and builds the whole detail UI: text fields, the related
	 * strip, the attribute bar with the Add button, the features and description rows, the
	 * attribute popups and both image flippers.
	 */
	@Override
	public void backgroundActivityComp(String result) {
		doc = XmlParser.XMLfromString(result);

		//Intialize ArrayList
		featureListingArrayBean = new ArrayList<FeatureListingBean>();
		relatedProductArrayBean = new ArrayList<RelatedProductBean>();
			
		 productNodeList = doc.getElementsByTagName("product");
		 System.out.println("Lenght >>>>>>>>>"+productNodeList.getLength());

		//Get No. of Products
		for(int i =0; i < productNodeList.getLength();i++){
			featureListingBean = new FeatureListingBean();
			productNode = productNodeList.item(0);
			productElement = (Element) productNode;
			//get product Id From Xml
			
			featureListingBean.setProduct_id((Uri.decode(ConstantData.getTagValue(productElement,"product_id"))));
			System.out.println("featureListingBean ::::::::::::::::::::::::::::::::: product Id "+featureListingBean.getProduct_id());
			//get product Name From Xml
			featureListingBean.setProduct_name((Uri.decode(ConstantData.getTagValue(productElement,"product_name"))));
			//get product full Image From Xml
			System.out.println("product_full_image :::::::::::::::::::::"+(Uri.decode(ConstantData.getTagValue(productElement,"product_full_image"))));
			featureListingBean.setProduct_full_image((Uri.decode(ConstantData.getTagValue(productElement,"product_full_image"))));
			//get product Description From Xml
			featureListingBean.setProduct_desc((Uri.decode(ConstantData.getTagValue(productElement,"product_desc"))));
			//get product SKU From Xml
			featureListingBean.setProduct_sku((Uri.decode(ConstantData.getTagValue(productElement,"product_sku"))));
			//get product Thumb Image From Xml
			featureListingBean.setProduct_thumb_image(Uri.decode(ConstantData.getTagValue(productElement,"product_thumb_image")));
			//get product Gross Price From Xml
			featureListingBean.setGross_price((Uri.decode(ConstantData.getTagValue(productElement,"gross_price"))));
			//get Price From Xml
			featureListingBean.setPrice((Uri.decode(ConstantData.getTagValue(productElement,"price"))));
			//get Discount Amount From Xml
			featureListingBean.setDiscount_amount((Uri.decode(ConstantData.getTagValue(productElement,"discount_amount"))));
			//get Tax Rate From Xml
			featureListingBean.setTax_rate((Uri.decode(ConstantData.getTagValue(productElement,"tax_rate"))));
			//get After Tax Amount From Xml
			featureListingBean.setAfter_tax_amount((Uri.decode(ConstantData.getTagValue(productElement,"after_tax_amount"))));
			//get Currency Symbol From Xml
			featureListingBean.setCurrency_symbol((Uri.decode(ConstantData.getTagValue(productElement,"currency"))));
			System.out.println("Currency Symbol >>>>>>>>>>"+ConstantData.getTagValue(productElement,"currency"));
			//get category Id From Xml
			featureListingBean.setCategory_id(ConstantData.getTagValue(productElement,"category_id"));
			//get No Of Sub Products
			featureListingBean.setNo_sub_pro(ConstantData.getTagValue(productElement,"no_sub_pro"));
			//get Product Stock
			featureListingBean.setProduct_stock(ConstantData.getTagValue(productElement,"product_stock"));
			//get Product Availability
			featureListingBean.setProduct_avability(ConstantData.getTagValue(productElement,"product_avability"));
			//get Min Purchase
			featureListingBean.setMin_purchase(ConstantData.getTagValue(productElement,"min_purchase"));
			//get Max Purchase
			featureListingBean.setMax_purchase(ConstantData.getTagValue(productElement,"max_purchase"));
			System.out.println("Constant Data"+ConstantData.getTagValue(productElement,"category_id"));
			//get Start Value
			featureListingBean.setStartValue(ConstantData.getTagValue(productElement,"start_value"));
			//get End Value
			featureListingBean.setEndValue(ConstantData.getTagValue(productElement, "end_value"));
			//get Step Value
			featureListingBean.setStepValue(ConstantData.getTagValue(productElement, "step_value"));
			
			//get Add to Cart
			featureListingBean.setBtn_AddToCart(ConstantData.getTagValue(productElement, "btn_AddToCart"));
			
			// Copied out of the bean so the quantity range and stock are held on the activity as
			// well.
			startValue = featureListingBean.getStartValue();
			endValue = featureListingBean.getEndValue();
			stepValue = featureListingBean.getStepValue();
			productStock = featureListingBean.getProduct_stock();
			
			//get All Image ID && Path
			NodeList productImageMainList = productElement.getElementsByTagName("product_images");
			System.out.println("::::>>>>"+productImageMainList.getLength());
			for(int j = 0; j < productImageMainList.getLength(); j++){
				productImageArrayBean = new ArrayList<ProductImageBean>();
				Node imageMainNode = productImageMainList.item(j);
				Element imageMainElement = (Element) imageMainNode;
				NodeList productImageList = imageMainElement.getElementsByTagName("image");
				System.out.println("::::: Image List >>"+productImageList.getLength());
				for(int k = 0 ; k < productImageList.getLength(); k++){
					productImageBean = new ProductImageBean();
					Node imageNode = productImageList.item(k);
					Element imageElement = (Element) imageNode;
					productImageBean.setImage_id(Uri.decode(ConstantData.getTagValue(imageElement, "image_id")));
					productImageBean.setProduct_image(Uri.decode(ConstantData.getTagValue(imageElement, "product_image")));
					productImageArrayBean.add(productImageBean);
					featureListingBean.setProductImageBean(productImageArrayBean);
				}
			}
					
			
			//get Related Product Details From xml
			NodeList relatedProductList = productElement.getElementsByTagName("related_product");
			for(int l = 0; l < relatedProductList.getLength(); l++){
				relatedProductArrayBean = new ArrayList<RelatedProductBean>();
				Node relatedProductMainNode = relatedProductList.item(l);
				Element relatedProductMainElement = (Element) relatedProductMainNode;
				final NodeList relatedProductItemList = relatedProductMainElement.getElementsByTagName("product1");
				System.out.println(":::::::Related Product :::::::::"+relatedProductItemList.getLength());
				for(int m = 0 ;m < relatedProductItemList.getLength();m++){
					relatedProductBean = new RelatedProductBean();
					Node relatedProductNode = relatedProductItemList.item(m);
					Element relatedProductElement = (Element) relatedProductNode;
					relatedProductBean.setId(ConstantData.getTagValue(relatedProductElement, "id"));
					relatedProductBean.setName(Uri.decode(ConstantData.getTagValue(relatedProductElement, "name")));
					relatedProductBean.setImage_thumb(Uri.decode(ConstantData.getTagValue(relatedProductElement, "image_thumb")));
					relatedProductArrayBean.add(relatedProductBean);
					featureListingBean.setRelatedProductBean(relatedProductArrayBean);
				}
			}
			//get Attributes
			NodeList attributeMainList = productElement.getElementsByTagName("attributes");
			attributesBean = new AttributesBean();
			attributeTitleArrayBean = new ArrayList<AttributeTitleBean>();
			attributesArrayBean = new ArrayList<AttributesBean>();
			for(int n = 0; n < attributeMainList.getLength(); n++){
				Node attributeMainNode = attributeMainList.item(0);
				Element attributeElement = (Element) attributeMainNode;
				NodeList attributes = attributeElement.getElementsByTagName("attribute");
				// Each attribute gets its own property list, attached to its title bean once the
				// first property has been parsed.
				for(int o = 0;o < attributes.getLength(); o++){
					attributeTitleBean =  new AttributeTitleBean();
					propertiesArrayBean = new ArrayList<PropertiesBean>();
					Node attributeNode = attributes.item(o);
					Element attributeTitleElement = (Element) attributeNode;
					attributeTitleBean.setTitle(Uri.decode(ConstantData.getTagValue(attributeTitleElement,"title")));
					attributeTitleBean.setType(ConstantData.getTagValue(attributeTitleElement,"type"));
					attributeTitleBean.setRequired(ConstantData.getTagValue(attributeTitleElement,"required"));
					NodeList propertyList = attributeTitleElement.getElementsByTagName("property");
					for(int pl = 0;pl< propertyList.getLength();pl++){
						Node propertyNode = propertyList.item(pl);
						Element propertyElement = (Element)propertyNode;
						propertiesBean = new PropertiesBean();
						System.out.println("Property>>>>>>>>>>>>>>>>>>>"+ConstantData.getTagValue(propertyElement, "name"));
						propertiesBean.setName(Uri.decode(ConstantData.getTagValue(propertyElement, "name")));
						propertiesBean.setAmount(Uri.decode(ConstantData.getTagValue(propertyElement, "amount")));
						propertiesBean.setOperand(Uri.decode(ConstantData.getTagValue(propertyElement, "operand")));
						propertiesBean.setValue(Uri.decode(ConstantData.getTagValue(propertyElement, "value")));
						propertiesBean.setTitle(Uri.decode(ConstantData.getTagValue(propertyElement, "title")));
						propertiesBean.setType(ConstantData.getTagValue(propertyElement, "type"));
						propertiesArrayBean.add(propertiesBean);
						attributeTitleBean.setPropertiesBeans(propertiesArrayBean);
						System.out.println(">>>>  attributeTitleArrayBean >>>>"+propertiesArrayBean.get(0).getName());
					
					}
					attributeTitleArrayBean.add(attributeTitleBean);
				}
				attributesBean.setAttributeTitleBean(attributeTitleArrayBean);
				attributesArrayBean.add(attributesBean);
				featureListingBean.setAttributesBean(attributesArrayBean);
			}
			
			
			// The product type list is set only when at least one product_type element exists;
			// that null check decides whether the features row is shown.
			NodeList productTypeMainList = productElement.getElementsByTagName("product_types");
			System.out.println("Inside product_types ::::"+productTypeMainList.getLength());
			for(int listCount = 0; listCount < productTypeMainList.getLength(); listCount++){
				productTypeArrayBean = new ArrayList<ProductTypeBean>();
				Node productTypeMainNode = productTypeMainList.item(listCount);
				Element productTypeMainElement = (Element) productTypeMainNode;
				//Get Corresponding Node
				NodeList productTypeList = productTypeMainElement.getElementsByTagName("product_type");
				System.out.println(":::::::product_type"+productTypeList.getLength());
				for(int typeListCount =0; typeListCount < productTypeList.getLength();typeListCount++){
					parameterArrayBean = new ArrayList<ParameterBean>();
					productTypeBean = new ProductTypeBean();
					Node productTypeItemNode = productTypeList.item(typeListCount);
					Element productTypeItemElement = (Element) productTypeItemNode;
					productTypeBean.setProduct_type_name(Uri.decode(ConstantData.getTagValue(productTypeItemElement, "product_type_name")));
					productTypeBean.setProduct_type_count_params(Uri.decode(ConstantData.getTagValue(productTypeItemElement, "product_type_count_params")));
					NodeList parameterList = productTypeItemElement.getElementsByTagName("parameters");
					System.out.println("Parameter List :::::"+parameterList.getLength());
					for(int parameterCount = 0; parameterCount < parameterList.getLength();parameterCount++){
						parameterBean = new ParameterBean();
						Node parameterItemNode = parameterList .item(parameterCount);
						Element parameterElement = (Element) parameterItemNode;
						//set Parameter
						parameterBean.setParameter_description(Uri.decode(ConstantData.getTagValue(parameterElement, "parameter_description")));
						parameterBean.setParameter_label(Uri.decode(ConstantData.getTagValue(parameterElement, "parameter_label")));
						parameterBean.setParameter_value(Uri.decode(ConstantData.getTagValue(parameterElement, "parameter_value")));
						parameterArrayBean.add(parameterBean);
						productTypeBean.setParameterArrayBean(parameterArrayBean);
					}
					productTypeArrayBean.add(productTypeBean);
					featureListingBean.setProductTypeArrayBean(productTypeArrayBean);
				}
			}
			
			//Get Sub Products
			NodeList subProductMainList = productElement.getElementsByTagName("subproducts");
			System.out.println("MainList :"+subProductMainList.getLength());
			for( int q = 0; q < subProductMainList.getLength();q++){
				subProductDetailArrayBean = new ArrayList<SubProductDetailBean>(); 
				Node subProductMainNode = subProductMainList.item(q);
				Element subProductMainElement = (Element) subProductMainNode;
				NodeList subProductList = subProductMainElement.getElementsByTagName("subproduct");
				System.out.println("Sub Product >>>>>> :" +subProductList.getLength());
				for( int subProduct = 0; subProduct < subProductList.getLength();subProduct++){
					subProductDetailBean = new SubProductDetailBean();
					Node subProductNode = subProductList.item(subProduct);
					Element subProductElement = (Element) subProductNode;
					subProductDetailBean.setProduct_name(Uri.decode(ConstantData.getTagValue(subProductElement, "product_name")));
					subProductDetailBean.setProduct_desc(Uri.decode(ConstantData.getTagValue(subProductElement, "product_desc")));
					subProductDetailBean.setGross_price(Uri.decode(ConstantData.getTagValue(subProductElement, "gross_price")));
					subProductDetailBean.setProduct_sku(Uri.decode(ConstantData.getTagValue(subProductElement, "product_sku")));
					subProductDetailBean.setProduct_id(ConstantData.getTagValue(subProductElement, "product_id"));
					subProductDetailBean.setProduct_full_image(Uri.decode(ConstantData.getTagValue(subProductElement, "product_full_image")));
					subProductDetailBean.setProduct_thumb_image(Uri.decode(ConstantData.getTagValue(subProductElement, "product_thumb_image")));
					subProductDetailArrayBean.add(subProductDetailBean);
					featureListingBean.setSubProductDetailBean(subProductDetailArrayBean);
				}
			}
			//get Review Details
			NodeList reviewMainNodeList = productElement.getElementsByTagName("reviews");
			System.out.println("ReveiwMain ::::"+reviewMainNodeList+"");
			for(int review  = 0;review<reviewMainNodeList.getLength();review++){
				reviewsArrayBean = new ArrayList<ReviewsBean>();
				Node reviewMainNode = reviewMainNodeList.item(review);
				Element reviewMainElement = (Element) reviewMainNode;
				NodeList reviewList = reviewMainElement.getElementsByTagName("review");
				System.out.println("Review List >>>>>>>>"+reviewList.getLength());
				for(int reviewListCount = 0;reviewListCount<reviewList.getLength();reviewListCount++){
					reviewsBean = new ReviewsBean();
					Node reviewNode = reviewList.item(reviewListCount);
					Element reviewElement = (Element) reviewNode;
					reviewsBean.setCreate_date(Uri.decode(ConstantData.getTagValue(reviewElement, "create_date")));
					reviewsBean.setReview_content(Uri.decode(ConstantData.getTagValue(reviewElement, "review_content")));
					reviewsBean.setRating(ConstantData.getTagValue(reviewElement, "rating"));
					reviewsBean.setUsername(Uri.decode(ConstantData.getTagValue(reviewElement, "username")));
					reviewsArrayBean.add(reviewsBean);
					featureListingBean.setReviewsBean(reviewsArrayBean);
				}
			}
			
			//Add in featureListingArrayBean;
			featureListingArrayBean.add(featureListingBean);
			
			// The back button doubles as the title bar, showing the product name; textStock shows
			// the max_purchase value.
			backBttn.setText(featureListingArrayBean.get(0).getProduct_name());
			textProductName.setText(featureListingArrayBean.get(0).getProduct_name()); 
			grossPrice.setText(featureListingArrayBean.get(0).getGross_price());
			grossPriceImage.setText(featureListingArrayBean.get(0).getGross_price());
			textStock.setText(featureListingArrayBean.get(0).getMax_purchase());
			textTaxRate.setText(featureListingArrayBean.get(0).getTax_rate());
			
			// Publishes the list for other screens; onResume republishes this same list when the
			// user returns here from a related product's screen.
			SolnoViaConstantData.setProductArrayList(featureListingArrayBean);
			//Set ProductImage;
			System.out.println("featureListingArrayBean.get(0).getProduct_full_image() ::::::"+SolnoViaConstantData.getProductArrayList().get(0).getProduct_full_image());
			Bitmap image = imageLoader.getBitmap(SolnoViaConstantData.getProductArrayList().get(0).getProduct_full_image());
			productImage.setImageBitmap(image);
				
		}
		// The dialog is dismissed only after parsing and text filling; the rows below are built
		// after it closes.
		if(pdialog.isShowing()){
			pdialog.dismiss();
		}
		// The related strip is added only when the parsed bean has a related list; it sits at the
		// bottom of detailLayout and carries id 1 for the ABOVE rules.
		if (null != featureListingBean.getRelatedProductBean()) {
			// Each thumbnail is 40 by 40 pixels with a 5 pixel left margin and 3 pixel top margin,
			// so they sit in one horizontal row inside the scroll view.
			int leftMargin = 5;
			relatedProductHorizontalView.setId(1);
			RelativeLayout.LayoutParams relatedStripParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			relatedStripParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			relatedProductHorizontalView.setLayoutParams(relatedStripParams);
			final LinearLayout relatedImagesLayout = new LinearLayout(context);
			LinearLayout.LayoutParams relatedImagesParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			for(int i = 0; i< featureListingBean.getRelatedProductBean().size();i++){
				relatedProductHorizontalView.setBackgroundDrawable(getResources().getDrawable(R.drawable.related_pro));
			        LinearLayout.LayoutParams relatedThumbParams = new LinearLayout.LayoutParams(40,40);
				final ImageView iv = new ImageView(context);
				relatedThumbParams.leftMargin = leftMargin;
				relatedThumbParams.topMargin = 3;
				// The index id is replaced below by the related product's id, which
				// Integer.valueOf parses, so a non-numeric related id throws and stops the rest of
				// the UI build.
				iv.setId(i);
				ImageLoader im = new ImageLoader(this);
				iv.setImageBitmap(im.getBitmap(featureListingBean.getRelatedProductBean().get(i).getImage_thumb()));
				
				relatedImagesLayout.addView(iv,relatedThumbParams);
				iv.setBackgroundResource(R.drawable.black_bor);
				
				// The view id carries the product id to the click listener, which copies it into
				// productID for fetchData's related branch in the new screen.
				iv.setId(Integer.valueOf(featureListingBean.getRelatedProductBean().get(i).getId()));
				iv.setTag(featureListingBean.getRelatedProductBean().get(i).getId());
				// A tap sets the related flag and opens a new instance of this screen; this
				// instance stays underneath it on the back stack.
				iv.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SolnoViaConstantData.isMainProduct = false;
						SolnoViaConstantData.isRelatedProduct = true;
						System.out.println(":::::::::"+SolnoViaConstantData.productID);
						System.out.println(":::::::::"+iv.getTag().toString());
						
						System.out.println("::::::::::::::::::: Id ::::::::::"+iv.getId());
						SolnoViaConstantData.productID = iv.getId();
						System.out.println("SolnoViaConstantData.productID ::::::::::::::::::::::::::::"+SolnoViaConstantData.productID);
						Intent i = new Intent(context,ProductListingActivity.class);
						startActivity(i);
					}
				});
				
				}
			relatedProductHorizontalView.addView(relatedImagesLayout, relatedImagesParams);
			rv.addView(relatedProductHorizontalView, relatedStripParams);
		}
		
		// Row ids used by the ABOVE rules: 1 related strip, 2 attribute bar, 3 attribute popup, 4
		// features row, 5 description row.
		attributeRelativeLayout.setId(2);
		attributeRelativeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.related_pro));
	
		android.widget.RelativeLayout.LayoutParams attributeBarParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT); 
		 // The attribute bar sits above the related strip when there is one, otherwise at the
		 // bottom of detailLayout.
		 if(null != featureListingBean.getRelatedProductBean()){
			  attributeBarParams.addRule(RelativeLayout.ABOVE, relatedProductHorizontalView.getId());
		  }
		  else{
			  System.out.println("inside Else ::::::::::::::::::");
			  attributeBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		  }
		
		 // The attribute bar is always added, even with no attributes, because it also holds the
		 // Add button on its right edge.
		 rv.addView(attributeRelativeLayout, attributeBarParams);
		 
		 // The label starts as the Add string; a property choice later replaces it with a
		 // currency-prefixed price or the property amount.
		 final Button addButton = new Button(context);
		 addButton.setMaxHeight(1);
		 addButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.color));
		 addButton.setPadding(0, 0, 0, 1);
		 addButton.setTextColor(Color.WHITE);
		addButton.setText(context.getString(R.string.vmAdd));
		// Running margins shared by every pass of the attribute loop: marginLeft positions each
		// button and rightMargin grows by the width estimate of each title.
		int marginLeft = 0;
		int rightMargin = 100;
		 
		 attributeFeatureLayout.setId(4);
		 attributeFeatureLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.pro_desc1));
		 // The features row fills the width and opens FeatureParameterActivity when its text is
		 // tapped.
		 android.widget.RelativeLayout.LayoutParams featuresRowParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT); 
		 android.widget.RelativeLayout.LayoutParams featuresTextParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT); 
		 TextView featuresText = new TextView(context);
		 featuresTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			
		 featuresText.setPadding(5, 3, 10, 3);
		 featuresText.setText(getString(R.string.vmFeatures));
		 featuresText.setTextColor(R.color.purple);
		 featuresText.setTypeface(null, Typeface.BOLD);
		 featuresText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ProductListingActivity.this,FeatureParameterActivity.class);
				startActivity(i);
			}
		});
		// When product types exist, both first branches put the features row above the attribute
		// bar; the bottom rule applies only without product types, in which case the row is not
		// attached below.
		if((null != featureListingBean.getRelatedProductBean()) && (null != featureListingBean.getAttributesBean()) && SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean() != null){
			 featuresRowParams.addRule(RelativeLayout.ABOVE, attributeRelativeLayout.getId());
		}else if(SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean() != null){
			  System.out.println("inside Else :::::::::::::::::::: PRODUCT TYPE ARRAY ::::::");
			  featuresRowParams.addRule(RelativeLayout.ABOVE, attributeRelativeLayout.getId());
		  }
		  else{
			  featuresRowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		  }
		 // The features row is attached only when the shared product has a product type list.
		 if(SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean() != null){
			 attributeFeatureLayout.addView(featuresText,featuresTextParams);
			 rv.addView(attributeFeatureLayout,featuresRowParams);
		 }
		 
		 // Placement chain for the description row: above the features row when product types
		 // exist, otherwise above the attribute bar when attributes exist, otherwise above the
		 // strip when related products exist, otherwise at the bottom.
		 descriptionLayout.setId(5);
		 descriptionLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.pro_desc1));
		 android.widget.RelativeLayout.LayoutParams descriptionRowParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT); 
		 
		 if(featureListingBean.getProductTypeArrayBean() != null){
					 descriptionRowParams.addRule(RelativeLayout.ABOVE,attributeFeatureLayout.getId());
				 }else if((null != featureListingBean.getRelatedProductBean()) && (null != featureListingBean.getAttributesBean())){
					 descriptionRowParams.addRule(RelativeLayout.ABOVE, attributeRelativeLayout.getId());
				 }else if((null == featureListingBean.getRelatedProductBean()) && (null != featureListingBean.getAttributesBean())){
					 descriptionRowParams.addRule(RelativeLayout.ABOVE, attributeRelativeLayout.getId());
				 }else if(null != featureListingBean.getRelatedProductBean()){
					 descriptionRowParams.addRule(RelativeLayout.ABOVE,relatedProductHorizontalView.getId());
				 }else if(null != featureListingBean.getAttributesBean()){
					 descriptionRowParams.addRule(RelativeLayout.ABOVE, attributeRelativeLayout.getId());
				 }
			 else{
				 descriptionRowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			 }
		 
		 // Centered in its row with a 7 pixel right margin; the text is the full description, cut
		 // to one marquee line.
		 RelativeLayout.LayoutParams descriptionTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		 descriptionTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		 descriptionTextParams.rightMargin = 7;
			TextView descriptionText = new TextView(context);
			descriptionText.setText(featureListingBean.getProduct_desc());
			descriptionText.setPadding(5, 3, 7, 3);
	   
			descriptionText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			descriptionText.setTextColor(R.color.purple);
			descriptionText.setTypeface(null, Typeface.BOLD);
		
			descriptionText.setEllipsize(TextUtils.TruncateAt.MARQUEE);    // * For scrolling effect
			descriptionText.setMaxLines(1);
			descriptionText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context,DescriptionActivity.class);
					context.startActivity(i);
			}
			});
			
			// The description row is attached only when the parsed description is non-null;
			// tapping its text opens DescriptionActivity.
			if(featureListingBean.getProduct_desc() != null){	
				descriptionLayout.addView(descriptionText,descriptionTextParams);
				rv.addView(descriptionLayout,descriptionRowParams);
				
			}
		 
			// The 100 pixel right margin keeps the scrolling attribute buttons clear of the Add
			// button, which is aligned to the bar's right edge.
			HorizontalScrollView attributeHorizontalLayout = new HorizontalScrollView(context);
			RelativeLayout.LayoutParams attributeHorizontalParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT); 
			attributeHorizontalParams.rightMargin = 100;
			attributeHorizontalLayout.setLayoutParams(attributeHorizontalParams);
			attributeRelativeLayout.addView(attributeHorizontalLayout);
			
			// Buttons are placed in this RelativeLayout by left and right margins only, with no
			// rules between them, so the margin arithmetic below decides their layout.
			RelativeLayout attributeButtonsLayout = new RelativeLayout(context);
			RelativeLayout.LayoutParams attributeButtonsParams =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			attributeHorizontalLayout.addView(attributeButtonsLayout,attributeButtonsParams);
				bttnAttributesArray = new ArrayList<Button>();
	
				// The null check sits in the loop condition, so with no parsed attributes no
				// attribute button is created and the loop body, including the Add listener, never
				// runs.
				for(int i=0;featureListingBean.getAttributesBean() != null && i<featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().size();i++){
					
					android.widget.RelativeLayout.LayoutParams attributeButtonParams =new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					
			    	 final Button bttn = new Button(context);
			    	 attributeButtonParams.topMargin = 5;
			    	 attributeButtonParams.leftMargin = 0;
			    	 attributeButtonParams.rightMargin = 0;
			    	 bttn.setMaxHeight(1);
					 bttn.setId(i);
					 bttn.setPadding(0, 0, 0, 1);
					 bttn.setTypeface(null, Typeface.NORMAL);
					 bttn.setTextColor(Color.WHITE);
				     bttn.setText( featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(i).getTitle());
				     bttn.setBackgroundDrawable(getResources().getDrawable(R.drawable.color));
				     
				      // First button: with screenHeight / 2 above 300 each title character adds 12
				      // pixels to rightMargin, else 5. Example: title "Size" on an 800 pixel tall
				      // screen gives 400 > 300, so rightMargin = 100 + 4 * 12 = 148.
				      if(i == 0){
				    	  if(ConstantData.screenHeight/2 > 300){
				    		  rightMargin = rightMargin + (featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(i).getTitle().length() *12);
				    	  }else{
				    		  rightMargin = rightMargin + (featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(i).getTitle().length() *5);
				    	  }
				    	 
				    	  attributeButtonParams.rightMargin = rightMargin;
				      }else{
				    	  if(ConstantData.screenHeight/2 > 300){
				    		  marginLeft = marginLeft+ (featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(i-1).getTitle().length()*12);
						      rightMargin = rightMargin + (featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(i).getTitle().length()*12);
				    	  }else{
				    		  marginLeft = marginLeft+ (featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(i-1).getTitle().length()*5);
						      rightMargin = rightMargin + (featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(i).getTitle().length()*5);
				    	  }
					     System.out.println("leftMargin ::::::::::::::::::::: leftMargin :::::::::::::"+""+marginLeft);
					    	 attributeButtonParams.leftMargin = marginLeft;
					    	 attributeButtonParams.rightMargin = rightMargin;
				      }
				      System.out.println("leftMargin ::::::::::::::::::::: leftMargin :::::::::::::"+bttn.getWidth());
				      bttnAttributesArray.add(bttn);
				     attributeButtonsLayout.addView(bttn,attributeButtonParams);
				     
				     
							 // A new params object per attribute button, 150 pixels wide and
							 // placed above the attribute bar, while
							 // attributePropertyRelativeLayout itself is one popup view shared by
							 // all buttons.
							 final android.widget.RelativeLayout.LayoutParams propertyPopupParams =new android.widget.RelativeLayout.LayoutParams(150,LayoutParams.WRAP_CONTENT);
							  propertyPopupParams.addRule(RelativeLayout.ABOVE, attributeRelativeLayout.getId());
							 // Id 3 is what the removal scan in the touch listener looks for when
							 // it takes the popup off detailLayout.
							 attributePropertyRelativeLayout.setId(3);
					    	 attributePropertyRelativeLayout.setVisibility(View.VISIBLE);
							 rv.bringChildToFront(attributePropertyRelativeLayout);
							 // Lets children of detailLayout draw beyond their own bounds.
							 rv.setClipChildren(false);
					    	 
				    	 // Every touch event delivered to this button clears the popup. On
				    	 // ACTION_DOWN the global isAttribute flag toggles the popup: it is added
				    	 // with params propertyPopupParams, or removed by scanning detailLayout for id 3. The
				    	 // property buttons are then rebuilt for the attribute whose index equals
				    	 // this button's id.
				    	 bttn.setOnTouchListener(new OnTouchListener() {
				  			
				  			@Override
				  			public boolean onTouch(View v, MotionEvent event) {
				  				attributePropertyRelativeLayout.removeAllViews();
				  				// The ACTION_DOWN case has no break and runs into default; other
				  				// actions skip the toggle but still rebuild the property buttons
				  				// below.
				  				switch (event.getAction()) {
								case MotionEvent.ACTION_DOWN:
				  				float startX = event.getRawX();
				  				event.getRawY();
				  				// The raw X of the press is kept in the button's tag; the popup
				  				// position below reads it back as a float string.
				  				bttn.setTag(startX);
				  				 System.out.println(":::::::::: BTTN :::::::::::::::"+bttn.getLeft());
				  				 System.out.println(":::::::::: startX :::::::::::::::"+startX);
				  				 System.out.println("RV Child :::::::::::"+rv.getChildCount());
				  				 System.out.println("::::::::::::::::"+rv.getChildAt(0));
				  				 	// toggle the property popup above the attribute bar
				   					if(!SolnoViaConstantData.isAttribute){
				   						System.out.println("SolnoViaConstantData"+SolnoViaConstantData.isAttribute);
				   						attributePropertyRelativeLayout.setVisibility(View.VISIBLE); 
				   						SolnoViaConstantData.isAttribute = true;
				   						rv.addView(attributePropertyRelativeLayout,propertyPopupParams);
				   					}
				   					else{
				   						// isAttribute is cleared during the scan, so the next
				   						// ACTION_DOWN on any attribute button adds the popup
				   						// again.
				   						for(int i = 0; i < rv.getChildCount(); i++) {
				   						    if(rv.getChildAt(i).getId() == 3) {
				   						    	 System.out.println("inside IF ::::::::::::::"+i);
				   						        rv.removeViewAt(i);
				   						    }
										
				   						 SolnoViaConstantData.isAttribute = false;
				   						}
				   						System.out.println("SolnoViaConstantData else"+SolnoViaConstantData.isAttribute);
				   					}
								default:
									break;
				   					}
				  				
				  			
				  				// The view id is the attribute index given by setId(i), so it
				  				// selects the matching title bean and its property list.
				  				int bttnId = v.getId();
				  				// Accumulates the vertical offset of each property row inside the
				  				// popup.
				  				int attributeTopMargin = 0;
				  				
				  				for(int  j= 0;j< featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(bttnId).getPropertiesBeans().size();j++){
				  					RelativeLayout propertyRow = new RelativeLayout(context);
				  					RelativeLayout.LayoutParams propertyRowParams =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				  					// Rows and property buttons take the property index as id;
				  					// they live inside the popup, so they do not collide with the
				  					// row ids of detailLayout.
				  					propertyRow.setId(j);
				  					// touchOffset is the touch offset inside the button and margin takes
				  					// it back off the raw touch X, so the popup's left edge lands
				  					// near the button's left edge. Example: raw X 230.6 and
				  					// getLeft 200 give touchOffset 30.6, cast to 30, margin 200.6,
				  					// leftMargin 200. propertyPopupParams is shared by every attribute button, so
				  					// the last touched button decides the popup position.
				  					float touchOffset = Float.valueOf(bttn.getTag().toString()) - bttn.getLeft();
				  					float margin = Float.valueOf(bttn.getTag().toString()) - (int) touchOffset;
				  					propertyPopupParams.leftMargin = (int) margin;
				  					final Button bttnProperty = new Button(context);
				  					RelativeLayout.LayoutParams propertyButtonParams =new RelativeLayout.LayoutParams(150,LayoutParams.WRAP_CONTENT);
				  					bttnProperty.setBackgroundDrawable(getResources().getDrawable(R.drawable.color));
				  					bttnProperty.setMaxLines(1);
				  					if(j != 0){
				  						propertyRow.setId(j-1);
				  						propertyRowParams.addRule(RelativeLayout.ABOVE, propertyRow.getId());
								   }
				  					
				  					// Captured as finals because the property button's listener
				  					// reads them when a choice is made.
				  					final String operand = featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(bttnId).getPropertiesBeans().get(j).getOperand();
				  					final String amount = featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(bttnId).getPropertiesBeans().get(j).getAmount();
				  					final String value = featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(bttnId).getPropertiesBeans().get(j).getValue();
				  					featureListingBean.getPrice();
				  					
				  					bttnProperty.setId(j);
				  					
				  					
				  					bttnProperty.setTag(featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(bttnId).getPropertiesBeans().get(j).getName());
				  					bttnProperty.setTypeface(null, Typeface.NORMAL);
				  					bttnProperty.setTextColor(Color.WHITE);
				  					// The label joins name, operand and amount with no spaces, for
				  					// example "Large", "+" and "2.00" give "Large+2.00"; the tag
				  					// keeps the bare name for the listener.
				  					bttnProperty.setText(featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(bttnId).getPropertiesBeans().get(j).getName()+operand+amount);
				  					
				  					System.out.println("featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(bttnId).getPropertiesBeans().get(j).getName()+"+featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(bttnId).getPropertiesBeans().get(j).getName()+operand+amount);
				  					
				  					// Runs on every touch event on the property button and returns
				  					// false, so the choice is applied as soon as the button is
				  					// touched.
				  					bttnProperty.setOnTouchListener(new OnTouchListener() {
				  						
					  			@Override
					  			public boolean onTouch(View v, MotionEvent event) {
				  					descriptionLayout.setClipChildren(true);
					  				descriptionLayout.setVisibility(View.VISIBLE);
					  				
					  				String name = bttnProperty.getTag().toString();
					  				attributePropertyRelativeLayout.setVisibility(View.GONE);
					  				// The attribute button's text becomes the chosen property
					  				// name. AddToCartTask compares this text with the
					  				// attribute title to tell whether a choice was made, so the
					  				// title must stay the button's initial text.
					  				bttn.setText(name);
					  				bttn.setMaxWidth(80);
					  				String str = null;
					  				// Derived price from the base price and the property value.
					  				// Example: price "10.00", operand "+", value "2.5" gives 12.5
					  				// and the text is the currency symbol followed by "12.5". "-"
					  				// subtracts and "*" multiplies; any other operand shows the
					  				// amount as it stands. Price and value must parse as floats or
					  				// Float.valueOf throws.
					  				if(operand.equals("-")){
					  					float grossPrice = Float.valueOf(featureListingArrayBean.get(0).getPrice()) - Float.valueOf(value);
					  					str = featureListingArrayBean.get(0).getCurrency_symbol()+ String.valueOf(grossPrice);
					  				}else if(operand.equals("+")){
										float grossPrice = Float.valueOf(featureListingArrayBean.get(0).getPrice()) + Float.valueOf(value);
										str = featureListingArrayBean.get(0).getCurrency_symbol()+ String.valueOf(grossPrice);
									}else if(operand.equals("*")){
										float grossPrice = Float.valueOf(featureListingArrayBean.get(0).getPrice()) * Float.valueOf(value);
										str = featureListingArrayBean.get(0).getCurrency_symbol()+ String.valueOf(grossPrice);
									}else{
										str = amount;
									}
					  				// Only the Add button's label changes; insertRecord still
					  				// stores the base price from featureListingBean.
					  				addButton.setText(str);
					  				
					  				return false;
					  				
					  			}
													
									});
				  					
				  					propertyRow.addView(bttnProperty,propertyButtonParams);  
				  					attributePropertyRelativeLayout.addView(propertyRow,propertyRowParams);
				  					// Rows are stacked by topMargin: the attribute button's height
				  					// plus 5 for each row. Example: a 40 pixel button puts rows at
				  					// 45, 90 and 135. Before layout getHeight returns 0, which
				  					// gives 5, 10, 15.
				  					int buttonHeight = bttn.getHeight();
				  					attributeTopMargin = attributeTopMargin +buttonHeight +5;
				  					propertyRowParams.topMargin = attributeTopMargin;
								   	
				  					
								}
				   				
				  				
				  				return false;
				  			}
				  			
				  		 });
				     
				     marginLeft = marginLeft + 65;
				     // attributeButtonParams is the same params object the button was added with, so this overwrites
				     // its leftMargin and the base for the next button.
				     attributeButtonParams.leftMargin = marginLeft;

					 // Set on every pass of the attribute loop, each time replacing the previous
					 // listener with an identical one, so it exists once at least one attribute
					 // was parsed.
					 addButton.setOnClickListener( new OnClickListener() {
							
							@SuppressWarnings("static-access")
							@Override
							public void onClick(View v) {
								pdialog = ProgressDialog.show(ProductListingActivity.this, "", "Please wait...         ", true);
								try {
									// Stock must be non-blank and parse to a positive integer.
									// Example: "3" starts AddToCartTask, "0" shows the
									// out-of-stock notice, "" goes to the else branch with the
									// same notice, and "2.5" throws NumberFormatException into the
									// catch below.
									if(featureListingBean.getProduct_stock() != null  && featureListingBean.getProduct_stock().trim().length() > 0){
										System.out.println("::::: $$$$$$$$$ Product Stock"+featureListingBean.getProduct_stock());
											if(Integer.valueOf(featureListingBean.getProduct_stock()).intValue() > 0){
												new AddToCartTask().execute();
											}
											else{
												String message = context.getString(R.string.lblOutOfStock);
												
												AlertDialog.Builder alt_bld = new AlertDialog.Builder(context);
												alt_bld.setMessage(message).setCancelable(false).setPositiveButton("Continue", new DialogInterface.OnClickListener() {
												     @Override
													public void onClick(DialogInterface dialog, int which) {
												    	 SolnoViaConstantData.attributeName = "";
												    	 if(pdialog.isShowing()){
															 pdialog.dismiss();
														 }
												     }
												});
												
												AlertDialog alert = alt_bld.create();
												alert.setTitle(context.getString(R.string.notice));
												alert.show();
											}
										
										
									}else
									{
										System.out.println("::::: @@@ inside Else ");
										String message = context.getString(R.string.lblOutOfStock);
										
										AlertDialog.Builder alt_bld = new AlertDialog.Builder(context);
										alt_bld.setMessage(message).setCancelable(false).setPositiveButton("Continue", new DialogInterface.OnClickListener() {
										     @Override
											public void onClick(DialogInterface dialog, int which) {
										    	SolnoViaConstantData.attributeName = "";
										    	 if(pdialog.isShowing()){
													 pdialog.dismiss();
												 }
										     }
										});
										
										AlertDialog alert = alt_bld.create();
										alert.setTitle(context.getString(R.string.notice));
										alert.show();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								
								// The dialog is dismissed as soon as the click handler returns,
								// because AddToCartTask shows its own dialog; the Continue
								// handlers only dismiss it if it is still showing.
								if(pdialog.isShowing()){
									 pdialog.dismiss();
								}
								
							}
						});
			  }
			 
		// The Add button is pinned to the right edge of the attribute bar with 5 pixel margins,
		// inside the space the attribute scroller's right margin keeps free.
		RelativeLayout.LayoutParams addButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		addButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		addButtonParams.topMargin = 5;
		addButtonParams.rightMargin = 5;
		
		 attributeRelativeLayout.addView(addButton,addButtonParams);
		
		 // One full-size page per product image, taken from the shared product list that was just
		 // published; with a null image list the flipper stays empty.
		 viewFlipper = (ViewFlipper)findViewById(R.id.flipper);
			ImageLoader im = new ImageLoader(context);
			for(int i = 0; SolnoViaConstantData.getProductArrayList().get(0).getProductImageBean() != null && i < SolnoViaConstantData.getProductArrayList().get(0).getProductImageBean().size(); i++){
				LinearLayout imagePage = new LinearLayout(context);
				LinearLayout.LayoutParams imagePageParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
				 ImageView iv = new ImageView(context);
				 iv.setId(i);
				 
				
				 System.out.println("Product Image");
				 iv.setImageBitmap(im.getBitmap(SolnoViaConstantData.getProductArrayList().get(0).getProductImageBean().get(i).getProduct_image()));
				
				 imagePage.addView(iv, imageParams);
				 viewFlipper.addView(imagePage,imagePageParams);
				 
			}
			
			// The second flipper gets one page per related thumbnail. With no related products the
			// size call throws, and the catch leaves this flipper empty without stopping the
			// method.
			otherProductFlipper = (ViewFlipper)findViewById(R.id.otherProductFlipper);
	       
			try {
				for(int i = 0 ; i < featureListingBean.getRelatedProductBean().size();i++){
					LinearLayout imagePage = new LinearLayout(context);
					LinearLayout.LayoutParams imagePageParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
					LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
					 ImageView iv = new ImageView(context);
					 iv.setId(i);
					 iv.setImageBitmap(im.getBitmap(featureListingBean.getRelatedProductBean().get(i).getImage_thumb()));
					 System.out.println("featureListingBean.getRelatedProductBean().get(i).getImage_thumb()::::::::"+featureListingBean.getRelatedProductBean().get(i).getImage_thumb());
					 imagePage.addView(iv, imageParams);
					 otherProductFlipper.addView(imagePage,imagePageParams);
				}
			 } catch (Exception e) {
				e.printStackTrace();
			} 
			
			//load the slide animations
			this.slideLeftIn = AnimationUtils
					.loadAnimation(this, R.anim.slide_left_in);
			this.slideLeftOut = AnimationUtils.loadAnimation(this,
					R.anim.slide_left_out);
			this.slideRightIn = AnimationUtils.loadAnimation(this,
					R.anim.slide_right_in);
			this.slideRightOut = AnimationUtils.loadAnimation(this,
					R.anim.slide_right_out);
	
	}
	@Override
	public void codeError(int callCodeError) {
		// Only codes 0 and 2 close the fetch dialog; any other code leaves it showing.
		if(callCodeError == 2 || callCodeError == 0){
			pdialog.dismiss();
		}
		
	}
	
	@Override
	public void timeOut() {
		// Closes the fetch dialog when the request times out; no UI is built in that case.
		if(pdialog.isShowing()){
			pdialog.dismiss();
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back clears both the related flag and the attribute string before finishing, and returns
		// true so the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SolnoViaConstantData.isRelatedProduct = false;
			SolnoViaConstantData.attributeName = "";
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// AddToCartTask rebuilds attributeName on each Add. The shared product list goes back
		// to this screen's product, which a related product's screen replaced.
		SolnoViaConstantData.attributeName = null;
		// featureListingArrayBean is null until the first reply arrives, so the first resume
		// leaves the shared list as another screen set it.
		if(featureListingArrayBean != null) SolnoViaConstantData.setProductArrayList(featureListingArrayBean);
	}
	/**
	 * Adds the displayed product to the local "cart_product" table with quantity fixed at "1". The
	 * thumbnail is downloaded byte by byte and stored as a blob next to its URL.
	 * A failed download still inserts the row, with an empty image.
	 */
	public void insertRecord(){
		 
	    	
	    	// The database is opened here for the single insert below.
	    	DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(ProductListingActivity.this);
	    	dbAdapter.openDataBase();
	    	
			ContentValues initialValues = new ContentValues();
			URL url = null;
			// Starts empty, so when the URL is malformed the row gets a zero-length image.
			ByteArrayBuffer baf = new ByteArrayBuffer(128);
			try {
			    url = new URL(featureListingBean.getProduct_thumb_image());
			    URLConnection ucon = null;
				try {
					ucon = url.openConnection();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
				InputStream is = null;
				BufferedInputStream bis = null;
				int current = 0;

				try {
					is = ucon.getInputStream();
					bis = new BufferedInputStream(is, 128);
					baf = new ByteArrayBuffer(128);
					
					    // Reads one byte at a time through a 128-byte buffered stream until read
					    // returns -1 at end of stream.
					    current = bis.read();
					    while (current != -1) {
					        baf.append((byte) current);
					        current = bis.read();
					    }
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			 
			} catch (MalformedURLException e) {
			    e.printStackTrace();
			}
			
			// The local row always records quantity "1", the same quantity getXml sends to the
			// server.
			String quantity = "1"; 
			System.out.println(":::::::::::::featureListingBean.getProduct_id() ::::::::::"+this.productDisplayedId);
			
			initialValues.put("Product_Id", this.productDisplayedId);
			initialValues.put("Product_Name", featureListingBean.getProduct_name());
			// The price is stored with at most two decimals and no trailing zeros. Example: "7.10"
			// becomes "7.1" and "19.999" becomes "20". A non-numeric price throws here, and the
			// catch in AddToCartTask stops the add.
			DecimalFormat df = new DecimalFormat("##.##");
			initialValues.put("Product_Price", (df.format(Double.valueOf(featureListingBean.getPrice()))));
			System.out.println("Math.round(Float.valueOf(featureListingBean.getPrice()))"+df.format(Double.valueOf(featureListingBean.getPrice())));
			// The "title:value;..." string built by AddToCartTask just before this call.
			initialValues.put("Product_Attribute", SolnoViaConstantData.attributeName);
			initialValues.put("Product_Image", baf.toByteArray());
			initialValues.put("Product_Stock", featureListingBean.getProduct_stock());
			initialValues.put("Product_Quantity",quantity);
			System.out.println("::::::::::::::::"+featureListingBean.getProduct_thumb_image());
			initialValues.put("Image_Url", featureListingBean.getProduct_thumb_image());
			// Null for the null-column hack argument, then one new row in the cart_product table
			// per Add.
			dbAdapter.insertRecordsInDB("cart_product", null, initialValues);

				// pdialog1 is dismissed here, and AddToCartTask checks isShowing before dismissing
				// it again.
				pdialog1.dismiss();
				String message = null;
				
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(context);
				// Continue clears the stored attribute string; the negative button opens
				// CartListActivity instead.
				alt_bld.setMessage(message).setCancelable(false).setPositiveButton("Continue", new DialogInterface.OnClickListener() {
				     @Override
					public void onClick(DialogInterface dialog, int which) {
				    	 SolnoViaConstantData.attributeName = "";
				    	 if(pdialog.isShowing()){
							 pdialog.dismiss();
				    	 }
				    	 
				     }
				}).setNegativeButton("Cart", new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int id) {
	                	Intent i = new Intent(context,CartListActivity.class);
						startActivity(i);
	                }
	            });
				
				AlertDialog alert = alt_bld.create();
				alert.setTitle(context.getString(R.string.notice));
				alert.show();
		}
	


	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}


	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		 // The first fling while the overlay is shown hides every overlay row, shows the flipper
		 // and hides the static image, whether or not the gesture goes on to flip a page.
		 try {
				if (!SolnoViaConstantData.clickedOnce) {
					System.out.println("inside If");
					relatedProductHorizontalView.setVisibility(View.GONE);
					attributePropertyRelativeLayout.setVisibility(View.GONE);
					descriptionLayout.setVisibility(View.GONE);
					attributeFeatureLayout.setVisibility(View.GONE);
					attributeRelativeLayout.setVisibility(View.GONE);
					grossPriceImage.setVisibility(View.GONE);
					SolnoViaConstantData.clickedOnce = true;
					SolnoViaConstantData.singleTap = false;
			        viewFlipper.setVisibility(View.VISIBLE);
					productImage.setVisibility(View.GONE);
				}
			   // Example: a drag from x 400 to x 200 moves 200 pixels, above 120, so with
			   // velocityX -900 (absolute value above 200) showNext runs with the left animations;
			   // a vertical drift over 250 pixels returns false after the overlay has been hidden.
			   if(Math.abs(e1.getY()-e2.getY()) > SWIPE_MAX_OFF_PATH){
		   			return false;
		   		} 
		    // Get swipe delta value in x axis.
		   		if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
		        viewFlipper.setInAnimation(slideLeftIn);
		        viewFlipper.setOutAnimation(slideLeftOut);
		        viewFlipper.showNext();
		    }else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
		        viewFlipper.setInAnimation(slideRightIn);
		        viewFlipper.setOutAnimation(slideRightOut);
		        viewFlipper.showPrevious();
		    }
		    
		    }
		    catch (Exception e) {
		        // nothing
		    }
		    return false;
	}


	@Override
	public void onLongPress(MotionEvent e) {
		
	}


	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
		 try {
			   // Same vertical cut-off as onFling. The leftward flip compares distanceX with 200,
			   // while the rightward flip compares distanceY.
			   if(Math.abs(e1.getY()-e2.getY()) > SWIPE_MAX_OFF_PATH){
	   			return false;
	   		} 
		      if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(distanceX) > SWIPE_THRESHOLD_VELOCITY) {
		        viewFlipper.setInAnimation(slideLeftIn);
		        viewFlipper.setOutAnimation(slideLeftOut);
		        viewFlipper.showNext();
		    } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(distanceY) > SWIPE_THRESHOLD_VELOCITY) {
		        viewFlipper.setInAnimation(slideRightIn);
		        viewFlipper.setOutAnimation(slideRightOut);
		        viewFlipper.showPrevious();
		    }
		
		    }
		    catch (Exception e) {
		        // nothing
		    }
		    return false;
	}


	@Override
	public void onShowPress(MotionEvent e) {
		
	}


	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}


	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}


	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		 // Sets singleTap and toggles the overlay through clickedOnce. Hiding leaves the flipper
		 // as it is, while showing hides both flippers and brings back the static product image.
		 gestureDetector.onTouchEvent(e);
		 System.out.println("gesture Dectore :::::::::::::::"+e.getAction());
		SolnoViaConstantData.singleTap = true;	
			if(!SolnoViaConstantData.clickedOnce){
				System.out.println("inside if ::::::::");
				relatedProductHorizontalView.setVisibility(View.GONE);
				attributePropertyRelativeLayout.setVisibility(View.GONE);
				descriptionLayout.setVisibility(View.GONE);
				attributeFeatureLayout.setVisibility(View.GONE);
				attributeRelativeLayout.setVisibility(View.GONE);
				grossPriceImage.setVisibility(View.GONE);
				SolnoViaConstantData.clickedOnce = true;
				SolnoViaConstantData.singleTap = true;
			}else{
				System.out.println("inside Else :::::::::::");
				relatedProductHorizontalView.setVisibility(View.VISIBLE);
				attributePropertyRelativeLayout.setVisibility(View.VISIBLE);
				descriptionLayout.setVisibility(View.VISIBLE);
				attributeFeatureLayout.setVisibility(View.VISIBLE);
				attributeRelativeLayout.setVisibility(View.VISIBLE);
				grossPriceImage.setVisibility(View.VISIBLE);
				viewFlipper.setVisibility(View.GONE);
				otherProductFlipper.setVisibility(View.GONE);
				productImage.setVisibility(View.VISIBLE);
					SolnoViaConstantData.clickedOnce = false;
			}
	
		
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		 // Only touches that no child view consumed reach this activity method; they are fed to
		 // the detector, which drives the fling, scroll and tap callbacks above.
		 gestureDetector.onTouchEvent(me);
		 System.out.println("gesture Dectore :::::::::::::::"+me.getAction());
		return super.onTouchEvent(me);
	}


	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}
	
	/**
	 * Runs nothing in the background: all the work happens in onPostExecute on the main thread,
	 * with the task's own dialog shown while it runs.
	 */
	private class AddToCartTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog Dialog = new ProgressDialog(ProductListingActivity.this);
		Bitmap bImgUser = null;

		@Override
		protected Void doInBackground(Void... urls) {

			return null;
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			
			Dialog.setMessage("Please wait...");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(Void unused) {

			try {
				String attributeName = null;
				// Builds "title:choice" pairs joined by ";". Example: titles Size and Color chosen
				// as Large and Red give "Size:Large;Color:Red". A button still showing its title
				// means no choice, so a toast names that attribute, isError is set and the loop
				// stops.
				for(int i=0;i< bttnAttributesArray.size();i++){
					if(bttnAttributesArray.get(i).getText().equals(featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(i).getTitle())){
						String error = context.getString(R.string.vmError)+" "+featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(i).getTitle();
						Toast.makeText(ProductListingActivity.this,error, Toast.LENGTH_SHORT).show();
						SolnoViaConstantData.isError = true;
						break;
					}else if(attributeName != null) {
						System.out.println("attributeName :::::::::: else :::"+attributeName);
						attributeName = attributeName + ";" + featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(i).getTitle() + ":" + bttnAttributesArray.get(i).getText().toString();
					} else {
						attributeName = featureListingBean.getAttributesBean().get(0).getAttributeTitleBean().get(i).getTitle() + ":" + bttnAttributesArray.get(i).getText().toString();
					}
					// Cleared after every attribute that has a choice, so isError stays set only
					// when the loop broke on an unchosen attribute.
					SolnoViaConstantData.isError = false;
				}
				// The string is stored whenever this runs, even when no pair was built.
				if((attributeName != null) || (attributeName != "")){
					SolnoViaConstantData.attributeName = attributeName;
				}
				if(SolnoViaConstantData.isError){
					if(Dialog.isShowing()){
						Dialog.dismiss();
					}
				}
				else{
					// Shown around the local insert; insertRecord dismisses it, so the isShowing
					// check below usually finds it closed.
					pdialog1 = ProgressDialog.show(ProductListingActivity.this, "", "Please wait...         ", true);
					insertRecord();
					// The local cart row is always written; the server post happens only when
					// ConstantData.session_id is non-blank.
					if(ConstantData.session_id.trim().length() > 0){
						addToCart();
					 }
				
				if(pdialog1.isShowing()){
					pdialog1.dismiss();
				}
			   }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Dialog.isShowing()) {
			Dialog.dismiss();
		}
	}
	}
	/**
	 * Builds the add-to-cart request body. Quantity and category_id are always 1, and attribute
	 * carries the "title:value;..." string built in AddToCartTask.
	 */
	public String getXml(){
		String xml = "";
		xml = xml + "<data>";
		xml = xml + "<cart>";
		// Example: id "42" and attribute "Size:Large" give a body starting
		// <data><cart><product_id>42</product_id><quantity>1</quantity><attribute>Size:Large</attribute>.
		xml = xml + "<product_id>"+this.productDisplayedId+"</product_id>";
		xml = xml + "<quantity>"+1+"</quantity>";
		// htmlEncode escapes markup characters in the attribute string; when attributeName is
		// null, String.valueOf turns it into the text "null".
		xml = xml + "<attribute>"+TextUtils.htmlEncode(String.valueOf(SolnoViaConstantData.attributeName))+"</attribute>"; //attribute:value;attribute:value ...
		xml = xml + "<category_id>"+1+"</category_id>";
		xml = xml + "<session_id>"+ConstantData.session_id+"</session_id>";
		xml = xml + "<attribute_value>Size</attribute_value>";
		xml = xml + "</cart>";
		xml = xml + "</data>";
		System.out.println("inside getXml ::::::::::::"+xml);
		return xml;
	}
	/**
	 * Posts the getXml body to the ADD_TO_CART URL with RequestTaskWithStream, which reports back
	 * through backgroundActivityResponse on this activity.
	 */
	public void addToCart() {
		String url = String.format(SolnoViaStrUrl.ADD_TO_CART);
		String[] str = {url,getXml()};
		RequestTaskWithStream requestTask = new RequestTaskWithStream();
		requestTask.delegate = this;
		requestTask.execute(str);
		
	}
	/**
	 * Handles the server's add-to-cart reply and always ends by closing the click dialog.
	 */
	@Override
	public void backgroundActivityResponse(String result) {
		System.out.println("inside background ::");
		Document doc;
		doc = XmlParser.XMLfromString(result);
		// Success is the text of the first child of the document's last node equalling "1",
		// ignoring case; any other reply shows nothing beyond closing the dialog.
		if(doc.getLastChild().getFirstChild().getTextContent().equalsIgnoreCase("1")){
			Toast.makeText(ProductListingActivity.this, context.getString(R.string.vmProductAdded), Toast.LENGTH_SHORT).show();
			String message = null;
			
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(context);
			alt_bld.setMessage(message).setCancelable(false).setPositiveButton("Continue", new DialogInterface.OnClickListener() {
			     @Override
				public void onClick(DialogInterface dialog, int which) {
			    	 SolnoViaConstantData.attributeName = "";
			    	if(pdialog.isShowing()){
						 pdialog.dismiss();
					 }
			     }
			}).setNegativeButton("Cart", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                	Intent i = new Intent(context,CartListActivity.class);
					startActivity(i);
                }
            });
			
			AlertDialog alert = alt_bld.create();
			alert.setTitle(context.getString(R.string.notice));
			alert.show();
		}
		if(pdialog.isShowing()){
			pdialog.dismiss();
		}
		
	}
	
}
