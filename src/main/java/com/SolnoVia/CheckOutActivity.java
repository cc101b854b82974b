/*
 * Shows the checkout step for the cart in one of two modes, chosen by the check_billing value the
 * server returns. onResume fetches the checkout XML through fetchData. backgroundActivityComp then
 * parses it and either builds a billing form with setView, or fills the order summary footer and
 * lists the ship-to addresses as radio buttons. In form mode vmPostBttn gathers edit texts and
 * spinners into parallel lists, checks required fields and posts name/value pairs through postData
 * and getPostParam; backgroundMultiPartActivityResponse closes the screen on success. Parsed beans
 * are kept in static fields and in SolnoViaConstantData, where the adapter and later screens read
 * them.
 */
package com.SolnoVia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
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

import data.ImageLoader;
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
 * This activity contains code to fetch the checkout details, post the billing
 * information and view the ship to information.
 * 
 */
public class CheckOutActivity extends ListActivity implements RequestTaskDelegate, RequestTaskWithMultiTagDelegate, OnItemSelectedListener{
    /**
     * Product beans parsed in summary mode; static so the static EfficientAdapter can read its
     * rows from it by position.
     */
    static ArrayList<FeatureListingBean> featureListingArrayBean;
    /**
     * Bean of the product parsed last. The totals and checkoutStep1 data are attached to it, and
     * the ship-to list and the next-step button read addresses through it.
     */
    static FeatureListingBean featureListingBean;
    Document doc;
    static RequestTask requestTask;
    Node productNode;
    Button nextCheckoutStep,nextButton,addShippingAddress,updateBillingAddress;
    NodeList productNodeList;
    String editValues;
    /**
     * Groups of form fields parsed in form mode. setView, the post button and onItemSelected all
     * walk this same list to map spinner names back to option values.
     */
    static ArrayList<SolnoVia_GroupBean> solnoViaGroupArrayBean;
    static SolnoVia_GroupBean groupBean;
    static ArrayList<SolnoVia_GroupFieldBean> solnoViaGroupFieldArrayBean;
    static SolnoVia_GroupFieldBean solnoViaGroupFieldBean;
    static ArrayList<SolnoVia_OptionBean> solnoViaOptionArrayBean;
    static SolnoVia_OptionBean optionBean;
    private EfficientAdapter adap;
    ProgressDialog pdialog;
    Context context;
    Button checkOut;
    RelativeLayout billingInfoLayout,billingForm;
    String[] editTextValues;
    View footerView;
    GridView gallery;
    Spinner spinner;
    TextView lblProductSubTotal,lblProductName;
    TextView textCompany,textCouponDiscount,textCheckOutTax,textCheckOutTotal,textCheckOutSubtotal,textBillingGroupName,textShippingGroupName,textShippingFee;
    Button vmPostBttn,backBttn;
    private TabHostProvider tabProvider;
    private TabView tabView;
    /**
     * Hidden caption views for text fields, parallel to editArrayText. Entry i carries the post
     * name as its text and the required flag as its id (1 required, 0 not).
     */
    ArrayList<TextView> textArray=new ArrayList<TextView>();
    ArrayList<String> editArrayValues=new ArrayList<String>();
    ArrayList<Spinner> editArraySpinner=new ArrayList<Spinner>();
    ArrayList<EditText> editArrayText=new ArrayList<EditText>();
    EditText editText=null;
    boolean isError=false;
    /**
     * Ids of the caption views as strings, in post order (text fields first, then spinners); "1"
     * marks a value that must not be blank.
     */
    ArrayList<String> textArrayValidation;
    /**
     * Caption views for select fields, kept parallel to editArraySpinner by index.
     */
    ArrayList<TextView> textArraySpinner=new ArrayList<TextView>();
    ArrayList<String> textArrayValues=new ArrayList<String>();
    RelativeLayout shippingAddress;
    ArrayList<Total_AmountBean> totalAmountArrayBean;
    Total_AmountBean totalAmountBean;
    ArrayList<AddressBean> addressArrayBean;
    AddressBean addressBean;
    CheckOutStep1Bean checkOutStep1Bean;
    ArrayList<CheckOutStep1Bean> checkOutStep1ArrayBean;
    RadioGroup radioGroup;
    /**
     * Running layout offsets used by setView. They only grow, which is why the form is built once
     * per activity instance.
     */
    int leftMargin=15;
    int topMargin=1;
    int editTopMargin=2;
    int spinnerTopMargin=1;
    /**
     * fieldSpinner ends up as the spinner of the last non-state select field built; stateSpinner
     * is the one onItemSelected refills.
     */
    Spinner fieldSpinner=null,fieldValueSpinner=null,stateSpinner=null;
    /**
     * Parallel lists over every state option: entry i is a state name and the country id it
     * belongs to.
     */
    ArrayList<String> stateName,countryIds;
    /**
     * Request arguments for the billing post: the URL first, then alternating names and values.
     */
    String[] postParam,selectValues;

