/*
 * Shows the account's order list as a ListActivity inside a tab host. On resume it either reuses a
 * list already cached in SolnoViaConstantData or calls fetchData, which opens a progress dialog
 * and starts a RequestTask with this activity as its delegate. When the request succeeds,
 * backgroundActivityComp parses the XML reply into MyAccountBean rows, publishes the list through
 * both static holders, attaches the adapter and dismisses the dialog. codeError and timeOut only
 * dismiss the dialog. The refresh button reruns fetchData at any time.
 */
package com.SolnoVia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MyAccountActivity extends ListActivity implements RequestTaskDelegate{

	/**
	 * Set to this activity in onCreate and handed to SolnoViaStrUrl.setURL and to the adapter.
	 */
	Context context;
	Button btnRefreshInbox;
	Document doc;
	/**
	 * One adapter for the activity's life, attached again after each fetch or resume; it holds no
	 * rows itself and reads them from static state on every call.
	 */
	private EfficientAdapter adap;
	/**
	 * Replaced by each fetchData call; the three delegate callbacks dismiss it only while it is
	 * still showing.
	 */
	ProgressDialog pdialog;
	/**
	 * Static, so the list outlives this instance. The static EfficientAdapter reads it in getView.
	 * backgroundActivityComp always sets this and SolnoViaConstantData's account list to the
	 * same object, because getCount sizes rows from the latter.
	 */
	static ArrayList<MyAccountBean> accountArrayBean;
	/**
	 * Static scratch variable reused by the parse loop: afterwards it points at the last row
	 * added, or keeps its earlier value when the reply held no order_detail element.
	 */
	static MyAccountBean accountBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView installs any content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);
		System.out.println(":::::::::::::::"+ConstantData.session_id);
		tabProvider = new TabbarViewVm(this);
	    final int allocation=TabBean.getCurrentTabAllocationFromClassTag("More");
	    tabView = tabProvider.getTabHost(TabBean.getLast_tag());
	    System.out.println("************ tabView ***"+tabView+"*********"+allocation);
	  	// The screen layout is set on the tab view before render, and findViewById only finds the
	  	// refresh button once render's result is installed.
	  	tabView.setCurrentView(R.layout.vm_my_account_layout);
		setContentView(tabView.render(allocation));
		
		context = this;
		btnRefreshInbox=(Button)findViewById(R.id.btnRefreshInbox);
		// Called before any fetchData, including the one onResume may start right after onCreate.
		// fetchData builds its request from SolnoViaStrUrl.MY_ACCOUNT.
		SolnoViaStrUrl.setURL(context);
		adap = new EfficientAdapter(context);
		
		btnRefreshInbox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					// Each click opens a new dialog and a new request; a failure to start one is
					// printed and swallowed.
					fetchData();
					
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}
		});
}
	  /**
	   * Result handling is asynchronous: this returns at once, and the reply arrives through
	   * backgroundActivityComp, codeError or timeOut. String.format with no arguments leaves the
	   * URL unchanged unless it holds format specifiers.
	   */
	  public void fetchData(){
		  
		    pdialog=ProgressDialog.show(this, "", "Please wait...         ", true); 
		 	String query=String.format(SolnoViaStrUrl.MY_ACCOUNT);
	    
		    RequestTask requestTask = new RequestTask();
		    
		    // The delegate must be assigned before execute, or the task has nowhere to report.
		    requestTask.delegate=MyAccountActivity.this; 
		    requestTask.execute(query);
		    
	  }
	  
	@Override
	public void backgroundActivityComp(String result) {
		
		doc = XmlParser.XMLfromString(result);
		
		 // A new list per reply, so a refresh replaces the earlier rows instead of appending to
		 // them.
		 accountArrayBean = new ArrayList<MyAccountBean>();
		
       NodeList list = doc.getElementsByTagName("order_detail");
		
		for(int i=0;i<list.getLength();i++){
			
			accountBean= new MyAccountBean();
			
			Node n = list.item(i);
		
			// The cast holds because getElementsByTagName returns only Element nodes.
			Element el= (Element)n;
			accountBean.setOrder_date(ConstantData.getTagValue(el, "order_date"));
			accountBean.setOrder_total(ConstantData.getTagValue(el, "order_total"));
			accountBean.setOrder_id(ConstantData.getTagValue(el, "order_id"));
			accountBean.setOrder_number(ConstantData.getTagValue(el, "order_number"));
			accountBean.setOrder_status(ConstantData.getTagValue(el, "order_status"));
				
		accountArrayBean.add(accountBean);	
		
		  }
		 // Once this is non-null, onResume stops fetching and reuses the cached list; only the
		 // refresh button loads newer data.
		 SolnoViaConstantData.setAccountBean(accountArrayBean);
		 
		 setListAdapter(adap);
		 if(pdialog.isShowing()){
				pdialog.dismiss();
			}
	}

	@Override
	public void codeError(int statuscode) {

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
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		boolean keyHandled = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {			
			
			SolnoViaConstantData.attributeName="";
			moveTaskToBack(false);
			keyHandled = true;
			
		} else {
			keyHandled = super.onKeyDown(keyCode, event);
		}
		return keyHandled;
	}
	@Override
	protected void onResume() {
		
		super.onResume();
		if(SolnoViaConstantData.getAccountBean()!=null){
			setListAdapter(adap);
		}else{
			fetchData();
		}
		
	}

