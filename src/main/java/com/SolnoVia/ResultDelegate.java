/*
 * Receives the PayPal payment outcome and, on success, confirms the order with the server, then
 * parses the reply into a ConfirmBean. The three payment callbacks write their result into static
 * fields of PayPalExample. Only onPaymentSucceeded goes on to fetchData, which posts the XML from
 * getXml and names this object as the delegate of a RequestTaskWithStream. The reply comes back
 * through backgroundActivityResponse, which walks the order_detail tree and hands the last
 * ConfirmBean it built to SolnoViaConstantData.setConfirmBean. The parse uses instance fields as
 * its working beans, so each nested loop overwrites what the loops before it left there.
 */
package com.SolnoVia;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SolnoVia.util.ConstantData;
import com.SolnoVia.util.XmlParser;
import com.paypal.android.MEP.PayPalResultDelegate;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;

import data.RequestTask;
import data.RequestTaskWithStream;
import data.RequestTaskWithStreamDelegate;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ResultDelegate
		implements
			PayPalResultDelegate,
			Serializable,
			RequestTaskWithStreamDelegate {
	/**
	 * Fixed value, so a serialized instance keeps matching this class for as long as the number is
	 * unchanged.
	 */
	private static final long serialVersionUID = 10001L;
	OrderItemBean orderItemBean;
	OrderProductBean orderProductBean;
	OrderAmountBean orderAmountBean;
	ArrayList<OrderProductBean> orderProductArrayBean;
	ArrayList<OrderItemBean> orderItemArrayBean;
	static RequestTask requestTask;
	static ArrayList<FeatureListingBean> featureListingArrayBean;
	static FeatureListingBean featureListingBean;
	SolnoVia_GroupBean groupBean;
	SolnoVia_GroupFieldBean groupFieldBean;
	ArrayList<SolnoVia_GroupBean> groupArrayBean;
	ArrayList<SolnoVia_GroupFieldBean> groupFieldArrayBean;
	ArrayList<AddressBean> addressArrayBean;
	BillToBean billToBean;
	ShipToBean shipToBean;
	AddressBean addressBean;
	ConfirmBean confirmBean;
	Button nextButton, vmPostBttn, checkOut;
	Context context;
	GridView gallery;
	RelativeLayout billingForm, shippingAddress, billingInfoLayout, subTotal;
	EditText orderNote;
	TextView textShippingAddress, textPaymentMethod, textShippingRate,
			textCheckOutSubtotal, textCheckOutTax, textCheckOutTotal, noteLabel;
	Document doc;
	/**
	 * Read only at the end of backgroundActivityResponse, which dismisses it when it is non-null
	 * and still showing.
	 */
	ProgressDialog pdialog;
	View footerView;
	CheckOutStep1Bean checkOutStep1Bean;
	ShippingMethodBean shippingMethodBean;
	Total_AmountBean totalAmountBean;
	ArrayList<Total_AmountBean> totalAmountArrayBean;
	private CheckOutStep4Activity.EfficientAdapter adap;
	Node productNode;
	NodeList productNodeList;
	/** Provider of the tab-view. **/
	private TabHostProvider tabProvider;

	/** The main-tab-view. **/
	private TabView tabView;

	/**
	 * The pay key must be stored in PayPalExample.resultExtra before fetchData is called, because
	 * getXml reads that static field to fill the transactionID element.
	 */
	@Override
	public void onPaymentSucceeded(String payKey, String paymentStatus) {
		PayPalExample.resultTitle = "SUCCESS";
		PayPalExample.resultInfo = "You have successfully completed your transaction.";
		PayPalExample.resultExtra = payKey;
		System.out.println("payPal Example :::::::::::"
				+ PayPalExample.resultExtra);
		fetchData();
	}

	/**
	 * Records the failure for display and sends no confirmation request, so the server order is
	 * not confirmed on this path.
	 */
	@Override
	public void onPaymentFailed(String paymentStatus, String correlationID,
			String payKey, String errorID, String errorMessage) {
		PayPalExample.resultTitle = "FAILURE";
		PayPalExample.resultInfo = errorMessage;
		// Builds three newline-separated lines, for example "Error ID: E", "Correlation ID: C" and
		// "Pay Key: K".
		PayPalExample.resultExtra = "Error ID: " + errorID + "\n"
				+ "Correlation ID: " + correlationID + "\n" + "Pay Key: "
				+ payKey;
	}

	@Override
	public void onPaymentCanceled(String paymentStatus) {
		// Clears resultExtra, so a later getXml call would send an empty transactionID.
		PayPalExample.resultTitle = "CANCELED";
		PayPalExample.resultInfo = "The transaction has been cancelled.";
		PayPalExample.resultExtra = "";
	}

	/**
	 * Argument order matters: the URL goes first and the XML body second in the array passed to
	 * execute. Because this object is the task's RequestTaskWithStreamDelegate, the server reply
	 * arrives in backgroundActivityResponse, and failures arrive in codeError or timeOut.
	 */
	public void fetchData() {
		String url = String.format(SolnoViaStrUrl.CONFIRM_ORDER);
		String[] strArray = {url, getXml()};
		RequestTaskWithStream requestTask = new RequestTaskWithStream();
		requestTask.delegate = this;
		requestTask.execute(strArray);

	}

	/**
	 * Builds the order confirmation request body: payment method, ship-to
	 * info, shipping rate, an empty customer note, the PayPal pay key as
	 * transaction id and a success acknowledgement.
	 */
	public String getXml() {
		// Values are concatenated as they stand, with no escaping. For example, ids 3, 7 and 12
		// with pay key K give
		// <data><payment_method_id>3</payment_method_id><ship_to_info_id>7</ship_to_info_id><shipping_rate_id>12</shipping_rate_id><customer_note></customer_note><transactionID>K</transactionID><ack>success</ack></data>.
		String xml = "";
		xml += "<data>";
		xml += "<payment_method_id>";
		xml += SolnoViaConstantData.payment_method_id;
		xml += "</payment_method_id>";
		xml += "<ship_to_info_id>";
		xml += SolnoViaConstantData.ship_to_info_id;
		xml += "</ship_to_info_id>";
		xml += "<shipping_rate_id>";
		xml += SolnoViaConstantData.shipping_rate_id;
		xml += "</shipping_rate_id>";
		xml += "<customer_note>";
		xml += "";
		xml += "</customer_note>";
		xml += "<transactionID>";
		xml += PayPalExample.resultExtra;
		xml += "</transactionID>";
		xml += "<ack>success";
		xml += "</ack>";
		xml += "</data>";
		System.out.println("::::::::::::::::::::: xml :::::::::" + xml);
		return xml;
	}

	/**
	 * The document's getElementsByTagName returns every order_detail at any depth, in document
	 * order. A reply of <order_detail><order_detail>…</order_detail></order_detail> therefore
	 * gives two outer entries. At i=0 the inner query finds the nested element and builds a
	 * ConfirmBean. At i=1 the nested element has no order_detail children, so no new bean is
	 * built, but its customer_information is searched again and the same bean is stored again.
	 */
	@Override
	public void backgroundActivityResponse(String result) {
		doc = XmlParser.XMLfromString(result);
		NodeList orderDetailMainList = doc.getElementsByTagName("order_detail");
		System.out.println("order_detail ::::::::"
				+ orderDetailMainList.getLength());

		for (int i = 0; i < orderDetailMainList.getLength(); i++) {
			Node orderDetailnode = orderDetailMainList.item(i);
			Element orderDetailMainElement = (Element) orderDetailnode;

			NodeList innerOrderDetailList = orderDetailMainElement
					.getElementsByTagName("order_detail");

			for (int j = 0; j < innerOrderDetailList.getLength(); j++) {
				Node innerOrderDetailNode = innerOrderDetailList.item(j);
				Element innerOrderDetailElement = (Element) innerOrderDetailNode;

				// A fresh ConfirmBean is made for each inner order_detail. Resetting orderItemBean
				// to null lets the order_amount step attach amounts only when this order produced
				// an item bean.
				confirmBean = new ConfirmBean();
				orderItemBean = null;
				confirmBean.setPayment_method(ConstantData.getTagValue(
						innerOrderDetailElement, "payment_method"));
				confirmBean.setShipping_info(ConstantData.getTagValue(
						innerOrderDetailElement, "shipping_info"));

				NodeList vendor_informationList = innerOrderDetailElement
						.getElementsByTagName("vendor_information");
				System.out.println("vendor_information  ::"
						+ vendor_informationList.getLength());

				// Each vendor_information overwrites the vendor fields, so with several of them
				// the last one wins.
				for (int m = 0; m < vendor_informationList.getLength(); m++) {
					Node vendorInformationNode = vendor_informationList
							.item(m);
					Element vendorInformationElement = (Element) vendorInformationNode;

					confirmBean.setVendor_info(ConstantData.getTagValue(
							vendorInformationElement, "vendor_info"));
					confirmBean.setVendor_fullimage(ConstantData.getTagValue(
							vendorInformationElement, "vendor_fullimage"));

				}
				NodeList purchaseList = innerOrderDetailElement
						.getElementsByTagName("purchase_order");
				System.out.println("purchaseList :::::"
						.concat(String.valueOf(purchaseList.getLength())));
				// The same applies here: with several purchase_order elements, only the last
				// order_info is kept.
				for (int a = 0; a < purchaseList.getLength(); a++) {
					Node purchaseListnode = purchaseList.item(a);
					Element purchaseElement = (Element) purchaseListnode;

					confirmBean.setOrder_info(ConstantData.getTagValue(
							purchaseElement, "order_info"));
					System.out.println("::::confirmBean :::::::::"
							+ confirmBean.getOrder_info());

				}

				// ************************** orderItemMainList**************

				NodeList orderItemMainList = innerOrderDetailElement
						.getElementsByTagName("order_items");
				System.out
						.println("orderItemMainList:::::::::::::::"
								.concat(String.valueOf(orderItemMainList)));
				// setOrderItemBean runs after each order_items element, so the bean from the last
				// such element is the one left on confirmBean. An element with no group_name
				// passes whatever orderItemBean already held, either null or the previous
				// element's bean.
				for (int k = 0; k < orderItemMainList.getLength(); k++) {
					orderItemArrayBean = new ArrayList<OrderItemBean>();
					Node orderItemMainListnode = orderItemMainList.item(k);
					Element orderItemElement = (Element) orderItemMainListnode;

					NodeList groupMainList = orderItemElement
							.getElementsByTagName("group_name");

					// *********************** groupMainList********************

					// The first group makes the item bean; every group's products are added to it.
					for (int b = 0; b < groupMainList.getLength(); b++) {
						// Take an order_items holding groups A and B. Products from both are added
						// to one list on a single OrderItemBean, while group, total, product_name
						// and qty are overwritten and end with B's values.
						if (b == 0) orderProductArrayBean = new ArrayList<OrderProductBean>();
						if (b == 0) orderItemBean = new OrderItemBean();

						Node groupMainListNode = groupMainList.item(b);
						Element groupMainElement = (Element) groupMainListNode;

						orderItemBean.setGroup(ConstantData.getTagValue(
								groupMainElement, "group"));
						orderItemBean.setTotal(ConstantData.getTagValue(
								groupMainElement, "total"));
						orderItemBean.setProduct_name(ConstantData.getTagValue(
								groupMainElement, "product_name"));
						orderItemBean.setQty(ConstantData.getTagValue(
								groupMainElement, "qty"));

						// * ****************productMainList**********************
						NodeList productMainList = groupMainElement
								.getElementsByTagName("product1");

						// The same list reference is set again after each add, so the item always
						// points at the one growing product list.
						for (int c = 0; c < productMainList.getLength(); c++) {
							Node productMainListnode = productMainList.item(c);
							Element productMainElement = (Element) productMainListnode;

							orderProductBean = new OrderProductBean();

							orderProductBean
									.setProduct_attribute(ConstantData
											.getTagValue(productMainElement,
													"product_attribute"));
							orderProductBean.setProduct_final_price(ConstantData
									.getTagValue(productMainElement,
											"product_final_price"));
							orderProductBean.setProduct_item_price(ConstantData
									.getTagValue(productMainElement,
											"product_item_price"));
							orderProductBean.setProduct_name(ConstantData
									.getTagValue(productMainElement,
											"product_name"));
							orderProductBean
									.setProduct_quantity(ConstantData
											.getTagValue(productMainElement,
													"product_quantity"));
							orderProductBean.setProduct_sku(ConstantData
									.getTagValue(productMainElement,
											"product_sku"));

							orderProductArrayBean.add(orderProductBean);
							orderItemBean
									.setOrderProductBean(orderProductArrayBean);

						}

					}
					confirmBean.setOrderItemBean(orderItemBean);

				}
				// *********************************** orderAmountList****************************

				NodeList orderAmountMainList = innerOrderDetailElement
						.getElementsByTagName("order_amount");
				// A new OrderAmountBean is made for each order_amount, but each replaces the last
				// one on the item bean, so the final element wins. orderItemBean here is the bean
				// from the last order_items of this inner order.
				for (int m = 0; m < orderAmountMainList.getLength(); m++) {
					Node orderAmountListnode = orderAmountMainList.item(m);
					Element orderAmountElement = (Element) orderAmountListnode;
					orderAmountBean = new OrderAmountBean();

					orderAmountBean.setCoupon_discount(ConstantData
							.getTagValue(orderAmountElement, "coupon_discount"));
					orderAmountBean.setFee(ConstantData.getTagValue(
							orderAmountElement, "fee"));
					orderAmountBean.setOrder_subtotal(ConstantData.getTagValue(
							orderAmountElement, "order_subtotal"));
					orderAmountBean.setOrder_total(ConstantData.getTagValue(
							orderAmountElement, "order_total"));
					orderAmountBean.setOrder_tax(ConstantData.getTagValue(
							orderAmountElement, "order_tax"));
					orderAmountBean.setShipping_fee(ConstantData.getTagValue(
							orderAmountElement, "shipping_fee"));

					if (orderItemBean != null) orderItemBean.setOrderAmountBean(orderAmountBean);
				}

			}

			// *********************************** customerList**********************

			NodeList customerMainList = orderDetailMainElement
					.getElementsByTagName("customer_information");
			System.out.println("customer_information ::::::::"
					+ customerMainList.getLength());

			// Searched from the outer element, so this runs once per outer order_detail, after all
			// of its inner order_detail elements, and it fills whichever ConfirmBean was built
			// last.
			for (int l = 0; l < customerMainList.getLength(); l++) {
				Node customerNode = customerMainList.item(l);
				Element customerElement = (Element) customerNode;
				groupArrayBean = new ArrayList<SolnoVia_GroupBean>();

				NodeList groupNameList = customerElement
						.getElementsByTagName("group_name");
				for (int f = 0; f < groupNameList.getLength(); f++) {
					groupBean = new SolnoVia_GroupBean();
					Node groupNameListnode = groupNameList.item(f);
					Element groupElement = (Element) groupNameListnode;

					groupBean.setGroup_name(ConstantData.getTagValue(
							groupElement, "group"));
					groupArrayBean.add(groupBean);

					System.out.println(":::::::::::::::"
							+ groupBean.getGroup_name());

					// ********************** billToList ********************************

					NodeList billToList = groupElement
							.getElementsByTagName("bill_to");

					// Each bill_to gets its own new field list. confirmBean receives the bill-to
					// bean only inside the field loop, so a bill_to with no field elements is
					// never attached, and a later bill_to replaces an earlier one.
					for (int h = 0; h < billToList.getLength(); h++) {
						billToBean = new BillToBean();
						Node billToListNode = billToList.item(h);
						Element billToElement = (Element) billToListNode;

						billToBean.setGroup(ConstantData.getTagValue(
								billToElement, "group"));

						groupFieldArrayBean = new ArrayList<SolnoVia_GroupFieldBean>();
						NodeList fieldList = billToElement
								.getElementsByTagName("field");
						System.out.println("fieldList:::::::::::"
								+ fieldList.getLength());
						for (int g = 0; g < fieldList.getLength(); g++) {
							groupFieldBean = new SolnoVia_GroupFieldBean();
							Node fieldListnode = fieldList.item(g);
							Element fieldElement = (Element) fieldListnode;

							groupFieldBean.setFieldname(ConstantData
									.getTagValue(fieldElement, "field_name"));
							System.out.println("field_name ::::::"
									+ groupFieldBean.getFieldname());

							groupFieldBean.setFieldvalue(ConstantData
									.getTagValue(fieldElement, "value"));
							System.out.println("value ::::::"
									+ groupFieldBean.getFieldvalue());

							groupFieldArrayBean.add(groupFieldBean);
							billToBean
									.setSolnoViaGroupFieldBean(groupFieldArrayBean);

							confirmBean.setBillToBean(billToBean);
						}

					}

					// ************************** shipToList*****************************

					NodeList shipToList = groupElement
							.getElementsByTagName("ship_to");
					// Mirrors the bill_to handling. A ship_to without field elements is not
					// attached, and the last ship_to with fields wins.
					for (int h = 0; h < shipToList.getLength(); h++) {
						shipToBean = new ShipToBean();
						Node shipToListNode = shipToList.item(h);
						Element shipToElement = (Element) shipToListNode;

						shipToBean.setGroup(ConstantData.getTagValue(
								shipToElement, "group"));
						System.out.println("billToBean ::::::::;"
								+ shipToBean.getGroup());

						groupFieldArrayBean = new ArrayList<SolnoVia_GroupFieldBean>();

						NodeList fieldList = shipToElement
								.getElementsByTagName("field");
						System.out.println("fieldList:::::::::::"
								+ fieldList.getLength());
						for (int g = 0; g < fieldList.getLength(); g++) {
							groupFieldBean = new SolnoVia_GroupFieldBean();
							Node fieldListnode = fieldList.item(g);
							Element fieldElement = (Element) fieldListnode;

							groupFieldBean.setFieldname(ConstantData
									.getTagValue(fieldElement, "field_name"));
							groupFieldBean.setFieldvalue(ConstantData
									.getTagValue(fieldElement, "value"));

							groupFieldArrayBean.add(groupFieldBean);
							shipToBean
									.setSolnoViaGroupFieldBean(groupFieldArrayBean);

							confirmBean.setShipToBean(shipToBean);
						}
					}
				}

			}
			// Runs once per outer order_detail, so the value left in SolnoViaConstantData is the
			// bean current at the last one.
			SolnoViaConstantData.setConfirmBean(confirmBean);

		}

		// Runs only after the whole reply has been parsed.
		if (pdialog != null && pdialog.isShowing()) {
			pdialog.dismiss();

		}

	}

	/**
	 * Error codes from the request are ignored: no result fields change and any dialog is left
	 * showing.
	 */
	@Override
	public void codeError(int codeErrorId) {

	}

	/**
	 * A timeout is likewise ignored, leaving the confirm bean and dialog as they were.
	 */
	@Override
	public void timeOut() {

	}

}
