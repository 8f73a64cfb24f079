/*
 * Sets up a disk that sees eight networks sharing the same middle field, 6, the first, Cafe, alone
 * carrying a key. It opens More, its first entry and the second internet setting, then waits for
 * the channel scan. The check is that the bottom label ends on the cannot-optimize string.
 */
package com.caltavio.viewrelatived.more;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.caltavio.application.R;
import com.caltavio.start.AppHost;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The channel scan with more networks on the disk's channel than its ring can space apart ends; the disk
 * being bridged to Cafe, it says the channel can't be optimized.
 */
@RunWith(RobolectricTestRunner.class)
public class CrowdedChannelTest {
	/**
	 * Runs before the app starts, so the disk already reports this firmware and network list.
	 */
	@BeforeClass
	public static void crowdedChannel() {
		System.setProperty("wd.disk.firmware", "2.00.230");
		System.setProperty("wd.disk.aps", "Cafe:6:latte123,A:6:,B:6:,C:6:,D:6:,E:6:,F:6:,G:6:");
	}

	@Test
	public void theScanOfACrowdedChannelEndsAndIsRated() throws Exception {
		AppHost host = new AppHost();
		TabActivity screen = (TabActivity) host.start(8000);
		AppHost.click(screen.findViewById(R.id.more_button));
		host.run(1000);
		View more = screen.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
		AppHost.click((AdapterView<?>) more.findViewById(R.id.morelist), 0);
		host.run(500);
		AppHost.click((AdapterView<?>) more.findViewById(R.id.internet_settings_listvew), 1);
		// The scan is given fifteen seconds before its label is read.
		Activity channel = host.run(15000);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Wifi_Channel_Bottom_Label_Cannot_Opt),
				((TextView) channel.findViewById(R.id.bottom_text_id1)).getText().toString());
	}
}
