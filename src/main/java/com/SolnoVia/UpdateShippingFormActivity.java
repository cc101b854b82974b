/*
 * Loads a shipping-address form description as XML, draws it as a dynamic form, and posts the
 * edited values back. onCreate starts fetchData. Its RequestTask answer arrives in
 * backgroundActivityComp, which parses groups, fields and options into solnoViaGroupArrayBean and
 * then calls setView to add labels, EditTexts and Spinners to billingInfoLayout. Each input is
 * paired by index with a TextView that is never added to the layout; it holds the field caption
 * and, as its view id, the required flag. The submit listener walks these parallel lists to
 * validate and to fill editArrayValues and textArrayValues, then postData sends them.
 * backgroundMultiPartActivityResponse closes the screen when the server answers 1.
 */
package com.SolnoVia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
 * Acts as the delegate of both request tasks and as the item listener of the non-state select
 * spinners, so network answers and those spinners' selections all come back to this one instance.
 */
public class UpdateShippingFormActivity extends Activity implements
		RequestTaskDelegate, RequestTaskWithMultiTagDelegate, AdapterView.OnItemSelectedListener {

	private TabHostProvider tabProvider;
	private TabView tabView;

	/**
	 * These parse results are static, so every instance of this activity shares them, and they
	 * keep the last parsed form until the next response reassigns them.
	 */
	static SolnoVia_GroupBean groupBean;
	static SolnoVia_GroupFieldBean solnoViaGroupFieldBean;
	static ArrayList<SolnoVia_GroupFieldBean> solnoViaGroupFieldArrayBean;
	static ArrayList<SolnoVia_GroupBean> solnoViaGroupArrayBean;
	static ArrayList<FeatureListingBean> featureListingArrayBean;
	static FeatureListingBean featureListingBean;

	/**
	 * Caption labels for the spinners, in the same order as editArraySpinner; each carries the
	 * caption used as the post name and, as its id, 1 for required or 0 otherwise.
	 */
	ArrayList<TextView> textArraySpinner = new ArrayList<TextView>();

	TextView textBillingGroupName;
	TextView textShippingGroupName;

	static RequestTask requestTask;
	String[] postParam;
	ProgressDialog pdialog;

	Context context;

	ArrayList<AddressBean> addressArrayBean;
	AddressBean addressBean;

	TextView lblProductName;
	GridView gallery;

	ArrayList<Total_AmountBean> totalAmountArrayBean;
	Total_AmountBean totalAmountBean;

	Button nextButton;
	Button checkOut;
	RelativeLayout shippingAddress;
	RelativeLayout billingInfoLayout;
	RelativeLayout billingForm;
	Button addShippingAddress;

	Button vmPostBttn;
	String userInfo;
	Spinner spinner;

	RadioGroup radioGroup;
	Node productNode;
	NodeList productNodeList;

	String[] stringArray;
	TextView lblProductSubTotal;

	/**
	 * Filled by the submit listener with the EditText texts; getPostParam only reads its length.
	 */
	String[] editValueArray;
	/**
	 * Values to post: first one per EditText, then one per spinner, so spinner s sits at index
	 * editArrayText.size() + s.
	 */
	ArrayList<String> editArrayValues = new ArrayList<String>();
	/**
	 * Post names taken from the caption labels, in the same order as editArrayValues.
	 */
	ArrayList<String> textArrayValues = new ArrayList<String>();

	Document doc;

	static SolnoVia_OptionBean optionBean;
	static ArrayList<SolnoVia_OptionBean> solnoViaOptionArrayBean;
	ArrayList<CheckOutStep1Bean> checkOutStep1ArrayBean;
	ArrayList<Spinner> editArraySpinner = new ArrayList<Spinner>();
	/**
	 * Caption labels for the EditTexts, index-aligned with editArrayText and never added to the
	 * layout.
	 */
	ArrayList<TextView> textArray = new ArrayList<TextView>();
	ArrayList<EditText> editArrayText = new ArrayList<EditText>();
	CheckOutStep1Bean checkOutStep1Bean;
	EditText editText = null;
	boolean isError = false;
	/**
	 * View ids of the caption labels as strings, aligned with editArrayValues; "1" marks a
	 * required field.
	 */
	ArrayList<String> textArrayValidation;
	TextView textCheckOutSubtotal;
	TextView textCheckOutTax;
	TextView textCheckOutTotal;
	TextView textCompany;
	View footerView;
	/**
	 * Layout cursors for the absolute RelativeLayout placement in setView: topMargin places labels
	 * and editTopMargin places inputs. Both only grow, so a second setView call would start below
	 * the first form.
	 */
	int leftMargin = 15;
	int topMargin = 1;
	int editTopMargin = 2;
	int spinnerTopMargin = 1;
	/**
	 * Parallel lists filled from the state field's options: stateName.get(i) belongs to the
	 * country whose value is countryIdList.get(i).
	 */
	ArrayList<String> countryIdList;
	ArrayList<String> stateName;
	String editValues;
	Spinner optionSpinner = null;
	/**
	 * The state spinner built by setView; onItemSelected refills it.
	 */
	Spinner stateListSpinner = null;
	/**
	 * Saved value of the state field, reselected in onItemSelected once the matching states are
	 * loaded.
	 */
	String stateValue;

	/**
	 * The tabbed content view is set first, because the findViewById calls below look up views
	 * inside the layout that tabView renders.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Utils.onActivityCreateSetTheme(this);

		tabProvider = new TabbarViewVm(this);
		int currentTabId = TabBean.getCurrentTabAllocationFromClassTag("JReview");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		System.out.println("************ tabView ***"+tabView+"*********"+currentTabId);
		tabView.setCurrentView(R.layout.virtue_mart_billing_layout);
		setContentView(tabView.render(currentTabId));

		context = this;

		Bundle b = getIntent().getExtras();
		if (b != null) {
			// userInfo stays null without extras; it goes both into the fetch URL and into the
			// infoid post value.
			userInfo = b.getString("userInfo");
		}
		checkOut = (Button) findViewById(R.id.checkOut);
		checkOut.setVisibility(View.VISIBLE);
		// A view keeps only one click listener, so the one set at the end of onCreate takes over;
		// both only finish the activity.
		checkOut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		gallery = (GridView) findViewById(R.id.gridview);

		billingForm = (RelativeLayout) findViewById(R.id.billingForm);
		billingForm.setVisibility(View.VISIBLE);
		billingInfoLayout = (RelativeLayout) findViewById(R.id.laoutMainRegi);
		vmPostBttn = (Button) findViewById(R.id.vmPostBttn);
		vmPostBttn.setVisibility(View.VISIBLE);

		lblProductSubTotal = (TextView) findViewById(R.id.lblProductSubTotal);
		lblProductSubTotal.setVisibility(View.GONE);
		lblProductName = (TextView) findViewById(R.id.lblProductName);
		lblProductName.setVisibility(View.GONE);

		radioGroup = new RadioGroup(UpdateShippingFormActivity.this);

		// fetchData runs asynchronously, so the form views appear only after
		// backgroundActivityComp; until then the input lists the submit listener reads are empty.
		fetchData();
		vmPostBttn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Each click starts fresh value and validation lists, so their indexes line up
					// with each other.
					isError = false;
					editArrayValues = new ArrayList<String>();
					textArrayValidation = new ArrayList<String>();
					editValueArray = new String[editArrayText.size()];
					// Each pass adds one value, one caption and one required id, keeping the lists
					// aligned with editArrayText. A caption label whose id was never set reports
					// View.NO_ID, -1, which counts as not required.
					for (int i = 0; i < editArrayText.size(); i++) {

						editValueArray[i] = editArrayText.get(i).getText()
								.toString();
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
					// Spinner values follow the EditText values. The value posted is the option's
					// value, not the name shown: a spinner showing a name whose option value is 12
					// adds 12.
					for (int s = 0; s < editArraySpinner.size(); s++) {
						// Only the spinner's own field, named by its tag, is scanned for an option whose name
						// equals this spinner's selected text. The break leaves only the option
						// loop; other fields are skipped.
						for (int i = 0; i < solnoViaGroupArrayBean.size(); i++) {
							for (int j = 0; j < solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().size(); j++) {
								if (editArraySpinner.get(s).getSelectedItem() == null || !solnoViaGroupArrayBean.get(i)
										.getSolnoViaGroupFieldBean().get(j).getFieldname().equals(editArraySpinner.get(s).getTag())) continue;
								if (solnoViaGroupArrayBean.get(i)
										.getSolnoViaGroupFieldBean().get(j)
										.getFieldtype()
										.equalsIgnoreCase("select")) {
									for (int a = 0; a < solnoViaGroupArrayBean
											.get(i)
											.getSolnoViaGroupFieldBean()
											.get(j).getSolnoViaOptionBean()
											.size(); a++) {
										if (editArraySpinner.get(s)
												.getSelectedItem().toString()
												.equalsIgnoreCase(
														solnoViaGroupArrayBean
																.get(i)
																.getSolnoViaGroupFieldBean()
																.get(j)
																.getSolnoViaOptionBean()
																.get(a)
																.getName())) {
											editArrayValues
													.add(solnoViaGroupArrayBean
															.get(i)
															.getSolnoViaGroupFieldBean()
															.get(j)
															.getSolnoViaOptionBean()
															.get(a).getValue());
											System.out
													.println("solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean()."
															+ "get(j).getSolnoViaOptionBean().get(a).getValue()"
															+ solnoViaGroupArrayBean
																	.get(i)
																	.getSolnoViaGroupFieldBean()
																	.get(j)
																	.getSolnoViaOptionBean()
																	.get(a)
																	.getValue());

											break;
										} else if (editArraySpinner.get(s)
												.getSelectedItem().toString()
												.equals("")) {
											editArrayValues
													.add("");
											break;
										}
									}
								}
							}
						}
						// A spinner that matches no option posts an empty value; one with nothing to
						// pick, e.g. the state of a country without states, is not required.
						if (editArrayValues.size() == editArrayText.size() + s) editArrayValues.add("");
						// By this point editArrayValues holds editArrayText.size() + s + 1
						// entries. For example, with 4 EditTexts and s = 0, a spinner that matched
						// no option was padded to 5 entries just above.
						textArrayValues.add(textArraySpinner.get(s).getText()
								.toString());
						textArrayValidation.add(String.valueOf(textArraySpinner
								.get(s).getId()));
						if (editArraySpinner.get(s).getCount() == 0) textArrayValidation.set(textArrayValidation.size() - 1, "0");
					}
					// Label views with id 1 mark required fields
					for (int k = 0; k < textArrayValidation.size(); k++) {
						// The scan stops at the first required value that is blank after trimming,
						// so isError ends true if any such value exists. Example: ids "1","0","1"
						// with values "a",""," " passes index 0, skips index 1 and fails at index
						// 2.
						if (textArrayValidation.get(k).equals("1")) {
							if (editArrayValues.get(k).trim().length() > 0) {
								System.out.println("inside Else :::::::::::::"
										+ "is Error :::::" + isError);
								isError = false;

							} else {
								System.out
										.println("editArrayValues values ::::::::::"
												+ editArrayValues);
								isError = true;
								break;
							}
						}

						System.out
								.println("::::::::::::::is Error :::::::::::"
										+ isError);
					}

					if (isError) {
						Toast.makeText(
								UpdateShippingFormActivity.this,
								UpdateShippingFormActivity.this.context
										.getText(R.string.vmErrorUpdate),
								Toast.LENGTH_SHORT).show();
					} else {
						postData();
					}
				} catch (Exception e) {
					// Any exception while collecting, such as an index out of range, shows the
					// same message as a failed validation.
					Toast.makeText(UpdateShippingFormActivity.this,
							UpdateShippingFormActivity.this.context
									.getString(R.string.vmErrorUpdate),
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		});

		checkOut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Shows a blocking progress dialog and starts the form download. backgroundActivityComp,
	 * codeError or timeOut receive the outcome and dismiss the dialog, codeError only for codes 0
	 * and 2.
	 */
	public void fetchData() {
		pdialog = ProgressDialog.show(this, "", "Please wait...         ", true);

		// userInfo is filled into the UPDATE_SHIPPING_FORM format string.
		String updateFormUrl = String.format(
				SolnoViaStrUrl.UPDATE_SHIPPING_FORM, userInfo);
		String[] arrayStrings = { updateFormUrl };

		System.out.println("URL *************" + updateFormUrl);
		requestTask = new RequestTask();
		requestTask.delegate = this;
		requestTask.execute(arrayStrings);
	}

	/**
	 * The submit listener must fill editArrayValues, textArrayValues and editValueArray before
	 * this runs. getPostParam dismisses the dialog shown here before execute is reached, and the
	 * reply goes to backgroundMultiPartActivityResponse.
	 */
	public void postData() {

		pdialog = ProgressDialog.show(this, "",
				ConstantData.strPrgrsDlgPlzWt, true);
		RequestTaskWithMultiTag requestTaskTag = new RequestTaskWithMultiTag();
		requestTaskTag.delegate = this;
		requestTaskTag.execute(getPostParam());
	}

	/**
	 * Builds the flat argument array for RequestTaskWithMultiTag: the URL, then name/value pairs
	 * starting with infoid. Example: two values give length 2*2+3 = 7, laid out as url, "infoid",
	 * userInfo, name0, value0, name1, value1. A null value is skipped without advancing j, so its
	 * two slots stay null at the end of the array.
	 */
	public String[] getPostParam() {

		postParam = new String[(editArrayValues.size() * 2) + 3];

		String url = String.format(SolnoViaStrUrl.SAVE_SHIPPING_FORM);
		postParam[0] = url;

		int j = 3;

		postParam[1] = "infoid";
		postParam[2] = userInfo;
		System.out.println("size of value ::> " + editValueArray.length);
		for (int i = 0; i < editArrayValues.size(); i++) {
			if (editArrayValues.get(i) != null) {

				postParam[(j)] = textArrayValues.get(i);

				postParam[(j + 1)] = editArrayValues.get(i);
				System.out
						.println("post param Name ::> " + textArrayValues.get(i));
				System.out.println("post param value ::> "
						+ editArrayValues.get(i));
				System.out.println("***************************" + i);
				j = j + 2;
			} else {
				System.out.println("@@@@ BLANK");
			}
		}
		System.out.println("Post Param :::::::::" + postParam.length);
		pdialog.dismiss();
		return postParam;

	}

	/**
	 * set Data to dynamic TextView
	 */
	@SuppressWarnings("deprecation")
	public void setView() {

		// Appends views to billingInfoLayout at absolute top margins. Each group gets a header at
		// the current topMargin, then 73 px per field (30 before placing, 43 after) and 43 more
		// after the group. Example: starting at 1 and 2, the first field's label sits at 31 and
		// its input at 32; the second field's label sits at 104 and its input at 105.
		billingInfoLayout.setVisibility(View.VISIBLE);
		countryIdList = new ArrayList<String>();
		stateName = new ArrayList<String>();
		int totalgroup = 0;
		try {
			// A null list makes size throw; the exception is caught and totalgroup stays 0, so
			// nothing is drawn.
			totalgroup = solnoViaGroupArrayBean.size();
		} catch (Exception e) {

			e.printStackTrace();
		}
		for (int i = 0; i < totalgroup; i++) {

			int totalFields = solnoViaGroupArrayBean.get(i)
					.getSolnoViaGroupFieldBean().size();
			RelativeLayout.LayoutParams groupParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			groupParams.topMargin = topMargin;
			TextView groupHeader = new TextView(UpdateShippingFormActivity.this);
			// Empty groups get no header, but the margins below still advance by 43 for them.
			if (totalFields > 0) {
				groupHeader.setPadding(5, 2, 0, 0);
				groupHeader.setText(solnoViaGroupArrayBean.get(i).getGroup_name());
				groupHeader.setBackgroundDrawable(context.getResources().getDrawable(
						R.drawable.vm_botom_strip));
				groupHeader.setTypeface(null, Typeface.BOLD);
				groupHeader.setTextColor(Color.BLACK);

				billingInfoLayout.addView(groupHeader, groupParams);
			}

			for (int j = 0; j < totalFields; j++) {
				topMargin += 30;
				editTopMargin += 30;
				if (solnoViaGroupArrayBean.get(i)
						.getSolnoViaGroupFieldBean().get(j).getFieldtype()
						.equalsIgnoreCase("text")) {

					RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					textParams.leftMargin = leftMargin;
					textParams.topMargin = topMargin;
					// tv is the visible label with the field name, plus a * when required. name is
					// never added to the layout and only carries the caption and required flag for
					// the submit listener.
					TextView tv = new TextView(UpdateShippingFormActivity.this);
					tv.setTextColor(Color.BLACK);

					TextView name = new TextView(
							UpdateShippingFormActivity.this);
					String fieldLabel = solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j).getFieldname();

					String captionValue = solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getFieldcaption();
					if (solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getFieldrequired() != "") {
						if (solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getFieldrequired().equals("1")) {
							tv.setText(fieldLabel + "*");
							name.setId(1);
						} else {
							tv.setText(fieldLabel);
							name.setId(0);
						}
						name.setText(captionValue);

					}
					tv.setWidth(93);
					// Added in the same pass as its EditText below, keeping textArray and
					// editArrayText index-aligned.
					this.textArray.add(name);
					billingInfoLayout.addView(tv, textParams);
					RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT, 40);
					inputParams.leftMargin = 155;
					inputParams.rightMargin = 15;
					inputParams.topMargin = editTopMargin;
					// The EditText starts with the field's current value from the response.
					editText = new EditText(UpdateShippingFormActivity.this);

					String editText_Value = solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getFieldvalue();
					editText.setText(editText_Value);
					editArrayText.add(editText);
					editText.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.text_border));
					editText.setPadding(2, 0, 2, 0);
					editValues = editText.getText().toString();
					billingInfoLayout.addView(editText, inputParams);

				}

				else if (solnoViaGroupArrayBean.get(i)
						.getSolnoViaGroupFieldBean().get(j).getFieldtype()
						.equalsIgnoreCase("select")) {

					ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
							this, android.R.layout.simple_spinner_item);
					spinnerArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

					RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					textParams.leftMargin = leftMargin;
					textParams.topMargin = topMargin;

					RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT, 37);
					inputParams.leftMargin = 155;
					inputParams.rightMargin = 15;
					inputParams.topMargin = editTopMargin - 8;
					TextView tv = null;
					TextView name = null;

					String fieldLabel = solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j).getFieldname();

					String captionValue = solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j)
							.getFieldcaption();

					// A select field whose name contains the state string resource becomes the
					// state spinner; any other select field gets its options at once. spinIndex
					// picks the option whose name equals the field value, defaulting to 0.
					// Example: options A, B and C with value B select index 1.
					int spinIndex = 0;
					// SPINNER VALUE
					if (!fieldLabel
							.contains(context
									.getString(R.string.state))) {
						// Every pass makes new tv, name and optionSpinner objects but adds each
						// option name to the one shared adapter. The objects from the last pass,
						// whose adapter lists all options, are the ones placed. The loop has to
						// run at least once, since tv and name are used after the branch.
						for (int a = 0; a < solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getSolnoViaOptionBean().size(); a++) {

							tv = new TextView(UpdateShippingFormActivity.this);
							tv.setWidth(93);
							tv.setTextColor(Color.BLACK);

							name = new TextView(
									UpdateShippingFormActivity.this);
							String fieldValue = null;

							if (solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getFieldrequired() != "") {
								if (solnoViaGroupArrayBean.get(i)
										.getSolnoViaGroupFieldBean().get(j)
										.getFieldrequired().equals("1")) {
									tv.setText(fieldLabel + "*");
									name.setId(1);
								} else {
									tv.setText(fieldLabel);
									name.setId(0);
								}
							}
							name.setText(captionValue);

							this.optionSpinner = new Spinner(
									UpdateShippingFormActivity.this);
							// The listener lets the country spinner refill the state spinner in
							// onItemSelected. The tag carries the field name that both
							// onItemSelected and the submit listener use to find the field.
							optionSpinner.setOnItemSelectedListener(this);

							optionSpinner.setTag(solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getFieldname());

							String c = solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getSolnoViaOptionBean().get(a).getName();
							spinnerArrayAdapter.add(c);

							optionSpinner.setAdapter(spinnerArrayAdapter);

							if (solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getFieldvalue() != "") {
								fieldValue = solnoViaGroupArrayBean.get(i)
										.getSolnoViaGroupFieldBean().get(j)
										.getFieldvalue();
							}
							String originalValue = solnoViaGroupArrayBean
									.get(i).getSolnoViaGroupFieldBean().get(j)
									.getSolnoViaOptionBean().get(a).getName();
							if (originalValue.equals(fieldValue)) {
								spinIndex = a;

							}
						}
						// With the listener attached, the spinner reports this preselected item
						// through onItemSelected, so a preselected country loads its states.
						optionSpinner.setSelection(spinIndex);
						billingInfoLayout.addView(optionSpinner, inputParams);
						// Spinners enter editArraySpinner in layout order, matching the order of
						// textArraySpinner below.
						this.editArraySpinner.add(optionSpinner);

					}

					else {

						// State fields are not filled from their own options. Their names and
						// country ids go into the parallel stateName and countryIdList lists, and
						// stateListSpinner gets its entries later from onItemSelected.
						stateListSpinner = new Spinner(UpdateShippingFormActivity.this);
						stateListSpinner.setId(j);
						stateListSpinner.setTag(solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getFieldname());
						stateValue = solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldvalue();

						for (int a = 0; a < solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getSolnoViaOptionBean().size(); a++) {

							// Every state of every country goes into the two parallel lists;
							// filtering by country happens in onItemSelected.
							this.stateName.add(solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getSolnoViaOptionBean().get(a).getName());
							this.countryIdList.add(solnoViaGroupArrayBean
									.get(i).getSolnoViaGroupFieldBean()
									.get(j).getSolnoViaOptionBean().get(a)
									.getCountry_id());
						}

						if (solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getFieldrequired() != "") {

							tv = new TextView(UpdateShippingFormActivity.this);
							tv.setTextColor(Color.BLACK);
							name = new TextView(
									UpdateShippingFormActivity.this);
							if (solnoViaGroupArrayBean.get(i)
									.getSolnoViaGroupFieldBean().get(j)
									.getFieldrequired().equals("1")) {
								tv.setText(fieldLabel + "*");
								tv.setWidth(93);
								name.setId(1);
							} else {
								tv.setText(fieldLabel);
								name.setId(0);
							}
						}
						name.setText(captionValue);
						// This adapter is never set on stateListSpinner, so the state spinner stays empty until
						// a country is chosen.
						spinnerArrayAdapter.add("");

						billingInfoLayout.addView(stateListSpinner, inputParams);
						this.editArraySpinner.add(stateListSpinner);
					}

					// Added for both kinds of select field, so textArraySpinner keeps one caption
					// label per spinner.
					this.textArraySpinner.add(name);
					billingInfoLayout.addView(tv, textParams);
					inputParams.topMargin = editTopMargin;
					textParams.topMargin = topMargin;
				}
				topMargin += 43;
				editTopMargin += 43;

			}
			topMargin += 43;
			editTopMargin += 43;
		}
		System.gc();
	}

	/**
	 * Get Dynamic Data By Fetching From WebServices
	 */
	@Override
	public void backgroundActivityComp(String response) {

		System.out.println("*****************" + response);

		System.out.println("Response ::" + response);
		featureListingArrayBean = new ArrayList<FeatureListingBean>();

		// getElementsByTagName in the loops below returns matching descendants at any depth, not
		// only direct children.
		doc = XmlParser.XMLfromString(response);

		billingForm.setVisibility(View.VISIBLE);

		// The structure read here is fields > group > field > options > option.
		// solnoViaGroupArrayBean is recreated for each "fields" element, so only the last one
		// survives.
		NodeList fieldMainList = doc.getElementsByTagName("fields");

		for (int f = 0; f < fieldMainList.getLength(); f++) {
			Node fieldMainNode = fieldMainList.item(f);
			Element fieldMainElement = (Element) fieldMainNode;
			NodeList groupList = fieldMainElement.getElementsByTagName("group");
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
					System.out.println("::::::::::::::::::::"
							+ optionMainList.getLength());

					for (int k = 0; k < optionMainList.getLength(); k++) {

						Node optionMainNode = optionMainList.item(k);
						Element element = (Element) optionMainNode;

						// optionList comes from fieldElement rather than element, so each options
						// pass reads every option under the field and builds a new list. The list
						// from the last pass is the one kept.
						NodeList optionList = fieldElement
								.getElementsByTagName("option");
						System.out.println("::::::::::::::::::::"
								+ optionMainList.getLength());

						solnoViaOptionArrayBean = new ArrayList<SolnoVia_OptionBean>();
						for (int o = 0; o < optionList.getLength(); o++) {
							// Each option keeps a name shown in spinners, a value that is posted,
							// and a country_id that onItemSelected compares with the chosen
							// country's value.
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

				System.out.println("inside :::::::::::; solnoViaGroupArrayBean"
						+ solnoViaGroupArrayBean.size());

				// Called after each group with the list built so far.
				SolnoViaConstantData
						.setUpdateShippingForm(solnoViaGroupArrayBean);
			}
		}

		// The views are built only after parsing, because setView reads solnoViaGroupArrayBean.
		setView();
		// The dialog from fetchData is closed only after the views are in place.
		if (pdialog.isShowing()) {
			pdialog.dismiss();
		}
	}

	/**
	 * codeError when error occure due to server
	 */
	@Override
	public void codeError(int code) {
		// Only codes 0 and 2 close the dialog; any other code leaves it on screen.
		if (code == 0 || code == 2) {
			if (pdialog.isShowing()) {
				pdialog.dismiss();
			}
		}
	}

	/**
	 * timeOut when error occure due to TimeOut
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
	}

	@Override
	public void backgroundMultiPartActivityResponse(String response) {
		// The save counts as successful when the text of the first child of the document's last
		// child is 1; a toast then shows and the screen closes. Any other reply leaves the form
		// open with no message, because getPostParam already closed the dialog.
		Document doc = XmlParser.XMLfromString(response);

		if (doc
				.getLastChild().getFirstChild().getTextContent()
				.equalsIgnoreCase("1")) {
			Toast.makeText(UpdateShippingFormActivity.this,
					context.getString(R.string.vmShippingAddressUpdated),
					Toast.LENGTH_SHORT).show();
			this.finish();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		 // Called for each non-state select spinner, but only the one tagged with the country
		 // string resource (ignoring case) changes anything.
		 System.out.println("Parent :::::::::::"+parent.getTag().toString());
		 System.out.println(":::::::::::::::"+parent.getItemAtPosition(position).toString());
		String matchValue = null;

		if (parent.getTag().toString()
				.equalsIgnoreCase(context.getString(R.string.country))) {
			for (int i = 0; i < solnoViaGroupArrayBean.size(); i++) {
				System.out
						.println("solnoViaGroupArrayBean :::::::::::"
								+ solnoViaGroupArrayBean.size());
				for (int j = 0; j < solnoViaGroupArrayBean.get(i)
						.getSolnoViaGroupFieldBean().size(); j++) {
					System.out
							.println("solnoViaGroupArrayBean :::::::::::"
									+ solnoViaGroupArrayBean.get(i)
											.getSolnoViaGroupFieldBean()
											.size());
					// Only the field named by this spinner's tag is searched. matchValue ends as
					// the value of the option whose name equals the chosen item, or null if none
					// does.
					if (!solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldname().equals(parent.getTag())) continue;
					if (solnoViaGroupArrayBean.get(i)
							.getSolnoViaGroupFieldBean().get(j).getFieldtype()
							.equalsIgnoreCase("select")) {
						for (int a = 0; a < solnoViaGroupArrayBean.get(i)
								.getSolnoViaGroupFieldBean().get(j)
								.getSolnoViaOptionBean().size(); a++) {
							// Only the country field's own options are searched for this
							// name.
							if ((parent.getItemAtPosition(position).toString())
									.equals(solnoViaGroupArrayBean.get(i)
											.getSolnoViaGroupFieldBean()
											.get(j).getSolnoViaOptionBean()
											.get(a).getName())) {
								
								matchValue = solnoViaGroupArrayBean.get(i)
										.getSolnoViaGroupFieldBean().get(j)
										.getSolnoViaOptionBean().get(a)
										.getValue();
								
							}
						}
					}
				}
			}
			
			// A fresh adapter is set on the state spinner before the loop, which clears the
			// previous country's states even when no state matches.
			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_item);
			spinnerArrayAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Fill the state spinner with the states of the selected country
			if (stateListSpinner != null) stateListSpinner.setAdapter(spinnerArrayAdapter);
			// countryIdList has entries only after setView built a state spinner, so
			// stateListSpinner is set whenever this loop finds a match. With a null matchValue
			// nothing matches, the state spinner stays empty, and the submit listener then treats
			// it as not required.
			for (int i = 0; i < countryIdList.size(); i++) {
				System.out.println("ar:::::::::::::" + countryIdList.get(i));
				if (countryIdList.get(i).equals(matchValue)) {
					System.out.println("ar:::::::::::::inside "
							+ countryIdList.get(i));
					System.out.println("ar:::::::::::::inside " + stateName.get(i));
					spinnerArrayAdapter.add(stateName.get(i));
					// The adapter is set again for each matching state. The last call leaves stateListSpinner
					// with every state of the matched country.
					stateListSpinner.setAdapter(spinnerArrayAdapter);
					// getPosition returns -1 when stateValue is not among this country's states,
					// and Math.max turns that into 0, so a saved state missing from the list
					// selects the first entry.
					stateListSpinner.setSelection(Math.max(0, spinnerArrayAdapter.getPosition(stateValue)));
				}
			}

			
		} 

		
	}
}
