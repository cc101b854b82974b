/*
 * Shows a shipping-address form whose groups and fields come from an XML response, and posts what
 * the user enters back as name/value pairs. On resume, setView either renders the cached static
 * group list at once, or fetchData requests the form and backgroundActivityComp parses groups,
 * fields and options into beans before calling setView. setView fills parallel lists of input
 * views and caption labels, and the post button reads them back in the same order. It maps spinner
 * choices to option values, checks required fields and calls postData, whose getPostParam builds
 * the request array. A country spinner's selection refills the state spinner from state and
 * country-id lists gathered while the form is built.
 */
package com.SolnoVia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.SolnoVia.util.ConstantData;
import com.SolnoVia.util.Utils;
import com.SolnoVia.util.XmlParser;
import com.rendatia.TabBean;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;
import com.rendatia.TabbarViewVm;

import data.RequestTask;
import data.RequestTaskDelegate;
import data.RequestTaskWithMultiTag;
import data.RequestTaskWithMultiTagDelegate;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Acts as the delegate for both the form request and the save request, and as the item listener
 * for the generic select spinners.
 */
public class ShippingFormActivity extends Activity implements
RequestTaskDelegate, RequestTaskWithMultiTagDelegate,
OnItemSelectedListener {

	Context context;

	ProgressDialog pdialog;
	/**
	 * The group list is static, so it outlives the activity and is shared by parsing, setView, the
	 * post handler and the country handler. The single-bean statics hold whichever item is being
	 * parsed.
	 */
	static SolnoVia_GroupFieldBean solnoViaGroupFieldBean;
	static ArrayList<SolnoVia_GroupFieldBean> solnoViaGroupFieldArrayBean ;
	static SolnoVia_GroupBean groupBean;
	static ArrayList<SolnoVia_GroupBean> solnoViaGroupArrayBean;
	static SolnoVia_OptionBean optionBean;
	static ArrayList<SolnoVia_OptionBean> solnoViaOptionArrayBean;
	ArrayList<Total_AmountBean> totalAmountArrayBean;
	Total_AmountBean totalAmountBean;
	ArrayList<AddressBean> addressArrayBean;
	AddressBean addressBean;
	RelativeLayout billingForm, shippingAddress,billingInfoLayout;
	TextView textCheckOutSubtotal, textCheckOutTax, textCheckOutTotal,
	lblProductName, textCompany, textBillingGroupName, textShippingGroupName,lblProductSubTotal;

	/**
	 * leftMargin is the x offset of every label; topMargin and editTopMargin are the running y
	 * offsets of the label and input columns, in pixels as layout margins are.
	 */
	int leftMargin = 15;
	int topMargin = 1;

	int editTopMargin = 2;
	int spinnerTopMargin = 1;
	Document doc;
	Button addShippingAddress, vmPostBttn, backBttn, nextButton, checkOut;
	GridView gallery;
	RadioGroup radioGroup;
	TextView txtDescription;
	View footerView;
	String[] postParam,editTextValues,selectValues;
	String editValues;
	/**
	 * Holds the most recent form request started by fetchData.
	 */
	static RequestTask requestTask;

	static ArrayList<FeatureListingBean> featureListingArrayBean;
	static FeatureListingBean featureListingBean;
	Node productNode;

	/**
	 * One caption label per text field, in the same order as editArrayText: its text is the posted
	 * name and its id (1 or 0) is the required flag.
	 */
	ArrayList<TextView> textArray = new ArrayList<TextView>();
	/**
	 * Caption labels for select fields, paired by index with editArraySpinner in the same way.
	 */
	ArrayList<TextView> textArraySpinner = new ArrayList<TextView>();

	/**
	 * Posted names, appended on each press as text fields first and then spinners; getPostParam
	 * reads it by the same index as editArrayValues.
	 */
	ArrayList<String> textArrayValues = new ArrayList<String>();
	ArrayList<Spinner> editArraySpinner = new ArrayList<Spinner>();
	ArrayList<EditText> editArrayText = new ArrayList<EditText>();
	EditText editText = null;
	NodeList productNodeList;
	/**
	 * Both lists are rebuilt on every press of the post button; index k of one matches index k of
	 * the other.
	 */
	ArrayList<String> editArrayValues,textArrayValidation;

	boolean isError = false;

	private TabHostProvider tabProvider;
	private TabView tabView;

	/**
	 * fieldSpinner ends up as the last generic select spinner built; stateSpinner keeps the state
	 * spinner so onItemSelected can refill it, and stays null when the form has no state field.
	 */
	Spinner fieldSpinner =null;
	Spinner stateSpinner  = null;

	/**
	 * Parallel lists: stateName.get(i) is a state whose country id is countryIds.get(i).
	 */
	ArrayList<String> stateName,countryIds;
	CheckOutStep1Bean checkOutStep1Bean;
	ArrayList<CheckOutStep1Bean> checkOutStep1ArrayBean;


	/**
	 * Builds the tab container with the billing layout inside it, hides views this screen does not
	 * use and wires the buttons; no form data is loaded here, onResume does that.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Utils.onActivityCreateSetTheme(this);

		tabProvider = new TabbarViewVm(this);

		int tabId = TabBean.getCurrentTabAllocationFromClassTag("JReview");

		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		System.out.println("************ tabView ***" + tabView+"*********"+tabId);
		// The billing layout is set on the tab view before render, so the rendered content already
		// holds the form containers looked up below.
		tabView.setCurrentView(R.layout.virtue_mart_billing_layout);
		setContentView(tabView.render(tabId));


		context = this;

		checkOut = (Button) findViewById(R.id.checkOut);
		checkOut.setVisibility(View.VISIBLE);

		// The check-out button only closes this screen.
		checkOut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		txtDescription = (TextView) findViewById(R.id.txtDescription);
		txtDescription.setVisibility(View.GONE);

		gallery = (GridView) findViewById(R.id.gridview);
		backBttn = (Button) findViewById(R.id.backBttn);
		backBttn.setVisibility(View.GONE);
		backBttn.setText(context.getString(R.string.vmLblBack));

		billingForm = (RelativeLayout) findViewById(R.id.billingForm);
		billingForm.setVisibility(View.VISIBLE);
		// Every generated label, input and spinner goes into this layout, and setView treats a
		// non-empty child list as the form already being built.
		billingInfoLayout = (RelativeLayout)findViewById(R.id.laoutMainRegi);

		vmPostBttn = (Button) findViewById(R.id.vmPostBttn);
		vmPostBttn.setVisibility(View.VISIBLE);

		lblProductSubTotal = (TextView) findViewById(R.id.lblProductSubTotal);
		lblProductSubTotal.setVisibility(View.GONE);
		lblProductName = (TextView) findViewById(R.id.lblProductName);
		lblProductName.setVisibility(View.GONE);


		radioGroup = new RadioGroup(this);

		// Reads every input back in build order, maps spinner choices to option values, checks
		// required fields and either shows an error or posts.
		vmPostBttn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					isError = false;
					editArrayValues = new ArrayList<String>();
					textArrayValidation = new ArrayList<String>();

					// editTextValues is a snapshot of the text inputs; getPostParam only prints
					// its length.
					editTextValues = new String[editArrayText.size()];
					// i indexes editArrayText and textArray together because setView appended them
					// in pairs, so the caption at i names the value at i.
					for (int i = 0; i < editArrayText.size(); i++) {
						editTextValues[i]=editArrayText.get(i).getText().toString();
						textArrayValues.add(textArray.get(i).getText().toString());
						textArrayValidation.add(String.valueOf(textArray.get(i).getId()));

						editArrayValues.add(editArrayText.get(i).getText()
								.toString());
						System.out.println("editArrayText.get(i).getText().toString()"+editArrayText.get(i).getText().toString());

					}
					for (int s = 0; s < editArraySpinner.size(); s++) {
						// The options searched are those of this spinner's own, tag-named
						// field. Any option whose name matches the selected text supplies its
						// value.
						for (int i = 0; i < solnoViaGroupArrayBean.size(); i++) {
							for (int j = 0; j < solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().size(); j++) {
								// A spinner with no selected item, such as a state spinner whose
								// adapter is empty, skips every field here, and the fill after the
								// loops then gives it an empty value.
								if (editArraySpinner.get(s).getSelectedItem() == null || !solnoViaGroupArrayBean.get(i)
										.getSolnoViaGroupFieldBean().get(j).getFieldname().equals(editArraySpinner.get(s).getTag())) continue;
						
								if (solnoViaGroupArrayBean.get(i)
										.getSolnoViaGroupFieldBean().get(j)
										.getFieldtype().equalsIgnoreCase("select")) {
									for (int a = 0; a < solnoViaGroupArrayBean.get(i)
											.getSolnoViaGroupFieldBean().get(j)
											.getSolnoViaOptionBean().size(); a++) {
										// The match here ignores case, while onItemSelected
										// compares country names exactly.
										if (editArraySpinner.get(s).getSelectedItem().toString().equalsIgnoreCase(solnoViaGroupArrayBean.get(i)
												.getSolnoViaGroupFieldBean()
												.get(j).getSolnoViaOptionBean()
												.get(a).getName())) {

											
											editArrayValues.add(solnoViaGroupArrayBean.get(i)
													.getSolnoViaGroupFieldBean()
													.get(j)
													.getSolnoViaOptionBean()
													.get(a).getValue());

											System.out.println("solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getSolnoViaOptionBean().get(a).getValue()"+solnoViaGroupArrayBean.get(i)
													.getSolnoViaGroupFieldBean()
													.get(j)
													.getSolnoViaOptionBean()
													.get(a).getValue());
											// Leaves only the option loop. A name that matches in
											// another field is not looked at, as only this field is searched.
											break;
										} else if (editArraySpinner.get(s).getSelectedItem().toString().equals("")) {
											// An empty selected text adds one empty value at the
											// first option that does not match it, and break keeps
											// it to a single entry.
											editArrayValues.add("");
											break;
										}
									}
								}
							}
						}
						// A spinner that matches no option posts an empty value; one with nothing to
						// pick, e.g. the state of a country without states, is not required.
						if (editArrayValues.size() == editArrayText.size() + s) editArrayValues.add("");
						// Spinner captions follow the text captions, so the caption at
						// editArrayText.size()+s lines up with the value just added for spinner s.
						textArrayValues.add(textArraySpinner.get(s).getText().toString());

						textArrayValidation.add(String.valueOf(textArraySpinner.get(s).getId()));
						// A spinner with no entries has its flag forced to "0". For example, a
						// required state field left empty because the chosen country has no states
						// is then skipped by validation.
						if (editArraySpinner.get(s).getCount() == 0) textArrayValidation.set(textArrayValidation.size() - 1, "0");
					}

					// Only entries flagged "1" are checked, and a value is trimmed first, so
					// all-space input counts as empty. With values ["a", " "] and flags ["1",
					// "1"], index 1 trims to "" and sets isError, and the loop stops at that first
					// missing field.
					for(int k=0 ;k<textArrayValidation.size();k++){
						if(textArrayValidation.get(k).equals("1")){

							if (editArrayValues.get(k).trim().length() > 0) {
								System.out.println("inside Else :::::::::::::is Error :::::"+isError);
								isError = false;
							} else {
								System.out.println("editArrayValues values ::::::::::"+editArrayValues);
								isError = true;
								break;
							}
						}
						System.out.println("::::::::::::::is Error :::::::::::"+isError);

					}
					// A missing required value shows a toast and sends nothing; otherwise the form
					// is posted.
					if (isError) {

						Toast.makeText(ShippingFormActivity.this, context.getText(R.string.vmErrorUpdate), Toast.LENGTH_SHORT)
						.show();
					} else {
						postData();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		checkOut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}


	/**
	 * Shows a blocking dialog and starts the form request. The result arrives in
	 * backgroundActivityComp, timeOut or codeError, which dismiss the dialog for a response, a
	 * timeout or error codes 0 and 2.
	 */
	public void fetchData() {
		pdialog = ProgressDialog.show(this, "", "Please wait...         ", true);
		String[] str = new String[1];
		str[0] = String.format(SolnoViaStrUrl.SHIPPING_FORM);
		System.out.println("URL *************" +str[0] );
		requestTask = new RequestTask();
		requestTask.delegate = this;
		requestTask.execute(str[0]);
	}

	/**
	 * Shows a dialog and hands the array from getPostParam to the multi-tag task; the reply comes
	 * back in backgroundMultiPartActivityResponse.
	 */
	public void postData() {

		pdialog = ProgressDialog.show(this, "", ConstantData.strPrgrsDlgPlzWt,
				true);
		RequestTaskWithMultiTag taskTag = new RequestTaskWithMultiTag();
		taskTag.delegate = this;
		// getPostParam runs before execute and dismisses the dialog, so the dialog is already gone
		// by the time the request is under way.
		taskTag.execute(getPostParam());

	}

	/**
	 * Builds [url, "infoid", "", name0, value0, name1, value1, ...] from textArrayValues and
	 * editArrayValues. Both lists must already be filled by the post button, with textArrayValues
	 * at least as long as editArrayValues.
	 */
	public String[] getPostParam() {

		// Two slots per value plus three fixed ones: 5 values give 13 slots, with pairs at indexes
		// 3 to 12.
		postParam = new String[(editArrayValues.size() * 2) + 3];
		String url = String.format(SolnoViaStrUrl.SAVE_SHIPPING_FORM);

		postParam[0] = url;
		postParam[1] = "infoid";
		postParam[2] = "";

		int j=3;
		System.out.println("size of value ::> " +editTextValues.length );
	
			for (int i = 0; i < editArrayValues.size(); i++) {
				// A null value is skipped without advancing j, so its pair is left out and the
				// last slots of the array stay null.
				if(editArrayValues.get(i)!=null){
				postParam[j] = textArrayValues.get(i);
				postParam[j+1] = editArrayValues.get(i);

				System.out.println("post param Name ::> " +textArrayValues.get(i));
				System.out.println("post param value ::> " +editArrayValues.get(i));
			
				System.out.println("***************************"+i);
				j+=2;
				}else
			{
			System.out.println("@@@@ BLANK");	
			}
			}

	System.out.println("Post Param :::::::::" + postParam.length);
	
		pdialog.dismiss();
		return postParam;
	}

	public void setView() {
		// The form is built once per screen; a later resume keeps the fields and what was typed.
		if (billingInfoLayout.getChildCount() > 0) return;
		// The state and country-id lists restart empty for each build so their indexes pair only
		// this form's state options.
		billingInfoLayout.setVisibility(View.VISIBLE);
		
		countryIds = new ArrayList<String>();
		stateName = new ArrayList<String>();
		
		// If the group list was never set, the size call throws, totalgroup stays 0 and no views
		// are built.
		int totalgroup = 0;
		try {
			totalgroup = solnoViaGroupArrayBean.size();
		} catch (Exception e) {

			e.printStackTrace();
		}
		// topMargin and editTopMargin are fields that are never reset; they only grow while the
		// form is built. Each field adds 30 before it is placed and 43 after, and
		// each group adds another 43. Starting from 1, the first label sits at 31, the next
		// field's label at 31+43+30 = 104, and so on.
		for (int i = 0; i < totalgroup; i++) {
			int totalFields = (solnoViaGroupArrayBean.get(i)
					.getSolnoViaGroupFieldBean().size());
			RelativeLayout.LayoutParams groupParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// The header takes the current topMargin before any of its fields add their 30, so it
			// sits above the first label.
			groupParams.topMargin = topMargin;
			TextView groupHeader = new TextView(this);
			// Groups with no fields get no header, but the 43 group gap below is still added for
			// them.
			if (totalFields > 0) {
				groupHeader.setPadding(5, 2, 0, 0);
				groupHeader.setTextColor(Color.BLACK);
				groupHeader.setText(solnoViaGroupArrayBean.get(i)
						.getGroup_name());
				groupHeader.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.vm_botom_strip));
				groupHeader.setTypeface(null, Typeface.BOLD);
				billingInfoLayout.addView(groupHeader, groupParams);
			}
			
			for (int j = 0; j < totalFields; j++) {
				TextView tv = null;
				TextView name = null;

				topMargin += 30;
				editTopMargin += 30;

				if (solnoViaGroupArrayBean.get(i)
						.getSolnoViaGroupFieldBean().get(j).getFieldtype()
						.equalsIgnoreCase("text")) {
					
					LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					textParams.leftMargin = leftMargin;
					textParams.topMargin = topMargin;
					tv = new TextView(this);
					tv.setTextColor(Color.BLACK);
					name = new TextView(this);
					String textLabel = solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getFieldname();
					String textCaption = solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getFieldcaption();
					// A required value of "1" adds an asterisk to the label and id 1 to the
					// caption; any other value gives id 0. The caption text is the name that gets
					// posted.
					if (solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getFieldrequired() != "") {
						if (solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getFieldrequired().equals("1")) {
							tv.setText(textLabel + "*");
							tv.setTextColor(Color.BLACK);
							name.setId(1);
						} else {
							tv.setText(textLabel);
							tv.setTextColor(Color.BLACK);
							name.setId(0);

						}
						name.setText(textCaption);
					}
					tv.setWidth(93);
					// textArray and editArrayText are appended together here, which keeps the
					// index pairing the post button relies on.
					textArray.add(name);
					billingInfoLayout.addView(tv, textParams);
					RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(
							LayoutParams.FILL_PARENT, 40);
					// The input column starts at x 155, to the right of a label 93 wide placed at
					// x 15.
					editParams.leftMargin = 155;
					editParams.rightMargin = 15;
					editParams.topMargin = editTopMargin;

					editText = new EditText(this);
					// The input starts with the value stored for the field, so existing address
					// data shows up pre-filled.
					editText.setText(
							solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getFieldvalue());
					editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_border));
					editText.setPadding(2, 0, 2, 0);
					editArrayText.add(editText);
					editValues = editText.getText().toString();
					billingInfoLayout.addView(editText,editParams);
					

				} else if (solnoViaGroupArrayBean.get(i)
						.getSolnoViaGroupFieldBean().get(j).getFieldtype()
						.equalsIgnoreCase("select")) {

					// One adapter per select field; every pass of the option loop below adds to
					// this same adapter.
					ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(
							this, android.R.layout.simple_spinner_item);
				
					spinnerArrayAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					textParams.leftMargin = leftMargin;
					textParams.topMargin = topMargin;
					RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(
							LayoutParams.FILL_PARENT, 37);

					editParams.leftMargin = 155;
					editParams.rightMargin = 15;
					// The spinner is 37 high and sits 8 above the label row, unlike the 40-high
					// text input, which sits on the row.
					editParams.topMargin = editTopMargin - 8;

					tv = null;
					name = null;

					String textLabel = solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j).getFieldname();
					String textCaption = solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getFieldcaption();

					// A select field whose name contains the localized state string becomes the
					// country-dependent state spinner; any other select field becomes a generic
					// spinner.
					if (!textLabel.contains(context.getString(R.string.state))) {
						// Each pass makes a new label, caption and spinner, but all of them share
						// the adapter, and only the last pass's views are added below. For options
						// A, B, C the adapter ends up holding A, B, C and the third spinner is the
						// one shown.
						for (int a = 0; a < solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getSolnoViaOptionBean().size(); a++) {
							tv = new TextView(this);
							tv.setWidth(93);
							tv.setTextColor(Color.BLACK);
							name = new TextView(this);
							String value = null;
							if (solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getFieldrequired() != "") {

								if (solnoViaGroupArrayBean.get(i)
										.getSolnoViaGroupFieldBean().get(j)
										.getFieldrequired().equals("1")) {
									tv.setText(textLabel + "*");
									name.setId(1);
								} else {
									tv.setText(textLabel);
									name.setId(0);
								}
							}
							name.setText(textCaption);

							fieldSpinner = new Spinner(this);
							// The listener lets onItemSelected react to country changes. The tag
							// is the field name, used by both the post and the country handlers to
							// find this field's options.
							fieldSpinner.setOnItemSelectedListener(this);
							fieldSpinner.setTag(solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getFieldname());

							String c = solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getSolnoViaOptionBean().get(a).getName();

							spinnerArrayAdapter.add(c);

							fieldSpinner.setAdapter(spinnerArrayAdapter);

							if (solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getFieldvalue() != "") {
								value = solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean()
								.get(j).getFieldvalue();
								
							}

							String originalValue = solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getSolnoViaOptionBean().get(a).getName();

							
							// The selection made on each pass is replaced by the one set after the
							// loop.
							if (originalValue.equals(value)) {

								fieldSpinner
										.setSelection(spinnerArrayAdapter
												.getPosition(c));
								
							}else{
								fieldSpinner.setSelection(0, true); 
							}
						
						}
						// Select fields without options were left out when parsed, so the last pass
						// made the spinner kept here; it shows the field's stored value.
						fieldSpinner.setSelection(Math.max(0, spinnerArrayAdapter.getPosition(solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldvalue())));
						// Only the spinner built on the final pass is placed on screen and kept in
						// editArraySpinner.
						billingInfoLayout.addView(fieldSpinner, editParams);

						editArraySpinner.add(fieldSpinner);

					} else {

						// The state spinner gets no adapter here; onItemSelected for the country
						// spinner sets one. Its id is the field's index within its group.
						stateSpinner = new Spinner(this);
						stateSpinner.setId(j);
						stateSpinner.setTag(solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getFieldname());
						
						for (int a = 0; a < solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getSolnoViaOptionBean().size(); a++) {
							
							// Each state option's name and country id are appended together, so
							// one index links a state to its country.
							stateName.add(solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getSolnoViaOptionBean().get(a).getName());
							countryIds.add(solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getSolnoViaOptionBean().get(a).getCountry_id());
						
							System.out.println(":::::::::;; ar ::::::::"+countryIds.get(a));
							}

						if (solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getFieldrequired() != "") {

							tv = new TextView(this);
							tv.setTextColor(Color.BLACK);

							name = new TextView(this);

							if (solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getFieldrequired().equals("1")) {
								tv.setText(textLabel + "*");
								tv.setWidth(93);
								name.setId(1);
							} else {

								tv.setText(textLabel);
								name.setId(0);
							}
						}
						name.setText(textCaption);

						spinnerArrayAdapter.add("");
						billingInfoLayout.addView(stateSpinner, editParams);
						editArraySpinner.add(stateSpinner);
					}

					// Both select branches append their caption here, keeping textArraySpinner
					// aligned with editArraySpinner.
					textArraySpinner.add(name);
					billingInfoLayout.addView(tv, textParams);
					editParams.topMargin = editTopMargin;
					textParams.topMargin = topMargin;

				}

				// Each field advances both columns by 43 after the 30 it added before placement.
				topMargin += 43;
				editTopMargin += 43;
			}
			
			// An extra 43 separates each group from the next.
			topMargin += 43;
			editTopMargin += 43;
		}

		System.gc();
	}

	/**
	 * Parses the form XML into group, field and option beans, caches the group list, builds the
	 * views and closes the wait dialog.
	 */
	@Override
	public void backgroundActivityComp(String response) {
		
		System.out.println("*****************"+response);
		System.out.println("Response ::" + response);
		featureListingArrayBean = new ArrayList<FeatureListingBean>();

		doc = XmlParser.XMLfromString(response);
		
		billingForm.setVisibility(View.VISIBLE);

		// Each "fields" element starts a new group list, so only the groups of the last one are
		// kept.
		NodeList fieldMainList = doc.getElementsByTagName("fields");

		for (int f = 0; f < fieldMainList.getLength(); f++) {
			Node fieldMainNode = fieldMainList.item(f);
			Element fieldMainElement = (Element) fieldMainNode;

			NodeList groupList = fieldMainElement
			.getElementsByTagName("group");

			System.out.println(":::::::::::::::::" + groupList.getLength());
			solnoViaGroupArrayBean = new ArrayList<SolnoVia_GroupBean>();

			for (int i = 0; i < groupList.getLength(); i++) {
				Node groupNode = groupList.item(i);
				Element groupElement = (Element) groupNode;
				System.out
				.println(":::::::::::::::::::::::::::::::+++++++++++"
						+ ConstantData.getTagValue(groupElement,
						"group_name"));
				groupBean = new SolnoVia_GroupBean();
				groupBean.setGroup_name(ConstantData.getTagValue(groupElement,
						"group_name"));

				// getElementsByTagName matches every descendant "field" element under the group.
				NodeList fieldList = groupElement
				.getElementsByTagName("field");

				System.out
				.println("fieldList :::::::::::::::::::::::::::::::++++++++++++++++++++++"
						+ fieldList.getLength());
				solnoViaGroupFieldArrayBean = new ArrayList<SolnoVia_GroupFieldBean>();

				for (int j = 0; j < fieldList.getLength(); j++) {
					solnoViaGroupFieldBean = new SolnoVia_GroupFieldBean();
					Node fieldNode = fieldList.item(j);
					Element fieldElement = (Element) fieldNode;
					// XML tags map to bean fields as title to caption, id to id, required to
					// required, name to name, type to type and value to value.
					solnoViaGroupFieldBean
					.setFieldcaption(ConstantData.getTagValue(
							fieldElement, "title"));
					solnoViaGroupFieldBean.setFieldid(ConstantData
							.getTagValue(fieldElement,
									"id"));
					solnoViaGroupFieldBean
					.setFieldrequired(ConstantData.getTagValue(
							fieldElement, "required"));
					solnoViaGroupFieldBean.setFieldname(ConstantData
							.getTagValue(fieldElement,
									"name"));
					solnoViaGroupFieldBean.setFieldtype(ConstantData
							.getTagValue(fieldElement,
									"type"));
					solnoViaGroupFieldBean.setFieldvalue(ConstantData
							.getTagValue(fieldElement,
									"value"));
				
					NodeList optionMainList = fieldElement
					.getElementsByTagName("options");
					System.out.println("::::::::::::::::::::"
							+ optionMainList.getLength());

					for (int k = 0; k < optionMainList.getLength(); k++) {

						Node optionMainNode = optionMainList.item(k);
						Element element = (Element) optionMainNode;

						// The option list is read from the field element, not from the "options"
						// element, so each "options" element rebuilds the list from every option
						// under the field, and the last rebuild is kept.
						NodeList optionList = fieldElement
						.getElementsByTagName("option");

						System.out.println("::::::::::::::::::::"
								+ optionMainList.getLength());
						solnoViaOptionArrayBean = new ArrayList<SolnoVia_OptionBean>();

						for (int o = 0; o < optionList.getLength(); o++) {
							optionBean = new SolnoVia_OptionBean();

							Node optionNode = optionList.item(o);
							Element optionElement = (Element) optionNode;
							optionBean.setName(ConstantData.getTagValue(
									optionElement, "name"));
							optionBean.setValue(ConstantData.getTagValue(
									optionElement, "value"));
							optionBean.setCountry_id(ConstantData.getTagValue(
									optionElement, "country_id"));
						
							solnoViaOptionArrayBean.add(optionBean);

							// The option list is attached to the field only once at least one
							// option has been parsed.
							solnoViaGroupFieldBean
							.setSolnoViaOptionBean(solnoViaOptionArrayBean);
						}
					}

					// A select field without options offers nothing to pick and is left out.
					if (solnoViaGroupFieldBean.getSolnoViaOptionBean() == null && solnoViaGroupFieldBean.getFieldtype().equalsIgnoreCase("select")) continue;
					solnoViaGroupFieldArrayBean.add(solnoViaGroupFieldBean);
				}

				groupBean.setSolnoViaGroupFieldBean(solnoViaGroupFieldArrayBean);
				solnoViaGroupArrayBean.add(groupBean);
				
				System.out.println("inside :::::::::::; solnoViaGroupArrayBean"+solnoViaGroupArrayBean.size());
				// The list handed over here is what onResume checks to skip the network fetch
				// later.
				SolnoViaConstantData.setShippingForm(solnoViaGroupArrayBean);
			}
		}
		// Views are built only after the whole response is parsed; setView's child-count check
		// keeps a second call from adding them again.
		setView();

		if(pdialog.isShowing()){
			pdialog.dismiss();
		}

	}

	/**
	 * Error codes 0 and 2 dismiss the wait dialog; any other code leaves it showing.
	 */
	@Override
	public void codeError(int error_Code) {
		switch (error_Code) {
		case 0:
			if (pdialog.isShowing()) {
				pdialog.dismiss();
			}

			break;

		case 2:
			if (pdialog.isShowing()) {
				pdialog.dismiss();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * A timed-out request only closes the wait dialog and leaves the form as it is.
	 */
	@Override
	public void timeOut() {

		if (pdialog.isShowing()) {
			pdialog.dismiss();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			// With a cached form the views are built from the static group list. Otherwise the
			// URLs are set up first and the form is fetched, and the views are built in
			// backgroundActivityComp.
			if(SolnoViaConstantData.getShippingForm() !=null){
				setView();
			}else{
				SolnoViaStrUrl.setURL(context);
				fetchData();
			}
			
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}


	}


	/**
	 * The save succeeded when the text of the root element's first child is "1", ignoring case,
	 * and then the screen shows a toast and closes. Any other reply leaves the form open without a
	 * message.
	 */
	@Override
	public void backgroundMultiPartActivityResponse(String response) {

		// A local document, separate from the doc field that holds the parsed form.
		Document doc = XmlParser.XMLfromString(response);
		if (doc.getLastChild().getFirstChild().getTextContent().equalsIgnoreCase("1"))
		{
			Toast.makeText(ShippingFormActivity.this, context.getString(R.string.vmShippingAddress), Toast.LENGTH_SHORT).show();
			finish();
		}
	}


	/**
	 * Acts only on a spinner whose tag matches the localized country string, ignoring case. It
	 * finds the value of the option named by the selection and refills the state spinner with the
	 * states carrying that country id.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		
		System.out.println("Parent :::::::::::"+parent.getTag().toString());
		System.out.println(":::::::::::::::"+parent.getItemAtPosition(position).toString());
		
		// matchValue stays null when no option name matches. No country id then equals it, the
		// state list stays empty, and the post button drops that field's required flag.
		String matchValue = null;
		
		if(parent.getTag().toString().equalsIgnoreCase(context.getString(R.string.country))){
			
				for(int i=0 ; i<solnoViaGroupArrayBean.size();i++){
					System.out.println("solnoViaGroupArrayBean :::::::::::"+solnoViaGroupArrayBean.size());
					
					for(int j=0;j<solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().size();j++){
						System.out.println("solnoViaGroupArrayBean :::::::::::"+solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().size());
						if(!solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldname().equals(parent.getTag())) continue;
						
					if (solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getFieldtype().equalsIgnoreCase("select")) {
						
						// There is no break, so if several options share the selected name, the
						// last one's value wins.
						for(int a=0;a<solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getSolnoViaOptionBean().size();a++){
							
							// Only the country field's own options are searched; the option
							// whose name matches the selected text decides the country
							// value.
							if(parent.getItemAtPosition(position).toString().equals(solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getSolnoViaOptionBean().get(a).getName())){
								matchValue = solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getSolnoViaOptionBean().get(a).getValue();
								}
						}
					}
					
					}
				}
				
				// A fresh adapter each time, so states of the previously chosen country do not
				// remain.
				ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item);
			
				spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
				// Show only the states belonging to the selected country
				if(stateSpinner!=null) stateSpinner.setAdapter(spinnerArrayAdapter);
				// With countryIds ["10", "10", "20"], stateName ["A", "B", "C"] and matchValue
				// "10", the state spinner gets A and B.
				for(int i = 0 ; i<countryIds.size();i++){
					System.out.println("ar:::::::::::::"+countryIds.get(i));
					
					if(countryIds.get(i).equals(matchValue)){
						System.out.println("ar:::::::::::::inside "+countryIds.get(i));
						System.out.println("ar:::::::::::::inside "+stateName.get(i));
						
						spinnerArrayAdapter.add(stateName.get(i));
						stateSpinner.setAdapter(spinnerArrayAdapter);
					}
				}
					
			}
	}


	/**
	 * No selection leaves the state spinner and the lists unchanged.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
		
	}
	
	
	}
