/*
 * Shows a "More" menu inside the shared tab bar. onCreate renders the home layout under the "More"
 * tab and loads the row labels from a string array resource into a static field. It then attaches
 * a static adapter that reads that field and the other static arrays by row position. A row tap
 * opens one screen if a session id is present and another if not, so the row index selects from
 * two parallel class arrays.
 */
package com.SolnoVia;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.SolnoVia.util.ConstantData;
import com.SolnoVia.util.Utils;
import com.rendatia.TabBean;
import com.rendatia.TabHostProvider;
import com.rendatia.TabView;
import com.rendatia.TabbarViewVm;

public class VmMoreActivity extends ListActivity {
	GridView gView;
	private TabHostProvider tabProvider;
	private TabView tabView;
	/**
	 * Row icons, indexed by row position like nameArray, classname and classnameLogin. Each row
	 * that nameArray produces needs an entry at the same index in these arrays, and each currently
	 * holds one entry.
	 */
	static int[] imgResourceArray={R.drawable.more_my_acc};
	/**
	 * Static so the static adapter can read it. It stays null until onCreate fills it from
	 * resources.
	 */
	static String[] nameArray;
	/**
	 * These are the targets for users without a session. classnameLogin holds the targets used
	 * when a session id is present.
	 */
	static Class[] classname={Login.class};
	static Class[] classnameLogin={MyAccountActivity.class};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.onActivityCreateSetTheme(this);

		tabProvider = new TabbarViewVm(this);
		int tabId = TabBean.getCurrentTabAllocationFromClassTag("More");
		tabView = tabProvider.getTabHost(TabBean.getLast_tag());

		tabView.setCurrentView(R.layout.home_activity);
		setContentView(tabView.render(tabId));	
				
		// This must be loaded before the adapter is attached, since getCount returns
		// nameArray.length.
		nameArray=getResources().getStringArray(R.array.vmMoreArray);
	
	
		EfficientAdapter adap =new EfficientAdapter(this);
		 setListAdapter(adap);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyHandled = true;
		// Back sends the task to the background instead of finishing the activity
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keyHandled) {
				moveTaskToBack(false);
			}
			keyHandled = true;
		} else {
			// Every other key goes to the default handling, and its result is returned.
			keyHandled = super.onKeyDown(keyCode, event);
		}
		return keyHandled;
	}
	
	
	public static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		Context context;
		private Bitmap mIcon1;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context=context;
			try {
				mInflater = LayoutInflater.from(context);
				
				this.context=context;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public int getCount() {
			 return nameArray.length;
		}

		@Override
		public Object getItem(int arg0) {
			return 0;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position,  View convertView, ViewGroup arg2) {
			ViewHolder holder;
		
			if(convertView==null){
				convertView = mInflater.inflate(R.layout.home_adapter, null);
				holder = new ViewHolder();
			holder.iconImage=(ImageView) convertView.findViewById(R.id.MoreIcons);
			holder.txtName =(TextView) convertView.findViewById(R.id.textMoreTitle);
			holder.txtName.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
			}else{
	            holder = (ViewHolder) convertView.getTag();
	        }
			
			// The label and the icon come from the shared arrays at the same index.
			holder.txtName.setText(nameArray[position]);
			holder.iconImage.setBackgroundResource(imgResourceArray[position]);
			holder.iconImage.setTag(position);
			// The position is stored on the row under R.id.string_id, so the click listener reads
			// it back from the view it receives.
			convertView.setTag(R.id.string_id, position);
	        convertView.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	try {
	                    // Any failure in this block, such as a position past the end of the class
	                    // arrays, is caught and printed, and then no screen opens.
	                    int position = Integer.valueOf(v.getTag(R.id.string_id).toString());
	                  
	            	
	            	Intent intent = null;
					// Logged-in users go to the account screen, others to login
					if (ConstantData.session_id.trim().length() > 0) {
						// Both branches send the same "checkout" extra set to "login" and add the
						// same flag; only the target class differs.
						intent = new Intent(context,classnameLogin[position]);
						intent.putExtra("checkout", "login");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					} else {
						intent = new Intent(context,classname[position]);
						intent.putExtra("checkout", "login");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					context.startActivity(intent);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
	            }
	        });
		
			return convertView;

		}
		
	
		static class ViewHolder {
			ImageView iconImage;
			TextView txtName;
		}

		 }

}
