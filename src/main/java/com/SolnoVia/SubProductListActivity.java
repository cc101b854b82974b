/*
 * Shows the products of the selected category or subcategory as a grid or a list and opens a
 * product screen on tap. onCreate builds the tab layout, wires the back button and calls
 * fetchData, which starts a RequestTask with this activity as its delegate. backgroundActivityComp
 * parses the XML reply, publishes it through SolnoViaConstantData and attaches one of the two
 * adapters, both of which read subProductDetailArrayBean. A tap stores the row position and flags
 * in SolnoViaConstantData and starts ProductListingActivity. Whichever of the three delegate
 * callbacks runs closes the progress dialog that fetchData opened.
 */
package com.SolnoVia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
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

public class SubProductListActivity extends ListActivity  implements RequestTaskDelegate{
	TextView textSubCategory;	
	/**
	 * Static, so it is shared by every instance of this screen; each products element replaces it
	 * with a new empty list.
	 */
	static ArrayList<SubCategoryBean> subCategoryArrayBean;
	SubCategoryBean subCategoryBean;
	
	ArrayList<SubProductBean> subProductArrayBean;
	SubProductBean subProductBean;
	
	ArrayList<SubProductFieldBean> subProductFieldArrayBean;
	SubProductFieldBean subProductFieldBean;
	
	/**
	 * This screen's own rows, read by both adapters, so an earlier product list keeps its rows. It
	 * is replaced with a new list on every response.
	 */
	ArrayList<SubProductDetailBean> subProductDetailArrayBean;
	SubProductDetailBean productDetailBean;
    
	private EfficientAdapter adap;
	private ThumbAdapter thumbAdap;
	/**
	 * Created in fetchData; the three delegate callbacks dereference it, so they rely on fetchData
	 * having run first.
	 */
	ProgressDialog pdialog;
    Button backBtn;
    Context context;
    private TabHostProvider tabProvider;                 
	private TabView tabView;    
	/**
	 * doc and the products* fields hold the parse state of the last response only; each call to
	 * backgroundActivityComp overwrites them.
	 */
	Document doc; 
	Node productsMainNode; // to come to products level
    Element productsMainElement;
    NodeList productsMainList; 
    GridView gallery;
    
	@Override
    protected void onCreate(final Bundle b) {
        super.onCreate(b);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.onActivityCreateSetTheme(this);
        
        tabProvider = new TabbarViewVm(this);                  
		
		// The tab id comes from the "Update" class tag, while the tab host is built for the last
		// tag TabBean recorded.
		int tabId = TabBean.getCurrentTabAllocationFromClassTag("Update");  
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());
		
		System.out.println("************ tabView ***" + tabView + "*********" + tabId);
		
		// The layout must be set before render, because the rendered view is the content view that
		// the findViewById calls below search for backBtn and gridview.
		tabView.setCurrentView(R.layout.solnovia_sub_product_layout);
		
		setContentView(tabView.render(tabId));
		
