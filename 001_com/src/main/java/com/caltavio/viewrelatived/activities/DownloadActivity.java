/*
 * Runs a two-tab screen (source and download) over a ViewPager. Tab clicks select page 0 or 1. The
 * pager's listener greens the selected title, records currentIndex and drags an indicator line
 * sized to a third of the screen. setNotice badges the two tabs. Back first closes the option
 * view's action bar if MainFrameHandleInstance reports it visible; otherwise two presses within
 * 3000 ms end the process.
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
import com.caltavio.viewrelatived.download.adapter.DownloadPagerAdapter;
import com.caltavio.viewrelatived.widget.BadgeView;

public class DownloadActivity extends BaseFragmentActivity
{
	private static final int DEFAULT_PAGE = 0;

	private ViewPager mViewPager;

	private LinearLayout mTabSourcelLayout;

	private TextView mSourceTextView;

	private LinearLayout mTabDownloadlLayout;

	private TextView mDownloadTextView;

	/**
	 * Last page reported by onPageSelected, 0 until then, used as the indicator's base tab in
	 * onPageScrolled.
	 */
	private int currentIndex;

	private DownloadPagerAdapter fragmentPagerAdapter;
	private BadgeView mBadgeViewforSource;
	private BadgeView mBadgeViewforDownload;
	private ImageView mTabLine;

	/**
	 * Set by initTabLine and read by onPageScrolled, so initTabLine must run before the pager is
	 * attached.
	 */
	private int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_main);

		buildComponents();
		initTabLine();
		initViewPage();
	}

	private void buildComponents()
	{
		mViewPager = (ViewPager) findViewById(R.id.download_viewpager);

		mTabSourcelLayout = (LinearLayout) findViewById(R.id.download_tab_source_ly);
		mSourceTextView = (TextView) findViewById(R.id.download_source);
		mBadgeViewforDownload = new BadgeView(this);
		mTabSourcelLayout.setOnClickListener(tabClickListener);

		mTabDownloadlLayout = (LinearLayout) findViewById(R.id.download_tab_download_ly);
		mDownloadTextView = (TextView) findViewById(R.id.download_download);
		mBadgeViewforSource = new BadgeView(this);
		mTabDownloadlLayout.setOnClickListener(tabClickListener);

	}

	private void initTabLine()
	{
		mTabLine = (ImageView) findViewById(R.id.download_tab_line);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();
		// A third of the display width, e.g. 360 px on a 1080 px screen.
		lp.width = screenWidth / 3;
		mTabLine.setLayoutParams(lp);
	}

	private void initViewPage()
	{
		fragmentPagerAdapter = new DownloadPagerAdapter(this);
		mViewPager.setAdapter(fragmentPagerAdapter);
		mViewPager.setOnPageChangeListener(viewPageListener);
		mViewPager.setCurrentItem(0);
		// Setting item 0 on a fresh pager that is already at 0 reports no selection, so the first
		// title is colored here directly.
		mSourceTextView.setTextColor(getResources().getColor(R.color.default_green));

	}

	/**
	 * Only the first two counts are used: wholeCount badges the source tab and videoCount the
	 * download tab. Each badge is removed before it may be added back, so repeated calls never
	 * attach it twice, and a count of zero or less hides it.
	 */
	public void setNotice(int wholeCount, int videoCount, int pictureCount)
	{
		mTabSourcelLayout.removeView(mBadgeViewforSource);
		if (wholeCount > 0)
		{
			mBadgeViewforSource.setBadgeCount(wholeCount);
			mTabSourcelLayout.addView(mBadgeViewforSource);
		}
		mTabDownloadlLayout.removeView(mBadgeViewforDownload);
		if (videoCount > 0)
		{
			mBadgeViewforDownload.setBadgeCount(videoCount);
			mTabDownloadlLayout.addView(mBadgeViewforDownload);
		}
	}

	/**
	 * Maps the source tab to page 0 and the download tab to page 1, scrolling with animation.
	 */
	private View.OnClickListener tabClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (v.getId() == R.id.download_tab_source_ly)
			{
				mViewPager.setCurrentItem(0, true);
			}
			else if (v.getId() == R.id.download_tab_download_ly)
			{
				mViewPager.setCurrentItem(1, true);
			}
		}
	};

	private ViewPager.OnPageChangeListener viewPageListener = new ViewPager.OnPageChangeListener()
	{
		@Override
		public void onPageSelected(int pos)
		{
			resetTextViewColor();
			switch (pos)
			{
			case 0:
				mSourceTextView.setTextColor(getResources().getColor(R.color.default_green));
				break;
			case 1:
				mDownloadTextView.setTextColor(getResources().getColor(R.color.default_green));
				break;
			}
			currentIndex = pos;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			// Offsets are in thirds of the screen width. With width 900, currentIndex 0, position
			// 0 and offset 0.4, leftMargin = 0.4*300 + 0 = 120. A leftward drag from page 1 at
			// offset 0.4 gives -(0.6)*300 + 300 = 120 as well.
			if (currentIndex == 0 && position == 0)
			{
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();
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
		mSourceTextView.setTextColor(getResources().getColor(R.color.filelist_text));
		mDownloadTextView.setTextColor(getResources().getColor(R.color.filelist_text));
	}

	private int backCount = 0;
	private long berforeTime = 0;

	/*
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only Back key-up is handled here; Back key-down and other keys go to the default
		// dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
		{
			// While the option view is visible, Back only hides its action bar and does not count
			// toward exiting.
			if (MainFrameHandleInstance.getInstance().isOptFileViewVisible())
			{
				MainFrameHandleInstance.getInstance().getShowOptViewImp().hideActionBar();
			}
			else
			{
				long nowTime = System.currentTimeMillis();
				// berforeTime starts at 0, so the first counted press always resets. Two presses
				// less than 3000 ms apart end the process; a longer gap shows the toast again.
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

		}
		else
		{
			return super.dispatchKeyEvent(event);
		}
		// Back key-up is consumed in both branches.
		return true;
	}
}
