/*
 * Downloads a disk folder's files and subfolder to the phone through the selection bar and the
 * path picker. It then repeats the download to exercise replace prompts, a full phone, the running
 * and finished transfer lists, record deletion, retry and keep-both naming. Each phase changes the
 * source files or the phone's registered free space, then polls AppHost until files, dialogs or
 * list entries settle. The static helpers read transfer lists as task beans and count
 * short-of-space dialogs; UploadJobTest reuses them.
 */
package com.caltavio.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;
import com.caltavio.transfer.instance.TransferFileHandleInStance;
import com.caltavio.transfer.view.NotEnoughDialogActivity;
import com.caltavio.viewrelatived.activities.TransferDtailDownloadFileActivity;
import com.caltavio.transfer.view.ReplaceFileDialogActivity;
import java.util.ArrayList;
import java.util.List;
import com.caltavio.application.R;
import com.caltavio.start.AppHost;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {
	private final AppHost host = new AppHost();

	/**
	 * Paths resolve under wd.disk.dir, or under target/disk when that property is unset.
	 */
	private static File disk(String path) {
		return new File(System.getProperty("wd.disk.dir", "target/disk"), path);
	}

	/**
	 * Marking b.txt puts the folder list into selection. Select-all then takes every entry of
	 * Voyage (a.txt, b.txt and Pics), and the download bar opens the path picker dialog.
	 */
	private void select(View root, Activity main) throws InterruptedException {
		AppHost.mark(AppHost.shownList(root), "b.txt");
		host.run(300);
		AppHost.click(main.findViewById(R.id.mainframe_all_select));
		AppHost.click(main.findViewById(R.id.bottom_download_rl));
		host.run(1500);
	}

	@Test
	public void downloadsSelectedFilesAndAFolderThenManagesTheTasks() throws Exception {
		File trip = disk("Public/Voyage");
		new File(trip, "Pics").mkdirs();
		Files.write(new File(trip, "a.txt").toPath(), new byte[300000]);
		Files.write(new File(trip, "b.txt").toPath(), "bee".getBytes());
		Files.write(new File(trip, "Pics/p.jpg").toPath(), new byte[5000]);
		Files.write(new File(trip, "Pics/海边 照片.jpg").toPath(), new byte[5000]);
		// Phone storage is registered with free blocks so the first download has room; later
		// phases change this.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		Activity main = host.start(8000);
		Activity dir = ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
		View root = dir.getWindow().getDecorView();
		host.open(root, "Public");
		host.open(root, "Voyage");
		select(root, main);
		Dialog picker = ShadowDialog.getLatestDialog();
		View pv = picker.getWindow().getDecorView();
		ListView places = AppHost.shownList(pv);
		AppHost.click(places, 0);
		host.run(800);
		AppHost.click(pv.findViewById(R.id.download_make_folder_btn));
		host.run(300);
		Dialog name = ShadowDialog.getLatestDialog();
		((EditText) name.findViewById(R.id.create_folder_input_edit)).setText("Fromdisk");
		AppHost.click(name.findViewById(R.id.ok));
		host.run(800);
		host.open(pv, "Fromdisk");
		AppHost.click(pv.findViewById(R.id.download_path_button));
		// Four files arrive, two of them inside Pics, so four paths saved by the media scanner
		// mark the end; this is polled for at most 50 × 200 ms, ten seconds.
		for (int i = 0; i < 50 && ShadowMediaScannerConnection.getSavedPaths().size() < 4; i++)
			host.run(200);
		File phone = new File(Environment.getExternalStorageDirectory(), "Fromdisk");
		assertEquals(300000, new File(phone, "a.txt").length());
		assertEquals("bee", new String(Files.readAllBytes(new File(phone, "b.txt").toPath())));
		assertEquals(5000, new File(phone, "Pics/p.jpg").length());
		assertEquals(5000, new File(phone, "Pics/海边 照片.jpg").length());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(phone, "Pics/p.jpg").getPath()));

		// The changed sources collide with the copies already on the phone, so the next download
		// raises a replace prompt for each of them.
		Files.write(new File(trip, "a.txt").toPath(), new byte[10]);
		Files.write(new File(trip, "b.txt").toPath(), "BEE".getBytes());
		select(root, main);
		AppHost.click(pv.findViewById(R.id.download_path_button));
		List<String> asked = new ArrayList<>();
		// Prompts are answered as they appear, up to two: b.txt is replaced and a.txt kept. So
		// a.txt stays at 300000 bytes, b.txt becomes BEE, and the order in which they were asked
		// is part of the check.
		for (int i = 0; i < 40 && asked.size() < 2; i++) {
			host.run(300);
			for (Activity shown : host.shown())
				if (shown instanceof ReplaceFileDialogActivity) {
					String file = ((TextView) shown.findViewById(R.id.replcae_name)).getText().toString();
					asked.add(file);
					AppHost.click(shown.findViewById(file.equals("b.txt") ? R.id.btn_ok : R.id.btn_cancel));
				}
		}
		for (int i = 0; i < 30 && !"BEE".equals(new String(Files.readAllBytes(new File(phone, "b.txt").toPath()))); i++)
			host.run(200);
		host.run(1000);
		assertEquals(List.of("a.txt", "b.txt"), asked);
		assertEquals(300000, new File(phone, "a.txt").length());
		assertEquals("BEE", new String(Files.readAllBytes(new File(phone, "b.txt").toPath())));

		// With no free blocks the third round cannot store its files. answerAll confirms the two
		// short-of-space dialogs, and room is restored before the transfer lists are read.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 0, 0);
		select(root, main);
		AppHost.click(pv.findViewById(R.id.download_path_button));
		assertEquals(2, answerAll(host));
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		AppHost.click(main.findViewById(R.id.download_button));
		Activity transfers = ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
		host.run(1000);
		ListView running = transfers.findViewById(R.id.transfering_lv);
		// The running list keeps the failed tasks, a.txt twice and b.txt once; the first a.txt row
		// shows the failed state (传输失败).
		assertEquals(List.of("a.txt", "a.txt", "b.txt"), sorted(running));
		assertEquals("传输失败", ((TextView) running.getAdapter().getView(at(running, "a.txt"), null, running).findViewById(R.id.transfer_item_state)).getText().toString());
		AppHost.click(transfers.findViewById(R.id.down_transfer_rb));
		host.run(500);
		ListView done = transfers.findViewById(R.id.transfer_download_lv);
		assertEquals(List.of("Pics", "Pics", "Pics", "a.txt", "b.txt", "b.txt"), sorted(done));
		// Opening a folder record shows its files in the detail screen. Clicking p.jpg there
		// enters no folder, so a single back press finishes the detail.
		AppHost.click(done, at(done, "Pics"));
		Activity detail = host.run(1500);
		assertEquals(TransferDtailDownloadFileActivity.class, detail.getClass());
		assertTrue(AppHost.texts(detail.getWindow().getDecorView()).contains("p.jpg"));
		AppHost.click(AppHost.shownList(detail.getWindow().getDecorView()), "p.jpg"); // a file opens; no folder is entered
		host.run(500);
		AppHost.click(detail.findViewById(R.id.directory_topbar_back_rl));
		assertTrue(detail.isFinishing());
		// With a text viewer installed, opening the a.txt record starts an activity on the file
		// URI of the phone copy.
		AppHost.installTextViewer();
		AppHost.click(done, at(done, "a.txt"));
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Uri.fromFile(new File(phone, "a.txt")), opened.getData());
		AppHost.click(transfers.findViewById(R.id.edit_transfer));
		host.run(300);
		// Child views are indexed from the first visible row, so the adapter position is shifted
		// before the lookup.
		AppHost.click(done.getChildAt(at(done, "b.txt") - done.getFirstVisiblePosition()).findViewById(R.id.transfer_item_select_btn));
		AppHost.click(transfers.findViewById(R.id.delete_transfer));
		AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
		host.run(1000);
		// Deleting the b.txt record also deletes its file from the phone.
		assertEquals(List.of("Pics", "Pics", "Pics", "a.txt", "b.txt"), sorted(done));
		assertFalse(new File(phone, "b.txt").exists());

		AppHost.click(transfers.findViewById(R.id.ing_transfer_rb));
		// Clicking the failed b.txt task retries it; the copy comes back as BEE, and two tasks are
		// left running.
		AppHost.click(running, at(running, "b.txt"));
		for (int i = 0; i < 40 && !new File(phone, "b.txt").exists(); i++)
			host.run(200);
		host.run(1000);
		assertEquals("BEE", new String(Files.readAllBytes(new File(phone, "b.txt").toPath())));
		assertEquals(List.of("a.txt", "a.txt"), sorted(running));

		// keeping both saves the new copy under a numbered name, twice
		Files.write(new File(trip, "b.txt").toPath(), "Bee!".getBytes());
		AppHost.click(main.findViewById(R.id.directory_button));
		// Each round downloads the changed b.txt again and picks keep-both on every prompt still
		// open. The first round writes b(1).txt and the second b(2).txt, while b.txt itself stays
		// BEE.
		for (String copy : List.of("b(1).txt", "b(2).txt")) {
			host.run(500);
			AppHost.mark(AppHost.shownList(root), "b.txt");
			host.run(300);
			AppHost.click(main.findViewById(R.id.bottom_download_rl));
			host.run(1500);
			AppHost.click(pv.findViewById(R.id.download_path_button));
			for (int i = 0; i < 40 && !new File(phone, copy).exists(); i++) {
				host.run(300);
				for (Activity shown : host.shown())
					if (shown instanceof ReplaceFileDialogActivity && !shown.isFinishing())
						AppHost.click(shown.findViewById(R.id.replace_save_both));
			}
			host.run(1000);
			assertEquals("Bee!", new String(Files.readAllBytes(new File(phone, copy).toPath())));
		}
		assertEquals("BEE", new String(Files.readAllBytes(new File(phone, "b.txt").toPath())));
		AppHost.click(main.findViewById(R.id.download_button));
		host.run(1000);
		assertEquals(List.of("Pics", "Pics", "Pics", "a.txt", "b.txt", "b.txt", "b.txt", "b.txt"), sorted(done)); // listed by the name on the disk
	}

	/** Replaces each file that is asked about, until the queue is empty; the count of short-of-space dialogs. */
	static int answerAll(AppHost host) throws InterruptedException {
		int shortOfSpace = 0;
		// Polls up to 60 times at 300 ms and stops early only once a short-of-space dialog has
		// been seen and the copy queue is empty. A run that never meets a full phone therefore
		// uses the whole budget.
		for (int i = 0; i < 60 && (shortOfSpace == 0 || !TransferFileHandleInStance.getInstance().getTransferFileParserHandle().getM_CoppingTaskArray().isEmpty()); i++) {
			host.run(300);
			for (Activity shown : host.shown())
				if (shown instanceof ReplaceFileDialogActivity)
					AppHost.click(shown.findViewById(R.id.btn_ok));
				else if (shown instanceof NotEnoughDialogActivity) {
					shortOfSpace++;
					// Each such dialog must state that the hard disk lacks space (硬盘空间不足).
					assertTrue(AppHost.texts(shown.getWindow().getDecorView()).contains("硬盘空间不足"));
					AppHost.click(shown.findViewById(R.id.not_enough_sure));
				}
		}
		return shortOfSpace;
	}

	/**
	 * Returns the first position holding the name, or -1 when the name is absent.
	 */
	static int at(ListView list, String name) {
		return names(list).indexOf(name);
	}

	/**
	 * Sorted in natural string order, so the checks ignore the order in which the list shows its
	 * tasks.
	 */
	static List<String> sorted(ListView list) {
		List<String> out = names(list);
		out.sort(null);
		return out;
	}

	/**
	 * Every item is cast to CopyTaskInfoBean, so only transfer task lists can be read this way.
	 */
	static List<String> names(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			out.add(((CopyTaskInfoBean) list.getItemAtPosition(i)).getFileName());
		return out;
	}
}
