/*
 * Lets the user add the product currently held in SolnoViaConstantData to a wish list. onCreate
 * fills the title and attribute spinner from the first stored product, and fills the wish list
 * spinner from the stored wish lists, hiding it when there are none. The button runs fetchData.
 * That method picks either the selected list or a typed new name, builds the URL, and sends it
 * with the XML from getXml through RequestTaskWithStream. On a reply, the new list id is stored
 * when the status is 1, the added flag is set and WishListDetailActivity opens.
 */
package com.SolnoVia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.SolnoVia.util.XmlParser;
import com.rendatia.TabBean;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;
import com.rendatia.TabbarViewVm;

import data.RequestTaskWithStream;
import data.RequestTaskWithStreamDelegate;

import org.w3c.dom.Document;

/**
 * Adds the current product to an existing or a new wish list. It reads product and wish list data
 * from SolnoViaConstantData and posts an XML body.
 */
public class AddWishListActivity extends Activity implements
		RequestTaskWithStreamDelegate {

	Context context;
	TextView productTitle;
	RelativeLayout wishListLayout;
	TextView textSelectCategory, attributeName;
	Spinner spinnerWishList, attributeValue;
	Button bttnSearch;
	TextView editCreateNew;
	ProgressDialog pdialog;
	EditText editQuantity;
	Document doc;
	private TabView tabView;
	private TabHostProvider tabProvider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		tabProvider = new TabbarViewVm(this);
		int tabs_allocation = TabBean
				.getCurrentTabAllocationFromClassTag("Friends");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		System.out.println("************ tabView ***" + tabView + "*********"
				+ tabs_allocation);
		tabView.setCurrentView(R.layout.vm_addwishlist_layout);
		setContentView(tabView.render(tabs_allocation));

		context = this;
		textSelectCategory = (TextView) findViewById(R.id.textSelectCategory);
		wishListLayout = (RelativeLayout) findViewById(R.id.wishListLayout);
		productTitle = (TextView) findViewById(R.id.productTitle);
		// Requires SolnoViaConstantData's product list to hold at least one product; only the
		// first one is shown and sent.
		productTitle.setText(SolnoViaConstantData.getProductArrayList()
				.get(0).getProduct_name());
		attributeName = (TextView) findViewById(R.id.attributeName);
		attributeValue = (Spinner) findViewById(R.id.attributeValue);
		spinnerWishList = (Spinner) findViewById(R.id.spinnerWishList);
		bttnSearch = (Button) findViewById(R.id.bttnSearch);
		editCreateNew = (TextView) findViewById(R.id.editCreateNew);
		editQuantity = (EditText) findViewById(R.id.editQuantity);
		bttnSearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				fetchData();

			}
		});

		// Creating adapter for spinner
		ArrayAdapter spinnerArrayAdapterWishList;
		spinnerArrayAdapterWishList = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item);

		// Drop down layout style
		spinnerArrayAdapterWishList
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// With no stored wish lists, both the label and the spinner are hidden. The spinner then
		// has no selection, and fetchData falls through to the create-new branch.
		if (SolnoViaConstantData.getWishListBean() != null) {

			for (int i = 0; i < SolnoViaConstantData.getWishListBean().size(); i++) {
				spinnerArrayAdapterWishList.add(SolnoViaConstantData
						.getWishListBean().get(i).getWishlist_name());
			}
		

			// attach the adapter to the spinner
			spinnerWishList.setAdapter(spinnerArrayAdapterWishList);
		} else {
			textSelectCategory.setVisibility(View.GONE);
			spinnerWishList.setVisibility(View.GONE);

		}
		
		// Each pass sets the attribute label and builds a new value adapter, replacing the
		// previous one. The single label and spinner therefore end up showing what the last pass
		// wrote.
		for (int i = 0; i < SolnoViaConstantData.getProductArrayList().get(0).getAttributesBean().size(); i++) {
		
			attributeName.setText(SolnoViaConstantData.getProductArrayList().get(0).getAttributesBean().get(0).getAttributeTitleBean().get(i).getTitle());
			ArrayAdapter spinnerArrayAdapter;
			spinnerArrayAdapter = new ArrayAdapter(this,
					android.R.layout.simple_spinner_item);
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			for (int j = 0; j < SolnoViaConstantData.getProductArrayList().get(0).getAttributesBean().get(0).getAttributeTitleBean().get(i).getPropertiesBeans().size(); j++) {
				
				System.out.println("inside :::::::::::");
				
				spinnerArrayAdapter.add(SolnoViaConstantData.getProductArrayList().get(0).getAttributesBean().get(0).getAttributeTitleBean().get(i).getPropertiesBeans().get(j).getName());
			}
			attributeValue.setAdapter(spinnerArrayAdapter);

			}

	}

	public void fetchData() {
		pdialog = ProgressDialog.show(this, "", "Please wait...         ", true);
		String wid = null;
		String wname = null;
		// An existing wish list is used only when no new name was entered
		if (editCreateNew.getText().toString().length() == 0
				&& spinnerWishList.getSelectedItemPosition() >= 0) {

			// The spinner entries were added in the same order as the stored wish list beans, so
			// the selected position also indexes the matching bean for its id.
			wname = (String) spinnerWishList.getSelectedItem();
			
			int spinnerPosition = spinnerWishList.getSelectedItemPosition();
			wid = SolnoViaConstantData.getWishListBean().get(spinnerPosition).getWishlist_id();
			
			
		} else {
			// Taken whenever a new name was typed, or nothing is selected (position -1). The id
			// slot then gets the fixed text &nbsp and the name is the typed text.
			wname = editCreateNew.getText().toString();
			wid = "&nbsp";
		}

		String url = SolnoViaStrUrl.ADD_WISH_LIST;
		// wid fills the first placeholder and wname the second, encoded for the URL.
		url = String.format(url, wid, Uri.encode(wname));
		

		// The task receives the URL first and the XML body second.
		String[] params = { url, getXml() };
		System.out.println("URL *************" + url);
		RequestTaskWithStream requestTask = new RequestTaskWithStream();

		requestTask.delegate = this;
		// The progress dialog stays up until one of the three delegate callbacks dismisses it.
		requestTask.execute(params);
	}

	/**
	 * Takes the product on screen, the first of the product list. The attribute name and
	 * value are fixed. Product 12 with quantity 2 gives
	 * <data><wishlist><product_id>12</product_id><product_quantity>2</product_quantity>...
	 * followed by the attribute tags.
	 */
	public String getXml() {
		String xml = "";

		String product_id = null;
		String product_quantity;
		String attribute_name;
		String attribute_value;
		product_id = SolnoViaConstantData.getProductArrayList().get(0).getProduct_id();
		// The quantity is the field's text as typed. An empty field gives
		// <product_quantity></product_quantity>.
		product_quantity = editQuantity.getText().toString();
		attribute_name = "Size";
		attribute_value = "Xs";
		xml = xml + "<data>";
		xml = xml + "<wishlist>";
		xml = xml + "<product_id>" + product_id + "</product_id>";

		xml = xml + "<product_quantity>" + product_quantity
				+ "</product_quantity>";
		xml = xml + "<attribute_name>" + attribute_name + "</attribute_name>";
		xml = xml + "<attribute_value>" + attribute_value
				+ "</attribute_value>";
		xml = xml + "</wishlist>";
		xml = xml + "</data>";
		System.out.println(":::::::::::::::::::::" + xml);
		return xml;
	}

	@Override
	public void backgroundActivityResponse(String response) {
		
		// The reply is parsed in full here so its status can be checked before the raw string is
		// searched for the id.
		doc = XmlParser.XMLfromString(response);
		
		// Success means the first child of the document's last node has the text 1, compared
		// without case, and the raw reply contains a wid element.
		if(doc.getLastChild().getFirstChild().getTextContent().equalsIgnoreCase("1") &&  response.contains("<wid>")){
			
			// The +5 skips the five characters of "<wid>", leaving the text up to "</wid>".
			String wishList = response.substring(response.indexOf("<wid>") + 5,
					response.indexOf("</wid>"));
			// The id is cut from the wid text, starting at a fixed offset after the CDATA marker
			// and ending before ]]>.
			SolnoViaConstantData.addedWishListId = wishList.substring(wishList.indexOf("<!CDATA[")+10, wishList.indexOf("]]>"));
		}
		// The flag is set whether or not the status was 1, so the detail screen opens after any
		// reply.
		SolnoViaConstantData.isWishListAdded = true;
		if(pdialog.isShowing()){
			pdialog.dismiss();
		}
		
		Intent i = new Intent(context, WishListDetailActivity.class);
		startActivity(i);

	}

	@Override
	public void codeError(int code) {
		if(pdialog.isShowing()){
			pdialog.dismiss();
		}
		
	}

	@Override
	public void timeOut() {
		if(pdialog.isShowing()){
			pdialog.dismiss();
		}
		
	}

}
