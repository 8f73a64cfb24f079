/*
 * Runs a three-tab screen over a ViewPager. Tapping a tab moves the pager to page 0, 1 or 2. The
 * pager's listener colors the selected title green, records currentIndex and slides an indicator
 * line one third of the screen wide as pages are dragged. setNotice shows or hides a count badge
 * on each tab. A Back press shows a toast, and a second press within 3000 ms ends the process.
 */
package com.caltavio.viewrelatived.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.viewrelatived.discovery.DiscoveryPagerAdapter;
import com.caltavio.viewrelatived.widget.BadgeView;

public class DiscoveryActivity extends BaseFragmentActivity
{
	private static final int DEFAULT_PAGE = 0;

	private ViewPager mViewPager;

	private LinearLayout mTabWholelLayout;

	private TextView mWholeTextView;

	private LinearLayout mTabVideolLayout;

	private TextView mVideoTextView;

	private LinearLayout mTabPicturelLayout;

	private TextView mPictureTextView;

	/**
	 * Last page reported by onPageSelected. onPageScrolled uses it as the base tab for the
	 * indicator offset, so it stays 0 until a selection is reported.
	 */
	private int currentIndex;

	private DiscoveryPagerAdapter fragmentPagerAdapter;
	private BadgeView mBadgeViewforWhole;
	private BadgeView mBadgeViewforVideo;
	private BadgeView mBadgeViewforPicture;
	private ImageView mTabLine;

