package com.SolnoVia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalInvoiceData;
import com.paypal.android.MEP.PayPalInvoiceItem;
import com.paypal.android.MEP.PayPalPayment;

import java.math.BigDecimal;

/**
 * Builds a PayPal payment from the checkout data in SolnoViaConstantData, starts the PayPal
 * checkout and sends the user on according to the result.
 */
public class PayPalExample extends Activity implements View.OnClickListener {

	/**
	 * Define the library initialization state
	 */
	protected static final int INITIALIZE_SUCCESS = 0;
	protected static final int INITIALIZE_FAILURE = 1;

	private static final int server = 0;
	private static final String appID = "APP-PLACEHOLDER";

	// Request code used in onActivityResult() to identify the checkout
	// request when it returns.
	private static final int request = 1;

	// Views

	TextView labelSimplePayment;
	TextView labelChainedPayment;
	TextView labelParallelPayment;
	TextView labelPreapproval;
	EditText enterPreapprovalKey;

	// The button for making simple payments.
	CheckoutButton launchSimplePayment;

	LinearLayout layoutSimplePayment;
	LinearLayout layoutSplitPayment;
	LinearLayout layoutChainedPayment;
	LinearLayout layoutPreapproval;

	TextView labelKey;
	TextView title;
	TextView info;
	TextView extra;
	TextView appVersion;
	Button exitApp;
	ScrollView scroller;
	String ship_to_info_id;
	String shipping_rate_id;
	String payment_method_id;
	/** The library version + build number */
	public static final String build = "10.12.09.8053";

