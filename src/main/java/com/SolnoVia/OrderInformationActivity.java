/*
 * Builds a read-only confirmation screen for one order inside the tab host, using only the static
 * confirm bean in SolnoViaConstantData; nothing is fetched or edited here. onCreate installs the
 * layout, then creates views in code: the vendor image, which ImageLoader fills asynchronously,
 * the vendor and order info text, label and value rows for the billing and shipping groups, the
 * shipping info, and one row per product. It then fills the fixed summary, totals and payment text
 * views. Everything after the order info runs in one try block, so the first null or failure there
 * leaves all later sections unfilled and only prints a stack trace.
 */
package com.SolnoVia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SolnoVia.util.Utils;
import com.rendatia.TabBean;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;
import com.rendatia.TabbarViewVm;

import data.ImageLoader;

/**
 * Renders the confirmed order held in SolnoViaConstantData.getConfirmBean(). That bean must be
 * non-null before this activity starts, because the vendor image, vendor info and order info are
 * read outside the try block.
 */
public class OrderInformationActivity extends Activity{

	/**
	 * Set to this activity and used to construct every view created in code.
	 */
	Context context;
	/**
	 * Layout views that receive the totals and the single summary product line.
	 */
	TextView textShipGroupName,textCheckOutSubtotal,textShipping,textCheckOutTax,textCheckOutTotal,orderName,orderQuantity,orderPrice;
	/**
	 * Layout containers to which the code-created views are added.
	 */
	RelativeLayout purchaseOrder,orderInfo,billTo,shipTo,purchaseOrderImage,orderItemData,shipData;
	TextView paymentInfoGroup,orderItemGroup,textBillingGroupName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Must precede setContentView, as window features cannot be requested once content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);
		
		tabProvider = new TabbarViewVm(this);		
	    final int allocation=TabBean.getCurrentTabAllocationFromClassTag("JReview");	    
	    tabView = tabProvider.getTabHost(TabBean.getLast_tag());
	    System.out.println("************ tabView ***"+tabView+"*********"+allocation);
	    tabView.setCurrentView(R.layout.vm_order_information);
		// The view ids below resolve only after render's result is installed as the content.
		setContentView(tabView.render(allocation));
		
		context = this;
		purchaseOrder	=	(RelativeLayout)findViewById(R.id.purchaseOrder);
		orderInfo		=	(RelativeLayout)findViewById(R.id.orderInfo);
		billTo			=	(RelativeLayout)findViewById(R.id.billTo);
		shipTo			=	(RelativeLayout)findViewById(R.id.shipTo);
		paymentInfoGroup   = (TextView)findViewById(R.id.paymentInfoGroup);
		orderItemData      = (RelativeLayout)findViewById(R.id.orderItemData);
		shipData           = (RelativeLayout)findViewById(R.id.shipData);
		orderItemGroup     = (TextView)findViewById(R.id.orderItemGroup);
		textBillingGroupName = (TextView)findViewById(R.id.textBillingGroupName);
		textShipGroupName   = (TextView)findViewById(R.id.textShipGroupName);
		textCheckOutSubtotal = (TextView)findViewById(R.id.textCheckOutSubtotal);
		textCheckOutTax      = (TextView)findViewById(R.id.textCheckOutTax);
		textShipping          = (TextView)findViewById(R.id.textShipping);
		textCheckOutTotal	 = (TextView)findViewById(R.id.textCheckOutTotal);
		orderName = (TextView)findViewById(R.id.orderName);
		
		orderPrice = (TextView)findViewById(R.id.orderPrice);
		orderQuantity = (TextView)findViewById(R.id.orderQuantity);
		
		purchaseOrderImage		=	(RelativeLayout)findViewById(R.id.purchaseOrderImage);
		
			
		// Centres the vendor image horizontally within its container.
		RelativeLayout.LayoutParams paramsImage = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		paramsImage.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ImageView im = new ImageView(context);
		im.setId(0);
		// The bitmap is loaded off the main thread and shown in the view when it arrives.
		im.setTag(SolnoViaConstantData.getConfirmBean().getVendor_fullimage());
		new ImageLoader(context).DisplayImage(SolnoViaConstantData.getConfirmBean().getVendor_fullimage(), false, im);
		purchaseOrderImage.addView(im,paramsImage);
		
		// No rules are added, so the vendor text sits at the container's top left.
		RelativeLayout.LayoutParams paramsOrder = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		TextView vendorInfo = new TextView(context);
		vendorInfo.setTextColor(Color.BLACK);
		vendorInfo.setText(SolnoViaConstantData.getConfirmBean().getVendor_info());
		purchaseOrder.addView(vendorInfo,paramsOrder);
		
		TextView orderInfoText = new TextView(context);
		orderInfoText.setText(SolnoViaConstantData.getConfirmBean().getOrder_info());
		orderInfoText.setTextColor(Color.BLACK);
		System.out.println("SolnoViaConstantData.getConfirmBean().getOrder_info()::::::::"+SolnoViaConstantData.getConfirmBean().getOrder_info());
		// Added without params, so RelativeLayout's default wrap-content params apply.
		orderInfo.addView(orderInfoText);
		
