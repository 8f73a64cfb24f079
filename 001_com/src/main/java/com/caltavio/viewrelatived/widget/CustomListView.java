/*
 * Adds a hidden header row for pull-to-refresh and a footer row for loading more. Touches at the
 * top move the header through DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING, and
 * scrolling to the footer or clicking it starts a load. Each operation stays locked until the
 * owner reports back with onRefreshComplete or onLoadMoreComplete, and a refresh in progress also
 * blocks loading more.
 */
package com.caltavio.viewrelatived.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltavio.application.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、滑到底部加载更多的ListView. The refresh header is item 0, so list positions are one
 * more than data positions. The owner forwards its scroll events to onScroll/onScrollStateChanged.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

	private static final int DONE = 0, PULL_TO_REFRESH = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3;
	/**
	 * Finger travel is divided by this, so a 150 px header needs a 450 px pull to reach
	 * RELEASE_TO_REFRESH.
	 */
	private static final int RATIO = 3;

	private LinearLayout mHeadView;
	private ImageView mArrowImageView;
	private ProgressBar mHeadProgressBar;
	private TextView mTipsTextView, mLastUpdatedTextView;
	private View mEndRootView;
	private ProgressBar mEndLoadProgressBar;
	private TextView mEndLoadTipsTextView;

	private int mHeadViewHeight;
	private int mState = DONE;
	private float mStartY = -1;
	private int mFirstItemIndex, mLastItemIndex, mCount;
	private boolean mCanRefresh = true, mCanLoadMore = true, mIsLoadingMore = false;

	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeadView = (LinearLayout) inflater.inflate(R.layout.list_head_refresh, null);
		mArrowImageView = (ImageView) mHeadView.findViewById(R.id.head_arrowImageView);
		mHeadProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
		mTipsTextView = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		mLastUpdatedTextView = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
		mHeadView.measure(0, 0);
		mHeadViewHeight = mHeadView.getMeasuredHeight();
		// Measured without constraints, then hidden by a negative top padding equal to its height;
		// pulling raises the padding toward 0.
		mHeadView.setPadding(0, -mHeadViewHeight, 0, 0);
		// Not selectable, and it counts as list item 0.
		addHeaderView(mHeadView, null, false);

		mEndRootView = inflater.inflate(R.layout.listfooter_more, null);
		mEndLoadProgressBar = (ProgressBar) mEndRootView.findViewById(R.id.pull_to_refresh_progress);
		mEndLoadTipsTextView = (TextView) mEndRootView.findViewById(R.id.load_more);
		mEndRootView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mEndRootView, null, false);
		// The list listens to its own scrolling; a later setOnScrollListener call replaces this,
		// after which the owner must forward the events.
		super.setOnScrollListener(this);
		changeHeaderViewByState();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The last visible index counts the footer, so with 22 rows in total a load starts once
		// index 21 is visible and scrolling stops; mCount stays 0 until the first onScroll.
		if (scrollState == SCROLL_STATE_IDLE && mLastItemIndex >= mCount - 1 && mCount > 0) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		mFirstItemIndex = firstVisibleItem;
		mLastItemIndex = firstVisibleItem + visibleItemCount - 1;
		mCount = totalItemCount;
	}

	private void startLoadMore() {
		// Rejected while a load is running, during a refresh, when disabled or without a listener;
		// mIsLoadingMore stays set until onLoadMoreComplete.
		if (mCanLoadMore && !mIsLoadingMore && mState != REFRESHING && mLoadMoreListener != null) {
			mIsLoadingMore = true;
			mEndLoadProgressBar.setVisibility(View.VISIBLE);
			mEndLoadTipsTextView.setText(R.string.Directory_List_Refresh_head_load_more);
			mLoadMoreListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// During a refresh, touches go straight to normal scrolling.
		if (mCanRefresh && mState != REFRESHING) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull is only tracked when the header row is the first visible item; -1 means
				// not tracking.
				mStartY = mFirstItemIndex == 0 ? event.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// Starts tracking mid-gesture once scrolling up brings the list to the top.
				if (mStartY < 0 && mFirstItemIndex == 0) {
					mStartY = event.getY();
				}
				if (mStartY >= 0) {
					int pull = (int) ((event.getY() - mStartY) / RATIO);
					if (pull > 0) {
						// With a 150 px header, a 300 px drag gives a pull of 100, padding -50 and
						// PULL_TO_REFRESH; 450 px gives a pull of 150 and RELEASE_TO_REFRESH.
						mState = pull >= mHeadViewHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
						changeHeaderViewByState();
						mHeadView.setPadding(0, pull - mHeadViewHeight, 0, 0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Release past the threshold starts a refresh; a shorter pull just hides the
				// header again.
				if (mState == RELEASE_TO_REFRESH) {
					mState = REFRESHING;
					changeHeaderViewByState();
					if (mRefreshListener != null) {
						mRefreshListener.onRefresh();
					}
				} else if (mState == PULL_TO_REFRESH) {
					mState = DONE;
					changeHeaderViewByState();
				}
				mStartY = -1;
				break;
			default:
				break;
			}
		}
		// The list still scrolls normally with every touch after the pull handling.
		return super.onTouchEvent(event);
	}

	private void changeHeaderViewByState() {
		switch (mState) {
		case RELEASE_TO_REFRESH:
			mArrowImageView.setVisibility(View.VISIBLE);
			mHeadProgressBar.setVisibility(View.GONE);
			mArrowImageView.setRotation(180);
			mTipsTextView.setText(R.string.Directory_List_Refresh_release_refresh);
			break;
		case PULL_TO_REFRESH:
			mArrowImageView.setVisibility(View.VISIBLE);
			mHeadProgressBar.setVisibility(View.GONE);
			mArrowImageView.setRotation(0);
			mTipsTextView.setText(R.string.Directory_List_Refresh_pull_to_refresh);
			break;
		case REFRESHING:
			// Zero padding keeps the header fully shown while the refresh runs.
			mHeadView.setPadding(0, 0, 0, 0);
			mArrowImageView.setVisibility(View.GONE);
			mHeadProgressBar.setVisibility(View.VISIBLE);
			mTipsTextView.setText(R.string.Directory_List_Refresh_doing_head_refresh);
			break;
		default:
			// DONE hides the header with the same negative padding as at start.
			mHeadView.setPadding(0, -mHeadViewHeight, 0, 0);
			mHeadProgressBar.setVisibility(View.GONE);
			mArrowImageView.setRotation(0);
			mTipsTextView.setText(R.string.Directory_List_Refresh_pull_to_refresh);
			break;
		}
	}

	/**
	 * Must be called after each refresh; until then, pulling and loading more stay blocked.
	 */
	public void onRefreshComplete() {
		mState = DONE;
		mLastUpdatedTextView.setText(getResources().getString(R.string.Directory_List_Refresh_refresh_lasttime)
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		changeHeaderViewByState();
	}

	public void onLoadMoreComplete() {
		mIsLoadingMore = false;
		mEndLoadProgressBar.setVisibility(View.GONE);
		// Call setCanLoadMore(false) before this to show the end-of-list text instead of the click
		// prompt.
		mEndLoadTipsTextView.setText(mCanLoadMore ? R.string.Directory_List_Refresh_click_load_more
				: R.string.Directory_List_Refresh_end_load_more);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		mLoadMoreListener = listener;
	}

	public boolean isCanLoadMore() {
		return mCanLoadMore;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		// Only gates startLoadMore; the footer text changes at the next onLoadMoreComplete.
		mCanLoadMore = canLoadMore;
	}

	public void setCanRefresh(boolean canRefresh) {
		mCanRefresh = canRefresh;
	}

	public View getmEndRootView() {
		return mEndRootView;
	}

	public TextView getmEndLoadTipsTextView() {
		return mEndLoadTipsTextView;
	}
}
