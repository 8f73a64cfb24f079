/*
 * With the disk's search answers switched off through wd.disk.found, the app starts on the guide
 * screen, which lists the disk hotspots the welcome screen's scan found. Tapping the first row
 * adds a configured network for it. The phone is then made to join that hotspot, searches are
 * answered again, and a Wi-Fi connected broadcast is sent, after which the app must reach the main
 * frame.
 */
package com.caltavio.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ListView;
import com.caltavio.application.R;
import com.caltavio.viewrelatived.activities.CaltavioGuideActivity;
import com.caltavio.viewrelatived.activities.MainFrameActivity;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/** Without the disk on the network the start lists the disk hotspots its scan saw; joining the disk's Wi-Fi there leads to the tabs. */
@RunWith(RobolectricTestRunner.class)
public class GuideRouteTest {
	@BeforeClass
	public static void noDiskAnswers() {
		// Set before the test starts the app, so the welcome screen's search finds no disk.
		System.setProperty("wd.disk.found", "false");
	}

	@Test
	public void withoutTheDiskTheGuideListsItsHotspotsAndJoiningOneLeadsToTheTabs() throws Exception {
		WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
		// The first two BSSIDs share the first three bytes of the one AppHost gives the disk, and
		// Home's does not; the guide lists two rows, so Home is left out.
		shadowOf(wifi).setScanResults(List.of(ShadowScanResult.newInstance("WiFiDisk", "00:1C:C2:17:18:40", "", -40, 2412),
				ShadowScanResult.newInstance("WiFiDisk-2", "00:1C:C2:17:18:41", "", -50, 2412),
				ShadowScanResult.newInstance("Home", "10:00:00:00:00:01", "", -30, 2412)));
		AppHost host = new AppHost();
		// Scan results are already set here, so AppHost keeps them instead of putting in its own
		// hotspot list.
		Activity screen = host.start(4000);
		assertEquals(CaltavioGuideActivity.class, screen.getClass());
		// the hotspots the welcome screen's scan saw, not the guide's own search (showType 25)
		assertEquals(CaltavioGuideActivity.MSG_SHOW_MULITE, screen.getIntent().getIntExtra(CaltavioGuideActivity.TYPE_STR, CaltavioGuideActivity.MSG_SHOW_GUID));
		ListView list = screen.findViewById(R.id.devicelist);
		assertEquals(2, list.getAdapter().getCount());
		AppHost.click(list, 0);
		// Configured Wi-Fi SSIDs are stored in double quotes, so the network added for the tapped
		// row reads with quotes.
		assertEquals("\"WiFiDisk\"", wifi.getConfiguredNetworks().get(0).SSID);

		// the host's part: the phone joins the disk's Wi-Fi, where the disk answers searches
		WifiInfo joined = ShadowWifiInfo.newInstance();
		shadowOf(joined).setSSID("WiFiDisk");
		shadowOf(joined).setBSSID("00:1C:C2:17:18:40");
		shadowOf(wifi).setConnectionInfo(joined);
		// Searches answer again only now, after the tap, so the move to the tabs has to come from
		// the connected broadcast below.
		System.setProperty("wd.disk.found", "true");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(
				WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
		// Up to six seconds of looper time, during which AppHost brings up each activity the app
		// starts; the last one must be the main frame.
		assertEquals(MainFrameActivity.class, host.run(6000).getClass());
	}
}
