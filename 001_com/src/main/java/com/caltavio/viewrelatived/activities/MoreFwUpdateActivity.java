/*
 * Firmware upgrade screen on BaseMoreActivity: it uses a WSFwUpdataView as the center view and
 * replaces the passed title and right-button flag with fixed values. The view's internet check
 * runs only while the activity is resumed.
 */
package com.caltavio.viewrelatived.activities;

import com.caltavio.application.R;
import com.caltavio.viewrelatived.more.view.WSFwUpdataView;

public class MoreFwUpdateActivity extends BaseMoreActivity {
    @Override
    protected void initCenterView(boolean isRightBtnVisible) {
        wsMainView = new WSFwUpdataView(this);
        super.initCenterView(false);
    }

    @Override
    protected void setTopToolBarTitle(int titleId) {
        super.setTopToolBarTitle(R.string.More_Label_Device_Upgrade);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // wsMainView arrives with the base class's type, so this check guards the cast.
        if (wsMainView instanceof WSFwUpdataView) {
            ((WSFwUpdataView) wsMainView).startCheckInternet();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wsMainView instanceof WSFwUpdataView) {
            ((WSFwUpdataView) wsMainView).pauseCheckInternet();
        }
    }
}
