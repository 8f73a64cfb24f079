package com.caltavio.viewrelatived.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoConnectHddWiFiTest {
    private int code = -1;
    private Object found;

    @Test
    public void onlyNetworksWhoseBssidIsInTheDiskRangesAreReportedAsDisks() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("disk", "00:1c:c2:17:18:40", "[WPA2-PSK]", -40, 2412),
                ShadowScanResult.newInstance("home", "00:11:22:33:44:55", "[WPA2-PSK]", -30, 2412)));
        AutoConnectHddWiFi auto = new AutoConnectHddWiFi(app, new ConnectHddCallback() {
            public void onDevice(int callbackCode, Object data) {
                code = callbackCode;
                found = data;
            }
        }, true);
        auto.startScan(true);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        ShadowLooper.idleMainLooper();

        assertEquals(1, code);
        assertEquals(Arrays.asList("disk"), (List<?>) found);
        auto.onDestory();
    }
}
