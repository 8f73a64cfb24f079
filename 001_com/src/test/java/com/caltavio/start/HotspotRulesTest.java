package com.caltavio.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiManager;
import com.caltavio.viewrelatived.guide.AutoConnectHddWiFi;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

/** The guide counts a hotspot as the disk's only when its BSSID lies in one of the disk's address ranges. */
@RunWith(RobolectricTestRunner.class)
public class HotspotRulesTest {
	@Test
	public void onlyHotspotsInsideTheDiskRangesCountOnceEach() {
		WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
		AutoConnectHddWiFi scan = new AutoConnectHddWiFi(RuntimeEnvironment.getApplication(), null, false);
		shadowOf(wifi).setScanResults(List.of(ShadowScanResult.newInstance("Home", "00:1C:C2:17:30:B8", "", -30, 2412),
				ShadowScanResult.newInstance("Bad", "00:1C:C2:17:18", "", -30, 2412)));
		assertFalse(scan.checkDevice());
		// lower case, a range given high to low, and the same SSID twice
		shadowOf(wifi).setScanResults(List.of(ShadowScanResult.newInstance("DiskA", "00:1c:c2:17:30:b0", "", -30, 2412),
				ShadowScanResult.newInstance("DiskB", "00:1C:C2:1D:12:B4", "", -30, 2412),
				ShadowScanResult.newInstance("DiskA", "00:1C:C2:17:18:31", "", -30, 2412),
				ShadowScanResult.newInstance("", "00:1C:C2:17:18:32", "", -30, 2412)));
		scan.getScanResult();
		assertEquals(List.of("DiskA", "DiskB"), scan.getSsidList());
	}
}