	/**
	 * Display width in pixels, set in initTabLine. onPageScrolled reads it, so initTabLine has to
	 * run before the pager can scroll.
	 */
	private int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_director_main);
		// The views are found before initViewPage attaches the listeners that recolor and move
		// them.
		buildComponents();
		initTabLine();
		initViewPage();
	}

	private void buildComponents()
	{
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);

		mTabWholelLayout = (LinearLayout) findViewById(R.id.id_tab_whole_ly);
		mWholeTextView = (TextView) findViewById(R.id.id_whole);
		mBadgeViewforVideo = new BadgeView(this);
		mTabWholelLayout.setOnClickListener(tabClickListener);

		mTabVideolLayout = (LinearLayout) findViewById(R.id.id_tab_video_ly);
		mVideoTextView = (TextView) findViewById(R.id.id_video);
		mBadgeViewforWhole = new BadgeView(this);
		mTabVideolLayout.setOnClickListener(tabClickListener);

		mTabPicturelLayout = (LinearLayout) findViewById(R.id.id_tab_picture_ly);
		mPictureTextView = (TextView) findViewById(R.id.id_picture);
		mBadgeViewforPicture = new BadgeView(this);
		mTabPicturelLayout.setOnClickListener(tabClickListener);

	}

	private void initTabLine()
	{
		mTabLine = (ImageView) findViewById(R.id.id_tab_line);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();
		// One slot per tab, so a 1080 px display gives a 360 px line.
		lp.width = screenWidth / 3;
		mTabLine.setLayoutParams(lp);
	}

	private void initViewPage()
	{
		fragmentPagerAdapter = new DiscoveryPagerAdapter(this);
		mViewPager.setAdapter(fragmentPagerAdapter);
		mViewPager.setOnPageChangeListener(viewPageListener);
		mViewPager.setCurrentItem(0);
	}

	/**
	 * Each badge is removed before it may be added back, so repeated calls never attach the same
	 * view twice; adding a view that already has a parent throws. A count of zero or less leaves
	 * that tab without a badge.
	 */
	public void setNotice(int wholeCount, int videoCount, int pictureCount)
	{
		mTabWholelLayout.removeView(mBadgeViewforWhole);
		if (wholeCount > 0)
		{
			mBadgeViewforWhole.setBadgeCount(wholeCount);
			mTabWholelLayout.addView(mBadgeViewforWhole);
		}
		mTabVideolLayout.removeView(mBadgeViewforVideo);
		if (videoCount > 0)
		{
			mBadgeViewforVideo.setBadgeCount(videoCount);
			mTabVideolLayout.addView(mBadgeViewforVideo);
		}
		mTabPicturelLayout.removeView(mBadgeViewforPicture);
		if (pictureCount > 0)
		{
			mBadgeViewforPicture.setBadgeCount(pictureCount);
			mTabPicturelLayout.addView(mBadgeViewforPicture);
		}
	}

	/**
	 * Maps each tab layout to page index 0, 1 or 2 and scrolls there with animation. The
	 * recoloring is left to the pager's onPageSelected.
	 */
	private View.OnClickListener tabClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (v.getId() == R.id.id_tab_whole_ly)
			{
				mViewPager.setCurrentItem(0, true);
			}
			else if (v.getId() == R.id.id_tab_video_ly)
			{
				mViewPager.setCurrentItem(1, true);
			}
			else if (v.getId() == R.id.id_tab_picture_ly)
			{
				mViewPager.setCurrentItem(2, true);
			}
		}
	};

	private ViewPager.OnPageChangeListener viewPageListener = new ViewPager.OnPageChangeListener()
	{
		@Override
		public void onPageSelected(int pos)
		{
			// Every title goes back to the normal color first, so only the selected one stays
			// green.
			resetTextViewColor();
			switch (pos)
			{
			case 0:
				mWholeTextView.setTextColor(getResources().getColor(R.color.default_green));
				break;
			case 1:
				mVideoTextView.setTextColor(getResources().getColor(R.color.default_green));
				break;
			case 2:
				mPictureTextView.setTextColor(getResources().getColor(R.color.default_green));
				break;
			}
			currentIndex = pos;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			// position is the left page of the pair on screen and positionOffset is how far the
			// next page has come in. Dragging right from the current tab adds offset thirds.
			// Dragging left, where position is one below currentIndex, subtracts (1 - offset)
			// thirds. Example with width 1080, currentIndex 1, position 0, offset 0.25:
			// -(0.75)*360 + 1*360 = 90.
			if (currentIndex == 0 && position == 0)
			{
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();
				// The fraction uses double division and the base uses integer division, so with
				// width 1000 the step is 333.33 and the base is 333.
				lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentIndex * (screenWidth / 3));
				mTabLine.setLayoutParams(lp);

			}
			else if (currentIndex == 1 && position == 0)
			{
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();
				lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) + currentIndex * (screenWidth / 3));
				mTabLine.setLayoutParams(lp);

			}
			else if (currentIndex == 1 && position == 1)
			{
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();
				lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentIndex * (screenWidth / 3));
				mTabLine.setLayoutParams(lp);

			}
			else if (currentIndex == 2 && position == 1)
			{
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();
				lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) + currentIndex * (screenWidth / 3));
				mTabLine.setLayoutParams(lp);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{
		}
	};

	protected void resetTextViewColor()
	{
		mWholeTextView.setTextColor(getResources().getColor(R.color.filelist_text));
		mVideoTextView.setTextColor(getResources().getColor(R.color.filelist_text));
		mPictureTextView.setTextColor(getResources().getColor(R.color.filelist_text));
	}

	/**
	 * Count of Back presses and the time of the previous one in milliseconds. A gap of more than
	 * 3000 ms restarts the count.
	 */
	private int backCount = 0;
	private long berforeTime = 0;

	/*
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean isResume = true;
		// Only the key-up of Back is consumed here. Back key-down and every other key go to the
		// default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
		{
			long nowTime = System.currentTimeMillis();
			// berforeTime starts at 0, so the first press always resets the count. Presses at t
			// and t+2000 ms give count 1 (toast) and then count 2 (the process ends). A second
			// press at t+4000 ms instead resets and shows the toast again.
			if (nowTime - berforeTime > 3000)
				backCount = 0;
			backCount++;
			if (backCount < 2)
				MyApplication.getInstance().showToast(R.string.RepressExitProgram);
			else
			{
				MainFrameHandleInstance.getInstance().killProcess();
			}
			berforeTime = nowTime;
		}
		else
		{
			isResume = super.dispatchKeyEvent(event);
		}

		return isResume;
	}
}
