/*
 * Shows a search screen inside the shared tab bar. onCreate builds the layout, wires the search
 * button and calls fetchData. fetchData opens a progress dialog and starts a RequestTask with this
 * activity as its delegate. backgroundActivityComp, codeError and timeOut are this activity's
 * RequestTaskDelegate methods, and each of them closes that dialog. backgroundActivityComp parses
 * the XML reply into SearchBean objects and fills the spinner from them. The search button does
 * not read the spinner and passes only the typed keyword to SearchDetailActivity.
 */
package com.SolnoVia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.SolnoVia.util.ConstantData;
import com.SolnoVia.util.Utils;
import com.SolnoVia.util.XmlParser;
import com.rendatia.TabBean;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;
import com.rendatia.TabbarViewVm;

import data.RequestTask;
import data.RequestTaskDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SearchActivity extends Activity implements RequestTaskDelegate,
		AdapterView.OnItemSelectedListener {
	Spinner spinner;
	Button bttnSearch;
	EditText editkeyword;
	ArrayList<SearchBean> searchArrayBean;
	SearchBean searchBean;
	ProgressDialog pdialog;
	Document doc;
	Context context;
	private TabHostProvider tabProvider;
	private TabView tabView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView adds any content, so this
		// call stays ahead of the tab rendering below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);
		tabProvider = new TabbarViewVm(this);
		int tabId = TabBean.getCurrentTabAllocationFromClassTag("Notification");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		tabView.setCurrentView(R.layout.vm_search_layout);
		setContentView(tabView.render(tabId));
		context = this;
		// These lookups work only after setContentView, because the spinner, button and text field
		// belong to the layout that the tab view rendered.
		spinner = (Spinner) findViewById(R.id.spinner);
		spinner.setOnItemSelectedListener(this);
		bttnSearch = (Button) findViewById(R.id.bttnSearch);
		editkeyword = (EditText) findViewById(R.id.editkeyword);
		
		bttnSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The keyword is read when the button is clicked, not in onCreate, so whatever is
				// typed at that moment is sent. An empty field sends an empty string.
				Intent i = new Intent(context, SearchDetailActivity.class);
				i.putExtra("searchkeyword", editkeyword.getText().toString());
				startActivity(i);
			}
		});
		
		fetchData();
		}
		public void fetchData() {
			// The dialog is dismissed in backgroundActivityComp, codeError or timeOut.
			pdialog =ProgressDialog.show(this,"","Please wait...         ", true);
			RequestTask requestTask;
			String[] strArray;
			// String.format gets no arguments here, so the constant is used unchanged as the URL
			// as long as it holds no format specifiers.
			String url=String.format(SolnoViaStrUrl.EXTENDED_SEARCH);
			strArray = new String[] { url };
			requestTask = new RequestTask();
			requestTask.delegate = this;
			requestTask.execute(strArray[0]);
		}
		/**
		 * Each call builds a new searchArrayBean, so a repeated fetch replaces the categories
		 * instead of adding to them.
		 */
		public void backgroundActivityComp(String response) {
			doc = XmlParser.XMLfromString(response);
			NodeList categoryList = doc.getElementsByTagName("category");
			int i = 0;
			searchArrayBean = new ArrayList<SearchBean>();
			// getElementsByTagName returns only elements, so the cast below holds. setData appends
			// one bean for each category element.
			for (; i < categoryList.getLength(); i++) {
				Node categoryNode = categoryList.item(i);
				Element categoryElement = (Element) categoryNode;
				searchBean = new SearchBean();
				setData(searchBean, categoryElement);
			}
			System.out.println(":::::: searchArrayBean :::::::"
					+ searchArrayBean.size());

			// Arrays.asList wraps the whole bean list as its single element, so the adapter reads
			// a bean as items.get(0).get(position). The superclass list starts empty and gets its
			// count only from the names added in the loop below. That loop adds one name per bean
			// in the same order, so every position the spinner asks for is valid in both lists.
			ArrayAdapter<String> adap = new SpinnerAdapter(this,
					android.R.layout.simple_spinner_item, Arrays
							.asList(searchArrayBean));

			adap
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			for (int j = 0; j < searchArrayBean.size(); j++) {
				// Names are trimmed here, but the rows draw getCategory_name untrimmed. A name "
				// Books " is therefore counted as "Books" yet shown with its spaces.
				adap.add(searchArrayBean.get(j).category_name.trim());
			}
			spinner.setAdapter(adap);
			if (pdialog.isShowing())
				pdialog.dismiss();
		}

		/**
		 * The bean is appended to searchArrayBean here; the caller only creates it.
		 */
		private void setData(SearchBean searchBean, Element categoryElement) {
			searchBean.setCategory_id(ConstantData.getTagValue(categoryElement,
					"category_id"));
			searchBean.setCategory_name(ConstantData.getTagValue(categoryElement,
					"category_name"));
			searchArrayBean.add(searchBean);
			
		}

		

		/**
		 * Draws each spinner row from the bean list in black: the closed view at size 12 and the
		 * dropdown rows at size 15.
		 */
		private class SpinnerAdapter extends ArrayAdapter<String> {

			// a single-element list wrapping the category beans
			List<ArrayList<SearchBean>> items;

			Context context;

			public SpinnerAdapter(Context context, int textViewResourceId,
					List<ArrayList<SearchBean>> items) {
				super(context, textViewResourceId);
				this.items = items;
				System.out.println(":::::::::: ITEMS:::::::::");
				this.context = context;
			}

			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				TextView tv;
				// A recycled row is reused without inflating. In both platform layouts, text1 is
				// the TextView that holds the name.
				if (convertView == null) {
					LayoutInflater inflater = LayoutInflater.from(context);

					convertView = inflater.inflate(
							android.R.layout.simple_spinner_dropdown_item, parent,
							false);
					tv = (TextView) convertView.findViewById(android.R.id.text1);
				} else {

					tv = (TextView) convertView.findViewById(android.R.id.text1);
				}
				System.out.println(":::::::: ITEMS :::::::::"+items.get(0).get(position).getCategory_name());
				String item = items.get(0).get(position).getCategory_name();
				tv.setText(item);
				tv.setTextColor(Color.BLACK);
				tv.setTextSize(15);
				return convertView;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView tv;
				if (convertView == null) {
					LayoutInflater inflater = LayoutInflater.from(context);
					convertView = inflater.inflate(
							android.R.layout.simple_spinner_item, parent, false);
					tv = (TextView) convertView.findViewById(android.R.id.text1);
				} else {
					tv = (TextView) convertView.findViewById(android.R.id.text1);
				}
				tv.setText(items.get(0).get(position).getCategory_name());
				tv.setTextColor(Color.BLACK);
				tv.setPadding(1, 1, 1, 1);
				// Marquee ellipsizing keeps a long category name on one line in the narrow closed
				// spinner.
				tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				tv.setTextSize(12);
				return convertView;
			}

		}

		/**
		 * The spinner stays empty after an error, since only backgroundActivityComp sets its
		 * adapter.
		 */
		public void codeError(int errCode) {
			if (pdialog.isShowing())
				pdialog.dismiss();
		}

		public void timeOut() {
			if (pdialog.isShowing())
				pdialog.dismiss();
		}
		// Back moves the task to the background instead of closing the activity
		public boolean onKeyDown(int keyCode, KeyEvent ev) {

			boolean result;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				moveTaskToBack(false);
				result = true;
			} else {
				result = super.onKeyDown(keyCode, ev);
			}
			return result;
		}

		/**
		 * getChildAt(0) is the view the closed spinner shows for the selection.
		 * simple_spinner_item is a single TextView, so the cast holds. Restyling it here in white
		 * at size 10 replaces the black size-12 text that getView set.
		 */
		public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position,
				long id) {
			((TextView) parentView.getChildAt(0)).setTextColor(Color.WHITE);
			((TextView) parentView.getChildAt(0)).setTextSize(10);
		}

		public void onNothingSelected(AdapterView<?> parentView) {
			
		}

	}