try {

			textBillingGroupName.setText(SolnoViaConstantData.getConfirmBean().getBillToBean().getGroup());
			// Each label gets its own params object, and the value gets one aligned to the
			// parent's right.
			int billToTopMargin = 0;
			int billToValueLeftMargin = 160;

			for(int i = 0; i < SolnoViaConstantData.getConfirmBean().getBillToBean().getSolnoViaGroupFieldBean().size(); i++){
				RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				// The margin set before addView is overwritten at the end of the iteration, and
				// only the later value counts, because params are read at layout time. Row i
				// therefore lands 20*(i+1) pixels down: 20, 40 and 60 for three fields.
				paramsText.topMargin = billToTopMargin;
				TextView fieldName = new TextView(context);
				fieldName.setText(SolnoViaConstantData.getConfirmBean().getBillToBean().getSolnoViaGroupFieldBean().get(i).getFieldname());
				fieldName.setTextColor(Color.BLACK);
				billTo.addView(fieldName,paramsText);
				
				RelativeLayout.LayoutParams paramsValue = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				paramsValue.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				paramsValue.topMargin = billToTopMargin;
				TextView fieldValue = new TextView(context);
				fieldValue.setText(SolnoViaConstantData.getConfirmBean().getBillToBean().getSolnoViaGroupFieldBean().get(i).getFieldvalue());
				fieldValue.setTextColor(Color.BLACK);
				System.out.println("::::::::::::::::::"+i+SolnoViaConstantData.getConfirmBean().getBillToBean().getSolnoViaGroupFieldBean().get(i).getFieldvalue());
				billTo.addView(fieldValue,paramsValue);
				paramsValue.topMargin = billToTopMargin;
				paramsValue.leftMargin = billToValueLeftMargin;
				billToTopMargin = billToTopMargin + 20;
				paramsText.topMargin = billToTopMargin;
				paramsValue.topMargin = billToTopMargin;
			}
			
			// Same layout scheme as the billing rows: each shipping field lands 20 pixels below
			// the one before, starting at 20.
			int shipToTopMargin = 0;
			int shipToValueLeftMargin = 160;
			textShipGroupName.setText(SolnoViaConstantData.getConfirmBean().getShipToBean().getGroup());
			for(int i = 0; i < SolnoViaConstantData.getConfirmBean().getShipToBean().getSolnoViaGroupFieldBean().size(); i++){
				RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				paramsText.topMargin = shipToTopMargin;
				TextView fieldName = new TextView(context);
				fieldName.setText(SolnoViaConstantData.getConfirmBean().getShipToBean().getSolnoViaGroupFieldBean().get(i).getFieldname());
				fieldName.setTextColor(Color.BLACK);
				shipTo.addView(fieldName,paramsText);
				
				RelativeLayout.LayoutParams paramsValue = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				paramsValue.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				paramsValue.topMargin = shipToTopMargin;
				TextView fieldValue = new TextView(context);
				fieldValue.setText(SolnoViaConstantData.getConfirmBean().getShipToBean().getSolnoViaGroupFieldBean().get(i).getFieldvalue());
				fieldValue.setTextColor(Color.BLACK);
				shipTo.addView(fieldValue,paramsValue);
				paramsValue.topMargin = shipToTopMargin;
				paramsValue.leftMargin = shipToValueLeftMargin;
				shipToTopMargin = shipToTopMargin + 20;
				paramsText.topMargin = shipToTopMargin;
				paramsValue.topMargin = shipToTopMargin;
			}
			
			// A single text at the top left of shipData, with no spacing logic.
			RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			TextView fieldName = new TextView(context);
			fieldName.setText(SolnoViaConstantData.getConfirmBean().getShipping_info());
			fieldName.setTextColor(Color.BLACK);
			shipData.addView(fieldName,paramsText);
			int productTopMargin = 0;
		
			
			orderItemGroup.setText(SolnoViaConstantData.getConfirmBean().getOrderItemBean().getGroup());
			
				// Each product gets its own RelativeLayout with the name on the left, quantity
				// centred and item price on the right. The containers are added without rules and
				// share one origin, so only their children's growing margins separate them:
				// product n sits 20*(n+1) pixels down, 20 then 40 for two products.
				for(int n = 0; n < SolnoViaConstantData.getConfirmBean().getOrderItemBean().getOrderProductBean().size(); n++){
				RelativeLayout rv = new RelativeLayout(this);
				
				RelativeLayout.LayoutParams paramsProduct = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				paramsProduct.topMargin = productTopMargin;
				TextView productName = new TextView(context);
				productName.setTextColor(Color.BLACK);
				productName.setText(SolnoViaConstantData.getConfirmBean().getOrderItemBean().getOrderProductBean().get(n).getProduct_name());
				rv.addView(productName,paramsProduct);
				
				RelativeLayout.LayoutParams paramsProductTotal = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				paramsProductTotal.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				paramsProductTotal.topMargin = productTopMargin;
				TextView productTotal = new TextView(context);
				productTotal.setTextColor(Color.BLACK);
				productTotal.setText(SolnoViaConstantData.getConfirmBean().getOrderItemBean().getOrderProductBean().get(n).getProduct_item_price());
				rv.addView(productTotal,paramsProductTotal);
				paramsProductTotal.topMargin = productTopMargin;
				
				RelativeLayout.LayoutParams paramsProductQuantity = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				paramsProductQuantity.addRule(RelativeLayout.CENTER_HORIZONTAL);
				paramsProductTotal.topMargin = productTopMargin;
				TextView productQuantity = new TextView(context);
				productQuantity.setTextColor(Color.BLACK);
				productQuantity.setText(SolnoViaConstantData.getConfirmBean().getOrderItemBean().getOrderProductBean().get(n).getProduct_quantity());
				rv.addView(productQuantity,paramsProductQuantity);
				paramsProductQuantity.topMargin = productTopMargin;
				
				productTopMargin = productTopMargin + 20;
				paramsProduct.topMargin = productTopMargin;
				paramsProductTotal.topMargin = productTopMargin;
				paramsProductQuantity.topMargin = productTopMargin;
				orderItemData.addView(rv);
				
			}
			// This summary line comes from OrderItemBean's own qty, product_name and total, not
			// from the per-product list above.
			orderQuantity.setText(SolnoViaConstantData.getConfirmBean().getOrderItemBean().getQty());
			orderName.setText(SolnoViaConstantData.getConfirmBean().getOrderItemBean().getProduct_name());
			orderPrice.setText(SolnoViaConstantData.getConfirmBean().getOrderItemBean().getTotal());

			// A null OrderAmountBean throws here, which skips these totals and the payment method.
			textCheckOutSubtotal.setText(SolnoViaConstantData.getConfirmBean().getOrderItemBean().getOrderAmountBean().getOrder_subtotal());
			textCheckOutTotal.setText(SolnoViaConstantData.getConfirmBean().getOrderItemBean().getOrderAmountBean().getOrder_total());
			textShipping.setText(SolnoViaConstantData.getConfirmBean().getOrderItemBean().getOrderAmountBean().getShipping_fee());
			textCheckOutTax.setText(SolnoViaConstantData.getConfirmBean().getOrderItemBean().getOrderAmountBean().getOrder_tax());
		
			paymentInfoGroup.setText(SolnoViaConstantData.getConfirmBean().getPayment_method());
		
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Built in onCreate from this activity and used only to obtain the tab view.
	 */
	private TabHostProvider tabProvider;
	private TabView tabView;
}
