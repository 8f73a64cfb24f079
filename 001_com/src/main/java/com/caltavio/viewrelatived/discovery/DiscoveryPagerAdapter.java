/*
 * Supplies the discovery pages to a pager, creating fragments lazily and caching them in
 * mFragments. getItem adds a fragment only when asked for the next missing index in order: index 0
 * adds a DiscoveryWebviewFragment and index 1 adds a SourceTabFragmentView. getCount reports a
 * single page, so only the web view page is shown.
 */
package com.caltavio.viewrelatived.discovery;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.caltavio.application.R;
import com.caltavio.viewrelatived.download.SourceTabFragmentView;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryPagerAdapter extends FragmentPagerAdapter{
	
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private static final int DISPLAY_DEFAULT_SCREEN = 1;
	private final Resources resources;
	
	public DiscoveryPagerAdapter(FragmentActivity fragmentActivity) {
		super(fragmentActivity.getSupportFragmentManager());
		resources = fragmentActivity.getResources();
	}
	
	@Override
	public Fragment getItem(int position) {
		if(mFragments.size()==0 && position==0){
			DiscoveryWebviewFragment webviewFragment = new DiscoveryWebviewFragment();
			mFragments.add(webviewFragment);
		}else if(mFragments.size()==1 && position==DISPLAY_DEFAULT_SCREEN){
			SourceTabFragmentView sourceTabWholeView = new SourceTabFragmentView();
			mFragments.add(sourceTabWholeView);
		}
		// If an index is requested before the indexes below it were created, it is not in the list
		// and get throws IndexOutOfBoundsException.
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return 1;
	}
	
	@Override 
	public CharSequence getPageTitle(int position) { 
	    CharSequence pageTitle = null; 
	    // Any position other than 0 or 1 gets a null title.
	    switch(position) { 
	    case 0: 
	    	pageTitle = resources.getString(R.string.Tabbar_Label_source); 
	    	break; 
	    case 1:
	    	pageTitle = resources.getString(R.string.Tabbar_Label_download);
	        break; 
	    } 
	    return pageTitle; 
	}

}
