/*
 * Fragment form of the settings screen: it inflates the same layout, builds a WSMainView on the
 * host activity with a MoreNavigateView over it, and lets the top-bar back control pop the
 * navigation stack. The internet check follows onResume and onPause.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.caltavio.application.R;
import com.caltavio.viewrelatived.more.view.MoreNavigateView;
import com.caltavio.viewrelatived.more.view.WSMainView;

public class MoreFragment extends Fragment implements View.OnClickListener {
    private MoreNavigateView navigateView;
    private RelativeLayout settingLayout; // 设置层
    private RelativeLayout settingTopTitle;
    private WSMainView wsMainView;
    private View mRootView;
    private Activity mActivity;

    private int backCount = 0;
    private long berforeTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setHasOptionsMenu(true);
        // Stored here because initChildValue, run from onCreateView after onCreate, builds the
        // WSMainView with this activity.
        mActivity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(R.layout.activity_more, container, false);
        initChildValue();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        wsMainView.startCheckInternet();
    }

    @Override
    public void onPause() {
        super.onPause();
        wsMainView.pauseCheckInternet();
    }

    private void initChildValue() {
        settingLayout = (RelativeLayout) mRootView.findViewById(R.id.settinglayout);
        settingTopTitle = (RelativeLayout) mRootView.findViewById(R.id.setting_tab);
        wsMainView = new WSMainView(mActivity);
        navigateView = new MoreNavigateView(settingLayout, wsMainView, settingTopTitle);
        mRootView.findViewById(R.id.directory_topbar_back_rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // At the root page there is nothing to pop, so the click is ignored.
        if (navigateView.getChildCount() > 1) {
            navigateView.popFromNavigateView();
        }
    }
}
