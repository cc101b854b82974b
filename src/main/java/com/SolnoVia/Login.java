package com.SolnoVia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.SolnoVia.util.ConstantData;
import com.SolnoVia.util.Utils;
import com.SolnoVia.util.XmlParser;
import com.rendatia.TabBean;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;
import com.rendatia.TabbarViewVm;

import data.RequestTaskWithMultiTag;
import data.RequestTaskWithMultiTagDelegate;

import org.w3c.dom.Element;

/**
 * Logs a guest in. The user name and password are posted to loginUrl through the shared client,
 * so the session cookie of the reply is kept for the later requests. Started from the cart (extra
 * "checkOut"), from More (extra "checkout" = "login"), from the reviews, and by the logout, which
 * finished the Featured screen and set FLAG_ACTIVITY_CLEAR_TOP.
 */
public class Login extends Activity implements RequestTaskWithMultiTagDelegate {

	EditText editUsername;
	EditText editPassword;
	Button btnLogin;
	ProgressDialog pdialog;
	private TabHostProvider tabProvider;
	private TabView tabView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);
		tabProvider = new TabbarViewVm(this);
		int tabId = TabBean.getCurrentTabAllocationFromClassTag("More");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		tabView.setCurrentView(R.layout.login);
		setContentView(tabView.render(tabId));

		SolnoViaStrUrl.setURL(this);
		editUsername = (EditText) findViewById(R.id.editUsername);
		editPassword = (EditText) findViewById(R.id.editPassword);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		btnLogin.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				fetchData();
			}
		});
	}

	public void fetchData() {
		pdialog = ProgressDialog.show(this, "", "Please wait...         ", true);
		String[] strArray = { SolnoViaStrUrl.loginUrl,
				"username", editUsername.getText().toString(),
				"password", editPassword.getText().toString() };
		RequestTaskWithMultiTag requestTask = new RequestTaskWithMultiTag();
		requestTask.delegate = this;
		requestTask.execute(strArray);
	}

	/**
	 * Code 1: the session belongs to the user now. The cart and the reviews get the user back by
	 * finish(); More goes on to the account; after a logout nothing is beneath, so Featured starts
	 * again.
	 */
	public void backgroundMultiPartActivityResponse(String sResponse) {
		Element data = XmlParser.XMLfromString(sResponse).getDocumentElement();
		ConstantData.session_id = ConstantData.getTagValue(data, "session_id");
		ConstantData.user_id = ConstantData.getTagValue(data, "user_id");
		ConstantData.username = ConstantData.getTagValue(data, "username");
		pdialog.dismiss();

		if ("login".equals(getIntent().getStringExtra("checkout")))
			startActivity(new Intent(this, MyAccountActivity.class));
		else if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)
			startActivity(new Intent(this, FeatureListingActivity.class));
		finish();
	}

	public void codeError(int code) {
		pdialog.dismiss();
		Toast.makeText(this, R.string.aDialog_chkuNameAndPwd, Toast.LENGTH_SHORT).show();
	}

	public void timeOut() {
		pdialog.dismiss();
		Toast.makeText(this, R.string.serverError, Toast.LENGTH_SHORT).show();
	}

}
