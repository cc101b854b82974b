/*
 * A tab group activity whose onCreate opens CategoryListActivity as its first child under that
 * class name, through the inherited startChildActivity.
 */
package com.SolnoVia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

public class ListViewGroup extends TabGroupActivity {
	
	private ArrayList<View> history;
	public static ListViewGroup group;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);				
        startChildActivity("CategoryListActivity",new Intent(this,CategoryListActivity.class));	
	}
}
