/*
 * Three-tab screen that joins clickable tab headers, a view pager, a sliding underline and per-tab
 * count badges. A tab tap selects its pager page. Selecting a page recolors the header texts and
 * records currentIndex, and scrolling moves the underline by a third of the screen width per page.
 * setNotice adds or removes the badges. Back presses on the first tab either pop that tab's
 * navigation stack or, at its root, end the process on a second press within three seconds.
 */
package com.caltavio.viewrelatived.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.viewrelatived.adapter.DirectoryPagerAdapter;
import com.caltavio.viewrelatived.baseframeview.NaviShowView;
import com.caltavio.viewrelatived.fragmentview.DirectoryTabFragmentView;
import com.caltavio.viewrelatived.widget.BadgeView;

public class DirectorActivity extends BaseFragmentActivity {

	private static final int DEFAULT_PAGE = 0;
	private DirectoryPagerAdapter fragmentPagerAdapter;	
	
	private LinearLayout mTabWholelLayout;
	private LinearLayout mTabVideolLayout;
	private LinearLayout mTabPicturelLayout;
	private TextView mWholeTextView;
	private TextView mVideoTextView;
	private TextView mPictureTextView;
	private ViewPager mViewPager;
	private BadgeView mBadgeViewforWhole;
	private BadgeView mBadgeViewforVideo;
	private BadgeView mBadgeViewforPicture;
	private ImageView mTabLine;
	private int currentIndex;
	private int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_director_main);
		
		// The order matters: the pager and headers must be found before initViewPage attaches the
		// adapter and listener, and initTabLine sets screenWidth, which the scroll listener uses.
		buildComponents();		
		initTabLine();
		initViewPage();
	}

	private void buildComponents() {
		
		mViewPager = (ViewPager)findViewById(R.id.id_viewpager);
		
		mTabWholelLayout = (LinearLayout)findViewById(R.id.id_tab_whole_ly);
		mWholeTextView = (TextView)findViewById(R.id.id_whole);
		mBadgeViewforVideo = new BadgeView(this);
		mTabWholelLayout.setOnClickListener(tabClickListener);
		
		mTabVideolLayout = (LinearLayout)findViewById(R.id.id_tab_video_ly);
		mVideoTextView = (TextView)findViewById(R.id.id_video);
		mBadgeViewforWhole = new BadgeView(this);
		mTabVideolLayout.setOnClickListener(tabClickListener);
		
		mTabPicturelLayout = (LinearLayout)findViewById(R.id.id_tab_picture_ly);
		mPictureTextView = (TextView)findViewById(R.id.id_picture);
		mBadgeViewforPicture = new BadgeView(this);
		mTabPicturelLayout.setOnClickListener(tabClickListener);
		
	}
	/**
	 * The header ids map to pages 0, 1 and 2 with a smooth scroll; the page listener then updates
	 * the colors.
	 */
	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.id_tab_whole_ly) {
				mViewPager.setCurrentItem(0, true);
			}else if (v.getId() == R.id.id_tab_video_ly) {
				mViewPager.setCurrentItem(1, true);
			}else if (v.getId() == R.id.id_tab_picture_ly) {
				mViewPager.setCurrentItem(2, true);
			}
		}
	};
	
