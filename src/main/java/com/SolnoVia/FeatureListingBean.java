/*
 * Holds one product's listing, detail and checkout data as a mutable bean. Every scalar value is a
 * String, and nested data is kept in ArrayLists of other beans or in single shipping and payment
 * beans. Every field is public and has a getter and setter that read or write it directly, so
 * field access and accessor calls are interchangeable. Nothing is computed, parsed or validated
 * here. All fields start null from the implicit no-argument constructor and stay null until set.
 */
package com.SolnoVia;

import java.util.ArrayList;

/**
 * No method copies or checks its argument, so any list handed to a setter is shared with the
 * caller, and later changes on either side show through the other.
 */
public class FeatureListingBean {

	/**
	 * Kept as text like every scalar here, with no format enforced, so code reading it must parse
	 * it and handle null or non-numeric values.
	 */
	public String rating;
	public String product_id;
	public String product_name;
	public String product_desc;
	public String product_thumb_image;
	public String product_full_image;
	/**
	 * The prices, discount, tax rate and after-tax amount are separate strings with no link kept
	 * between them. Setting one does not update the others, so a caller that changes gross_price
	 * or discount_amount must also set after_tax_amount and price itself.
	 */
	public String gross_price;
	public String discount_amount;
	public String tax_rate;
	public String after_tax_amount;
	public String price;
	public String currency_symbol;
	public String category_id;
	/**
	 * no_sub_pro and no_child_product are strings, not ints, and no code here keeps them in step
	 * with the size of subProductDetailBean or any other list.
	 */
	public String no_sub_pro;
	public String product_avability;
	public String product_stock;
	/**
	 * min_purchase and max_purchase are stored as given, and this class never checks that the
	 * minimum is not above the maximum or that either parses as a number.
	 */
	public String min_purchase;
	public String max_purchase;
	public String no_child_product;

	/**
	 * List fields start null rather than empty, so a reader must null-check before calling size()
	 * or iterating, until a setter or direct assignment has run.
	 */
	public ArrayList<ProductTypeBean> productTypeArrayBean;
	public String product_view;
	public ArrayList<RelatedProductBean> relatedProductBean;
	public ArrayList<ReviewsBean> reviewsBean;
	public ArrayList<AttributesBean> attributesBean;
	public String btn_AddToCart;
	/**
	 * startValue, endValue and stepValue are plain strings, and nothing here orders them or
	 * rejects a zero or empty step, so a caller that counts from start to end by step must
	 * validate them before looping.
	 */
	public String startValue;
	public String endValue;
	public String stepValue;
	public String type;
	public String product_sku;
	public ArrayList<SubProductDetailBean> subProductDetailBean;
	public ArrayList<CheckOutStep1Bean> checkOutStep1Bean;
	/**
	 * The checkout values share one instance with the catalogue fields, and nothing resets them
	 * when product fields change. Reusing an instance for another product therefore keeps the
	 * earlier values until each one is set again.
	 */
	public ArrayList<Total_AmountBean> totalAmountBean;
	public String quantity;
	public String subtotal;
	public ShippingMethodBean shippingMethodBean;
	public PaymentBean payPalBean;
	/**
	 * product_in_stock is a separate field from product_stock and product_avability, and none of
	 * the three is derived from another.
	 */
	public String product_in_stock;
	public ArrayList<ProductImageBean> productImageBean;


	

		public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getProduct_in_stock() {
		return product_in_stock;
	}

	public void setProduct_in_stock(String product_in_stock) {
		this.product_in_stock = product_in_stock;
	}

		public PaymentBean getPayPalBean() {
		return payPalBean;
	}

	/**
	 * Stores the PaymentBean reference as given, including null, and the getter then returns that
	 * same object.
	 */
	public void setPayPalBean(PaymentBean payPalBean) {
		this.payPalBean = payPalBean;
	}

		public ShippingMethodBean getShippingMethodBean() {
		return shippingMethodBean;
	}

	public void setShippingMethodBean(ShippingMethodBean shippingMethodBean) {
		this.shippingMethodBean = shippingMethodBean;
	}

