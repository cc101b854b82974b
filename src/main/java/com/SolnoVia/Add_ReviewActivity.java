/*
 * Posts a product review: onCreate fills a rating spinner from R.array.rating_array and wires the
 * buttons, and a tap on the post button runs fetchData. fetchData shows a progress dialog and
 * sends the XML from getXml to SolnoViaStrUrl.ADD_REVIEW through a RequestTaskWithStream whose
 * delegate is this activity. The task answers through backgroundActivityResponse, codeError or
 * timeOut. The pdialog field is the shared state: fetchData creates it and these callbacks dismiss
 * it, so they expect fetchData to have run first. A response code of 1, or an error code of 2,
 * closes the screen with a toast.
 */
package com.SolnoVia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.SolnoVia.util.ConstantData;
import com.SolnoVia.util.Utils;
import com.rendatia.TabBean;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;
import com.rendatia.TabbarViewVm;

import data.RequestTaskWithStream;
import data.RequestTaskWithStreamDelegate;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class Add_ReviewActivity extends Activity implements RequestTaskWithStreamDelegate {
	
	Button postReview;
	Context context;
	Spinner spinner;
	EditText comment;
	Button backBttn;
	/**
	 * Set only in fetchData; the response callbacks read it to dismiss the dialog.
	 */
	ProgressDialog pdialog;
	private TabView tabView;
	private TabHostProvider tabProvider;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, which runs a few lines down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);
		tabProvider = new TabbarViewVm(this);
		
		int tabId = TabBean.getCurrentTabAllocationFromClassTag("Update");
		
		
		this.tabView = tabProvider.getTabHost((TabBean.getLast_tag()));
		
		System.out.println("************ tabView ***"+tabView+"*********"+tabId);
		
		tabView.setCurrentView(R.layout.solnovia_add_review_layout);
		// The findViewById calls below depend on this setContentView having run.
		setContentView(tabView.render(tabId));
		

		context = this;
		
		postReview = (Button) findViewById(R.id.btnPostReview);
		postReview.setOnClickListener(new View.OnClickListener() {
		
			public void onClick(View arg0) {
				fetchData();
				
			}
		});
		
		
		backBttn= (Button) findViewById(R.id.backBttn);
		backBttn.setText(getString(R.string.vmBack));
		backBttn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				finish();
				
			}
		});
		
		spinner = (Spinner) findViewById(R.id.spinner);
		comment = (EditText) findViewById(R.id.txtComment);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.rating_array,
				android.R.layout.simple_spinner_item);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		// This runs before any button tap can reach fetchData, which reads
		// SolnoViaStrUrl.ADD_REVIEW.
		SolnoViaStrUrl.setURL(context);

	}

	/**
	 * Walks every network interface, and each address on it, in the order the system enumerates
	 * them and returns the first non-loopback address as text, so whether an IPv4 or IPv6 form
	 * comes back depends on that order. It returns null when every address is loopback or a
	 * SocketException occurs.
	 */
	public static String getIpAddress() {

		String ipAddress = null;
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						ipAddress = inetAddress.getHostAddress().toString();
						Log.e("ip address", "" + ipAddress);
						return ipAddress;
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("Socket exception in GetIP Address of Utilities", ex
					.toString());
		}
		return null;
	}

	/**
	 * Builds the request body as one <data> element with product_id, description, user_rating and
	 * lastip children in that order; for example the comment "a<b" becomes
	 * <description>a&lt;b</description>.
	 */
	@SuppressWarnings("static-access")
	public String getXml() {

		String xmlString = "";

		String ipAddress = getIpAddress();
		xmlString = xmlString + "<data>";
		String user_rating = (String) spinner.getSelectedItem();
		System.out.println(SolnoViaConstantData.productID);
		System.out.println("User ID :::::" + ConstantData.user_id);
		String comment = this.comment.getText().toString();
		
		
		System.out.println("Comment >>>>  ::" + comment);
		System.out.println("User Rating >>>> :" + user_rating);

		// The product id comes from the first entry of the product list, not from the productID
		// value printed above, so that list must be non-empty here.
		xmlString = xmlString + "<" + "product_id" + ">"
				+ SolnoViaConstantData.getProductArrayList().get(0).getProduct_id() + "</" + "product_id" + ">";
		// the comment is user input, so it is escaped before going into the XML
		xmlString = xmlString + "<" + "description" + ">" + TextUtils.htmlEncode(comment) + "</"
				+ "description" + ">";
		// The rating is inserted without escaping; it is the selected entry of the spinner, which
		// holds the rating resource array.
		xmlString = xmlString + "<" + "user_rating" + ">" + user_rating + "</"
				+ "user_rating" + ">";
		// If getIpAddress returned null, string concatenation writes the text "null" here.
		xmlString = xmlString + "<" + "lastip" + ">" + ipAddress + "</"
				+ "lastip" + ">";
		xmlString = xmlString + "</data>";
		System.out.println(">>> ::::" + xmlString);
		return xmlString;
	}

	public void fetchData() {
		// Display pop-up while loading details
		pdialog = ProgressDialog.show(Add_ReviewActivity.this, "",
				"Please wait...         ", true);

		// Called with no arguments, so the result is ADD_REVIEW with any %% turned into %; a %
		// sequence that needs an argument would throw.
		String url = String.format(SolnoViaStrUrl.ADD_REVIEW);

		// Element 0 is the endpoint and element 1 the XML body; getXml runs here on the UI thread,
		// so the spinner and text field are read at tap time.
		String urlDetails[] = { url, getXml() };
		RequestTaskWithStream reqWithStream = new RequestTaskWithStream(); // Creating
																			// Request
																			// Task
																			// with
																			// Stream
		reqWithStream.delegate = this; // Setting Delegate
		// The delegate is assigned before execute so the task's callbacks reach this activity.
		reqWithStream.execute(urlDetails); 
		
		// Calling AsyncTask

	}

	/**
	 * Takes the text between the first <code> and the first </code>: for "<r><code>1</code></r>",
	 * indexOf("<code>") is 3, so the substring starts at 3 + 6 = 9 and ends at 10, giving "1".
	 * Code 1 shows a toast and finishes; any other code, or a reply without <code>, only dismisses
	 * the dialog.
	 */
	public void backgroundActivityResponse(String objResponseString) {
		
		System.out.println("inside background ::");
		
		if (objResponseString != null && objResponseString.contains("<code>")) {
		
			System.out.println("inside background");
			String code;
			code = objResponseString.substring(objResponseString.indexOf("<code>") + 6,
					objResponseString.indexOf("</code>"));

			System.out.println(" inside >>>>>>>>>>>>>>>>>>>>>>>>>>>>> CODE "+code);
			
			if(code.equalsIgnoreCase("1")){
				Toast.makeText(this, "Review Posted SuccessFully", Toast.LENGTH_SHORT).show();
				this.finish();
			}

		}
		// Reached on each path through this method, so the dialog is dismissed after a successful
		// post too.
		if (pdialog.isShowing()) {
			pdialog.dismiss();
		}

	}

	/**
	 * Only code 2 is acted on: it shows the already-reviewed toast, finishes and dismisses the
	 * dialog; any other code returns without touching the dialog.
	 */
	public void codeError( int code) {
		
		if(code == 2){
			System.out.println("inside else");
			String invalid_data = "You already have written a review for this product. Thank you.";

			System.out.println("Invalid Data ::::" + invalid_data);

			Toast.makeText(this, invalid_data, Toast.LENGTH_SHORT).show();
			this.finish();
			if (pdialog.isShowing()) {
				pdialog.dismiss();
			}
		}
			
		
	}

	/**
	 * The activity stays open after a timeout, so the user can tap the post button again.
	 */
	public void timeOut() {
		if (pdialog.isShowing()) {
			pdialog.dismiss();
		}
	}

}