    /**
     * Wires the layout once: the tabbed content view, the footer added to the list view (summary
     * fields, ship-to area and step buttons) and the click handlers. Loading happens in onResume
     * rather than here, so returning to this screen refetches.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.onActivityCreateSetTheme(this);
        tabProvider = new TabbarViewVm(CheckOutActivity.this);

        int localTabAllocation = TabBean.getCurrentTabAllocationFromClassTag("JReview");
        tabView = tabProvider.getTabHost(TabBean.getLast_tag());
        System.out.println("************ tabView ***"+tabView+"*********"+localTabAllocation);
        tabView.setCurrentView(R.layout.virtue_mart_billing_layout);
        setContentView(tabView.render(localTabAllocation));
        context=this;
        checkOut=(Button)findViewById(R.id.checkOut);
        gallery = (GridView) findViewById(R.id.gridview);
        adap = new EfficientAdapter(this);
        billingForm=(RelativeLayout)findViewById(R.id.billingForm);
        billingInfoLayout=(RelativeLayout) findViewById(R.id.laoutMainRegi);
        lblProductSubTotal=(TextView)findViewById(R.id.lblProductSubTotal);
        lblProductName=(TextView)findViewById(R.id.lblProductName);
        vmPostBttn=(Button)findViewById(R.id.vmPostBttn);
        backBttn=(Button)findViewById(R.id.backBttn);
        backBttn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so that addFooterView can attach it below the list rows.
        footerView = inflater.inflate(R.layout.vm_checkout_footer, null, false);
        this.getListView().addFooterView(footerView);
        shippingAddress=(RelativeLayout)footerView.findViewById(R.id.shippingAddress);
        nextCheckoutStep=(Button)footerView.findViewById(R.id.nextCheckoutStep);
        nextCheckoutStep.setVisibility(View.VISIBLE);
        nextButton=(Button)footerView.findViewById(R.id.nextButton);
        nextButton.setVisibility(View.GONE);
        addShippingAddress=(Button)footerView.findViewById(R.id.addShippingAddress);
        updateBillingAddress=(Button)footerView.findViewById(R.id.updateBillingAddress);
        updateBillingAddress.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                System.gc();
                Intent i=new Intent(CheckOutActivity.this,UpdateBillingAddress.class);
                startActivity(i);
            }
        });
        addShippingAddress.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Add shipping address Activity
                Intent i=new Intent(CheckOutActivity.this,ShippingFormActivity.class);
                startActivity(i);
            }
        });
        // Continues with the checked ship-to address. Radio ids are address indexes set in
        // backgroundActivityComp, so id 1 selects the second address and its userinfoid is sent as
        // ship_to_info_id. The index is also saved in SolnoViaConstantData.shippingID.
        nextCheckoutStep.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("::::::::::::::"+radioGroup.getCheckedRadioButtonId());
                // getCheckedRadioButtonId returns -1 when nothing is checked, so the click is
                // ignored until an address is chosen.
                if(radioGroup.getCheckedRadioButtonId()<0) return;
                SolnoViaConstantData.shippingID=radioGroup.getCheckedRadioButtonId();
                Intent i=new Intent(context,ShipMethodActivity.class);
                i.putExtra("ship_to_info_id", featureListingBean.getCheckOutStep1Bean().get(0).getAddressBean().get(radioGroup.getCheckedRadioButtonId()).getUserinfoid());
                startActivity(i);
            }
        });

        textCompany=(TextView)footerView.findViewById(R.id.textCompany);
        textCouponDiscount=(TextView)footerView.findViewById(R.id.textCouponDiscount);
        textCheckOutTax=(TextView)footerView.findViewById(R.id.textCheckOutTax);
        textCheckOutTotal=(TextView)footerView.findViewById(R.id.textCheckOutTotal);
        textCheckOutSubtotal=(TextView)footerView.findViewById(R.id.textCheckOutSubtotal);
        textBillingGroupName=(TextView)footerView.findViewById(R.id.textBillingGroupName);
        textShippingGroupName=(TextView)footerView.findViewById(R.id.textShippingGroupName);
        textShippingFee=(TextView)footerView.findViewById(R.id.textShippingFee);

        // Collects and checks the billing form. Values are gathered in one order, text fields
        // first and then spinners. textArrayValues and textArrayValidation are filled in the same
        // order, so index k of each list refers to the same field; both the validation loop and
        // getPostParam rely on this.
        vmPostBttn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try{
                    isError=false;
                    // Values and flags are rebuilt on each click, so a second press after an error
                    // starts from empty lists.
                    editArrayValues=new ArrayList<String>();
                    textArrayValidation=new ArrayList<String>();
                    // Entry i of textArray, editArrayText and the collected values comes from the
                    // same text field, because setView adds them together.
                    for(int i=0;i<editArrayText.size();i++){
                       
                            textArrayValues.add(textArray.get(i).getText().toString());
                            // The caption view's id (1 or 0) is stored as text so it can be
                            // compared with "1" below.
                            textArrayValidation.add(String.valueOf(textArray.get(i).getId()));
                            editArrayValues.add(editArrayText.get(i).getText().toString());
                            System.out.println("editArrayText.get(i).getText().toString()"+editArrayText.get(i).getText().toString());
                      
                        
                    }
                    System.out.println("editArraySpinner :::::::::::"+editArraySpinner.size());
                    // Each spinner's selected name is matched against the option names of its own
                    // select field, named by its tag. The first case-insensitive match adds that option's
                    // value rather than its displayed name.
                    for (int s = 0; s < editArraySpinner.size(); s++) {
                        for (int i = 0; i < solnoViaGroupArrayBean.size(); i++) {
                            for (int j = 0; j < solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().size(); j++) {
                                if (editArraySpinner.get(s).getSelectedItem() == null || !solnoViaGroupArrayBean.get(i)
                                        .getSolnoViaGroupFieldBean().get(j).getFieldname().equals(editArraySpinner.get(s).getTag())) continue;
                                if (solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldtype()
                                        .equalsIgnoreCase("select")) {
                                    System.out.println("::::::::::::::::"+s);
                                        for (int a = 0; a < solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean()
                                                .get(j).getSolnoViaOptionBean().size(); a++) {
                                          System.out.println("editArraySpinner.get(s).getSelectedItem().toString()"+editArraySpinner.get(s).getSelectedItem().toString().length());
                                          if((editArraySpinner.get(s).getSelectedItem().toString())!=null
                                                  && editArraySpinner.get(s).getSelectedItem().toString()!=""
                                                      && editArraySpinner.get(s).getSelectedItem().toString().trim().length()>= 0){
                                        if (editArraySpinner.get(s).getSelectedItem().toString().equalsIgnoreCase(
                                                solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j)
                                                        .getSolnoViaOptionBean().get(a).getName())) {
                                            editArrayValues.add(solnoViaGroupArrayBean.get(i)
                                                    .getSolnoViaGroupFieldBean().get(j).getSolnoViaOptionBean()
                                                    .get(a).getValue());
                                            break;
                                        }
                                        
                                          }else{
                                              editArrayValues.add(
                                                      solnoViaOptionArrayBean.get(a).getValue());
                                          }
                                        }
                                }
                            }
                        }
                        // A spinner that matches no option posts an empty value; one with nothing to
                        // pick, e.g. the state of a country without states, is not required.
                        if (editArrayValues.size() == editArrayText.size() + s) editArrayValues.add("");
                        // Example: with 5 text fields, if spinner 0 finds no option the list still
                        // holds 5 values. A blank is then added at index 5, which keeps spinner
                        // 1's value at index 6, in line with its caption.
                        textArrayValues.add(textArraySpinner.get(s).getText().toString());
                        textArrayValidation.add(String.valueOf(textArraySpinner.get(s).getId()));
                        if (editArraySpinner.get(s).getCount() == 0) textArrayValidation.set(textArrayValidation.size() - 1, "0");
                    }
                    // Walks every collected field; only fields flagged "1" need a non-blank value.
                    // The first blank required value sets isError and stops the loop, so a later
                    // valid field cannot clear it. Example: flags ["1","0","1"] with values
                    // ["Ann","","  "] fail at index 2, because trimming leaves length 0.
                    for(int k=0;k<textArrayValidation.size();k++){
                        if(textArrayValidation.get(k).equals("1")){
                            if(editArrayValues.get(k).trim().length()<= 0){
                                isError=true;
                                break;
                            }else{
                                isError=false;
                            }
                        }
                        
                    }
                    // On error a toast is shown and nothing is sent; otherwise postData sends the
                    // pairs.
                    if(isError==true){
                        Toast.makeText(CheckOutActivity.this, context.getText(R.string.vmErrorUpdate), Toast.LENGTH_SHORT).show();
                    }else{
                     
                        postData();
                    }
                    
                }catch(Exception e){
                    e.printStackTrace();
                    
                }
            }
        });

        // The checkOut button also just closes this screen.
        checkOut.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
    }

    /**
     * Shows a progress dialog and starts a RequestTask for the step-one URL. The task reports back
     * to this activity through backgroundActivityComp, codeError or timeOut, which close the
     * dialog (codeError only for codes 0 and 2).
     */
    public void fetchData(){
        pdialog = ProgressDialog.show(this, "", "Please wait...         ", true);
        String[] strArray = new String[1];
        // The request URL is the CHECK_OUT_1 constant as set by SolnoViaStrUrl.setURL in
        // onResume.
        String URL= String.format(SolnoViaStrUrl.CHECK_OUT_1);
        strArray[0]=URL;
        System.out.println("URL *************"+URL);
        requestTask = new RequestTask();
        requestTask.delegate = this;
        requestTask.execute(strArray[0]);
    }

