/*
 * Two-page FragmentPagerAdapter that creates each page's fragment on its first request and caches
 * it in a fixed two-slot array. The page count is therefore always 2, and both titles come from
 * string resources.
 */
package com.caltavio.viewrelatived.download.adapter;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.caltavio.application.R;
import com.caltavio.viewrelatived.discovery.DiscoveryResourceFragment;
import com.caltavio.viewrelatived.download.SourceTabFragmentView;

/**
 * The two pages of DownloadActivity: 0 the sources, 1 the downloads.
 */
public class DownloadPagerAdapter extends FragmentPagerAdapter {

	private final Resources resources;
	private final Fragment[] mFragments = new Fragment[2];

	public DownloadPagerAdapter(FragmentActivity fragmentActivity) {
		super(fragmentActivity.getSupportFragmentManager());
		resources = fragmentActivity.getResources();
	}

	@Override
	public Fragment getItem(int position) {
		// The cache keeps one fragment per position; a position outside 0 to 1 throws
		// ArrayIndexOutOfBoundsException.
		if (mFragments[position] == null) {
			mFragments[position] = position == 0 ? new SourceTabFragmentView() : new DiscoveryResourceFragment();
		}
		return mFragments[position];
	}

	@Override
	public int getCount() {
		return mFragments.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Any position other than 0 gets the download title.
		return resources.getString(position == 0 ? R.string.Tabbar_Label_source : R.string.Tabbar_Label_download);
	}
}
