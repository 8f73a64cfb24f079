/*
 * Starts the app on the tab host and switches tabs by their buttons, counting the GuideDialog
 * overlays shown so far. One appears on the directory tab and one more on discovery. Return visits
 * add none, and opening a disk row adds one; each overlay clears its first-use preference. Then,
 * at the top of the directory, two back presses more than 3 s apart leave the process running,
 * while two close together end it.
 */
package com.caltavio.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.widget.ListView;
import com.caltavio.application.R;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.viewrelatived.activities.DirectorActivity;
import com.caltavio.viewrelatived.activities.DiscoveryActivity;
import com.caltavio.viewrelatived.activities.MoreActivity;
import com.caltavio.viewrelatived.activities.TransfersActivity;
import com.caltavio.viewrelatived.dialog.GuideDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The four tabs switch, the first-use overlays show once, and back twice (within 3 s) at the top leaves. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
	private AppHost host;

	@Test
	public void tabsSwitchOverlaysShowOnceAndBackTwiceLeaves() throws Exception {
		host = new AppHost();
		Activity screen = host.start(8000);
		// Button 0 means no tap, so this is the tab shown right after start.
		assertEquals(DirectorActivity.class, tab(screen, 0).getClass());
		assertEquals(1, overlays());
		assertFalse(SmartPreferences.isGuiduDirectoryUploadFirst());
		assertEquals(TransfersActivity.class, tab(screen, R.id.download_button).getClass());
		assertEquals(DiscoveryActivity.class, tab(screen, R.id.discovery_button).getClass());
		assertEquals(2, overlays());
		assertEquals(MoreActivity.class, tab(screen, R.id.more_button).getClass());
		tab(screen, R.id.discovery_button);
		Activity directory = tab(screen, R.id.directory_button);
		// ShadowDialog keeps every dialog shown in the run, so the counts are running totals; the
		// return visits to discovery and directory add none.
		assertEquals(2, overlays());
		assertFalse(SmartPreferences.isGuiduBaiduCloudFirst());
		AppHost.click((ListView) directory.findViewById(R.id.diskname_listview), 0);
		host.run(2000);
		assertEquals(3, overlays());
		assertFalse(SmartPreferences.isGuiduDirectoryEditFirst());
		directory.onBackPressed();
		host.run(1000);
		assertEquals(3, overlays());

		directory.onBackPressed();
		// The gap is over 3 s, so the next press counts as a first press again.
		Thread.sleep(3100); // the app times the presses by the wall clock
		directory.onBackPressed();
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		directory.onBackPressed();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	/**
	 * Taps the button unless it is 0, lets 1.5 s of looper time pass, and returns the tab host's
	 * current activity.
	 */
	private Activity tab(Activity screen, int button) throws InterruptedException {
		if (button != 0)
			AppHost.click(screen.findViewById(button));
		host.run(1500);
		return ((TabActivity) screen).getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * Counts only GuideDialog instances among all the dialogs shown so far, ignoring any other
	 * dialog.
	 */
	private static int overlays() {
		int n = 0;
		for (Dialog d : ShadowDialog.getShownDialogs())
			n += d instanceof GuideDialog ? 1 : 0;
		return n;
	}
}