    /**
     * Sends the billing form as one request whose arguments come from getPostParam;
     * RequestTaskWithMultiTag reports back through backgroundMultiPartActivityResponse.
     */
    public void postData(){
        pdialog = ProgressDialog.show(this, "", ConstantData.strPrgrsDlgPlzWt, true);
        RequestTaskWithMultiTag requestTaskTag=new RequestTaskWithMultiTag();
        requestTaskTag.delegate = this;
        requestTaskTag.execute(getPostParam());
    }
    
    /**
     * Packs the URL and the form into one array: slot 0 holds SAVE_BILLING_INFO, then names and
     * values alternate. Example: values ["Ann","Rome"] with names ["First Name","City"] give [URL,
     * "First Name", "Ann", "City", "Rome"], length 2*2+1 = 5. A null value is skipped without
     * advancing j, so its pair is left out and the unused slots at the end stay null.
     */
    public String[] getPostParam(){
        postParam = new String[editArrayValues.size()*2+1];
        String URL=String.format(SolnoViaStrUrl.SAVE_BILLING_INFO);
        postParam[0]= URL;
        int j=1;
        System.out.println("size of value ::> "+editArrayValues.size());
        for(int i=0;i<editArrayValues.size();i++){
            if(editArrayValues.get(i)!=null){
        postParam[j]= textArrayValues.get(i);
        postParam[j+1]= editArrayValues.get(i);
        System.out.println("post param Name ::> "+textArrayValues.get(i));
        System.out.println("post param value ::> "+editArrayValues.get(i));
        System.out.println("***************************"+i);
        j=j+2;
            }else{
                System.out.println("@@@@ BLANK");
            }
        } System.out.println("Post Param :::::::::"+postParam.length);
        // Closes the dialog that postData opened. This method runs while the task's arguments are
        // built, before the request is sent.
        pdialog.dismiss();
        return postParam;
    }

    /**
     * Builds the billing form in billingInfoLayout from solnoViaGroupArrayBean: a header for each
     * group that has fields, then for each field a bold label at left margin 15 and an input at
     * left 155. Text fields get an EditText filled with the field's value. Select fields get a
     * spinner; a field whose name contains the state string gets a state spinner that stays empty
     * until a country is chosen. Each input is stored with a hidden caption view carrying the post
     * name and the required flag.
     */
    public void setView(){
        // The form is built once; a refetch on resume keeps the fields and what was typed.
        if (billingInfoLayout.getChildCount() > 0) return;
        countryIds=new ArrayList<String>();
        stateName=new ArrayList<String>();
        // totalgroup stays 0 when no groups were parsed, and then an empty form is built.
        int totalgroup = 0;
        try {
            totalgroup = solnoViaGroupArrayBean.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < totalgroup; i++) {
            // totalFields counts only the fields kept by the parse; select fields with no option
            // were dropped there.
            int totalFields = solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().size();
            RelativeLayout.LayoutParams groupParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            groupParams.topMargin = topMargin;

            TextView groupHeader = new TextView(this);
            // Groups without fields get no header, but they still shift the offsets of everything
            // below.
            if (totalFields > 0) {
                groupHeader.setText(solnoViaGroupArrayBean.get(i).getGroup_name());
                groupHeader.setTextColor(Color.BLACK);
                groupHeader.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.vm_botom_strip));
                billingInfoLayout.addView(groupHeader, groupParams);
            }

