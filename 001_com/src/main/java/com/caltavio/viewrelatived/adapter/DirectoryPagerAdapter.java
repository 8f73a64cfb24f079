/*
 * Supplies the fragments and tab titles for a support-library view pager whose tabs are a
 * directory view, a video view and a picture view. getItem builds each fragment on its first
 * request and caches it in mFragments, so a position can be served only after every lower position
 * has been requested. getCount currently exposes just the first tab.
 */
package com.caltavio.viewrelatived.adapter;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.caltavio.application.R;
import com.caltavio.viewrelatived.fragmentview.DirectoryTabFragmentView;
import com.caltavio.viewrelatived.fragmentview.PictureTabFragmentView;
import com.caltavio.viewrelatived.fragmentview.VideoTabFragmentView;

import java.util.ArrayList;
import java.util.List;

public class DirectoryPagerAdapter extends FragmentPagerAdapter{

	private final Resources resources;
	
	/**
	 * Number of pages reported to the pager; with the value 1 only position 0 is requested, so the
	 * video and picture fragments are never built.
	 */
	private static final int DISPLAY_DEFAULT_SCREEN = 1;
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	
	public DirectoryPagerAdapter(FragmentActivity fragmentActivity) {
		super(fragmentActivity.getSupportFragmentManager());
		resources = fragmentActivity.getResources();
	}
 
	@Override
	public Fragment getItem(int position) {
		// tab fragments are created lazily, only when requested in tab order
		if (mFragments.size() == 0 && position == 0) {
			DirectoryTabFragmentView mainTabWholeView = new DirectoryTabFragmentView();
			mFragments.add(mainTabWholeView);
		} else if (mFragments.size() == 1 && position == 1) {
			VideoTabFragmentView mainTabVideoView = new VideoTabFragmentView();
			mFragments.add(mainTabVideoView);
		} else if (mFragments.size() == 2 && position == 2) {
			PictureTabFragmentView mainTabPictureView = new PictureTabFragmentView();
			mFragments.add(mainTabPictureView);
		}
		// A repeat request returns the cached fragment. Asking for a position beyond the list size
		// (for example 1 while the list is empty) makes get throw IndexOutOfBoundsException.
		return mFragments.get(position);
	}
	
	@Override
	public int getCount() {
		return DISPLAY_DEFAULT_SCREEN;
	}
	
	// return the tab's name
	@Override
	public CharSequence getPageTitle(int position) {
		String title = null;
		switch (position) {
		case 0:
			title = resources.getString(R.string.Tabbar_Label_Whole_Files);
			break;
		case 1:
			title = resources.getString(R.string.Tabbar_Label_Video_Files);
			break;
		case 2:
			title = resources.getString(R.string.Tabbar_Label_Picture_Files);
			break;
		}
		// Any position other than 0, 1 or 2 returns null.
		return title;
	}
}
