/*
 * Wi-Fi settings screen on BaseMoreActivity: it uses a WSWifiView as the center view, always
 * passes true for the right-button flag and sets a fixed title.
 */
package com.caltavio.viewrelatived.activities;

import com.caltavio.application.R;
import com.caltavio.viewrelatived.more.view.WSWifiView;

public class MoreWiFiSettingsActivity extends BaseMoreActivity {
    @Override
    protected void initCenterView(boolean isRightBtnVisible) {
        wsMainView = new WSWifiView(this);
        super.initCenterView(true);
    }

    @Override
    protected void setTopToolBarTitle(int titleId) {
        super.setTopToolBarTitle(R.string.More_Label_WIFI_Setting);
    }
}