		backBtn=(Button)findViewById(R.id.backBtn);
        backBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); 
        backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
        context=this;
        		
        gallery=(GridView) findViewById(R.id.gridview);
        // Runs before fetchData, which formats SolnoViaStrUrl.SUBPRODUCT_LIST.
        SolnoViaStrUrl.setURL(context);
        
        fetchData();
        	       
    }
	
	/**
	 * Shows a progress dialog, builds the product list URL from the selected category and the sort
	 * order, and starts the request. The request's callbacks dismiss the dialog.
	 */
	public void fetchData(){
		pdialog = ProgressDialog.show(SubProductListActivity.this,
			"", "Please wait...         ", true);
		String urlSubProduct;	
		String[] urlArray;
		// subCategoryID indexes the category list when hasSubCategory is false and the subcategory
		// list otherwise; for example index 2 with false takes the third category's id. The id
		// fills the URL template first and the sort order second, and the chosen entry's category
		// name becomes the back button text.
		if (SolnoViaConstantData.hasSubCategory==false){
			System.out.println("inside If :::"+SolnoViaConstantData.hasSubCategory);
			urlSubProduct = String.format(SolnoViaStrUrl.SUBPRODUCT_LIST,
					SolnoViaConstantData.getCategoryArrayBean().get(SolnoViaConstantData.subCategoryID).getCategory_id(),
					SolnoViaConstantData.sort);
			backBtn.setText(SolnoViaConstantData.getCategoryArrayBean().get(SolnoViaConstantData.subCategoryID).getCategory_name());
		} else{
			System.out.println("inside Else :::"+SolnoViaConstantData.hasSubCategory);
			urlSubProduct = String.format(SolnoViaStrUrl.SUBPRODUCT_LIST,
					SolnoViaConstantData.getSubCategoryArrayBean().get(SolnoViaConstantData.subCategoryID).getSubcategory_id(),
					SolnoViaConstantData.sort);
			backBtn.setText(SolnoViaConstantData.getSubCategoryArrayBean().get(SolnoViaConstantData.subCategoryID).getCategory_name());
		}
		
		
		urlArray = new String[] { urlSubProduct };
		
		System.out.println("URL *************"+ urlSubProduct);
		
		RequestTask requestTask = new RequestTask();
		// The delegate is set before execute so the response and error callbacks reach this
		// activity.
		requestTask.delegate = this;
		requestTask.execute(urlArray);
	}
		
	/**
	 * Parses the XML response into SubProductDetailBean rows, stores them in
	 * SolnoViaConstantData and picks the adapter. Only one SubProductBean is made per response,
	 * and it is added once per products element, so every entry is the same object. If the
	 * response has no products element, an empty list is stored and both adapters show no rows.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void backgroundActivityComp(String resp) 
	{
				
		System.out.println("*****************"+ resp);
		
		System.out.println("Response ::" + resp);
		
		subProductBean=new SubProductBean();
		subProductDetailArrayBean=new ArrayList<SubProductDetailBean>();
				
		subProductArrayBean=new ArrayList<SubProductBean>();
		
		doc=XmlParser.XMLfromString(resp);

		// getElementsByTagName matches products elements at any depth, in document order.
		productsMainList = doc.getElementsByTagName("products");
		System.out.println(">>>>>>>>>>>>>>>>>>>>>>> PRODUCT >>>>>>>>>>>"+ productsMainList.getLength());
		for (int i = 0; i < productsMainList.getLength(); i++) {
			subCategoryArrayBean=new ArrayList<SubCategoryBean>();
			productsMainNode = productsMainList.item(i);
				
			productsMainElement = (Element) productsMainNode;
			
			// Limited to product elements inside this products element, again at any depth.
			NodeList productList = productsMainElement.getElementsByTagName("product");
            
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>> PRODUCT >>>>>>>>>>>"+ productList.getLength());
			for (int j = 0; j < productList.getLength(); j++) {
            	// Each product element gets its own detail bean, so rows are distinct objects even
            	// though they share one list.
            	productDetailBean=new SubProductDetailBean();
            	Node productNode = productList.item(j);
    			Element productElement = (Element) productNode;
    			
    			productDetailBean.setCurrency_symbol(ConstantData.getTagValue(productElement, "currency_symbol"));
    			productDetailBean.setProduct_name(ConstantData.getTagValue(productElement, "product_name"));
    			productDetailBean.setGross_price(ConstantData.getTagValue(productElement, "gross_price"));
    			productDetailBean.setNo_sub_pro(ConstantData.getTagValue(productElement, "no_sub_pro"));
    			productDetailBean.setProduct_desc(ConstantData.getTagValue(productElement, "product_desc"));
    			productDetailBean.setProduct_id(ConstantData.getTagValue(productElement, "product_id"));
    			productDetailBean.setProduct_thumb_image(ConstantData.getTagValue(productElement, "product_thumb_image"));
    			productDetailBean.setRating(ConstantData.getTagValue(productElement, "rating"));
    			productDetailBean.setProduct_in_stock(ConstantData.getTagValue(productElement, "product_in_stock"));
    			productDetailBean.setTax_rate(ConstantData.getTagValue(productElement, "tax_rate"));
    			productDetailBean.setVotes(ConstantData.getTagValue(productElement, "votes"));
    			subProductDetailArrayBean.add(productDetailBean);
				// Passes the same list reference on each pass, so the bean ends up holding every
				// row; the list is not reset per products element, so two products elements put
				// all their rows into one list.
				subProductBean.setSubProductDetailBean(subProductDetailArrayBean);
				            	    	  		
            }
			// Searched on the whole document rather than on productsMainElement, so every field in
			// the reply is read again for each products element.
			NodeList productFieldList  = doc.getElementsByTagName("field"); 
			
            for (int j = 0; j < productFieldList.getLength(); j++){
            	subProductFieldArrayBean = new ArrayList<SubProductFieldBean>();
            	Node productFieldNode = productFieldList.item(j);
                Element productFieldElement = (Element) productFieldNode;
                NodeList productOptionMainList = productFieldElement.getElementsByTagName("options");
             
            	                
                for (int k = 0; k < productOptionMainList.getLength(); k++){
                	
                	productFieldNode = productOptionMainList.item(k);
                	productFieldElement = (Element) productFieldNode;
                	NodeList productOptionList = productFieldElement.getElementsByTagName("option");
                
                	for (int l = 0; l < productOptionList.getLength(); l++){
                		subProductFieldBean=new SubProductFieldBean();
                		productFieldNode = productOptionList.item(l);
                		productFieldElement = (Element) productFieldNode;
                		subProductFieldBean.setName(ConstantData.getTagValue(productFieldElement, "name"));
                		subProductFieldBean.setValue(ConstantData.getTagValue(productFieldElement, "value"));
                		subProductFieldArrayBean.add(subProductFieldBean);
                		subProductBean.setSubProductFieldBean(subProductFieldArrayBean);
                	
                	}	
                }
            
            }
            // The same bean is added once per products element, so two products elements give a
            // list of two references to one object.
            subProductArrayBean.add(subProductBean);   			
		}
      		
        SolnoViaConstantData.setSubProductBean(subProductArrayBean);
        System.out.println("SubProduct ::::::::::::::"+SolnoViaConstantData.getConfigBean().get(0).getCategory_view());
        
        // Only the first config bean is read; "thumb" in any case selects the grid, and any other
        // value selects the ListActivity list. Only one adapter is created per response.
        if (SolnoViaConstantData.getConfigBean().get(0).getCategory_view().equalsIgnoreCase("thumb")) {                   
        	thumbAdap = new ThumbAdapter(SubProductListActivity.this);
        	gallery.setAdapter(thumbAdap);
        }else{
        	System.out.println("List");
        	adap = new EfficientAdapter(SubProductListActivity.this);
        	setListAdapter(adap);
        }
        
        // Checking isShowing keeps a second dismiss from being attempted if another callback
        // already closed the dialog.
        if (pdialog.isShowing()) {
			pdialog.dismiss();
		}
		
	}
		
	/**
	 * Row data comes from this screen's subProductDetailArrayBean.
	 */
	public class EfficientAdapter extends BaseAdapter {
	    private LayoutInflater mInflater;
	    public ImageLoader imageLoader;
	    Context context;
	    
	    public EfficientAdapter(final Context context)
	    {
	    	this.context=context;
	    	System.out.println("In constructor");
	    	
	    	// Any exception here is swallowed, leaving the inflater or image loader null.
	    	try {
	    		mInflater = LayoutInflater.from(context);
	    		imageLoader=new ImageLoader(context);
	    		
			} catch (Exception e) {
			}
	    	
	    }
	    

	    /**
	     * The count comes from subProductDetailArrayBean, the list getView reads.
	     */
	    public int getCount() {    	
	    	
	    	return subProductDetailArrayBean.size();
	    	
	    }

	    /**
	     * Rows are identified only by position; the click handler uses the position directly, so
	     * these values go unused in this file.
	     */
	    public Object getItem(int position) {
	      return null;
	    }

	    public long getItemId(int position) {
	      return 0;
	    }

	    public View getView(final int position, View convertView, ViewGroup parent) {

	    	ViewHolder holder;
			
			// A new row is inflated and its views are cached in a ViewHolder tag; a recycled row
			// reuses those lookups.
			if (convertView == null) {
				System.out.println("inside View ");
				convertView = mInflater.inflate(R.layout.solnovia_sub_product_adapter, null);
				holder = new ViewHolder();
				holder.categoryTitle = (TextView) convertView.findViewById(R.id.textSubCategoryTitle);
				holder.categoryImage = (ImageView)convertView.findViewById(R.id.ImgProductThumb);
				holder.categoryDescription = (TextView)convertView.findViewById(R.id.textSubCategoryDescription);
				holder.categoryPrice = (TextView)convertView.findViewById(R.id.textSubCategoryPrice);
				holder.textStock = (TextView)convertView.findViewById(R.id.textStock); 
				holder.ratingbar = (RatingBar)convertView.findViewById(R.id.ratingbar);
				convertView.setTag(holder);
			
			}else {
		
				holder = (ViewHolder) convertView.getTag();
				
			}
			
			// Set on every bind, so a recycled row's listener is replaced by one that captures the
			// current position; a view reused for position 7 opens row 7.
			convertView.setOnClickListener(new View.OnClickListener() {					
				public void onClick(View v) {
																						
					// The list position, not the product_id value, is stored as both productID and
					// mainProductId.
					int productID = position;
					
					SolnoViaConstantData.category=true;					
					SolnoViaConstantData.productID = productID;
					SolnoViaConstantData.isMainProduct = true;
					SolnoViaConstantData.mainProductId = productID;
					SolnoViaConstantData.isTab = true;
					// Republishes the parsed beans in case another screen replaced them since the
					// response arrived.
					SolnoViaConstantData.setSubProductBean(subProductArrayBean);
					
					Intent i = new Intent(context, ProductListingActivity.class);
					context.startActivity(i);
				            
				}
			});
			// Any exception skips the rest of this row's binding. The fields not yet reached keep
			// whatever the recycled view last showed, except the rating bar, which starts at 0.
			holder.ratingbar.setRating(0);
			try {
				
				holder.categoryPrice.setText(subProductDetailArrayBean.get(position).getGross_price());
				holder.categoryTitle.setText(subProductDetailArrayBean.get(position).getProduct_name());
				holder.categoryDescription.setText(subProductDetailArrayBean.get(position).getProduct_desc());
				
				holder.categoryImage.setTag(subProductDetailArrayBean.get(position).getProduct_thumb_image());
				imageLoader.DisplayImage(subProductDetailArrayBean.get(position).getProduct_thumb_image(), false, holder.categoryImage);	
				// A missing stock value counts as 0; otherwise the text is parsed, so "3" shows
				// the in-stock string and "0" shows the out-of-stock string. A non-numeric value
				// throws into the catch below.
				int productStock=0;
				if(subProductDetailArrayBean.get(position).getProduct_in_stock()==null){
					productStock=0;
				}else{
					productStock=Integer.valueOf(subProductDetailArrayBean.get(position).getProduct_in_stock());
				}
				if(productStock>0){
					
					
					holder.textStock.setText(context.getString(R.string.vmInStock));
				}else{
					
					holder.textStock.setText(context.getString(R.string.vmOutStock));
				}
				
				System.out.println("::::::::subProductDetailArrayBean.get(position).getRating() "+subProductDetailArrayBean.get(position).getRating());
				// With a blank rating the bar stays at 0.
				if(subProductDetailArrayBean.get(position).getRating()!=null){
					// The text is parsed as a float, so "3.5" sets three and a half stars.
					float r=Float.valueOf(subProductDetailArrayBean.get(position).getRating()) ;
						holder.ratingbar.setRating(r);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}			
			return convertView;
	    }

	    /**
	     * Holds the list row's views; ThumbAdapter uses the ViewHolder declared in the enclosing
	     * activity instead.
	     */
	    static class ViewHolder {
			TextView categoryTitle;
			public ImageView categoryImage;
			public TextView categoryDescription,textStock;
			public RatingBar ratingbar;
			
			public TextView categoryPrice;
		}
	    

	  }
			
	
	
	/**
	 * Does nothing with the error code but close the progress dialog opened by fetchData.
	 */
	@Override
	public void codeError(int errorCode) {
		if (pdialog.isShowing()) {
			pdialog.dismiss();
		}
	}

	/**
	 * Same handling as codeError: the request is not retried and the dialog is closed.
	 */
	@Override
	public void timeOut() {
		if (pdialog.isShowing()) {
			pdialog.dismiss();
		}
	}
	
	 /**
	  * Unlike the list adapter, a tap here sets only category, productID and mainProductId, and
	  * publishes this screen's rows.
	  * isMainProduct and isTab keep their previous values.
	  */
	 public class ThumbAdapter extends BaseAdapter {
	        private Context context;
	        private LayoutInflater mInflater;

	        public ImageLoader imageLoader;
	        
	        public ThumbAdapter(final Context context) {
	        	System.out.println("inside Constructor");
	            this.context = context;
	            
	            try {
	            	// Exceptions here are swallowed in the same way as in EfficientAdapter's
	            	// constructor.
	            	mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            	imageLoader=new ImageLoader(context);
				} catch (Exception e) {
				}
	            
	        }
	        
	       

			@Override
	        public View getView(final int position, View convertView, ViewGroup parent) {
	 
				System.out.println("inside View *****");
				ViewHolder holderThumb;
	            if (convertView == null) {
					convertView = mInflater.inflate(R.layout.solnovia_thumb, null);
					holderThumb = new ViewHolder();
					holderThumb.iconImage = (ImageView) convertView.findViewById(R.id.icon_image);
					holderThumb.thumbName = (TextView) convertView.findViewById(R.id.txtIconName);
					convertView.setTag(holderThumb);
						          
				}else {
					holderThumb = (ViewHolder) convertView.getTag();
				}
	            try {
					holderThumb.thumbName.setText(subProductDetailArrayBean.get(position).getProduct_name());
					
					holderThumb.iconImage.setTag(subProductDetailArrayBean.get(position).getProduct_thumb_image());
					imageLoader.DisplayImage(subProductDetailArrayBean.get(position).getProduct_thumb_image(), false, holderThumb.iconImage);
					// Only the image is clickable; taps on the name text reach no handler in this
					// code. The listener captures the current position on every bind, as in the
					// list adapter.
					holderThumb.iconImage.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							int productID = position;
							
							SolnoViaConstantData.category=true;					
							SolnoViaConstantData.productID = productID;
							SolnoViaConstantData.mainProductId = productID;
							SolnoViaConstantData.setSubProductBean(subProductArrayBean);
							
							Intent i = new Intent(context, ProductListingActivity.class);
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
				// The grid reads the same list as the list adapter, so the count matches whichever
				// response arrived last.
				return subProductDetailArrayBean.size();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}	        
	    
		}	
	 /**
	  * Views of one grid cell, cached as the cell's tag by ThumbAdapter.getView.
	  */
	 static class ViewHolder {
			ImageView iconImage;
			TextView thumbName;
		}

	/**
	 * Only calls super, so the products are fetched once in onCreate and are not refetched when
	 * the screen comes back.
	 */
	@Override
	protected void onResume() {
		super.onResume();	
		
	}
}
