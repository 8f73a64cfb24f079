/*
 * Checks that a download saved as unfinished in the transfer table is taken up again after the app
 * starts and logs in. The test seeds the disk file and a 40000-byte partial copy on the phone,
 * then saves the task row for the registered user. A system property slows the disk's transfers so
 * the task can be seen running and then paused in the transfer list; clearing the property lets
 * the resumed task finish. Replace-file dialogs shown along the way are confirmed, and at the end
 * the phone's copy must equal the disk file byte for byte.
 */
package com.caltavio.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.TabActivity;
import android.widget.ListView;
import android.widget.TextView;
import android.os.Environment;
import com.caltavio.handlerelatived.dbmanage.SqliteObjInStance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.start.AppHost;
import com.caltavio.viewrelatived.activities.MainFrameActivity;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;
import com.caltavio.transfer.view.ReplaceFileDialogActivity;
import com.caltavio.application.R;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class TransferRestartTest {
	private final AppHost host = new AppHost();

	@Test
	public void aDownloadLeftInTheTableResumesAfterLogin() throws Exception {
		// The file the task downloads: 1000000 bytes from a Random seeded with 7, so the content
		// is the same on every run.
		File later = new File(System.getProperty("wd.disk.dir", "target/disk"), "Public/Later");
		later.mkdirs();
		byte[] data = new byte[1000000];
		new Random(7).nextBytes(data);
		Files.write(new File(later, "big.bin").toPath(), data);
		// A partial copy at the save path holding the first 40000 bytes of the same data.
		File kept = new File(Environment.getExternalStorageDirectory(), "Kept");
		kept.mkdirs();
		Files.write(new File(kept, "big.bin").toPath(), Arrays.copyOf(data, 40000));
		// Registers block counts for the phone's storage, so the app's free-space check has
		// numbers to read.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		CopyTaskInfoBean task = new CopyTaskInfoBean();
		// The row must belong to the registered user to show in that user's transfer list after
		// login.
		task.setUserID(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getUserInfoBean().getUID());
		task.setTaskType(3);
		task.setOperateType(2);
		task.setFileFolder("/data/UsbDisk1/Volume2/Later");
		task.setFileName("big.bin");
		task.setSaveFolder(kept.getPath());
		task.setSaveName("big.bin");
		task.setFileSize("1000000");
		task.setStatus(3);
		task.setProgerss(40);
		SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt().saveCopyTaskInfo(task);
		// Set before the start so the transfer is still running when the list is checked and
		// paused; 0 is set later so the rest can come through.
		System.setProperty("wd.disk.rate", "40000");
		File got = new File(kept, "big.bin");
		Activity shown = host.start(100), main = null;
		// Runs the app in steps of 100, at most 150 times, until the main screen has appeared and
		// the file has grown past its 40000 starting bytes. Growth shows the download resumed by
		// itself. Each step first confirms a replace dialog if one is on top.
		for (int i = 0; i < 150 && (main == null || got.length() <= 40000); i++, shown = host.run(100)) {
			answerReplace(shown);
			main = shown instanceof MainFrameActivity ? shown : main;
		}
		AppHost.click(main.findViewById(R.id.download_button));
		// The transfers screen is the tab host's current activity once its tab button is clicked.
		Activity transfers = ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
		host.run(300);
		ListView running = transfers.findViewById(R.id.transfering_lv);
		assertEquals("传输中", state(running));
		// The badge on the download button counts the one running task.
		assertEquals(List.of("1"), AppHost.texts(main.findViewById(R.id.download_size_icon)));
		// Tapping the first row pauses it; the state changes asynchronously, so it is polled for
		// up to 60 runs.
		AppHost.click(running, 0);
		for (int i = 0; i < 60 && !state(running).equals("已暂停"); i++)
			host.run(100);
		assertEquals("已暂停", state(running));
		// Clears the rate limit; the second tap resumes the task, and the loop waits until the
		// file reaches the full 1000000 bytes.
		System.setProperty("wd.disk.rate", "0");
		AppHost.click(running, 0);
		for (int i = 0; i < 100 && got.length() < 1000000; i++)
			answerReplace(host.run(100));
		assertArrayEquals(data, Files.readAllBytes(new File(kept, "big.bin").toPath()));
	}

	/**
	 * Gets a new view for row 0 from the adapter instead of reading the on-screen child, so the
	 * text matches the adapter's current data even before the list lays out again.
	 */
	private static String state(ListView list) {
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.transfer_item_state)).getText().toString();
	}

	/**
	 * Clicks OK only when the shown activity is the replace-file dialog and it is not already
	 * finishing; returns whether it clicked.
	 */
	private boolean answerReplace(Activity shown) {
		if (!(shown instanceof ReplaceFileDialogActivity) || shown.isFinishing())
			return false;
		AppHost.click(shown.findViewById(R.id.btn_ok));
		return true;
	}
}
