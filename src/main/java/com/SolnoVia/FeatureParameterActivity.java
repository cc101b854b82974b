/*
 * Builds a product-parameter screen inside a tab host. onCreate renders the layout through
 * TabbarViewVm and TabView, labels the back button with the first product's name, then walks that
 * product's types and their parameters to add label and value TextViews in code. All data comes
 * from SolnoViaConstantData's static product list, and onCreate only ever reads its first entry,
 * so that product, its type list and its first type must exist before the activity starts. The
 * nested EfficientAdapter reads the same static data to build one list row per type. On a click,
 * it stores the row position in SolnoViaConstantData.productID before opening
 * ProductListingActivity.
 */
package com.SolnoVia;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.SolnoVia.util.Utils;
import com.rendatia.TabBean;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;
import com.rendatia.TabbarViewVm;

import data.ImageLoader;

/**
 * Shows the parameters of each product type of the first product in SolnoViaConstantData,
 * building label and value rows in code inside R.id.detailLayout.
 */
public class FeatureParameterActivity extends ListActivity
{
	RelativeLayout detailLayout;
	Button backBttn;
	Context context;
	TextView textProductName,textDescription,currencySymbol,textTaxRate,textAfterTaxRate,grossPrice;
	TextView productType,lblDescription;
	private EfficientAdapter adap;
	private TabHostProvider tabProvider;
	/**
	 * The TabView obtained from tabProvider for the last tab tag; its render output becomes the
	 * activity's whole content view.
	 */
	private TabView tabView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		int tabId;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);
		tabProvider = new TabbarViewVm(this);
		tabId  = TabBean.getCurrentTabAllocationFromClassTag("JReview");
        tabView = tabProvider.getTabHost(TabBean.getLast_tag());
        System.out.println("************ tabView ***"+tabView+"*********"+tabId);
        // The layout is handed to tabView before render, and setContentView uses the rendered
        // result, so the findViewById calls below depend on this layout being part of what render
        // returns.
        tabView.setCurrentView(R.layout.solnovia_feature_parameter_layout);
        this.setContentView(tabView.render(tabId));

		detailLayout = (RelativeLayout) findViewById(R.id.detailLayout);
		backBttn = (Button) findViewById(R.id.backBttn);

		// get(0) throws IndexOutOfBoundsException if the static product list is empty, so at least
		// one product is a precondition of this screen.
		backBttn.setText(SolnoViaConstantData.getProductArrayList().get(0).getProduct_name());

		backBttn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// finish() closes only this activity, returning to whatever started it.
				finish();

			}
		});

		context = FeatureParameterActivity.this;

		productType = (TextView) findViewById(R.id.LblProductType);
			
		

		// This debug print already reads the first type, so onCreate fails on a product with no
		// types before any row is built.
		System.out.println(":::::::::::" + SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().get(0).getProduct_type_name());

		// rowTopMargin is never reset, so margins accumulate across all types. They are pixel values
		// passed straight to LayoutParams. For example, a first type with two parameters places
		// its rows at 30 and 60, and the next type starts from 70.
		// The rows carry these offsets themselves, so each type's container stays at the top.
		int rowTopMargin = 0;
		// With the RIGHT_OF rule added below, this 90-pixel left margin is measured from the
		// label's right edge, not from the container's left.
		int valueLeftMargin = 90;
		for (int i = 0; i < SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().size(); i++)
		{

			// One RelativeLayout per product type holds that type's header and all of its
			// parameter rows.
			RelativeLayout rv = new RelativeLayout(context);
			LayoutParams relativeParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// The header takes the running offset as it stands, and each parameter row adds 30
			// first, so the first row of a type sits 30 pixels below its header.
			param.topMargin = rowTopMargin;
			param.leftMargin = 10;

			System.out.println("TOPMARGIN :::::::::::::::::::::::" + rowTopMargin);

			detailLayout.addView(rv, relativeParam);

			TextView productName = new TextView(context);
			productName.setId(i);
			productName.setTextColor(Color.BLACK);
			productName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.solnovia_box));

			productName.setText(SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().get(i).getProduct_type_name());
			System.out.println("::::" + SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().get(i).getProduct_type_name());
			productName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.vm_botom_strip));
			rv.addView(productName, param);

			// Adds one label and one value TextView per parameter, both with the same top margin
			// so that they share a row.
			for (int j = 0; j < SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().get(i).getParameterArrayBean().size(); j++)
			{

				rowTopMargin += 30;
				System.out.println("SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().get(i).getParameterArrayBean().size()::::::::::::::::::"+ SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().get(i).getParameterArrayBean().get(j).getParameter_label());
				System.out.println("topMargin :::::::::"+rowTopMargin);
				LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				labelParams.topMargin = rowTopMargin;
				labelParams.leftMargin = 10;
			
				final TextView parameterLabel = new TextView(context);
				parameterLabel.setPadding(5, 0, 0, 0);
				parameterLabel.setId(j);
				parameterLabel.setTextColor(Color.BLACK);
				parameterLabel.setTypeface(null, Typeface.BOLD);

				
				parameterLabel.setText(SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().get(i).getParameterArrayBean().get(j).getParameter_label());
				rv.addView(parameterLabel, labelParams);

				LayoutParams valueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				
				valueParams.topMargin = rowTopMargin;
				valueParams.leftMargin = valueLeftMargin;
				// RIGHT_OF resolves by view id among rv's children, so it depends on the id given
				// to parameterLabel just above.
				valueParams.addRule(RelativeLayout.RIGHT_OF, parameterLabel.getId());
					TextView parameterValueText = new TextView(context);
					parameterValueText.setTextColor(Color.BLACK);
				
					parameterValueText.setText(SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().get(i).getParameterArrayBean().get(j).getParameter_value());
					rv.addView(parameterValueText, valueParams);
				
			}

			rowTopMargin += 10;

		}

	

	}
	
	public static class EfficientAdapter extends BaseAdapter
	{
		 public ImageLoader imageLoader;

		private LayoutInflater mInflater;
		Context context;
		/**
		 * The constructor reads the description of the first parameter of the first product's
		 * first type, so it throws if that list is empty. A failure from LayoutInflater.from is
		 * caught and printed, which leaves mInflater null.
		 */
		public EfficientAdapter(Context context)
		{
			this.context = context;
			System.out.println("In constructor");
			
			
			System.out.println(">>>>>>>>>>>>"+SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().get(0).getParameterArrayBean().get(0).getParameter_description());
			System.out.println(">>>>>>>>>>>>"+SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().get(0).getParameterArrayBean().size());

			try
			{
				System.out.println("Inflate");
					mInflater = LayoutInflater.from(context);
			} catch (Exception e)
			{
				e.printStackTrace();
			}

		}

		@Override
		public int getCount()
		{
			System.out.println("Count :::::::::::::::::::"+SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().size());
			// One row per product type of the first product.
			return SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().size();
		}

		@Override
		public Object getItem(int position)
		{
			// getItem and getItemId give null and 0 for every position, so AdapterView callbacks
			// get no item object and no distinct id.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			
			ViewHolder holder;
			// A null convertView means a new row: it is inflated, its three TextViews are looked
			// up once and kept in a ViewHolder tag, and a recycled row reuses that tag.
			if (convertView == null)
			{

				System.out.println("inside View ");

				convertView = mInflater.inflate(R.layout.solnovia_feature_parameter_adapter, null);
					System.out.println("inside View ::");
				holder = new ViewHolder();

				holder.productName = (TextView) convertView.findViewById(R.id.LblProductType);
				holder.productLabel = (TextView) convertView.findViewById(R.id.textProductLabel);
				holder.parameterValue = (TextView) convertView.findViewById(R.id.LblParameterValue);
				convertView.setTag(holder);
			}

			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			// A new listener is set on every getView call, replacing the one on a recycled row, so
			// the captured position always matches the row now shown.
			convertView.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View arg0)
				{
					// productID is a static field, so the chosen position reaches
					// ProductListingActivity through shared state rather than through the Intent.
					SolnoViaConstantData.productID = position;

					System.out.println(">>>>>>>>>>>>>>>>>>>>> COnstant Data >>>>>>>>" + SolnoViaConstantData.productID);
					Intent i = new Intent(context, ProductListingActivity.class);
					context.startActivity(i);

				}

			});
		
			// The same position indexes both the type list and that type's parameter list, so row
			// n needs at least n+1 parameters in type n, or get throws.
			holder.productName.setText(SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().get(position).getProduct_type_name());
			holder.productLabel.setText(SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().get(position).getParameterArrayBean().get(position).getParameter_label());
			holder.parameterValue.setText(SolnoViaConstantData.getProductArrayList().get(0).getProductTypeArrayBean().get(position).getParameterArrayBean().get(position).getParameter_value());
		

			
			
			return convertView;
		}

		/**
		 * Holds the three TextViews of one inflated row so that a recycled row skips the
		 * findViewById lookups.
		 */
		static class ViewHolder
		{
			TextView productName;
			TextView productLabel;
			TextView parameterValue;
			
		}

	}

	
}