private void initTabLine() {
		mTabLine = (ImageView) findViewById(R.id.id_tab_line);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();		
		lp.width = screenWidth / 3;
		mTabLine.setLayoutParams(lp);
	}
	private void initViewPage() {
		fragmentPagerAdapter = new DirectoryPagerAdapter(this);		
		mViewPager.setAdapter(fragmentPagerAdapter);
		mViewPager.setOnPageChangeListener(viewPageListener);
		mViewPager.setCurrentItem(DEFAULT_PAGE);
	}
	private ViewPager.OnPageChangeListener viewPageListener = new ViewPager.OnPageChangeListener() {		
		@Override
		public void onPageSelected(int position) {
			resetTextViewColor();
			switch (position) {
			case 0:
				mWholeTextView.setTextColor(getResources().getColor(R.color.default_green));
				break;
			case 1:
				mVideoTextView.setTextColor(getResources().getColor(R.color.default_green));
				break;
			case 2:
				mPictureTextView.setTextColor(getResources().getColor(R.color.default_green));
				break;
			default:
				break;
			}
			currentIndex = position;
		}		
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// Only four index and position pairs move the line. Example with width 1080, so one
			// third is 360: index 0, position 0, offset 0.5 gives a margin of 180. Index 1,
			// position 0, offset 0.25 gives -0.75×360+360, a margin of 90.
			if (currentIndex == 0 && position == 0) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();
	            lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 /3) + currentIndex * (screenWidth / 3));
	            mTabLine.setLayoutParams(lp);
			}else if (currentIndex ==1 && position == 0) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();
	            lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) + currentIndex
	                    * (screenWidth / 3));
	            mTabLine.setLayoutParams(lp);
			}else if (currentIndex == 1 && position == 1){
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();
	            lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 /3) + currentIndex * (screenWidth / 3));
	            mTabLine.setLayoutParams(lp);
			}else if (currentIndex ==2 && position == 1) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();
	            lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) + currentIndex
	                    * (screenWidth / 3));
	            mTabLine.setLayoutParams(lp);
			}
			
		}		
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};	
    /**
     * Each badge is removed before it may be added again, so a badge never gets a second parent,
     * which addView rejects. A count of zero or less leaves that tab without a badge.
     */
    public void setNotice(int whole, int video, int picture) {
    	mTabWholelLayout.removeView(mBadgeViewforWhole);
        if (whole > 0) {
            mBadgeViewforWhole.setBadgeCount(whole);
            mTabWholelLayout.addView(mBadgeViewforWhole);
        }
       
        mTabVideolLayout.removeView(mBadgeViewforVideo);
        if (video > 0) {
            mBadgeViewforVideo.setBadgeCount(video);
            mTabVideolLayout.addView(mBadgeViewforVideo);
        }
        
        mTabPicturelLayout.removeView(mBadgeViewforPicture);
        if (picture > 0) {
            mBadgeViewforPicture.setBadgeCount(picture);
            mTabPicturelLayout.addView(mBadgeViewforPicture);
        }
    }
    
    protected void resetTextViewColor() {
    	mWholeTextView.setTextColor(getResources().getColor(R.color.filelist_text));
    	mVideoTextView.setTextColor(getResources().getColor(R.color.filelist_text));
    	mPictureTextView.setTextColor(getResources().getColor(R.color.filelist_text));
	}

	@Override
	public void onBackPressed() {
		
		// Back is handled only on the first tab. On the other tabs this override does nothing and
		// does not call super, so back has no effect there.
		if (currentIndex == 0) {
			// The cast requires the adapter's page 0 to be a DirectoryTabFragmentView.
			DirectoryTabFragmentView mainTabWholeView=((DirectoryTabFragmentView)fragmentPagerAdapter.getItem(currentIndex));
			if (mainTabWholeView != null && mainTabWholeView.getmDeviceNaviView() != null && mainTabWholeView.getmDeviceNaviView().getmShowViews() != null){
					// An open file-options bar is hidden before any navigation, so the bar never
					// stays on a view that is no longer shown.
					if (MainFrameHandleInstance.getInstance().isOptFileViewVisible()) {
						NaviShowView nav = mainTabWholeView.getmDeviceNaviView().getLastView();
						nav.getShowOptViewImp().hideActionBar();
					}
					// With more than one view stacked, back returns to the previous folder view;
					// only at the root does it count toward exit.
					if (mainTabWholeView.getmDeviceNaviView().getmShowViews().size() > 1) {
						mainTabWholeView.getmDeviceNaviView().popFromNavigateView();
					} else {
						// exit only on a second back press within three seconds
						long nowTime = System.currentTimeMillis();
						// Example: the first press at t=0 against an initial 0 resets the count to
						// 0, raises it to 1 and shows the toast. A press at t=2500 raises it to 2
						// and kills the process. A press after more than 3000 ms starts over at 1.
						if ((nowTime - berforeTime) > 3000) {
							backCount = 0;
						}
						backCount++;
						if(backCount < 2) {
							MyApplication.getInstance().showToast(R.string.RepressExitProgram);
						} else {
							MainFrameHandleInstance.getInstance().killProcess();
						}
						berforeTime = nowTime;
					}
			}
		}
	}
	/**
	 * These back-press counters are shared across presses and are used only by onBackPressed on
	 * the first tab's root view.
	 */
	private int backCount = 0;
	private long berforeTime = 0;
}
