/*
 * Drives the app through AppHost to the directory tab and checks how its list follows the disk's
 * state. After a video is opened from HardDisk and left, the disk going offline shows the
 * loading-failed text, and coming back lists HardDisk again. The same happens when a Wi-Fi
 * broadcast says the phone's network went down and up. Plugging a USB disk adds UsbDisk with the
 * mount toast, and removing it restores the list with the unmount toast. The disk is driven
 * through ShadowDeviceCommunicateInter and the folders under wd.disk.dir.
 */
package com.caltavio.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import com.caltavio.application.R;
import com.caltavio.viewrelatived.activities.VideoPlayerActivity;
import com.wd.jni.ShadowDeviceCommunicateInter;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The disk going offline and online (also after a video was opened and left), the phone's network changing, and a disk plugged in or removed. */
@RunWith(RobolectricTestRunner.class)
public class DiskStatusTest {
	private final AppHost host = new AppHost();
	private Activity directory;

	@Test
	public void offlineShowsTheErrorViewOnlineLogsInAgainAndPluggingRefreshesTheList() throws Exception {
		File usb = new File(System.getProperty("wd.disk.dir", "target/disk"), "UsbDisk");
		// UsbDisk must be absent at the start, so that it appears only after plug(true);
		// File.delete removes only a file or an empty folder.
		usb.delete();
		directory = ((TabActivity) host.start(8000)).getLocalActivityManager().getCurrentActivity();
		assertTrue(after(0).contains("HardDisk"));
		String failed = directory.getString(R.string.Directory_Loading_Failed);
		// a video opened from the list and left again
		File clip = new File(usb.getParentFile(), "HardDisk/Videos/status.mp4");
		clip.getParentFile().mkdirs();
		Files.write(clip.toPath(), new byte[1000]);
		// Opens the disk, then the Videos folder, then the clip, which starts the video player.
		for (String name : new String[] { "HardDisk", "Videos", "status.mp4" })
			host.open(directory.getWindow().getDecorView(), name);
		assertEquals(VideoPlayerActivity.class, host.current().getClass());
		host.current().onBackPressed();
		// The clip is removed once the player is left; the two back presses then go from Videos to
		// the HardDisk list and on to the top, where HardDisk shows.
		clip.delete();
		directory.onBackPressed();
		host.run(1000);
		directory.onBackPressed();
		assertTrue(after(1000).contains("HardDisk"));

		ShadowDeviceCommunicateInter.setOnline(false);
		// until checks the texts at once and then after each further 500 ms, and gives false if
		// the check never passes.
		assertTrue(until(t -> t.contains(failed)));
		ShadowDeviceCommunicateInter.setOnline(true);
		assertTrue(until(t -> t.contains("HardDisk") && !t.contains(failed)));

		network(false);
		assertTrue(until(t -> t.contains(failed)));
		network(true);
		assertTrue(until(t -> t.contains("HardDisk") && !t.contains(failed)));

		usb.mkdirs();
		ShadowDeviceCommunicateInter.plug(true);
		assertTrue(until(t -> t.contains("UsbDisk")));
		assertEquals(directory.getString(R.string.DiskMountMonitir_Msg_Mount), ShadowToast.getTextOfLatestToast());
		usb.delete();
		ShadowDeviceCommunicateInter.plug(false);
		String unmount = directory.getString(R.string.DiskMountMonitir_Msg_Unmount);
		// The wait ends only once the list and the latest toast both match.
		assertTrue(until(t -> t.contains("HardDisk") && !t.contains("UsbDisk") && unmount.equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(directory.getString(R.string.DiskMountMonitir_Msg_Unmount), ShadowToast.getTextOfLatestToast());
	}

	private List<String> after(long millis) throws InterruptedException {
		host.run(millis);
		return AppHost.texts(directory.getWindow().getDecorView());
	}

	/** Runs until the directory's texts pass the check; the disk monitor polls every 3 s of real time. */
	private boolean until(Predicate<List<String>> done) throws InterruptedException {
		// At most 100 checks, the first at once and each later one after 500 ms of looper time,
		// which is about 49.5 s in all. Each 100 ms step of host.run also sleeps 20 ms, so 500 ms
		// of looper time adds about 100 ms of real time for the monitor's 3 s poll.
		for (int i = 0; i < 100; i++)
			if (done.test(after(i == 0 ? 0 : 500)))
				return true;
		return false;
	}

	/** The host's part: the phone's Wi-Fi goes down or comes up. */
	private static void network(boolean up) {
		NetworkInfo.State state = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		// Only the broadcast is sent; the ConnectivityManager's active network stays as
		// AppHost.joinWifi set it.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(
				WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
						: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, state)));
	}
}
