/*
 * Fragment-activity base whose create and configuration-change overrides only pass through to the
 * support library superclass.
 */
package com.caltavio.viewrelatived.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {   
	    super.onConfigurationChanged(newConfig);
    }
}
