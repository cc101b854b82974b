/*
 * Keeps app-wide mutable state as public static fields: shared ids, flags, and the parsed server
 * lists for catalog, cart, checkout, wishlist and account screens. Each list or bean has a static
 * getter and setter pair that reads or replaces the one shared reference. Because everything is
 * static, any screen that writes a field changes what every other screen reads next, and values
 * last until reassigned or the process ends. getBitmapFromURL builds a cache file path from the
 * URL's hash and passes it to decodeFile, then downloads and decodes the image itself. decodeFile
 * decodes in two passes, first the bounds and then the pixels, with a sample size chosen from
 * ConstantData's screen size.
 */
package com.SolnoVia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.SolnoVia.util.ConstantData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class SolnoViaConstantData {

	/**
	 * Shared ids, all starting at 0; being static they keep their last value across screens until
	 * some caller assigns them again.
	 */
	public static int productID = 0, 
			categoryID = 0, 
			subCategoryID = 0,
			subProductID = 0;
	/**
	 * Sort key kept as a String starting at "0", not as an int like the ids above.
	 */
	public static String sort = "0";
	/**
	 * The boolean flags from here on all start false, and nothing in this class reads or resets
	 * them, so their meaning is set entirely by the callers that write them.
	 */
	public static boolean category = false;
	/**
	 * Starts at 1, unlike the ids above, which start at 0.
	 */
	public static int cartProductCount = 1;
	public static boolean isRelatedProduct = false;
	public static boolean isTab = false;
	public static boolean isConfig = false;
	public static boolean isProduct = false;
	public static boolean clickedOnce = false;
	public static boolean singleTap = false ;
	public static boolean isAttribute = false ;
	public static boolean isError = false ;
	public static boolean isMainProduct = false ;
	public static boolean discountCoupon = false ;
	public static boolean isWishListAdded = false ;
	public static boolean isSearch = false ;
	public static int shippingID = 0 ;
	/**
	 * Left null until assigned, unlike shippingID, which defaults to 0.
	 */
	public static String shipping_rate_id ;
	public static String payment_method_id ;
	public static boolean hasSubCategory = false;
	public static String categoryString = "No Of SubCategory :";
	public static String productString = "No Of Product :";
	public static String ship_to_info_id ;
	public static int mainProductId ;
	public static int cartSize;
	public static String addedWishListId;
	public static int wishListId;
	
	/**
	 * Parsed server data; every list and bean starts null, so a reader must check for null until
	 * the matching setter has run.
	 */
	public static ArrayList<ConfigBean> configBean;
	public static ArrayList<FeatureListingBean> featureListingBean;
	public static CategoryBean categoryBean;
	public static ArrayList<CategoryBean> categoryArrayBean;
	public static ArrayList<SubCategoryBean> subCategoryArrayBean;
	public static ArrayList<FeatureListingBean> productArrayList;
	public static ArrayList<SubProductBean> subProductBean;
	public static ArrayList<ReviewsBean> reviewsArrayBean; 
	public static ArrayList<SolnoVia_GroupBean> solnoViaGroupBean;
	public static ArrayList<SolnoVia_GroupBean> shippingForm;
	public static ArrayList<SolnoVia_GroupBean> updateShippingForm;
	public static ArrayList<SolnoVia_OptionBean> solnoViaOptionBeans ;
	public static String attributeName ;
	public static String attributeValue ;
	public static ArrayList<AddToCartBean> addToCartBean;
	public static ArrayList<AddToCartBean> allCartBean;
	public static ArrayList<FeatureListingBean> checkOutBean;
	public static ArrayList<MyAccountBean> accountBean;
	public static ConfirmBean confirmBean ;
	public static FeatureListingBean checkOutStep3Bean;
	public static ArrayList<FeatureListingBean> searchBean; 
	public static CheckOutStep1Bean checkOutStep1Bean ;
	public static ArrayList<WishListBean> wishListBean ;
	public static ArrayList<String> editArrayString ;
	public static ArrayList<WishListDetailBean> wishListDetailBean ;
	
	
	/**
	 * Each getter returns the stored reference itself, and each setter replaces it with the
	 * caller's object without copying, so later changes made through either side are seen by every
	 * reader.
	 */
	public static ArrayList<SolnoVia_GroupBean> getUpdateShippingForm() {
		return updateShippingForm;
	}
	public static void setUpdateShippingForm(
			ArrayList<SolnoVia_GroupBean> updateShippingForm) {
		SolnoViaConstantData.updateShippingForm = updateShippingForm;
	}
	public static ArrayList<MyAccountBean> getAccountBean() {
		return accountBean;
	}
	public static void setAccountBean(ArrayList<MyAccountBean> accountBean) {
		SolnoViaConstantData.accountBean = accountBean;
	}
	public static 	ArrayList<AddToCartBean> getAllCartBean() {
		return allCartBean;
	}
	public static void setAllCartBean(ArrayList<AddToCartBean> allCartBean) {
		SolnoViaConstantData.allCartBean = allCartBean;
	}
	public static ArrayList<SolnoVia_OptionBean> getSolnoViaOptionBeans() {
		return solnoViaOptionBeans;
	}
	public static void setSolnoViaOptionBeans(
			ArrayList<SolnoVia_OptionBean> solnoViaOptionBeans) {
		SolnoViaConstantData.solnoViaOptionBeans = solnoViaOptionBeans;
	}
	public static ArrayList<WishListDetailBean> getWishListDetailBean() {
		return wishListDetailBean;
	}
	public static void setWishListDetailBean(
			ArrayList<WishListDetailBean> wishListDetailBean) {
		SolnoViaConstantData.wishListDetailBean = wishListDetailBean;
	}
	public static ArrayList<WishListBean> getWishListBean() {
		return wishListBean;
	}
	public static void setWishListBean(ArrayList<WishListBean> wishListBean) {
		SolnoViaConstantData.wishListBean = wishListBean;
	}
	public static CheckOutStep1Bean getCheckOutStep1Bean() {
		return checkOutStep1Bean;
	}
	public static void setCheckOutStep1Bean(CheckOutStep1Bean checkOutStep1Bean) {
		SolnoViaConstantData.checkOutStep1Bean = checkOutStep1Bean;
	}
	public static ArrayList<FeatureListingBean> getSearchBean() {
		return searchBean;
	}
	public static void setSearchBean(ArrayList<FeatureListingBean> searchBean) {
		SolnoViaConstantData.searchBean = searchBean;
	}
	public static ConfirmBean getConfirmBean() {
		return confirmBean;
	}
	public static void setConfirmBean(ConfirmBean confirmBean) {
		SolnoViaConstantData.confirmBean = confirmBean;
	}
	
	public static ArrayList<SolnoVia_GroupBean> getShippingForm() {
		return shippingForm;
	}
	public static void setShippingForm(ArrayList<SolnoVia_GroupBean> shippingForm) {
		SolnoViaConstantData.shippingForm = shippingForm;
	}
	public static FeatureListingBean getCheckOutStep3Bean() {
		return checkOutStep3Bean;
	}
	public static void setCheckOutStep3Bean(FeatureListingBean checkOutStep3Bean) {
		SolnoViaConstantData.checkOutStep3Bean = checkOutStep3Bean;
	}
	public static ArrayList<FeatureListingBean> getCheckOutBean() {
		return checkOutBean;
	}
	public static void setCheckOutBean(ArrayList<FeatureListingBean> checkOutBean) {
		SolnoViaConstantData.checkOutBean = checkOutBean;
	}
	public static CategoryBean getCategoryBean() {
		return categoryBean;
	}
	public static void setCategoryBean(CategoryBean categoryBean) {
		SolnoViaConstantData.categoryBean = categoryBean;
	}
	public static ArrayList<FeatureListingBean> getProductArrayList() {
		return productArrayList;
	}
	public static void setProductArrayList(ArrayList<FeatureListingBean> productArrayList) {
		SolnoViaConstantData.productArrayList = productArrayList;
	}
	public static ArrayList<ConfigBean> getConfigBean() {
		return configBean;
	}
	public static void setConfigBean(ArrayList<ConfigBean> configBean) {
		SolnoViaConstantData.configBean = configBean;
	}


	public static ArrayList<SolnoVia_GroupBean> getSolnoViaGroupBean() {
		return solnoViaGroupBean;
	}
	public static void setSolnoViaGroupBean(
			ArrayList<SolnoVia_GroupBean> solnoViaGroupBean) {
		SolnoViaConstantData.solnoViaGroupBean = solnoViaGroupBean;
	}
	public static ArrayList<AddToCartBean> getAddToCartBean() {
		return addToCartBean;
	}
	public static void setAddToCartBean(ArrayList<AddToCartBean> addToCartBean) {
		SolnoViaConstantData.addToCartBean = addToCartBean;
	}

	public static ArrayList<FeatureListingBean> getFeatureListingBean() {
		return featureListingBean;
	}
	public static void setFeatureListingBean(
			ArrayList<FeatureListingBean> featureListingBean) {
		SolnoViaConstantData.featureListingBean = featureListingBean;
	}
	public static ArrayList<CategoryBean> getCategoryArrayBean() {
		return categoryArrayBean;
	}
	public static void setCategoryArrayBean(ArrayList<CategoryBean> categoryArrayBean) {
		SolnoViaConstantData.categoryArrayBean = categoryArrayBean;
	}
	public static ArrayList<SubCategoryBean> getSubCategoryArrayBean() {
		return subCategoryArrayBean;
	}
	public static void setSubCategoryArrayBean(
			ArrayList<SubCategoryBean> subCategoryArrayBean) {
		SolnoViaConstantData.subCategoryArrayBean = subCategoryArrayBean;
	}
	public static ArrayList<SubProductBean> getSubProductBean() {
		return subProductBean;
	}
	public static void setSubProductBean(ArrayList<SubProductBean> subProductBean) {
		SolnoViaConstantData.subProductBean = subProductBean;
	}

	public static ArrayList<ReviewsBean> getReviewsArrayBean() {
		return reviewsArrayBean;
	}
	public static void setReviewsArrayBean(ArrayList<ReviewsBean> reviewsArrayBean) {
		SolnoViaConstantData.reviewsArrayBean = reviewsArrayBean;
	}
	/**
	 * Builds a cache file named from src.hashCode() under a LazyList folder and passes it to
	 * decodeFile, then downloads src over HttpURLConnection and returns the bitmap decoded from
	 * that stream; any IOException is printed and null is returned.
	 */
	public static Bitmap getBitmapFromURL(String src) {
		Bitmap myBitmap = null;
		File f = null;
		InputStream input = null; 
		try {
			// When external storage isn't mounted, f stays null, and new File(null, filename)
			// below then gives a relative path made of the hash alone.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				f =  new File(Environment.getExternalStorageDirectory(), "LazyList");
			// hashCode can be negative, so names such as "-123" occur; equal URLs always give the
			// same name, but two different URLs can share one. A null src throws
			// NullPointerException here, which the IOException catch does not handle.
			String filename = String.valueOf(src.hashCode());
			 f = new File(f,filename);
			System.out.println("F:::::::::"+f);
			decodeFile(f);
			// A malformed src throws MalformedURLException, a subclass of IOException, so it lands
			// in the catch and the method returns null.
			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			input = connection.getInputStream();
			// decodeStream returns null when the downloaded bytes are not a decodable image, and
			// that null is returned as is.
			myBitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return myBitmap;
	}

	/**
	 * Decodes f in two passes: the first reads only the image size, the second decodes pixels with
	 * a sample size that keeps the image at least as large as the screen. Returns null when the
	 * file is missing or can't be read, since both exceptions are swallowed.
	 */
	private static Bitmap decodeFile(File f){
		Bitmap b = null;
		try{
			BitmapFactory.Options o = new BitmapFactory.Options();
			// With inJustDecodeBounds set, no pixels are allocated; only outWidth and outHeight
			// are filled in.
			o.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(f);
			BitmapFactory.decodeStream(in, null, o);
			in.close();
			// scale starts at 1 and rises by one per halving. Example with a 480x800 screen:
			// 2000x1600 halves once to 1000x800 (scale 2), then 500x400 fails the height test, so
			// scale stays 2.
			int scale = 1;
			int width_tmp=o.outWidth, height_tmp=o.outHeight;
			// Grow the sample size while the halved image still covers the screen
			while(true){
				if(width_tmp/2 < ConstantData.screenWidth || height_tmp/2 < ConstantData.screenHeight)
					break;
				width_tmp/=2;
				height_tmp/=2;
				scale++;
			}
			
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize=scale;
			in = new FileInputStream(f);
			b = BitmapFactory.decodeStream(in, null, o2);
			in.close();
		}catch(FileNotFoundException e){}
		catch(IOException e){}
		return b;
	}
}
