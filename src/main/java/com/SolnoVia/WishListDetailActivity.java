/*
 * Loads one wish list's products from the server and shows them as a list. onCreate picks a
 * layout: plain with the header hidden in tab mode, otherwise wrapped in the "More" tab bar. It
 * then wires the shopping button and builds the adapter, and both onCreate and onResume call
 * fetchData, which formats the detail URL and runs a RequestTask with this activity as delegate.
 * backgroundActivityComp parses the XML into the static wishListDetailArrayBean, copies it to
 * SolnoViaConstantData and only then attaches the adapter, because the static adapters size and
 * fill their rows from that list. A row tap records the product in SolnoViaConstantData and opens
 * ProductListingActivity.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WishListDetailActivity extends ListActivity implements RequestTaskDelegate {
	GridView gallery;

	private ThumbAdapter thumbAdap;
	Node productNode;
	NodeList productNodeList;
	static ConfigBean configBean = new ConfigBean();

	static FeatureListingBean featureListingBean;

	ProgressDialog pdialog;
	/**
	 * Static so the static EfficientAdapter can read them. The list is replaced by a new one on
	 * each response and stays null until the first response arrives.
	 */
	static WishListDetailBean wishListDetailBean;
	static ArrayList<WishListDetailBean> wishListDetailArrayBean;

	Document doc;
	Button bttnShopping;
	Context context;
	RelativeLayout layouthead;
	private TabHostProvider tabProvider;
	private TabView tabView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// In tab mode the layout is used as it is, and its own header is hidden.
		if (SolnoViaConstantData.isTab) {
			setContentView(R.layout.vm_wishlist_detail_layout);
			layouthead = (RelativeLayout) findViewById(R.id.layouthead);
			layouthead.setVisibility(View.GONE);	
		} else {
			tabProvider = new TabbarViewVm(this);
			int tabId = TabBean.getCurrentTabAllocationFromClassTag("More");
			tabView = tabProvider.getTabHost(TabBean.getLast_tag());
			System.out.println("************ tabView ***"+tabView+"*********"+tabId);

			tabView.setCurrentView(R.layout.vm_wishlist_detail_layout);
			setContentView(tabView.render(tabId));	
		}
		context = this;
		// Looked up only after setContentView in both branches, since findViewById needs the
		// layout in place.
		bttnShopping = (Button) findViewById(R.id.bttnShopping);
		gallery = (GridView) findViewById(R.id.gridview);

		bttnShopping.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(WishListDetailActivity.this, CategoryListActivity.class);
				context.startActivity(i);
			}
		});
		// The adapter is created here but is attached only once a response has been parsed.
		adap = new EfficientAdapter(this);
		SolnoViaStrUrl.setURL(context);
		fetchData();

	}

	public void fetchData() {
		String url;
		// Use the newly added wish list if there is one, otherwise the selected one
		if (SolnoViaConstantData.isWishListAdded) {
			// wishListId is a list index, not an id: the other branch reads the bean at that index
			// and formats its wishlist_id into the URL, so the index must lie within the stored
			// list.
			url = String.format(SolnoViaStrUrl.WISH_LIST_DETAIL, SolnoViaConstantData.addedWishListId);
		} else
			url = String
					.format(SolnoViaStrUrl.WISH_LIST_DETAIL, SolnoViaConstantData.getWishListBean().get(SolnoViaConstantData.wishListId).getWishlist_id());
		String[] url_names = { url };
		System.out.println(" inside fetch Data URL *************" + url);

		// A new task is created on every call, and the static field keeps only the latest one.
		// Setting delegate to this activity before execute lets the result come back here.
		requestTask = new RequestTask();
		requestTask.delegate = this;
		requestTask.execute(url_names[0]);
	}

	static RequestTask requestTask;
	private EfficientAdapter adap;

	/**
	 * Parses the response. Each product element becomes one bean built from its child tag values.
	 * product_id is read too, for the row tap that opens the product.
	 */
	public void backgroundActivityComp(String response) {

		System.out.println("*****************" + response);
		System.out.println("Response ::" + response);
		doc =XmlParser.XMLfromString(response);
		// A fresh list is made for each response, so products from an earlier fetch do not pile
		// up.
		wishListDetailArrayBean = new ArrayList<WishListDetailBean>();
		NodeList productList = doc.getElementsByTagName("product");
		for (int i = 0; i < productList.getLength(); i++) {
			Node productNode = productList.item(i);
			// getElementsByTagName returns only elements, so this cast holds.
			Element productElement = (Element) productNode;
			wishListDetailBean = new WishListDetailBean();
			wishListDetailBean.setAttribute_name(ConstantData.getTagValue(productElement, "attribute_name"));
			wishListDetailBean.setCategory_id(ConstantData.getTagValue(productElement, "category_id"));
			wishListDetailBean.setGross_price(ConstantData.getTagValue(productElement, "gross_price"));
			wishListDetailBean.setProduct_id(ConstantData.getTagValue(productElement, "product_id"));
			wishListDetailBean.setProduct_attribute(ConstantData.getTagValue(productElement, "product_attribute"));
			wishListDetailBean.setProduct_name(ConstantData.getTagValue(productElement, "product_name"));

			wishListDetailBean.setProduct_quantity(ConstantData.getTagValue(productElement, "product_quantity"));
			wishListDetailBean.setProduct_thumb_image(ConstantData.getTagValue(productElement, "product_thumb_image"));
			wishListDetailBean.setTotal_price(ConstantData.getTagValue(productElement, "total_price"));
			wishListDetailBean.setWishlist_item_id(ConstantData.getTagValue(productElement, "wishlist_item_id"));

			wishListDetailArrayBean.add(wishListDetailBean);
			// This runs inside the loop on the same list, so after the last pass the store holds
			// every product. With no product elements it is never called, and the store keeps
			// whatever it held before.
			SolnoViaConstantData.setWishListDetailBean(wishListDetailArrayBean);
		}

		 // Attaching the adapter only now means getCount never reads the list before it exists.
		 // Setting it again after a later fetch makes the list show the new data.
		 setListAdapter(adap);
	}

	/**
	 * Both callbacks have empty bodies, so they leave the screen as it is.
	 */
	public void timeOut() {
	}

	public void codeError(int code) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume follows onCreate on start, so a fresh start sends the request twice, and every
		// return to this screen reloads the list.
		context = this;
		SolnoViaStrUrl.setURL(context);
		fetchData();
	}

	/**
	 * Grid-style adapter over the same static list. Unlike the row adapter, its icon tap stores
	 * the row position, not the product's id, in productID.
	 */
	public class ThumbAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public ImageLoader imageLoader;
		private Context context;

		public ThumbAdapter(Context context) {
			System.out.println("inside Constructor");
			this.context = context;
			try {
				mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				imageLoader = new ImageLoader(context);

			} catch (Exception e) {
			

			}
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			System.out.println("inside View *****");
			ViewHolder holderThumb;

			// A view is inflated once and its children are cached in a ViewHolder kept in the
			// view's tag; a recycled view reuses that holder.
			if (convertView == null) {
				convertView = mInflater
						.inflate(R.layout.solnovia_thumb, null);
				holderThumb = new ViewHolder();

				holderThumb.iconImage = (ImageView) convertView
						.findViewById(R.id.icon_image);
				holderThumb.thumbName = (TextView) convertView
						.findViewById(R.id.txtIconName);
				convertView.setTag(holderThumb);

			} else {
				holderThumb = (ViewHolder) convertView.getTag();
			}
			// Any failure while binding, such as a position past the end of the list, is caught
			// and printed, and the view is returned as it stands.
			try {

				holderThumb.thumbName.setText(wishListDetailArrayBean.get(position).getProduct_name());
				// The image view is tagged with the thumbnail URL just before ImageLoader is asked
				// to fill it.
				holderThumb.iconImage.setTag(wishListDetailArrayBean
						.get(position).getProduct_thumb_image());
				imageLoader.DisplayImage(
						wishListDetailArrayBean.get(position)
								.getProduct_thumb_image(), false,
						holderThumb.iconImage);
				holderThumb.iconImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SolnoViaConstantData.category = false;
						SolnoViaConstantData.productID = position;
						System.out
								.println(">>>>>>>>>>>>>>>>>>>>> COnstant Data >>>>>>>>"
										+ SolnoViaConstantData.productID);
						Intent i = new Intent(context,
								ProductListingActivity.class);
						context.startActivity(i);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		@Override
		public int getCount() {

			return  wishListDetailArrayBean.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

	}

	static class ViewHolder {
		ImageView iconImage;
		TextView thumbName;

	}

	/**
	 * Static, so it can reach only the activity's static list. Its context is the activity that
	 * built it, and it is used to inflate rows and to start the product screen.
	 */
	public static class EfficientAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		public ImageLoader imageLoader;

		public EfficientAdapter(Context context) {
			this.context = context;
			System.out.println("In constructor");
			try {
				mInflater = LayoutInflater.from(context);
				imageLoader = new ImageLoader(context);
			} catch (Exception e) {

			}
		}

		@Override
		public int getCount() {

			return wishListDetailArrayBean.size();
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
			ViewHolder holder;
			if (convertView == null) {
				System.out.println("inside View ");
				convertView = mInflater.inflate(R.layout.vm_wishlist_detail_adapter, null);
				holder = new ViewHolder();
				holder.productTitle = (TextView) convertView.findViewById(R.id.textProductTitle);
				holder.productImage = (ImageView) convertView.findViewById(R.id.ImgProductThumb);
				holder.grossPrice = (TextView) convertView.findViewById(R.id.textGrossPrice);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A new listener is set on each bind, so a recycled row opens the product at its
			// current position.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SolnoViaConstantData.category = false;
					SolnoViaConstantData.isRelatedProduct = true;
					// product_id must be a decimal integer string. Integer.valueOf throws
					// NumberFormatException otherwise, and this listener does not catch it.
					SolnoViaConstantData.productID = Integer.valueOf(wishListDetailArrayBean.get(position).getProduct_id());
					System.out.println(">>>>>>>>>>>>>>>>>>>>> COnstant Data >>>>>>>>" + SolnoViaConstantData.productID);
					// A row click stores the product's id in productID and opens the product
					// screen, whose related branch loads a product by its id.
					Intent i = new Intent(context, ProductListingActivity.class);
					context.startActivity(i);
				}
			});
			
			System.out.println(">>>>>>>>>>>>"+wishListDetailArrayBean.get(position).getProduct_name());
			// The title and the gross price are shown as the raw strings from the response.
			holder.productTitle.setText(wishListDetailArrayBean.get(position).getProduct_name());
			holder.grossPrice.setText(wishListDetailArrayBean.get(position).getGross_price());
			holder.productImage.setTag(wishListDetailArrayBean.get(position).getProduct_thumb_image());
			imageLoader.DisplayImage(wishListDetailArrayBean.get(position).getProduct_thumb_image(), false, holder.productImage);
			
			return convertView;
		}

		static class ViewHolder {
			ImageView productImage;
			TextView productTitle;
			TextView grossPrice;
			

		}

	}

}
