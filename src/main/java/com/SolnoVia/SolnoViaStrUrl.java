/*
 * Builds every server endpoint URL the app calls by prefixing a fixed query string to one base
 * URL. setURL reads the base from the private preferences file "newurl" under key "url", falling
 * back to ConstantData.serverUrl when the key is absent. Every endpoint field stays null until
 * setURL runs, so it must be called before any request is built, and again whenever the stored
 * base changes, since the strings are built only once per call. Some templates keep %s slots that
 * callers fill in before use.
 */
package com.SolnoVia;

import android.content.Context;
import android.content.SharedPreferences;

import com.SolnoVia.util.ConstantData;

public class SolnoViaStrUrl {

	public static String FEATURE_PRODUCT_LIST;
	public static String PRODUCT_LIST;
	public static String CATEGORY_LIST;
	public static String SUBCATEGORY_LIST;
	public static String SUBPRODUCT_LIST;
	public static String REVIEW_LIST;
	public static String ADD_REVIEW;
	public static String CART_LIST;
	public static String CHECK_OUT_1;
	public static String POST_BILLING_INFO;
	public static String CHECK_CONFIG;
	public static String ADD_TO_CART;
	public static String DELETE_CART;
	public static String UPDATE_CART;
	public static String SAVE_BILLING_INFO;
	public static String SHIPPING_FORM;
	public static String SAVE_SHIPPING_FORM;
	public static String UPDATE_SHIPPING_FORM;
	public static String SHIP_METHODS;
	public static String CHECKOUT_STEP3;
	public static String CHECKOUT_STEP4;
	public static String CONFIRM_ORDER;
	public static String VIEW_ORDER_DETAILS;
	public static String UPDATE_BILLING_FORM;
	public static String SAVE_UPDATE_BILLING_FORM;
	public static String EXTENDED_SEARCH;
	public static String SEARCH_DETAIL;
	public static String GET_WISH_LIST;
	public static String WISH_LIST_DETAIL;
	public static String MY_ACCOUNT;
	public static String ADD_WISH_LIST;
	public static String DEL_WISHLIST;

	/**
	 * Login goes through the iuser plugin, while every other endpoint below uses the solnovia
	 * plugin.
	 */
	public static String loginUrl;

	/**
	 * Name of the SharedPreferences file, not a URL; its "url" entry holds the base address.
	 */
	private static String URL = "newurl";

	public static void setURL(Context context) {
		SharedPreferences serverUrlPref = context
				.getSharedPreferences(URL, Context.MODE_PRIVATE);
		// The base is joined by plain concatenation, so it must end with a slash for "index.php"
		// to follow it correctly.
		String serverUrl = serverUrlPref.getString("url",
				ConstantData.serverUrl);
		System.out.println("*************serverUrl  ** "
				+ serverUrl);
		loginUrl = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=iuser&pview=iusermain&ptask=login&tmpl=component";
		FEATURE_PRODUCT_LIST = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=product&ptask=feature";
		// One slot, the product id after pid.
		PRODUCT_LIST = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=product&ptask=getproductdetail&pid=%s";
		CATEGORY_LIST = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=icategory&ptask=getcategory";
		SUBCATEGORY_LIST = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=icategory&ptask=getsubcategory&catid=%s";
		// Two slots in order: catid first, then sort.
		SUBPRODUCT_LIST = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=product&ptask=getproductlist&catid=%s&sort=%s";
		REVIEW_LIST = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=product&ptask=getreview&id=%s";
		ADD_REVIEW = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=product&ptask=addreview";
		// One slot, coupon_code, which the caller must supply even when no coupon is used.
		CART_LIST = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=icart&ptask=display_cart&coupon_code=%s&tmpl=component";
		CHECK_OUT_1 = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=checkout_step1&ptask=step1";
		POST_BILLING_INFO = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=checkoutIndex&ptask=saveRegister";
		CHECK_CONFIG = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=product&ptask=getconfig";
		ADD_TO_CART = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=icart&ptask=addCart";
		DELETE_CART = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=icart&ptask=delete_cart";
		UPDATE_CART = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=icart&ptask=update_cart";
		SAVE_BILLING_INFO = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=checkoutIndex&ptask=saveBillRegister";
		SHIPPING_FORM = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=accountShipTo&ptask=ShippingAddressForm";
		SAVE_SHIPPING_FORM = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=accountShipTo&ptask=saveShipAddress";
		// One slot, infoid, naming the shipping address to load for editing.
		UPDATE_SHIPPING_FORM = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=accountShipTo&ptask=updateShippingAddressForm&infoid=%s";
		SHIP_METHODS = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=checkout_step2&ptask=displayShipMethod";
		CHECKOUT_STEP3 = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=checkout_step3&ptask=step3";
		CHECKOUT_STEP4 = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=checkout_step4&ptask=step4";
		CONFIRM_ORDER = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=checkout_step4&ptask=confirm";
		VIEW_ORDER_DETAILS = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=checkout_step4&ptask=viewOrderDetail";
		// One slot, infoid, naming the billing address to load for editing.
		UPDATE_BILLING_FORM = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=checkout_step1&ptask=updateBillAddressForm&infoid=%s";
		// Same query as POST_BILLING_INFO, so both send data to the saveRegister task.
		SAVE_UPDATE_BILLING_FORM = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=checkoutIndex&ptask=saveRegister";
		EXTENDED_SEARCH = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=searchVm&ptask=extendedSearch";
		// One slot, the search keyword, which is inserted into the query string as given.
		SEARCH_DETAIL = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=searchVm&ptask=searchDetail&keyword=%s";
		GET_WISH_LIST = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=wishlist&ptask=getwishlist";
		WISH_LIST_DETAIL = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=wishlist&ptask=wishlistdetail&wlid=%s";
		// Two slots in order: wid first, then wname.
		ADD_WISH_LIST = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=wishlist&ptask=addwishlist&wid=%s&wname=%s";
		MY_ACCOUNT = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=myOrderAccount&ptask=myAccount";
		// One slot, delid, naming the wishlist detail entry to delete.
		DEL_WISHLIST = serverUrl
				+ "index.php?option=com_ijoomer&plg_name=solnovia&pview=wishlist&ptask=delete_wdetail&delid=%s";

	}
}