            for (int j = 0; j < totalFields; j++) {
                // Each field moves the offsets down 30 before it and 43 after it, and each group
                // adds another 43. Example: topMargin starts at 1, so the first label sits at 31
                // and the second at 31+43+30 = 104. Their EditTexts sit one unit lower, at 32 and
                // 105.
                topMargin = topMargin + 30;
                editTopMargin = editTopMargin + 30;
                if (solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldtype()
                        .equalsIgnoreCase("text")) {
                    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                            android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    textParams.leftMargin = leftMargin;
                    textParams.topMargin = topMargin;
                    TextView tv = new TextView(this);
                    tv.setTextColor(Color.BLACK);
                    // The caption view is never added to the layout. It only carries the caption
                    // as the post name and the required flag as its id, which the post button
                    // reads back.
                    TextView name = new TextView(this);
                    String textLabel = solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldname();
                    String textCaption = solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldcaption();
                    if (solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldrequired() != "") {
                        if (solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean()
                                .get(j).getFieldrequired().equals("1")) {
                            tv.setText(textLabel + "*");
                            name.setId(1);
                        } else {
                            tv.setText(textLabel);
                            name.setId(0);
                        }
                    name.setText(textCaption);
                    }
                    tv.setTypeface(null, Typeface.BOLD);
                    tv.setWidth(93);
                    // textArray and editArrayText grow together here, so index i of both describes
                    // this field.
                    textArray.add(name);
                    billingInfoLayout.addView(tv, textParams);

                    /* EditText */
                    RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(
                            150, 40);
                    editParams.leftMargin = 155;
                    editParams.topMargin = editTopMargin;
                     editText = new EditText(this);
                    // Filled with the server's current value, so an unchanged field posts what it
                    // already held.
                    editText.setText(solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldvalue());
                    editArrayText.add(editText);
                    editText.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.text_border));
                    editText.setPadding(2, 0, 2, 0);
                    editValues = editText.getText().toString();
                    billingInfoLayout.addView(editText, editParams);
                } else if (solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldtype()
                        .equalsIgnoreCase("select")) {
                    // One adapter collects every option name of this field across the loop below.
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                            android.R.layout.simple_spinner_item);
                    spinnerArrayAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    ArrayAdapter<String> fieldValueAdapter = new ArrayAdapter<String>(this,
                            android.R.layout.simple_spinner_item);
                    spinnerArrayAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                textParams.leftMargin = leftMargin;

                textParams.topMargin = topMargin;
                    RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(
                            150, 37);
                    editParams.leftMargin = 155;
                    // Spinners sit 8 units above where an EditText would go, and are 37 high
                    // instead of 40.
                    editParams.topMargin = editTopMargin-8;
                    TextView tv=null;
                    TextView name = null;
                    String textLabel = solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldname();
                    String textCaption = solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldcaption();
                    // A field whose name contains the localized state string becomes a state
                    // spinner; every other select field lists its own options.
                    if (!textLabel.contains(context.getString(R.string.state))) {
                        // Each pass creates a fresh label, caption and spinner, but they all share
                        // spinnerArrayAdapter. After the loop, the last spinner created shows
                        // every option name, and it is the one added to the layout.
                        for (int a = 0; a < solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j)
                                .getSolnoViaOptionBean().size(); a++) {
                            tv = new TextView(this);
                            tv.setWidth(93);
                            tv.setTypeface(null, Typeface.BOLD);
                             name = new TextView(this);
                            String value=null;
                            if (solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldrequired() != "") {
                                if (solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j)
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
                        fieldValueSpinner=new Spinner(this);
                        // Only these option spinners get the listener, so changing one of them,
                        // such as the country, runs onItemSelected; the state spinner has no
                        // listener.
                        fieldSpinner.setOnItemSelectedListener(this);
                        // The tag holds the field name; the post button and onItemSelected use it
                        // to find this field's options again.
                        fieldSpinner.setTag(solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldname());
                        String c = solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j)
                                .getSolnoViaOptionBean().get(a).getName();
                        spinnerArrayAdapter.add(c);
                        fieldValueAdapter.add(solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldvalue());
                        fieldValueSpinner.setAdapter(fieldValueAdapter);
                        fieldSpinner.setAdapter(spinnerArrayAdapter);
                        if(solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldvalue()!= ""){
                            value=solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldvalue(); 
                        }
                        String originalValue=solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getSolnoViaOptionBean().get(a).getName();
                        if(originalValue.equals(value)){
                            int g=a+1;
                            for(int i1=0;i1<spinnerArrayAdapter.getCount();i1++){
                                System.out.println("::::::::::::::::"+spinnerArrayAdapter.getItemId(i1));
                                spinnerArrayAdapter.getItemId(i1);
                            }
                         fieldSpinner.setSelection(a, true);   
                         fieldSpinner.setSelected(true);
                        }else{
                            fieldSpinner.setSelection(0, true); 
                        }
                    }
                    // Runs after the loop and settles the selection: the position of the field's
                    // current value among the names, or 0 when getPosition finds nothing and
                    // returns -1. Example: names ["Italy","Spain"] with value "Spain" select 1;
                    // value "France" selects 0.
                    fieldSpinner.setSelection(Math.max(0, spinnerArrayAdapter.getPosition(solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldvalue())));
                    billingInfoLayout.addView(fieldSpinner, editParams);
                    // editArraySpinner and textArraySpinner (added below) grow together, one entry
                    // per select field.
                    editArraySpinner.add(fieldSpinner);
                    }else{
                        stateSpinner=new Spinner(this);
                        stateSpinner.setId(j);
                        stateSpinner.setTag(solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldname());
                        // Every state option is recorded with its country id for onItemSelected to
                        // filter; the spinner itself gets no adapter here.
                        for(int a=0;a<solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getSolnoViaOptionBean().size();a++ ){
                            stateName.add( solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j)
                                    .getSolnoViaOptionBean().get(a).getName());
                            countryIds.add( solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j)
                                    .getSolnoViaOptionBean().get(a).getCountry_id());
                        }
                        if (solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldrequired() != "") {
                            tv = new TextView(this);
                            name = new TextView(this);
                            if (solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j)
                                    .getFieldrequired().equals("1")) {
                                tv.setText(textLabel + "*");
                                tv.setWidth(93);
                                tv.setTypeface(null, Typeface.BOLD);
                                name.setId(1);
                            } else {
                                tv.setText(textLabel);
                                name.setId(0);
                            }
                        }
                       name.setText(textCaption);
                        spinnerArrayAdapter.add(context.getString(R.string.none));
                        billingInfoLayout.addView(stateSpinner, editParams);
                        editArraySpinner.add(stateSpinner);
                    }
                    textArraySpinner.add(name);
                    billingInfoLayout.addView(tv, textParams);
                    editParams.topMargin = editTopMargin;
                    textParams.topMargin = topMargin;
                }
                topMargin = topMargin+43;
                 editTopMargin=editTopMargin+43;
            }
            topMargin = topMargin+ 43;
            editTopMargin=editTopMargin+43;
        }
        System.gc(); 
    }
    

    /**
     * Adapter for the checkout product rows.
     */
    public static class EfficientAdapter extends BaseAdapter{
        private LayoutInflater mInflater;
        Context context;
        public ImageLoader imageLoader;
        
    /**
     * Builds the inflater and the image loader once, and all rows use them.
     */
    public EfficientAdapter(Context c) {           
        context = c;
        System.out.println("In constructor");
        try {
            mInflater = LayoutInflater.from(c);
            imageLoader = new ImageLoader(c);

        } catch (Exception e) {
        }
    }


    @Override
    public int getCount() {
        return 0;
    }


    @Override
    public Object getItem(int position) {
        return null;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses convertView and its ViewHolder when one is passed in, and inflates vm_billing_adapter
     * only for new rows. It then binds the name, description, subtotal and thumbnail of the
     * product at position. The image view's tag is set to the thumbnail path before
     * ImageLoader.DisplayImage runs.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
        if (convertView == null){
            System.out.println("inside View ");
            convertView = mInflater.inflate(R.layout.vm_billing_adapter, null);
            holder = new ViewHolder();
            holder.productTitle=(TextView)convertView.findViewById(R.id.textProductTitle);
            holder.productImage=(ImageView)convertView.findViewById(R.id.ImgProductThumb);
            holder.textProductDescription=(TextView)convertView.findViewById(R.id.textProductDescription);
            holder.textProductSubTotal=(TextView)convertView.findViewById(R.id.textProductSubTotal);

            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        // A row tap stores the row position in SolnoViaConstantData.productID and opens
        // ProductListingActivity.
        convertView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int productID=position;
                SolnoViaConstantData.productID=productID;
                System.out.println(">>>>>>>>>>>>>>>>>>>>> COnstant Data >>>>>>>>"+SolnoViaConstantData.productID);
                Intent i=new Intent(context,ProductListingActivity.class);
                context.startActivity(i);
            }
        });
        System.out.println(">>>>>>>>>>>>"+CheckOutActivity.featureListingArrayBean.get(position).getProduct_name());
        holder.productTitle.setText(CheckOutActivity.featureListingArrayBean.get(position).getProduct_name());
        holder.textProductDescription.setText(CheckOutActivity.featureListingArrayBean.get(position).getProduct_desc());
        holder.textProductSubTotal.setText(CheckOutActivity.featureListingArrayBean.get(position).getSubtotal());
        holder.productImage.setTag(CheckOutActivity.featureListingArrayBean.get(position).getProduct_thumb_image());
        imageLoader.DisplayImage(CheckOutActivity.featureListingArrayBean.get(position).getProduct_thumb_image(), false, holder.productImage);
        return convertView;
    }

    /**
     * Caches a row's views in its tag, so findViewById runs only once per inflated row.
     */
    static class ViewHolder{
          ImageView productImage;
          TextView productTitle;
          TextView textProductDescription;
          TextView textProductSubTotal;
  
      }
}

    /**
     * Parses the step-one reply and picks the mode from check_billing. "0" fills the summary and
     * the ship-to list; any other value builds the billing form and returns early. check_billing
     * is read from the first fields element and then from the first checkoutStep1 element, which
     * wins. At least one of the two must exist, since the value is compared with equals.
     */
    @Override
    public void backgroundActivityComp(String response){
        System.out.println("*****************"+response);
        System.out.println("Response ::"+response);
        // Reset on every reply, so the product list reflects only the latest response.
        featureListingArrayBean=new ArrayList<FeatureListingBean>();
        doc = XmlParser.XMLfromString(response);
        String check_billing=null;
        NodeList billingListMain=doc.getElementsByTagName("checkoutStep1");
        NodeList checkList=doc.getElementsByTagName("fields");
        if(checkList.getLength()>0){
            Node checkNode=checkList.item(0);
            Element checkElement=(Element)checkNode;
            check_billing=ConstantData.getTagValue(checkElement, "check_billing");
            System.out.println("check_billing ::::::::: field List:::: " +check_billing);
        }if(billingListMain.getLength()>0){
            Node checkNode=billingListMain.item(0);
            Element checkElement=(Element)checkNode;
            check_billing=ConstantData.getTagValue(checkElement, "check_billing");
            System.out.println("check_billing ::::::::: billing List:::: " +check_billing);
        }
        if (check_billing.equals("0")) {
            backBttn.setVisibility(View.VISIBLE);
            billingInfoLayout.setVisibility(View.GONE);
            lblProductName.setVisibility(View.VISIBLE);
            lblProductSubTotal.setVisibility(View.VISIBLE);
            vmPostBttn.setVisibility(View.GONE);
            checkOut.setVisibility(View.GONE);
            // Each product element becomes a bean. After the loop featureListingBean is the last
            // product, and the totals and step-one data below are attached to that bean.
            productNodeList=doc.getElementsByTagName("product");
            for(int i=0;i<productNodeList.getLength();i++){
                featureListingBean=new FeatureListingBean();
                productNode=productNodeList.item(i);
                Element productElement=(Element) productNode;
                featureListingBean.setProduct_id(ConstantData.getTagValue(productElement,"product_id"));
                System.out.println("inside ******************* "+ConstantData.getTagValue(productElement,"product_id"));
                featureListingBean.setProduct_name(ConstantData.getTagValue(productElement,"product_name"));
                featureListingBean.setProduct_full_image(ConstantData.getTagValue(productElement,"product_full_image"));
                featureListingBean.setProduct_desc(ConstantData.getTagValue(productElement,"product_description"));
                featureListingBean.setProduct_thumb_image(ConstantData.getTagValue(productElement,"product_thumb_image"));
                featureListingBean.setSubtotal(ConstantData.getTagValue(productElement,"subtotal"));
                featureListingArrayBean.add(featureListingBean);
            }
            
            // Totals are read for each total_amount element, but the footer shows only the first
            // one.
            NodeList totalAmountList=doc.getElementsByTagName("total_amount");
            totalAmountArrayBean=new ArrayList<Total_AmountBean>();
            for(int j=0;j<totalAmountList.getLength();j++){
                totalAmountBean=new Total_AmountBean();
                Node totalAmountNode=totalAmountList.item(j);
                Element totalElement=(Element)totalAmountNode;
                totalAmountBean.setShipping_fee(ConstantData.getTagValue(totalElement, "shipping_fee"));
                totalAmountBean.setC_display(ConstantData.getTagValue(totalElement, "c_display"));
                totalAmountBean.setShipping_fee_float(ConstantData.getTagValue(totalElement, "shipping_fee_float"));
                totalAmountBean.setSubtotal_price(ConstantData.getTagValue(totalElement, "subtotal_price"));
                totalAmountBean.setTotal_price(ConstantData.getTagValue(totalElement, "total_price"));
                totalAmountBean.setTotal_tax(ConstantData.getTagValue(totalElement, "total_tax"));
                totalAmountBean.setCoupon_discount(ConstantData.getTagValue(totalElement, "coupon_discount"));
                System.out.println("Total Price ::::::::::::::::"+totalAmountBean.getTotal_price());
                totalAmountBean.setTotal_price_float(ConstantData.getTagValue(totalElement, "total_price_float"));
                totalAmountArrayBean.add(totalAmountBean);
                featureListingBean.setTotalAmountBean(totalAmountArrayBean);
            }
            // Each checkoutStep1 element fills a CheckOutStep1Bean with the billing address, the
            // group names and the ship-to addresses.
            NodeList checkOutList=doc.getElementsByTagName("checkoutStep1");
            checkOutStep1ArrayBean=new ArrayList<CheckOutStep1Bean>();
            System.out.println("checkOutList ::::::::::::::::::"+checkOutList.getLength());
            for(int i=0;i<checkOutList.getLength();i++){
                checkOutStep1Bean=new CheckOutStep1Bean();
                // The bean is listed even without addresses, so the ship-to part finds none.
                checkOutStep1Bean.setAddressBean(new ArrayList<AddressBean>());
                checkOutStep1ArrayBean.add(checkOutStep1Bean);
                featureListingBean.setCheckOutStep1Bean(checkOutStep1ArrayBean);
            Node checkOutNode=checkOutList.item(i);
            Element checkOutElement=(Element) checkOutNode;
            checkOutStep1Bean.setCheck_billing(ConstantData.getTagValue(checkOutElement, "check_billing"));
            NodeList billingList=checkOutElement.getElementsByTagName("billing_info");
            System.out.println("billingList :::::::::::"+billingList.getLength());
            for(int j=0;j<billingList.getLength();j++){
                Node billingNode=billingList.item(i);
                Element billingElement=(Element)billingNode;
                checkOutStep1Bean.setBillingAddress(ConstantData.getTagValue(billingElement, "billingAddress"));
                checkOutStep1Bean.setGroup_nameBilling(ConstantData.getTagValue(billingElement, "group_name"));
                checkOutStep1Bean.setInfoid(ConstantData.getTagValue(billingElement, "infoid"));
            }
                NodeList shipList=checkOutElement.getElementsByTagName("ship_info");
                System.out.println("ship info :::::::::::"+shipList.getLength());
                for(int j=0;j<shipList.getLength();j++){
                    Node shipNode=shipList.item(i);
                    Element shipElement=(Element)shipNode;
                    checkOutStep1Bean.setGroup_nameShipping(ConstantData.getTagValue(shipElement, "group_name"));
                    // Each addresses element starts a new address list, so the bean keeps the
                    // addresses of the last one. Every address keeps its userinfoid, which later
                    // becomes the ship_to_info_id and the tag of its address text.
                    NodeList addressMainList=shipElement.getElementsByTagName("addresses");
                    System.out.println("AddressList ::::::::"+addressMainList);
                    for(int a=0;a<addressMainList.getLength();a++){
                        Node addressMainNode=addressMainList.item(a);
                        Element addressMainElement=(Element)addressMainNode;
                    NodeList addressList=addressMainElement.getElementsByTagName("address");
                    System.out.println("AddressList ::::::::"+addressList.getLength());
                    addressArrayBean=new ArrayList<AddressBean>();
                    for(int k=0;k<addressList.getLength();k++){
                        addressBean=new AddressBean();
                        Node addressNode=addressList.item(k);
                        Element addressElement=(Element)addressNode;
                        addressBean.setAddress1(ConstantData.getTagValue(addressElement, "address1"));
                        System.out.println("AddressList ::::::::"+ConstantData.getTagValue(addressElement, "address1"));
                        addressBean.setUserinfoid(ConstantData.getTagValue(addressElement, "userinfoid"));
                        System.out.println("USER INFO ::::::::::::::::::::::::::::"+addressBean.getUserinfoid());
                        addressArrayBean.add(addressBean);
                        checkOutStep1Bean.setAddressBean(addressArrayBean);
                        checkOutStep1ArrayBean.add(checkOutStep1Bean);
                        featureListingBean.setCheckOutStep1Bean(checkOutStep1ArrayBean);
                    }
            }
                System.out.println("checkOutStep1Bean"+checkOutStep1Bean.getBillingAddress());
            // The footer shows the last checkoutStep1 parsed and the first total_amount.
            textCompany.setText(checkOutStep1Bean.getBillingAddress());
            textBillingGroupName.setText(checkOutStep1Bean.getGroup_nameBilling());
            textShippingGroupName.setText(checkOutStep1Bean.getGroup_nameShipping());
            textCheckOutTotal.setText(featureListingBean.getTotalAmountBean().get(0).getTotal_price());
            textCheckOutSubtotal.setText(featureListingBean.getTotalAmountBean().get(0).getSubtotal_price());
            textCouponDiscount.setText(featureListingBean.getTotalAmountBean().get(0).getCoupon_discount());
            textCheckOutTax.setText(featureListingBean.getTotalAmountBean().get(0).getTotal_tax());
            textShippingFee.setText(featureListingBean.getTotalAmountBean().get(0).getShipping_fee());
                }
            }
            // The summary data is kept in SolnoViaConstantData along with the last
            // CheckOutStep1Bean parsed.
            SolnoViaConstantData.setCheckOutStep1Bean(checkOutStep1Bean);
            SolnoViaConstantData.setCheckOutBean(featureListingArrayBean);
            System.out.println("SolnoViaConstantData.getCheckOutBean().get(0).getCheckOutStep1Bean().get(0).getInfoid()"+SolnoViaConstantData.getCheckOutStep1Bean().getInfoid());
        }else{
        	// Form mode: shows the form and its post and checkout buttons.
        	billingForm.setVisibility(View.VISIBLE);
        	vmPostBttn.setVisibility(View.VISIBLE);
        	checkOut.setVisibility(View.VISIBLE);
            NodeList fieldMainList=doc.getElementsByTagName("fields");
            // Each fields element starts a new group list, so the form is built from the groups of
            // the last one.
            for(int f=0;f<fieldMainList.getLength();f++){
                Node fieldMainNode=fieldMainList.item(f);
                Element fieldMainElement=(Element)fieldMainNode;
            NodeList groupList=fieldMainElement.getElementsByTagName("group");
            System.out.println(":::::::::::::::::"+groupList.getLength());
            solnoViaGroupArrayBean=new ArrayList<SolnoVia_GroupBean>();
            for(int i=0;i<groupList.getLength();i++){
                Node groupNode=groupList.item(i);
                Element groupElement=(Element)groupNode;
                System.out.println(":::::::::::::::::::::::::::::::+++++++++++"+ConstantData.getTagValue(groupElement, "group_name"));
                groupBean=new SolnoVia_GroupBean();
                groupBean.setGroup_name(ConstantData.getTagValue(groupElement, "group_name"));
                NodeList fieldList=groupElement.getElementsByTagName("field");
                System.out.println("fieldList :::::::::::::::::::::::::::::::++++++++++++++++++++++"+fieldList.getLength());
                 solnoViaGroupFieldArrayBean=new ArrayList<SolnoVia_GroupFieldBean>();
                 // Each field keeps its title as the caption (the post name) and its name as the
                 // label and spinner tag, along with its required flag, type and value.
                 for(int j=0;j<fieldList.getLength();j++){
                solnoViaGroupFieldBean=new SolnoVia_GroupFieldBean();
                Node fieldNode=fieldList.item(j);
                Element fieldElement=(Element)fieldNode;
                solnoViaGroupFieldBean.setFieldcaption(ConstantData.getTagValue(fieldElement, "title"));
                solnoViaGroupFieldBean.setFieldid(ConstantData.getTagValue(fieldElement, "id"));
                solnoViaGroupFieldBean.setFieldrequired(ConstantData.getTagValue(fieldElement, "required"));
                solnoViaGroupFieldBean.setFieldname(ConstantData.getTagValue(fieldElement, "name"));
                solnoViaGroupFieldBean.setFieldtype(ConstantData.getTagValue(fieldElement, "type"));
                solnoViaGroupFieldBean.setFieldvalue(ConstantData.getTagValue(fieldElement, "value"));
            NodeList optionMainList=fieldElement.getElementsByTagName("options");
            System.out.println("::::::::::::::::::::"+optionMainList.getLength());
            for(int k=0;k<optionMainList.getLength();k++){
            Node optionMainNode=optionMainList.item(k);
            Element element=(Element)optionMainNode;
            NodeList optionList=fieldElement.getElementsByTagName("option");
            System.out.println("::::::::::::::::::::"+optionMainList.getLength());
            solnoViaOptionArrayBean=new ArrayList<SolnoVia_OptionBean>();
            for(int o=0;o<optionList.getLength();o++){
                optionBean=new SolnoVia_OptionBean();
                Node optionNode=optionList.item(o);
                Element optionElement=(Element)optionNode;
                optionBean.setName(ConstantData.getTagValue(optionElement, "name"));
                optionBean.setValue(ConstantData.getTagValue(optionElement, "value"));
                optionBean.setCountry_id(ConstantData.getTagValue(optionElement, "country_id"));
                solnoViaOptionArrayBean.add(optionBean);
                solnoViaGroupFieldBean.setSolnoViaOptionBean(solnoViaOptionArrayBean);
            }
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
            pdialog.dismiss();
            System.out.println("solnoViaGroupFieldArrayBean.size()"+solnoViaGroupFieldArrayBean.size());
            return;
        }
        // Only the order summary reaches this part. It reads ship-to addresses from
        // featureListingBean.getCheckOutStep1Bean().get(0), so that static bean must already hold
        // one CheckOutStep1Bean, which the summary parse above adds for its checkoutStep1.
        backBttn.setText(context.getString(R.string.vmLblCart));
        // Layout offsets for the ship-to rows: radio buttons move down 60 per address and address
        // texts 37.
        int shippingLeftMargin=40;
        int shippingTopMargin=10;
        int rdTopMargin=10;
        int arrowMargin=0;
        // A refetch on resume replaces the rows: old radio buttons and views are removed before
        // new ones are added.
        if(radioGroup.getChildCount()>0){
            System.out.println("radioGroup::::::::::::"+radioGroup.getChildCount());
            radioGroup.removeAllViews();
        }
        shippingAddress.removeAllViews();
        // One radio button and one address text per address. The radio's id is its index s, which
        // nextCheckoutStep uses to look the address up again.
        for(int s=0;s<featureListingBean.getCheckOutStep1Bean().get(0).getAddressBean().size();s++){
            RelativeLayout rv=new RelativeLayout(this);
            RelativeLayout.LayoutParams radioParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            final RadioButton rd=new RadioButton(this);
            radioGroup.addView(rd,radioParam);
            rd.setId(s);
            rd.setTag(featureListingBean.getCheckOutStep1Bean().get(0).getAddressBean().get(s).getAddress1());
            radioParam.topMargin=rdTopMargin;
            radioParam.leftMargin=10;
            RelativeLayout.LayoutParams addressParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,32);
            TextView addressText=new TextView(this);
            addressText.setTextColor(Color.BLACK);
            addressText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            addressText.setText(featureListingBean.getCheckOutStep1Bean().get(0).getAddressBean().get(s).getAddress1());
            System.out.println("::: USER INFO :::"+checkOutStep1Bean.getAddressBean().get(s).getUserinfoid());
            // The text's tag holds the userinfoid; a tap sends it as "userInfo" to
            // UpdateShippingFormActivity to edit that address.
            addressText.setTag(checkOutStep1Bean.getAddressBean().get(s).getUserinfoid());
            addressText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    System.out.println(":::::::::::"+v.getTag().toString());
                    Intent i=new Intent(context,UpdateShippingFormActivity.class);
                    i.putExtra("userInfo", v.getTag().toString());
                    startActivity(i);
                }
            });
            // The first address starts checked with the selected drawable, so the next-step button
            // works without a tap.
            if(s==0){
                rd.setButtonDrawable(context.getResources().getDrawable((R.drawable.vm_bttn_radio)));
                rd.setChecked(true);
            }else{
                rd.setButtonDrawable(getResources().getDrawable(R.drawable.vm_deselect_radio_button));
                addressParam.addRule(RelativeLayout.RIGHT_OF,rd.getId());
            }
            // The handler acts only on its own button rd: it checks rd if unchecked and gives it
            // the selected drawable. The other buttons keep their drawables.
            rd.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    System.out.println(":::::::::::: Radio Group ::::"+v.getId());
                    int rdId=v.getId();
                    
                    for(int i=0;i<radioGroup.getChildCount();i++){
                         RadioButton bttn=(RadioButton) radioGroup.getChildAt(i);
                         System.out.println("ID :::::::::"+bttn.getId()+":::::::::::::::"+i);
                         if(bttn.getId()==rdId && !bttn.isChecked()){
                                 rd.setChecked(true);
                                 System.out.println(":::::::::id"+bttn.getId());
                                 rd.setButtonDrawable(context.getResources().getDrawable(R.drawable.vm_bttn_radio));
                         }else{
                          System.out.println(":::::: inside else ");    
                         rd.setButtonDrawable(context.getResources().getDrawable(R.drawable.vm_bttn_radio));
                         }
                         
                    }
                }
            });
        
            addressParam.topMargin=shippingTopMargin;
            rv.addView(addressText, addressParam);
            shippingAddress.addView(rv);
            addressParam.leftMargin=shippingLeftMargin;
            rdTopMargin=rdTopMargin+60;
            radioParam.topMargin=rdTopMargin;
            arrowMargin=arrowMargin+50;
            shippingTopMargin=shippingTopMargin+37;
        }
        shippingAddress.addView(radioGroup);
        // Setting the adapter shows the list with the summary footer. The dialog is closed only if
        // it is still showing.
        setListAdapter(adap);
        if(pdialog.isShowing())
            pdialog.dismiss();
    }

    /**
     * Closes the dialog only for error codes 0 and 2; other codes leave it showing.
     */
    @Override
    public void codeError(int code){
        if(code==0 || code==2)
            if(pdialog.isShowing())
                pdialog.dismiss();
    }

    /**
     * A timed-out request closes the dialog if it is still up.
     */
    @Override
    public void timeOut(){
        if(pdialog.isShowing())
            pdialog.dismiss();
    }

    /**
     * Each resume makes a fresh RadioGroup, sets the URLs and refetches, so changes made in the
     * billing, shipping or address screens show on return. The billing form itself is kept by the
     * guard at the top of setView.
     */
    @Override
    protected void onResume(){
        super.onResume();
        try {
            radioGroup=new RadioGroup(this);
            SolnoViaStrUrl.setURL(context);
            fetchData();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads success from the text of the first child of the reply's last top-level node. "1", in
     * any case, shows a toast and closes the screen; any other reply leaves the form open.
     */
    @Override
    public void backgroundMultiPartActivityResponse(String response){
        Document replyDoc = XmlParser.XMLfromString(response);
        if(replyDoc.getLastChild().getFirstChild().getTextContent().equalsIgnoreCase("1")){
            Toast.makeText(CheckOutActivity.this, context.getString(R.string.vmBillingAddress), Toast.LENGTH_SHORT).show();
            finish();
        }
        
    }

    /**
     * Runs when an option spinner built in setView changes selection, and only the country spinner
     * acts. When several options share the selected name, the last one's value is used. matchValue
     * stays null when no option matches, and since equals(null) is false, no state is added then.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long row){
        System.out.println("Parent :::::::::::"+parent.getTag().toString());
        System.out.println(":::::::::::::::"+parent.getItemAtPosition(position).toString());
        String matchValue=null;
        // Only the spinner tagged with the country string refills the state list. The selected
        // name is mapped to the value of the matching option in the country field itself.
        if(parent.getTag().toString().equalsIgnoreCase(context.getString(R.string.country))){
            for(int i=0;i<solnoViaGroupArrayBean.size();i++){
                System.out.println("solnoViaGroupArrayBean :::::::::::"+solnoViaGroupArrayBean.size());
                for(int j=0;j<solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().size();j++){
                    System.out.println("solnoViaGroupArrayBean :::::::::::"+solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().size());
                    if(!solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldname().equals(parent.getTag())) continue;
                    if(solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getFieldtype().equalsIgnoreCase("select")){
                    for(int a=0;a<solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getSolnoViaOptionBean().size();a++){
                        if((parent.getItemAtPosition(position).toString()).equals(solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getSolnoViaOptionBean().get(a).getName())){
                            matchValue=solnoViaGroupArrayBean.get(i).getSolnoViaGroupFieldBean().get(j).getSolnoViaOptionBean().get(a).getValue();
                        }
                    }
                    }
                }
            }
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item);
            spinnerArrayAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // A new adapter replaces the old state list each time, so the states of the previous
            // country disappear.
            if(stateSpinner!=null) stateSpinner.setAdapter(spinnerArrayAdapter);
            for(int i=0;i<countryIds.size();i++){
                System.out.println("ar:::::::::::::"+countryIds.get(i));
                // States whose country_id equals that value are shown. If none match, the state
                // spinner is left empty.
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
     * Nothing is done when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0){
        
    }
}