		public String getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}

	

		public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

		/**
		 * The getters return the field itself, so a returned list is the bean's own instance and
		 * edits to it change the bean.
		 */
		public ArrayList<CheckOutStep1Bean> getCheckOutStep1Bean() {
		return checkOutStep1Bean;
	}

	public void setCheckOutStep1Bean(ArrayList<CheckOutStep1Bean> checkOutStep1Bean) {
		this.checkOutStep1Bean = checkOutStep1Bean;
	}
	
		
		public ArrayList<Total_AmountBean> getTotalAmountBean() {
		return totalAmountBean;
	}

	public void setTotalAmountBean(ArrayList<Total_AmountBean> totalAmountBean) {
		this.totalAmountBean = totalAmountBean;
	}

	

		public String getProduct_view() {
		return product_view;
	}

	public void setProduct_view(String product_view) {
		this.product_view = product_view;
	}
	
		public String getBtn_AddToCart() {
		return btn_AddToCart;
	}

	public void setBtn_AddToCart(String btn_AddToCart) {
		this.btn_AddToCart = btn_AddToCart;
	}

			/**
			 * FeatureParameterActivity reads this list on the first product and indexes it with
			 * get(0) and get(i), so it must be set and non-empty before that screen opens.
			 */
			public ArrayList<ProductTypeBean> getProductTypeArrayBean() {
		return productTypeArrayBean;
	}

	public void setProductTypeArrayBean(ArrayList<ProductTypeBean> productTypeArrayBean) {
		this.productTypeArrayBean = productTypeArrayBean;
	}

		/**
	 * @return the product_id
	 */
	public String getProduct_id() {
		return product_id;
	}

	/**
	 * @param product_id
	 *            the product_id to set
	 */
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	/**
	 * @return the product_name
	 */
	public String getProduct_name() {
		return product_name;
	}

	/**
	 * @param product_name
	 *            the product_name to set
	 */
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	/**
	 * @return the product_desc
	 */
	public String getProduct_desc() {
		return product_desc;
	}

	/**
	 * @param product_desc
	 *            the product_desc to set
	 */
	public void setProduct_desc(String product_desc) {
		this.product_desc = product_desc;
	}

	/**
	 * @return the product_thumb_image
	 */
	public String getProduct_thumb_image() {
		return product_thumb_image;
	}

	/**
	 * @param product_thumb_image
	 *            the product_thumb_image to set
	 */
	public void setProduct_thumb_image(String product_thumb_image) {
		this.product_thumb_image = product_thumb_image;
	}

	/**
	 * @return the product_full_image
	 */
	public String getProduct_full_image() {
		return product_full_image;
	}

	/**
	 * @param product_full_image
	 *            the product_full_image to set
	 */
	public void setProduct_full_image(String product_full_image) {
		this.product_full_image = product_full_image;
	}

	/**
	 * @return the gross_price
	 */
	public String getGross_price() {
		return gross_price;
	}

	/**
	 * @param gross_price
	 *            the gross_price to set
	 */
	public void setGross_price(String gross_price) {
		this.gross_price = gross_price;
	}

	/**
	 * @return the discount_amount
	 */
	public String getDiscount_amount() {
		return discount_amount;
	}

	/**
	 * @param discount_amount
	 *            the discount_amount to set
	 */
	public void setDiscount_amount(String discount_amount) {
		this.discount_amount = discount_amount;
	}

	/**
	 * @return the tax_rate
	 */
	public String getTax_rate() {
		return tax_rate;
	}

	/**
	 * @param tax_rate
	 *            the tax_rate to set
	 */
	public void setTax_rate(String tax_rate) {
		this.tax_rate = tax_rate;
	}

	/**
	 * @return the after_tax_amount
	 */
	public String getAfter_tax_amount() {
		return after_tax_amount;
	}

	/**
	 * @param after_tax_amount
	 *            the after_tax_amount to set
	 */
	public void setAfter_tax_amount(String after_tax_amount) {
		this.after_tax_amount = after_tax_amount;
	}

	/**
	 * @return the currency_symbol
	 */
	public String getCurrency_symbol() {
		return currency_symbol;
	}

	/**
	 * @param currency_symbol
	 *            the currency_symbol to set
	 */
	public void setCurrency_symbol(String currency_symbol) {
		this.currency_symbol = currency_symbol;
	}

	/**
	 * @return the category_id
	 */
	public String getCategory_id() {
		return category_id;
	}

	/**
	 * @param category_id
	 *            the category_id to set
	 */
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	/**
	 * @return the no_sub_pro
	 */
	public String getNo_sub_pro() {
		return no_sub_pro;
	}

	/**
	 * @param no_sub_pro
	 *            the no_sub_pro to set
	 */
	public void setNo_sub_pro(String no_sub_pro) {
		this.no_sub_pro = no_sub_pro;
	}

	/**
	 * @return the product_avability
	 */
	public String getProduct_avability() {
		return product_avability;
	}

	/**
	 * @param product_avability
	 *            the product_avability to set
	 */
	public void setProduct_avability(String product_avability) {
		this.product_avability = product_avability;
	}

	/**
	 * @return the product_stock
	 */
	public String getProduct_stock() {
		return product_stock;
	}

	/**
	 * @param product_stock
	 *            the product_stock to set
	 */
	public void setProduct_stock(String product_stock) {
		this.product_stock = product_stock;
	}

	/**
	 * @return the min_purchase
	 */
	public String getMin_purchase() {
		return min_purchase;
	}

	/**
	 * @param min_purchase
	 *            the min_purchase to set
	 */
	public void setMin_purchase(String min_purchase) {
		this.min_purchase = min_purchase;
	}

	/**
	 * @return the max_purchase
	 */
	public String getMax_purchase() {
		return max_purchase;
	}

	/**
	 * @param max_purchase
	 *            the max_purchase to set
	 */
	public void setMax_purchase(String max_purchase) {
		this.max_purchase = max_purchase;
	}

	/**
	 * @return the no_child_product
	 */
	public String getNo_child_product() {
		return no_child_product;
	}

	/**
	 * @param no_child_product
	 *            the no_child_product to set
	 */
	public void setNo_child_product(String no_child_product) {
		this.no_child_product = no_child_product;
	}
	
		public ArrayList<RelatedProductBean> getRelatedProductBean() {
		return relatedProductBean;
	}

	public void setRelatedProductBean(ArrayList<RelatedProductBean> relatedProductBean) {
		this.relatedProductBean = relatedProductBean;
	}

	
		public ArrayList<ReviewsBean> getReviewsBean() {
		return reviewsBean;
	}

	public void setReviewsBean(ArrayList<ReviewsBean> reviewsBean) {
		this.reviewsBean = reviewsBean;
	}
	

	
		public ArrayList<AttributesBean> getAttributesBean() {
		return attributesBean;
	}

	public void setAttributesBean(ArrayList<AttributesBean> attributesBean) {
		this.attributesBean = attributesBean;
	}

		public String getStartValue() {
		return startValue;
	}

	public void setStartValue(String startValue) {
		this.startValue = startValue;
	}

	public String getEndValue() {
		return endValue;
	}

	public void setEndValue(String endValue) {
		this.endValue = endValue;
	}

	public String getStepValue() {
		return stepValue;
	}

	public void setStepValue(String stepValue) {
		this.stepValue = stepValue;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getProduct_sku() {
		return product_sku;
	}

	public void setProduct_sku(String product_sku) {
		this.product_sku = product_sku;
	}

	public ArrayList<SubProductDetailBean> getSubProductDetailBean() {
		return subProductDetailBean;
	}

	public void setSubProductDetailBean(ArrayList<SubProductDetailBean> subProductDetailBean) {
		this.subProductDetailBean = subProductDetailBean;
	}
	
	/**
	 * Returns null until setProductImageBean runs, because the field has no initial list.
	 */
	public ArrayList<ProductImageBean> getProductImageBean() {
		return productImageBean;
	}

	public void setProductImageBean(ArrayList<ProductImageBean> productImageBean) {
		this.productImageBean = productImageBean;
	}
}
