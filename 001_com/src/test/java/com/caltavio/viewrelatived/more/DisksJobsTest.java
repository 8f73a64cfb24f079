package com.caltavio.viewrelatived.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.widget.ListView;
import android.widget.TextView;
import com.caltavio.application.R;
import com.caltavio.start.AppHost;
import java.io.File;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of a disk with an SD card: OneSave backs the card up; More removes the busy card by force. The
 * disk is a product whose More home shows the remove-disk icon (it hides it for hard-disk products).
 */
@RunWith(RobolectricTestRunner.class)
public class DisksJobsTest {
	private static final File DIR = new File("target/disk-sd");
	private final AppHost host = new AppHost();

	@BeforeClass
	public static void sdcard() throws Exception {
		System.setProperty("wd.disk.firmware", "2.01.100"); // newer than 2.00.230, so OneSave is offered
		System.setProperty("wd.disk.name", "WIFIDGRJ");
		System.setProperty("wd.disk.dir", DIR.getPath());
		System.setProperty("wd.disk.sdcard", "UsbDisk1");
		System.setProperty("wd.disk.busy", "mmcblk0");
		new File(DIR, "HardDisk/UsbDisk1/DCIM/a.jpg").delete();
		new File(DIR, "HardDisk/UsbDisk1/DCIM").delete();
		new File(DIR, "HardDisk/UsbDisk1").delete();
		new File(DIR, "UsbDisk1/DCIM").mkdirs();
		new File(DIR, "HardDisk").mkdirs();
		Files.write(new File(DIR, "UsbDisk1/DCIM/a.jpg").toPath(), new byte[300000]);
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static void ok() {
		AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
	}

	@Test
	public void oneSaveThenRemoveTheBusyCard() throws Exception {
		TabActivity screen = (TabActivity) host.start(8000);
		host.run(3000);
		Activity dir = screen.getLocalActivityManager().getCurrentActivity();
		assertTrue(AppHost.texts(dir.findViewById(R.id.diskname_listview)).get(1).startsWith(text(R.string.Directory_Used_Disk) + "293"));

		// OneSave: its tip shows when the tab comes back with the disks known; the card's folder is
		// copied to the hard disk, its progress followed to the end.
		AppHost.click(screen.findViewById(R.id.more_button));
		host.run(500);
		AppHost.click(screen.findViewById(R.id.directory_button));
		host.run(500);
		AppHost.click(dir.findViewById(R.id.diskname_onesave));
		Activity save = host.run(500);
		AppHost.click(save.findViewById(R.id.activity_onesave_startbtn));
		TextView state = save.findViewById(R.id.activity_onesave_startbtn);
		for (int i = 0; i < 20 && !state.getText().toString().equals("备份完成"); i++)
			host.run(500);
		assertEquals("备份完成", state.getText().toString());
		assertTrue(new File(DIR, "HardDisk/UsbDisk1/DCIM/a.jpg").isFile());
		save.finish();

		// More: of two disks the card is picked; busy, it refuses removal and is removed by force.
		AppHost.click(screen.findViewById(R.id.more_button));
		host.run(1000);
		AppHost.click(screen.getLocalActivityManager().getCurrentActivity().findViewById(R.id.more_remove_disk));
		ListView disks = ShadowDialog.getLatestDialog().findViewById(R.id.remove_disk_listview);
		assertEquals(2, disks.getAdapter().getCount());
		AppHost.click(disks, 1);
		ok();
		host.run(1000);
		assertEquals(text(R.string.remove_disk_failed), ShadowToast.getTextOfLatestToast());
		ok();
		host.run(1000);
		assertEquals(text(R.string.force_remove_disk_success), ShadowToast.getTextOfLatestToast());
	}
}