private TabHostProvider tabProvider;
private TabView tabView;

	/**
	 * Row count comes from SolnoViaConstantData, while row contents come from the outer static
	 * accountArrayBean. The two must hold the same list.
	 */
	public static class EfficientAdapter extends BaseAdapter
	{

		private LayoutInflater mInflater;
		private Context context;
		public ImageLoader imageLoader;

		public EfficientAdapter(Context context) 
		{
			this.context = context;
			System.out.println("In constructor");
			try{
				// Cache the LayoutInflate to avoid asking for a new one each time.
				mInflater = LayoutInflater.from(context);
				imageLoader=new ImageLoader(context);

			}catch(Exception e)
			{
				
			}
		}

		@Override
		public int getCount() 
		{
			// With no cached list the count is 0, so getView is never asked for a row.
			return (SolnoViaConstantData.getAccountBean()!=null)? SolnoViaConstantData.getAccountBean().size():0;
		}

		@Override
		public Object getItem(int position) 
		{
			// getItem and getItemId return null and 0 for every position, so a row's order cannot
			// be recovered through them.
			return null;
		}

		@Override
		public long getItemId(int position) 
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			
			ViewHolder holder;
			// Only a new row inflates the layout and looks up its four TextViews; a recycled row
			// takes them from the ViewHolder stored in its tag.
			if (convertView == null) 
			{
				System.out.println("inside View ");
				convertView = mInflater.inflate(R.layout.vm_my_account_adapter, null);
				holder = new ViewHolder();
				holder.orderNumber= (TextView)convertView.findViewById(R.id.textOrderNumber);  
				holder.textStatus= (TextView)convertView.findViewById(R.id.textStatus);				  
				holder.orderTotal = (TextView)convertView.findViewById(R.id.textTotal);							
				holder.lblDate = (TextView)convertView.findViewById(R.id.lblDate);				
				convertView.setTag(holder);
			} else 
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// position indexes the outer static list and must stay below its size, which holds
			// when both static holders point at one list.
			holder.orderNumber.setText(accountArrayBean.get(position).getOrder_number());
			holder.orderTotal.setText(accountArrayBean.get(position).getOrder_total());
			holder.textStatus.setText(accountArrayBean.get(position).getOrder_status());
			holder.lblDate.setText(accountArrayBean.get(position).getOrder_date());
			return convertView;
		}

		/**
		 * Holds a row's views, found once at inflation, so that binding a recycled row needs no
		 * view lookups.
		 */
		static class ViewHolder 
		{
			TextView orderNumber,textStatus,orderTotal,lblDate;
			ImageView productImage;
			
		}

	}
}
