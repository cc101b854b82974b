/*
 * Shows the user's wish lists as rows inside a tab bar layout. onCreate builds the tab view,
 * stores the activity in the static context and calls fetchData, which starts a RequestTask on the
 * wish list URL with this activity as its delegate. When the reply arrives, backgroundActivityComp
 * turns each "list" element into a WishListBean, stores the list in SolnoViaConstantData and
 * attaches the EfficientAdapter, which draws its rows from that shared list. Tapping a row records
 * its position and opens WishListDetailActivity.
 */
package com.SolnoVia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.SolnoVia.util.ConstantData;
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

public class GetWishListActivity extends ListActivity implements RequestTaskDelegate,RequestTaskWithMultiTagDelegate{

	/**
	 * Holds the DOM of the latest reply parsed in backgroundActivityComp.
	 */
	Document doc;
	ProgressDialog pdialog;
	WishListBean wishListBean;
	/**
	 * Rebuilt from scratch on each reply, so beans from earlier replies are not kept.
	 */
	ArrayList<WishListBean> wishListArrayBean;
	private EfficientAdapter adap;
	private TabHostProvider tabProvider ;
	private TabView tabView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		tabProvider = new TabbarViewVm(GetWishListActivity.this);
		// The tab index comes from the "More" class tag, while the tab host is chosen by the last
		// tag recorded in TabBean.
		int tabId = TabBean.getCurrentTabAllocationFromClassTag("More");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		System.out.println("************ tabView ***"+tabView+"*********"+tabId);
		// The wish list layout is set as the tab's content before render builds the view that
		// becomes the content view.
		tabView.setCurrentView(R.layout.vm_wishlist_list_layout);
		setContentView(tabView.render(tabId));
		// Assigned before the adapter and the URL setup use it, and before deleteFromWishList,
		// which casts this same static value to its delegate.
		context = this;
		adap = new EfficientAdapter(this);
		SolnoViaStrUrl.setURL(context);		
		// Called last so that adap already exists when backgroundActivityComp attaches it.
		fetchData();
	}
        
    // Sends the URL followed by tag/value pairs for the delete request.
    public static void deleteFromWishList(){
        // Index 0 is the URL and the six entries after it pair delid, sid and attr with their
        // values; the product id and description both come from the add-to-cart entry keyed by
        // SolnoViaConstantData.productID.
        String[]strArray = null;
					String url = String.format(SolnoViaStrUrl.DEL_WISHLIST);
					String deleteId = SolnoViaConstantData.getAddToCartBean().get(SolnoViaConstantData.productID).getProductId();
					String sidTag = String.format("sid");
					String sessionId = ConstantData.session_id;
					String attrTag = String.format("attr");
					String attrValue = SolnoViaConstantData.getAddToCartBean().get(SolnoViaConstantData.productID).getProduct_description();
					strArray = new String[7];
					strArray[0] = url;
					strArray[1] = "delid";
					strArray[2] = deleteId;
					strArray[3] = sidTag;
					strArray[4] = sessionId;
					strArray[5] = attrTag;
					strArray[6] = attrValue;
					RequestTaskWithMultiTag asyncTask = new RequestTaskWithMultiTag();
					// The cast holds only while context is an activity that implements the
					// multi-tag delegate, as this one does; any other type throws
					// ClassCastException.
					asyncTask.delegate = (RequestTaskWithMultiTagDelegate) context;
					asyncTask.execute(strArray);
    }
	
	public void fetchData(){
		pdialog = ProgressDialog.show(this,"", "Please wait..."+"         ", true);
			
		
			String url = String.format(SolnoViaStrUrl.GET_WISH_LIST);
			String []strArray = {url};				
			RequestTask asyncTask = new RequestTask();
			asyncTask.delegate = this;
			// Only the URL is passed, so the request carries no tag/value pairs.
			asyncTask.execute(strArray[0]);
		
			pdialog.dismiss();
			
	}
	
	@Override
	public void backgroundMultiPartActivityResponse(String response) {
		
	}
	
	@Override
	public void backgroundActivityComp(String response) {
		
		Element element;
		// Every "list" element anywhere in the reply becomes one row; a reply with none gives an
		// empty list and getCount returns zero.
		doc = XmlParser.XMLfromString(response);		
		NodeList wishList = doc.getElementsByTagName("list");

		System.out.println(":::::::: wishList ::::::::"+wishList.getLength());
		
		wishListArrayBean = new ArrayList<WishListBean>();
		
		// Beans keep document order: with two "list" elements, the second one's name shows in row
		// 1.
		for (int i = 0; i < wishList.getLength(); i++) {
			
			Node cat = wishList.item(i);
			element = (Element) cat;
			wishListBean = new WishListBean();
			// Both values are read from the child tags of the current "list" element.
			wishListBean.setWishlist_id(ConstantData.getTagValue(element,"wishlist_id"));
			wishListBean.setWishlist_name(ConstantData.getTagValue(element,"wishlist_name"));
			
			wishListArrayBean.add(wishListBean);
			
		}
		SolnoViaConstantData.setWishListBean(wishListArrayBean);
		// The adapter reads the shared list in SolnoViaConstantData, not wishListArrayBean, so
		// the shared list must be stored first.
		setListAdapter(adap);
		
		// Checked first because the dialog may already be closed by the time the reply arrives.
		if(pdialog.isShowing()) pdialog.dismiss();
		
	}

	@Override
	public void codeError(int code) {

	}

	@Override
	public void timeOut() {

	}

	/**
	 * Shared by every instance and by the static deleteFromWishList; onCreate sets it to the
	 * newest activity.
	 */
	static Context context;

	/**
	 * Rows are known only by position: getItem gives null, getItemId gives 0, and all row data is
	 * read from SolnoViaConstantData's wish list.
	 */
	public static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
	    public ImageLoader imageLoader;
		Context context;
		
		public EfficientAdapter(Context context) {
			this.context = context;
			System.out.println("In constructor");
			try{
			mInflater = LayoutInflater.from(context);
			imageLoader = new ImageLoader(context);
			}catch (Exception e) {
			}
		}

		@Override
		public int getCount() {
			// Read on each call, so the count follows whatever list was last stored with
			// setWishListBean.
			return SolnoViaConstantData.getWishListBean().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A ViewHolder keeps references to children views to avoid unneccessary calls
			// to findViewById() on each row.
			ViewHolder holder;

			// When convertView is not null, we can reuse it directly, there is no need
			// to re-inflate it. We only inflate a new View when the convertView supplied
			// by ListView is null.
			if (convertView == null) {
				System.out.println("inside View ");
				// Inflated with no parent; the ListView attaches the row itself.
				convertView = mInflater.inflate(R.layout.vm_wishlist_list_adapter, null);

				// Creates a ViewHolder and store references to the children views
				// we want to bind data to.
				holder = new ViewHolder();				
				holder.productTitle = (TextView) convertView.findViewById(R.id.textProductTitle);
				holder.productImage = (ImageView) convertView.findViewById(R.id.ImgProductThumb);
		        holder.grossPrice = (TextView) convertView.findViewById(R.id.textGrossPrice);
		        holder.textcurrency = (TextView) convertView.findViewById(R.id.textcurrency);
		        holder.textSubTotalcurrency = (TextView) convertView.findViewById(R.id.textSubTotalcurrency);
		        holder.textAttribute = (TextView) convertView.findViewById(R.id.textAttribute);
				holder.removeText = (TextView) convertView.findViewById(R.id.textRemove);
				holder.count = (TextView) convertView.findViewById(R.id.textCount);
				holder.deleteButton = (Button) convertView.findViewById(R.id.deleteButton);
				holder.editCount = (EditText) convertView.findViewById(R.id.editCount);
				holder.editCountDelete = (ImageView) convertView.findViewById(R.id.editCountDelete);
				holder.editCountAdd = (ImageView) convertView.findViewById(R.id.editCountAdd);

				convertView.setTag(holder);

			} else {
				// Get the ViewHolder back to get fast access to the TextViews.
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Set again on each call, even for a reused row, so the listener captures this call's
			// position rather than the row's earlier one.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					// The flag is cleared and the tapped row's index is stored as wishListId for
					// the detail screen.
					SolnoViaConstantData.isWishListAdded = false;
					Intent intent = new Intent(context,WishListDetailActivity.class);															
					context.startActivity(intent);
					SolnoViaConstantData.wishListId = position;
				}
			});
			
			
			holder.removeText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
										       
				}
			});


			// Bind the data efficiently with the holder.
			
			holder.productTitle.setText(SolnoViaConstantData.getWishListBean()
					.get(position).getWishlist_name());
		
			
			// Only the title is bound; every other holder view keeps its layout contents.
			return convertView;
		}

		/**
		 * Keeps the child views found when a row is first inflated, saved in the row's tag for
		 * reuse.
		 */
		static class ViewHolder {
			TextView productTitle;
			ImageView productImage;
			TextView grossPrice;
			TextView textcurrency;
			TextView textSubTotalcurrency;
			TextView textAttribute;
			TextView removeText;
			TextView count;
			Button deleteButton;

			EditText editCount;
			ImageView editCountDelete;
			ImageView editCountAdd;
		}
	}


}
