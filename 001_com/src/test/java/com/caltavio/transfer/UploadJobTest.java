/*
 * Uploads a whole phone folder to a new disk folder, then checks pausing, resuming, the finished
 * upload list, viewing an uploaded file, a short-of-space dialog and an upload with no picking.
 * upload walks the phone file chooser. When asked, pick drives the disk path picker and hands its
 * result back by hand. The wd.disk properties set the disk's transfer rate and free space between
 * phases.
 */
package com.caltavio.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.caltavio.application.R;
import com.caltavio.start.AppHost;
import java.util.List;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class UploadJobTest {
	private final AppHost host = new AppHost();

	private static File disk(String path) {
		return new File(System.getProperty("wd.disk.dir", "target/disk"), path);
	}

	@Test
	public void uploadsPhoneFilesAndAFolderToANewDiskFolderThenManagesThem() throws Exception {
		// The target folder is removed first, so the upload starts with no stored folder and must
		// make one.
		delete(disk("Public/Fromphone"));
		File up = new File(Environment.getExternalStorageDirectory(), "Up");
		new File(up, "Notes").mkdirs();
		Files.write(new File(up, "u1.txt").toPath(), new byte[200000]);
		Files.write(new File(up, "u2.txt").toPath(), "two".getBytes());
		Files.write(new File(up, "Notes/n.txt").toPath(), "note".getBytes());
		Files.write(new File(up, "Notes/会议 notes.txt").toPath(), "note".getBytes());
		// Later sits beside Up in phone storage and serves the final upload.
		new File(up.getParentFile(), "Later").mkdirs();
		Files.write(new File(up.getParentFile(), "Later/second.txt").toPath(), "2nd".getBytes());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		Activity main = host.start(8000);
		View root = ((TabActivity) main).getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
		// The rate property is raised for the first upload and set to 0 once u2.txt has been
		// clicked. u2.txt must still be paused, not uploaded, after the other files arrive.
		System.setProperty("wd.disk.rate", "40000");
		upload(root, "Up", true, true);
		AppHost.click(main.findViewById(R.id.download_button));
		Activity transfers = ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
		host.run(300);
		ListView running = transfers.findViewById(R.id.transfering_lv);
		AppHost.click(running, TransferJobsTest.at(running, "u2.txt"));
		System.setProperty("wd.disk.rate", "0");
		File target = disk("Public/Fromphone");
		for (int i = 0; i < 50 && !(new File(target, "u1.txt").exists() && new File(target, "Notes/n.txt").exists() && new File(target, "Notes/会议 notes.txt").exists()); i++)
			host.run(300);
		host.run(500);
		assertEquals("已暂停", ((TextView) running.getAdapter().getView(TransferJobsTest.at(running, "u2.txt"), null, running).findViewById(R.id.transfer_item_state)).getText().toString());
		assertFalse(new File(target, "u2.txt").exists());
		// A second click resumes u2.txt, which then arrives with its content intact.
		AppHost.click(running, TransferJobsTest.at(running, "u2.txt"));
		for (int i = 0; i < 50 && !new File(target, "u2.txt").exists(); i++)
			host.run(300);
		assertEquals(200000, new File(target, "u1.txt").length());
		assertEquals("two", new String(Files.readAllBytes(new File(target, "u2.txt").toPath())));
		assertEquals("note", new String(Files.readAllBytes(new File(target, "Notes/n.txt").toPath())));
		assertEquals("note", new String(Files.readAllBytes(new File(target, "Notes/会议 notes.txt").toPath())));

		host.run(1000);
		AppHost.click(transfers.findViewById(R.id.up_transfer_rb));
		ListView uploaded = transfers.findViewById(R.id.transfer_upload_lv);
		// The finished uploads list the Notes folder once, beside both files.
		assertEquals(List.of("Notes", "u1.txt", "u2.txt"), TransferJobsTest.sorted(uploaded));
		AppHost.installTextViewer();
		AppHost.click(uploaded, TransferJobsTest.at(uploaded, "u2.txt"));
		// Opening the record goes through AppHost's text viewer, and the first viewed intent's
		// path must read two.
		for (int i = 0; i < 50 && host.viewed().isEmpty(); i++)
			host.run(100);
		assertEquals("two", new String(Files.readAllBytes(new File(host.viewed().get(0).getData().getPath()).toPath())));

		// A free space of 1000 is below u1.txt's 200000 bytes, so the repeated upload must raise
		// exactly one short-of-space dialog. The property is then cleared.
		System.setProperty("wd.disk.free", "1000");
		AppHost.click(main.findViewById(R.id.directory_button));
		host.run(500);
		upload(root, "Up", true, false);
		assertEquals(1, TransferJobsTest.answerAll(host));
		System.clearProperty("wd.disk.free");
		// without picking, the files go to the folder that the label shows
		upload(root, "Later", false, false);
		for (int i = 0; i < 50 && !new File(target, "second.txt").exists(); i++)
			host.run(300);
		assertEquals("2nd", new String(Files.readAllBytes(new File(target, "second.txt").toPath())));
	}

	/**
	 * Picks a folder of the phone whole and uploads it to Public/Fromphone: chosen with the picker
	 * (made first when asked), or, without picking, the folder stored before.
	 */
	private void upload(View root, String folder, boolean pick, boolean make) throws InterruptedException {
		AppHost.click(root.findViewById(R.id.navigatebar_edit_rl));
		// The activity that run hands back is taken as the phone file chooser; entry 0 is the top
		// of its list, where the folder is then opened.
		Activity files = host.run(1500);
		View fv = files.getWindow().getDecorView();
		AppHost.click(AppHost.shownList(fv), 0);
		host.run(1500);
		host.open(fv, folder);
		AppHost.click(files.findViewById(R.id.transfer_edit_list_btn));
		// from the disk's top level with no upload folder known yet, the label asks for one and 上传 waits for it
		assertEquals(!make, files.findViewById(R.id.upload_button).isEnabled());
		if (pick)
			pick(files, make);
		// Whichever way the folder was set, the label must show Public/Fromphone before uploading.
		assertEquals("Public/Fromphone", ((TextView) files.findViewById(R.id.upload_directory_tv)).getText().toString());
		AppHost.click(files.findViewById(R.id.upload_button));
	}

	private void pick(Activity files, boolean make) throws InterruptedException {
		AppHost.click(files.findViewById(R.id.upload_directory_tv));
		Activity paths = host.run(1500);
		View pv = paths.getWindow().getDecorView();
		host.open(pv, "Public");
		// The folder is made inside Public through the name dialog.
		if (make) {
			AppHost.click(pv.findViewById(R.id.upload_make_folder_btn));
			Dialog name = ShadowDialog.getLatestDialog();
			((EditText) name.findViewById(R.id.create_folder_input_edit)).setText("Fromphone");
			AppHost.click(name.findViewById(R.id.ok));
			host.run(1500);
		}
		host.open(pv, "Fromphone");
		if (!make) { // a file opens no folder, so three steps back leave the picker, the stored folder kept
			AppHost.click(AppHost.shownList(pv), "u1.txt");
			for (int i = 0; i < 3; i++) {
				AppHost.click(pv.findViewById(R.id.directory_topbar_back_rl));
				host.run(1500);
			}
			assertTrue(paths.isFinishing());
			return;
		}
		AppHost.click(pv.findViewById(R.id.upload_path_button));
		// Robolectric does not route an activity's result to its caller, so the picker's result
		// code and intent are delivered to the file chooser by hand.
		shadowOf(files).receiveResult(shadowOf(files).getNextStartedActivityForResult().intent, shadowOf(paths).getResultCode(), shadowOf(paths).getResultIntent());
		host.run(300);
	}

	/**
	 * Children are deleted first, since a directory must be empty before it can be removed.
	 */
	private static void delete(File f) {
		if (f.isDirectory())
			for (File c : f.listFiles())
				delete(c);
		f.delete();
	}
}