	/** Information retrieved from a previous transaction. */
	public static String resultTitle, resultInfo, resultExtra;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Extras may be absent. In that case the three ids stay null and are later copied as null
		// into SolnoViaConstantData.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			ship_to_info_id = b.getString("ship_to_info_id");
			shipping_rate_id = b.getString("shipping_rate_id");
			payment_method_id = b.getString("payment_method_id");
		}

		// Create a new thread to start the PayPal checkout. Make any calls
		// to the PayPal library in this thread.
		Thread libraryInitializationThread = new Thread() {
			@Override
			public void run() {
				System.out.println(":::::::::::::::::inside PayPal Example");
				// The library work runs off the UI thread. The outcome is posted to hRefresh so
				// that any view update happens on the thread that created the handler.
				initLibrary();

				if (PayPal.getInstance().isLibraryInitialized())
					hRefresh.sendEmptyMessage(INITIALIZE_SUCCESS);
				else
					hRefresh.sendEmptyMessage(INITIALIZE_FAILURE);
			}
		};

		libraryInitializationThread.start();
	}

	/**
	 * Created with the activity, so it is bound to the main looper. Only failure has a visible
	 * effect, because on success the checkout has already been started by initLibrary.
	 */
	Handler hRefresh = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case INITIALIZE_SUCCESS:
				break;
			case INITIALIZE_FAILURE:
				showFailure();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Touches views, so it must run on the UI thread; that is why it is reached only through
	 * hRefresh.
	 */
	public void showFailure() {

		// This screen has no layout of its own, so the two texts are made here.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		title = new TextView(this);
		info = new TextView(this);
		layout.addView(title);
		layout.addView(info);
		setContentView(layout);
		title.setText("FAILURE");
		info.setText("Could not initialize the PayPal library.");

		title.setVisibility(View.VISIBLE);
		info.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs on the initialization thread. The order is payment, checkout intent, copying the ids to
	 * shared state, then launching. The ids are therefore in SolnoViaConstantData before the
	 * checkout activity starts.
	 */
	private void initLibrary() {

		System.out.println(":::::::::::::::::initLibrary");

		// Create a PayPalPayment

		PayPalPayment newPayment = new PayPalPayment();

		newPayment = exampleSimplePayment();

		// Create a checkout intent using the PayPalPayment
		Intent checkoutIntent = PayPal.getInstance().checkout(newPayment, this,
				new ResultDelegate());

		SolnoViaConstantData.ship_to_info_id = ship_to_info_id;
		SolnoViaConstantData.shipping_rate_id = shipping_rate_id;
		SolnoViaConstantData.payment_method_id = payment_method_id;
		
		// The request code must match the one tested in onActivityResult, or the result is
		// ignored.
		startActivityForResult(checkoutIntent, request);

	}

	/**
	 * Create a new {@link PayPalPayment}.
	 * 
	 * Sets invoice information specific to this transaction.
	 * 
	 * @return A PayPalPayment object used to request the checkout of a payment.
	 */
	private PayPalPayment exampleSimplePayment() {

		PayPalPayment payment = new PayPalPayment();
		System.out
				.println("::::::::::::::::::;; inside ::::::::::: exampleSimplePayment");
		// Sets the currency type for this payment.
		payment.setCurrencyType("USD");

		// Sets the recipient for the payment.
		System.out
				.println("SolnoViaConstantData.getCheckOutStep3Bean().getPayPalBean().getRecipient()"
						+ SolnoViaConstantData.getCheckOutStep3Bean()
								.getPayPalBean().getRecipient());
		// The recipient comes from the step-3 bean. The subtotal below uses the first total-amount
		// entry, and new BigDecimal throws NumberFormatException if that text is not a plain
		// decimal.
		payment.setRecipient(SolnoViaConstantData.getCheckOutStep3Bean().getPayPalBean().getRecipient());

		// Sets the payment amount
		payment.setSubtotal(new BigDecimal(SolnoViaConstantData
				.getCheckOutStep3Bean().getTotalAmountBean().get(0)
				.getTotal_price_float()));

		System.out
				.println("SolnoViaConstantData.getCheckOutStep3Bean().getTotalAmountBean().get(0).getSubtotal_price_float()"
						+ SolnoViaConstantData.getCheckOutStep3Bean()
								.getTotalAmountBean().get(0)
								.getSubtotal_price_float());

		System.out
				.println("SolnoViaConstantData.getCheckOutStep3Bean().getTotalAmountBean().get(0).getSubtotal_price_float()"
						+ SolnoViaConstantData.getCheckOutStep3Bean()
								.getTotalAmountBean().get(0)
								.getTotal_price_float());

		PayPalInvoiceData invoice = new PayPalInvoiceData();

		// Adds one invoice item per product in the list, so an empty list gives an invoice with no
		// items. The price is parsed with BigDecimal and the quantity with Integer.valueOf; both
		// throw on non-numeric text.
		for (int i = 0; i < SolnoViaConstantData.getProductArrayList().size(); i++) {
			PayPalInvoiceItem items = new PayPalInvoiceItem();

			items.setName(SolnoViaConstantData
					.getProductArrayList().get(i).getProduct_name());

			items.setUnitPrice(new BigDecimal(SolnoViaConstantData
					.getProductArrayList().get(i).getPrice()));

			items.setQuantity(Integer.valueOf(SolnoViaConstantData
					.getProductArrayList().get(i).getQuantity()));

			invoice.getInvoiceItems().add(items);
		}
		payment.setInvoiceData(invoice);
		payment.setMerchantName("");

		return payment;
	}

	// Handles the result of a checkout transaction.
	// This is called after the PayPal activity returns.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Results from any other request code pass through untouched.
		if (requestCode == request) {
			System.out.println("requestCode ::::::::::::::" + requestCode);
			switch (resultCode) {
			// The result fields are static, so they outlive this activity instance.
			case Activity.RESULT_OK:
				resultTitle = "SUCCESS";
				resultExtra = "Transaction ID: "
						+ data.getStringExtra("com.paypal.android.PAY_KEY");
				Intent i = new Intent(PayPalExample.this,
						ConfirmActivity.class);
				startActivity(i);
				
				break;

			// Cancelled: no order is made, and this screen closes back to the payment step.
			case Activity.RESULT_CANCELED:
				resultTitle = "CANCELED";
				resultInfo = "The transaction has been cancelled.";
				resultExtra = ""; // No data desired in this case.
				System.out.println(":::::: ACNCELED :::::::::::::::::::");
				finish();
				break;

			// Result code 2 is handled as a failure, and its message and id are read from the
			// returned extras. Like a cancel, it closes this screen back to the payment step.
			case 2:
				resultTitle = "FAILURE";
				resultInfo = data
						.getStringExtra("com.paypal.android.ERROR_MESSAGE");
				resultExtra = "Error ID: "
						+ data.getStringExtra("com.paypal.android.ERROR_ID");
				finish();
				System.out
						.println("data.getStringExtra(PayPalActivity.EXTRA_ERROR_ID)"
								+ data.getStringExtra("com.paypal.android.ERROR_ID"));
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Opens the database, deletes from cart_product with null selection and arguments, and closes
	 * it again.
	 */
	public void deleteRecord() {

		DBAdapter dbInstance = DBAdapter
				.getDBAdapterInstance(PayPalExample.this);
		dbInstance.openDataBase();
		dbInstance.deleteRecordInDB("cart_product", null,
				null);
		dbInstance.close();

	}

}
