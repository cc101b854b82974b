/*
 * Loads a billing-address form from the server, builds it as views at run time, and posts the
 * edited values back. onCreate calls fetchData, whose RequestTask answer reaches
 * backgroundActivityComp; that method parses the XML into group, field and option beans held in
 * static lists, then calls setView to lay out one row per field. The post button reads the text
 * boxes and spinners into index-aligned lists and checks required fields. postData then sends
 * caption/value pairs through RequestTaskWithMultiTag, whose answer closes the activity. Choosing
 * a country in a spinner refills the state spinner from the countryIds and stateName lists that
 * setView fills.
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
 * Serves as the delegate of both request tasks and as the item-selected listener of the option
 * spinners built in setView.
 */
public class UpdateBillingAddress extends Activity implements
		RequestTaskDelegate, RequestTaskWithMultiTagDelegate,
		OnItemSelectedListener {

	private TabView tabView;
	private TabHostProvider tabProvider;
	/**
	 * Parsed beans are shared statically. backgroundActivityComp replaces solnoViaGroupArrayBean
	 * on each response, and setView, the post handler and onItemSelected all read it.
	 */
	static SolnoVia_OptionBean optionBean;
	static FeatureListingBean featureListingBean;
	static ArrayList<FeatureListingBean> featureListingArrayBean;
	/**
	 * Holds the option list last built by backgroundActivityComp, that is, the list of the last
	 * field parsed with options.
	 */
	static ArrayList<SolnoVia_OptionBean> solnoViaOptionArrayBean;
	static SolnoVia_GroupBean groupBean;
	static SolnoVia_GroupFieldBean solnoViaGroupFieldBean;
	static ArrayList<SolnoVia_GroupFieldBean> solnoViaGroupFieldArrayBean;
	static ArrayList<SolnoVia_GroupBean> solnoViaGroupArrayBean;
	String[] postParam;
	Context context;
	RelativeLayout billingForm, billingInfoLayout, shippingAddress;
	View footerView;
	Button addShippingAddress, updateBillingAddress;
	Spinner spinner;
	RadioGroup radioGroup;
	Button checkOut, nextButton, vmPostBttn;
	TextView textCheckOutTotal, textCheckOutTax, textCheckOutSubtotal,
			textBillingGroupName, textCompany, textShippingGroupName;
	Document doc;
	Node productNode;
	NodeList productNodeList;
	/**
	 * Hidden caption views, one per text field, in the same order as editArrayText. They are never
	 * added to the layout. Each view's id is 1 when its field is required and 0 otherwise, and the
	 * post handler reads that id as the validation flag.
	 */
	ArrayList<TextView> textArray = new ArrayList<TextView>();
	/**
	 * Spinners in layout order, one per select field; textArraySpinner holds the matching caption
	 * views at the same index.
	 */
	ArrayList<Spinner> editArraySpinner = new ArrayList<Spinner>();
	ArrayList<EditText> editArrayText = new ArrayList<EditText>();
	EditText editText = null;
	/**
	 * Values to post: first one per text field, then one per spinner, index-aligned with
	 * textArrayValues and textArrayValidation.
	 */
	ArrayList<String> editArrayValues;
	ArrayList<TextView> textArraySpinner = new ArrayList<TextView>();
	boolean isError = false;
	/**
	 * Post keys, the caption text of each field, read by getPostParam at the same index as each
	 * value.
	 */
	ArrayList<String> textArrayValues = new ArrayList<String>();
	ArrayList<String> textArrayValidation;
	ProgressDialog pdialog;
	/**
	 * Parallel lists filled by setView from the state field's options and filtered by
	 * onItemSelected.
	 */
	ArrayList<String> countryIds, stateName;
	/**
	 * Running pixel offsets; setView raises them as it adds rows, so they always hold the position
	 * of the next row.
	 */
	int leftMargin = 15;
	int topMargin = 1;
	int editTopMargin = 2;
	int spinnerTopMargin = 1;
	/**
	 * optionSpinner and stateListSpinner keep the last spinner of each kind that was built, and
	 * onItemSelected fills stateListSpinner.
	 */
	Spinner optionSpinner = null, fieldValueSpinner = null, stateListSpinner = null;
	/**
	 * Stored value of the state field, used by onItemSelected to reselect that state after the
	 * list is refilled.
	 */
	String stateValue;
	String editValues;

	/**
	 * Builds the tab-hosted layout, makes checkOut close the activity, starts fetchData and
	 * attaches the post handler.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);
		tabProvider = new TabbarViewVm(this);
		int tabId = TabBean.getCurrentTabAllocationFromClassTag("JReview");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		tabView.setCurrentView(R.layout.virtue_mart_billing_layout);
		setContentView(tabView.render(tabId));
		context = this;
		vmPostBttn = (Button) findViewById(R.id.vmPostBttn);
		billingForm = (RelativeLayout) findViewById(R.id.billingForm);
		billingInfoLayout = (RelativeLayout) findViewById(R.id.laoutMainRegi);
		vmPostBttn = (Button) findViewById(R.id.vmPostBttn);
		checkOut = (Button) findViewById(R.id.checkOut);
		checkOut.setVisibility(View.VISIBLE);
		checkOut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});
		vmPostBttn.setVisibility(View.VISIBLE);
		// Form rows are added only when backgroundActivityComp receives this response, so until
		// then the lists read by the post handler stay empty.
		fetchData();
		vmPostBttn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collects every field into index-aligned lists, validates the required ones and
				// posts only when none is blank; any exception in this work shows the same error
				// toast.
				try {
					isError = false;
					// The value list and the flag list are rebuilt on each press.
					editArrayValues = new ArrayList<String>();
					textArrayValidation = new ArrayList<String>();
					// setView fills textArray and editArrayText in pairs, so index i names the
					// same text field in both lists.
					for (int i = 0; i < editArrayText.size(); i++) {
						textArrayValues.add(textArray.get(i).getText()
								.toString());
						textArrayValidation.add(String.valueOf(textArray.get(i)
								.getId()));
						editArrayValues.add(editArrayText.get(i).getText()
								.toString());
						System.out
								.println("editArrayText.get(i).getText().toString()"
										+ editArrayText.get(i).getText()
												.toString());
					}
					System.out.println("editArraySpinner :::::::::::"
							+ editArraySpinner.size());
					// Each spinner's selected name is turned back into an option value. A value is
					// appended only from the spinner's own field, named by its tag. The break
					// only leaves the option loop.
					for (int s = 0; s < editArraySpinner.size(); s++) {
						for (int i = 0; i < solnoViaGroupArrayBean.size(); i++) {
							for (int j = 0; j < solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().size(); j++) {
								if (editArraySpinner.get(s).getSelectedItem() == null || !solnoViaGroupArrayBean.get(i)
										.getSolnoViaGroupFieldBean().get(j).getFieldname().equals(editArraySpinner.get(s).getTag())) continue;
								if (solnoViaGroupArrayBean.get(i)
										.getSolnoViaGroupFieldBean().get(j)
										.getFieldtype()
										.equalsIgnoreCase("select")) {
									System.out.println("::::::::::::::::" + s);
									for (int k = 0; k < solnoViaGroupArrayBean
											.get(i)
											.getSolnoViaGroupFieldBean()
											.get(j).getSolnoViaOptionBean()
											.size(); k++) {
										System.out
												.println("editArraySpinner.get(s).getSelectedItem().toString()"
														+ editArraySpinner
																.get(s)
																.getSelectedItem()
																.toString()
																.length());
										if (editArraySpinner.get(s)
												.getSelectedItem().toString() == null
												|| editArraySpinner.get(s)
														.getSelectedItem()
														.toString() == ""
												|| editArraySpinner.get(s)
														.getSelectedItem()
														.toString().trim()
														.length() < 0) {
											editArrayValues
													.add(solnoViaOptionArrayBean
															.get(k).getValue());
										} else if (editArraySpinner
												.get(s)
												.getSelectedItem()
												.toString()
												.equalsIgnoreCase(
														solnoViaGroupArrayBean
																.get(i)
																.getSolnoViaGroupFieldBean()
																.get(j)
																.getSolnoViaOptionBean()
																.get(k)
																.getName())) {
											editArrayValues
													.add(solnoViaGroupArrayBean
															.get(i)
															.getSolnoViaGroupFieldBean()
															.get(j)
															.getSolnoViaOptionBean()
															.get(k).getValue());
											break;
										}
									}
								}
							}
						}
						// A spinner that matches no option posts an empty value; one with nothing to
						// pick, e.g. the state of a country without states, is not required.
						if (editArrayValues.size() == editArrayText.size() + s) editArrayValues.add("");
						// The key and required flag for spinner s come from its caption view, so
						// they land at the same index as its value.
						textArrayValues.add(textArraySpinner.get(s).getText()
								.toString());
						textArrayValidation.add(String
								.valueOf(textArraySpinner.get(s).getId()));
						if (editArraySpinner.get(s).getCount() == 0) textArrayValidation.set(textArrayValidation.size() - 1, "0");
					}
					// A field fails when its flag is "1" and its trimmed value is empty, and the
					// first failure stops the scan. Example: flags [1, 0, 1] with values ["Ann",
					// "", " "] fail at index 2; index 1 is skipped because its flag is 0.
					for (int k = 0; k < textArrayValidation.size(); k++) {
						if (textArrayValidation.get(k).equals("1")) {
							if (editArrayValues.get(k).trim().length() > 0) {
								isError = false;
							} else {
								isError = true;
								break;
							}
						}
					}
					if (isError) {
						Toast.makeText(UpdateBillingAddress.this,
								context.getText(R.string.vmErrorUpdate),
								Toast.LENGTH_SHORT).show();
					} else {
						postData();
					}
				} catch (Exception e) {
					Toast.makeText(UpdateBillingAddress.this,
							context.getString(R.string.vmErrorUpdate),
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Shows a progress dialog and sends the parameters built by getPostParam; the answer arrives
	 * in backgroundMultiPartActivityResponse.
	 */
	public void postData() {
		pdialog = ProgressDialog.show(UpdateBillingAddress.this, "",
				ConstantData.strPrgrsDlgPlzWt, true);
		RequestTaskWithMultiTag requestTaskTag = new RequestTaskWithMultiTag();
		requestTaskTag.delegate = this;
		requestTaskTag.execute(getPostParam());
	}

	/**
	 * Lays out the request as [url, "infoid", id, key1, value1, key2, value2, ...]. With 3 values
	 * the array has 3*2+3 = 9 slots. Each key is the caption text at the same index as its value.
	 * A null value skips its pair without advancing j.
	 */
	public String[] getPostParam() {
		postParam = new String[editArrayValues.size() * 2 + 3];
		String url = String
				.format(SolnoViaStrUrl.SAVE_UPDATE_BILLING_FORM);
		postParam[0] = url;
		postParam[1] = "infoid";
		postParam[2] = SolnoViaConstantData.getCheckOutStep1Bean()
				.getInfoid();
		int j = 3;
		System.out.println("size of value ::> " + editArrayValues.size());
		for (int i = 0; i < editArrayValues.size(); i++) {
			if (editArrayValues.get(i) != null) {
				postParam[j] = textArrayValues.get(i);
				postParam[j + 1] = editArrayValues.get(i);
				j = j + 2;
			} else {
				System.out.println("@@@@ BLANK");
			}
		}
		// The dialog opened by postData is dismissed here, while the parameters are being built.
		pdialog.dismiss();
		return postParam;
	}

	/**
	 * Requests the form for the current checkout infoid. The answer goes to
	 * backgroundActivityComp, while codeError or timeOut only close the progress dialog.
	 */
	public void fetchData() {
		pdialog = ProgressDialog.show(UpdateBillingAddress.this, "",
				"Please wait...         ", true);
		String url = String.format(SolnoViaStrUrl.UPDATE_BILLING_FORM,
				SolnoViaConstantData.getCheckOutStep1Bean().getInfoid());
		String[] strArray = { url };
		RequestTask requestTask = new RequestTask();
		requestTask.delegate = this;
		requestTask.execute(strArray[0]);
	}

	/**
	 * Adds to billingInfoLayout one header per group that has fields and one row per field. A text
	 * field gets a label and an EditText, and a select field gets a label and a spinner. A select
	 * field whose name contains the localized "state" string gets the state spinner. Offsets grow
	 * by 30 before each field, by 43 after it, and by 43 more after each group. With topMargin at
	 * 1, the first label sits at 31 and the next at 104.
	 */
	public void setView() {
		billingInfoLayout.setVisibility(View.VISIBLE);
		countryIds = new ArrayList<String>();
		stateName = new ArrayList<String>();
		int totalgroup = 0;
		try {
			// solnoViaGroupArrayBean is null before any response has been parsed; the exception is
			// caught, so totalgroup stays 0 and nothing is drawn.
			totalgroup = solnoViaGroupArrayBean.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (int i = 0; i < totalgroup; i++) {
			int totalFields = solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean()
					.size();
			RelativeLayout.LayoutParams groupParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			groupParams.topMargin = topMargin;
			TextView groupHeader = new TextView(this);
			groupHeader.setPadding(5, 0, 0, 0);
			// A group without fields gets no header, but its offsets still advance.
			if (totalFields > 0) {
				groupHeader.setTextColor(Color.BLACK);
				groupHeader.setText(solnoViaGroupArrayBean.get(i).getGroup_name());
				groupHeader.setBackgroundDrawable(context.getResources().getDrawable(
						R.drawable.vm_botom_strip));
				groupHeader.setTypeface(null, Typeface.BOLD);
				billingInfoLayout.addView(groupHeader, groupParams);
			}
			for (int j = 0; j < totalFields; j++) {
				topMargin = topMargin + 30;
				editTopMargin = editTopMargin + 30;
				// A field whose type is neither text nor select adds no views but still moves the
				// offsets.
				if (solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j)
						.getFieldtype().equalsIgnoreCase("text")) {
					RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					textParams.leftMargin = leftMargin;
					textParams.topMargin = topMargin;
					TextView tv = new TextView(this);
					TextView name = new TextView(this);
					String textLabel = solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j).getFieldname();
					String textCaption = solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getFieldcaption();

					// The hidden caption view's id carries the required flag: 1 marks the field as
					// required and also appends "*" to the visible label.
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
					textArray.add(name);
					billingInfoLayout.addView(tv, textParams);

					// The input box sits at left margin 155, to the right of the 93-pixel label.
					// editTopMargin stays 1 pixel below topMargin because both grow by the same
					// steps, starting from 2 and 1.
					LayoutParams editParams = new RelativeLayout.LayoutParams(
							LayoutParams.FILL_PARENT, 40);
					editParams.rightMargin = 15;
					editParams.leftMargin = 155;
					editParams.topMargin = editTopMargin;
					editText = new EditText(this);
					editText.setText(solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getFieldvalue());
					editArrayText.add(editText);
					editText.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.text_border));
					editText.setPadding(2, 0, 2, 0);
					editValues = editText.getText().toString();
					billingInfoLayout.addView(editText, editParams);
				} else if (solnoViaGroupArrayBean.get(i)
						.getSolnoViaGroupFieldBean().get(j).getFieldtype()
						.equalsIgnoreCase("select")) {
					ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this,
							android.R.layout.simple_spinner_item);
					spinnerArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					ArrayAdapter fieldValueAdapter = new ArrayAdapter(this,
							android.R.layout.simple_spinner_item);
					spinnerArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					textParams.leftMargin = leftMargin;
					textParams.topMargin = topMargin;

					LayoutParams editParams = new RelativeLayout.LayoutParams(
							LayoutParams.FILL_PARENT, 37);
					editParams.leftMargin = 155;
					editParams.rightMargin = 15;
					// The spinner starts 8 pixels higher than an edit box; the reset after the row
					// is added changes this.
					editParams.topMargin = editTopMargin - 8;
					TextView tv = null, name1 = null;
					int position = 0;
					String value = null;
					String c;
					String textLabel = solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j).getFieldname();
					String textCaption = solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getFieldcaption();
					// Fields whose name contains the localized "state" string take the state
					// branch; every other select field gets a spinner of its option names.
					if (!textLabel.contains(context.getString(R.string.state))) {
						for (int k = 0; k < solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getSolnoViaOptionBean().size(); k++) {
							// The views and optionSpinner are recreated on every option pass. Only
							// the spinner from the last pass is added, and by then the shared
							// adapter holds every option name in order.
							tv = new TextView(this);
							tv.setWidth(93);
							name1 = new TextView(this);
							if (solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getFieldrequired() != "") {
								if (solnoViaGroupArrayBean.get(i)
										.getSolnoViaGroupFieldBean().get(j)
										.getFieldrequired().equals("1")) {
									tv.setText(textLabel + "*");
									tv.setTextColor(Color.BLACK);
									name1.setId(1);
								} else {
									tv.setText(textLabel);
									tv.setTextColor(Color.BLACK);
									name1.setId(0);
								}
							}
							name1.setText(textCaption);

							optionSpinner = new Spinner(this);
							fieldValueSpinner = new Spinner(this);
							optionSpinner.setOnItemSelectedListener(this);
							optionSpinner.setTag(solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getFieldname());

							c = solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getSolnoViaOptionBean().get(k).getName();
							spinnerArrayAdapter.add(c);
							fieldValueAdapter.add(solnoViaGroupArrayBean
									.get(i).getSolnoViaGroupFieldBean()
									.get(j).getFieldvalue());
							optionSpinner.setAdapter(spinnerArrayAdapter);
							// position ends as the last index whose option name equals the stored
							// field value, and stays 0, the first option, when nothing matches.
							// Example: options ["Mr", "Ms"] with value "Ms" give position 1.
							if (solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getFieldvalue() != "") {
								value = solnoViaGroupArrayBean.get(i)
										.getSolnoViaGroupFieldBean().get(j)
										.getFieldvalue();
							}
							String originalValue = solnoViaGroupArrayBean
									.get(i).getSolnoViaGroupFieldBean().get(j)
									.getSolnoViaOptionBean().get(k).getName();
							if (originalValue.equals(value)) {
								position = k;
							} else {
								optionSpinner.setSelection(0, true);
							}
						}
						optionSpinner.setSelection(position);
						billingInfoLayout.addView(optionSpinner, editParams);
						// The spinner goes into editArraySpinner here and its caption view into
						// textArraySpinner below, which keeps the two lists aligned.
						editArraySpinner.add(optionSpinner);
					} else {
						// stateListSpinner gets no adapter here. Its entries are set by onItemSelected when the
						// country spinner selects an item. Only the last state spinner built is
						// kept in stateListSpinner.
						stateListSpinner = new Spinner(this);
						stateListSpinner.setId(j);
						stateListSpinner.setTag(solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getFieldname());

						// position is the index of the stored state among this field's options and
						// is set on the still-empty spinner; onItemSelected later reselects by
						// stateValue.
						for (int k = 0; k < solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getSolnoViaOptionBean().size(); k++) {
							// stateName and countryIds are parallel lists: the state name and its
							// country_id at the same index. onItemSelected filters on them.
							stateName.add(solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getSolnoViaOptionBean().get(k)
									.getName());
							countryIds.add(solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getSolnoViaOptionBean().get(k)
									.getCountry_id());

							if (solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getFieldvalue() != "") {
								value = solnoViaGroupArrayBean.get(i)
										.getSolnoViaGroupFieldBean().get(j)
										.getFieldvalue();
								System.out
										.println(":::::::::::: Value :::::::::::::Else ::::::"
												+ value);
							}
							String originalValue = solnoViaGroupArrayBean
									.get(i).getSolnoViaGroupFieldBean().get(j)
									.getSolnoViaOptionBean().get(k).getName();

							if (originalValue.equals(value)) {
								position = k;
								System.out.println("originalValue::::::"
										+ originalValue + "::::::::" + k);
							} else {
								stateListSpinner.setSelection(0, true);
							}
						}

						stateListSpinner.setSelection(position);
						stateValue = value;

						// As for the other fields, the hidden caption view's id of 1 or 0 carries
						// the required flag.
						if (solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getFieldrequired() != "") {
							tv = new TextView(this);
							tv.setTextColor(Color.BLACK);
							name1 = new TextView(this);
							if (solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getFieldrequired().equals("1")) {
								tv.setText(textLabel + "*");
								tv.setWidth(93);
								name1.setId(1);
							} else {
								tv.setText(textLabel);
								name1.setId(0);
							}
						}
						name1.setText(textCaption);
						// This adds the "none" entry to the non-state adapter, which is not
						// attached to stateListSpinner.
						spinnerArrayAdapter.add(context
								.getString(R.string.none));
						billingInfoLayout.addView(stateListSpinner, editParams);
						editArraySpinner.add(stateListSpinner);
					}
					// One caption view per select field, in the same order as editArraySpinner.
					textArraySpinner.add(name1);
					billingInfoLayout.addView(tv, textParams);
					// editParams and textParams are the same objects the views were added with, so
					// these lines change their margins. The spinner moves from editTopMargin - 8
					// down to editTopMargin.
					editParams.topMargin = editTopMargin;
					textParams.topMargin = topMargin;

				}
				// Stride after each field; with the 30 added before it, each field row takes 73
				// pixels.
				topMargin = topMargin + 43;
				editTopMargin = editTopMargin + 43;
			}
			topMargin = topMargin + 43;
			editTopMargin = editTopMargin + 43;
		}
		System.gc();
	}

	/**
	 * Parses the form XML. Each group has a group_name and fields. Each field has title, id,
	 * required, name, type and value, plus option children with name, value and country_id. The
	 * beans are also stored in SolnoViaConstantData, then setView draws the form and the progress
	 * dialog is closed.
	 */
	@Override
	public void backgroundActivityComp(String response) {

		featureListingArrayBean = new ArrayList<FeatureListingBean>();
		doc = XmlParser.XMLfromString(response);
		billingForm.setVisibility(View.VISIBLE);
		NodeList fieldMainList = doc.getElementsByTagName("fields");
		for (int f = 0; f < fieldMainList.getLength(); f++) {
			Node fieldMainNode = fieldMainList.item(f);
			Element fieldMainElement = (Element) fieldMainNode;
			NodeList groupList = fieldMainElement
					.getElementsByTagName("group");
			// The group list is reset for each fields element, so only the groups of the last one
			// reach setView.
			solnoViaGroupArrayBean = new ArrayList<SolnoVia_GroupBean>();
			for (int i = 0; i < groupList.getLength(); i++) {
				Node groupNode = groupList.item(i);
				Element groupElement = (Element) groupNode;
				groupBean = new SolnoVia_GroupBean();

				groupBean.setGroup_name(ConstantData.getTagValue(
						groupElement, "group_name"));
				NodeList fieldList = groupElement
						.getElementsByTagName("field");
				solnoViaGroupFieldArrayBean = new ArrayList<SolnoVia_GroupFieldBean>();
				for (int j = 0; j < fieldList.getLength(); j++) {
					solnoViaGroupFieldBean = new SolnoVia_GroupFieldBean();
					Node fieldNode = fieldList.item(j);
					Element fieldElement = (Element) fieldNode;
					solnoViaGroupFieldBean.setFieldcaption(ConstantData
							.getTagValue(fieldElement, "title"));
					solnoViaGroupFieldBean.setFieldid(ConstantData
							.getTagValue(fieldElement, "id"));
					solnoViaGroupFieldBean.setFieldrequired(ConstantData
							.getTagValue(fieldElement, "required"));
					solnoViaGroupFieldBean.setFieldname(ConstantData
							.getTagValue(fieldElement, "name"));
					solnoViaGroupFieldBean.setFieldtype(ConstantData
							.getTagValue(fieldElement, "type"));
					solnoViaGroupFieldBean.setFieldvalue(ConstantData
							.getTagValue(fieldElement, "value"));
					NodeList optionMainList = fieldElement
							.getElementsByTagName("options");

					// Options are read from the whole field element rather than the options
					// element, so each options pass rebuilds the list from every option under the
					// field. setSolnoViaOptionBean runs only when at least one option exists;
					// otherwise the field's list stays null.
					for (int k = 0; k < optionMainList.getLength(); k++) {
						Node optionMainNode = optionMainList.item(k);
						Element element = (Element) optionMainNode;
						NodeList optionList = fieldElement
								.getElementsByTagName("option");
						solnoViaOptionArrayBean = new ArrayList<SolnoVia_OptionBean>();
						for (int o = 0; o < optionList.getLength(); o++) {
							optionBean = new SolnoVia_OptionBean();
							Node optionNode = optionList.item(o);
							Element optionElement = (Element) optionNode;
							optionBean.setName(ConstantData.getTagValue(
									optionElement, "name"));
							optionBean.setValue(ConstantData.getTagValue(
									optionElement, "value"));
							optionBean.setCountry_id(ConstantData
									.getTagValue(optionElement, "country_id"));
							solnoViaOptionArrayBean.add(optionBean);
							solnoViaGroupFieldBean
									.setSolnoViaOptionBean(solnoViaOptionArrayBean);
						}
						SolnoViaConstantData
								.setSolnoViaOptionBeans(solnoViaOptionArrayBean);

					}
					// A select field without options offers nothing to pick and is left out.
					if (solnoViaGroupFieldBean.getSolnoViaOptionBean() == null && solnoViaGroupFieldBean.getFieldtype().equalsIgnoreCase("select")) continue;
					solnoViaGroupFieldArrayBean.add(solnoViaGroupFieldBean);
				}
				groupBean.setSolnoViaGroupFieldBean(solnoViaGroupFieldArrayBean);
				solnoViaGroupArrayBean.add(groupBean);
				SolnoViaConstantData.setSolnoViaGroupBean(solnoViaGroupArrayBean);
			}
		}
		setView();
		System.gc();
		// The dialog is dismissed only if it is still showing.
		if (pdialog.isShowing())
			pdialog.dismiss();

	}

	/**
	 * Closes the progress dialog and does nothing else: no form rows are added and the activity
	 * stays open.
	 */
	@Override
	public void codeError(int code) {
		if (pdialog.isShowing())
			pdialog.dismiss();
	}

	/**
	 * Handles a timed-out request the same way as codeError.
	 */
	@Override
	public void timeOut() {
		if (pdialog.isShowing())
			pdialog.dismiss();

	}

	/**
	 * Any response to the post closes the activity; its content is not inspected.
	 */
	@Override
	public void backgroundMultiPartActivityResponse(String response) {
		finish();
	}

	/**
	 * Called for option spinners, the only spinners given this listener. For the country spinner
	 * it finds the option value of the selected country. It then rebuilds the state spinner with
	 * the states whose country_id equals that value and reselects stateValue.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long row) {

		System.out.println("Parent :::::::::::" + parent.getTag().toString());
		System.out.println(":::::::::::::::"
				+ parent.getItemAtPosition(position).toString());
		String matchValue = null;
		// Only spinners tagged with the localized "country" name refresh the state list. stateListSpinner has a
		// tag but no listener.
		if (parent.getTag().toString()
				.equalsIgnoreCase(context.getString(R.string.country))) {
			// The search covers only the field named by the spinner's tag, and the last matching
			// option name sets matchValue.
			for (int i = 0; i < solnoViaGroupArrayBean.size(); i++) {
				System.out.println("solnoViaGroupArrayBean :::::::::::"
						+ solnoViaGroupArrayBean.size());
				for (int j = 0; j < solnoViaGroupArrayBean.get(i)
						.getSolnoViaGroupFieldBean().size(); j++) {
					System.out
							.println("solnoViaGroupArrayBean :::::::::::"
									+ solnoViaGroupArrayBean.get(i)
											.getSolnoViaGroupFieldBean()
											.size());
					if (!solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldname().equals(parent.getTag())) continue;
					if (solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j).getFieldtype()
							.equalsIgnoreCase("select")) {
						for (int k = 0; k < solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getSolnoViaOptionBean().size(); k++) {
							// matchValue becomes the option value for the selected country name,
							// from the country field's own options. It stays null
							// when nothing matches.
							if (parent.getItemAtPosition(position).toString().equals(
									solnoViaGroupArrayBean.get(i)
											.getSolnoViaGroupFieldBean()
											.get(j).getSolnoViaOptionBean()
											.get(k).getName())) {
								matchValue = solnoViaGroupArrayBean.get(i)
										.getSolnoViaGroupFieldBean().get(j)
										.getSolnoViaOptionBean().get(k)
										.getValue();
							}
						}
					}
				}
			}
			// Fill the state spinner with the states of the selected country
			ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this,
					android.R.layout.simple_spinner_item);
			spinnerArrayAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// A fresh adapter replaces the old state list before filling, so states of a
			// previously chosen country do not remain.
			if (stateListSpinner != null) stateListSpinner.setAdapter(spinnerArrayAdapter);
			for (int i = 0; i < countryIds.size(); i++) {
				System.out.println("ar:::::::::::::" + countryIds.get(i));

				// States whose country_id equals matchValue are added. When none match, stateListSpinner keeps
				// an empty adapter.
				if (countryIds.get(i).equals(matchValue)) {
					System.out.println("ar:::::::::::::inside " + countryIds.get(i));
					System.out.println("ar:::::::::::::inside " + stateName.get(i));
					spinnerArrayAdapter.add(stateName.get(i));
					stateListSpinner.setAdapter(spinnerArrayAdapter);
					// getPosition returns -1 when stateValue is not in the list, and Math.max
					// turns that into the first state. Example: countryIds [5, 7, 5] with
					// matchValue 5 add the states at indexes 0 and 2.
					stateListSpinner.setSelection(Math.max(0, spinnerArrayAdapter.getPosition(stateValue)));
				}
			}
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
