/*
 * Runs the whole app with AppHost and opens a picture, a video and a text file from the HardDisk
 * folder of the directory tab. It then sends the stored behavior records and checks the day's JSON
 * that the local statistics server wrote. Before sending, every record's createTime is set to one
 * fixed day, so the server file's name and content can be predicted. After sending, the picture,
 * video and document tables must be empty.
 */
package com.caltavio.handlerelatived.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.TabActivity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import com.caltavio.common.utils.AppPathInfo;
import com.caltavio.start.AppHost;
import com.caltavio.stubs.server.LocalServers;
import java.io.File;
import java.nio.file.Files;
import net.tsz.afinal.FinalDb;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Opening a picture, a video and a document from the directory list records them for the statistics server. */
@RunWith(RobolectricTestRunner.class)
public class OpenRecordsTest {
	/**
	 * Root of the disk's files on the host, which the system property wd.disk.dir can change; the
	 * test's files go under its HardDisk folder.
	 */
	private static final File DISK = new File(System.getProperty("wd.disk.dir", "target/disk"));
	private static final String DAY = "2021-05-06";
	private final AppHost host = new AppHost();
	private TabActivity screen;

	@Test
	public void opensFromTheListAreRecordedAndSentWithTheirDay() throws Exception {
		for (String f : new String[] { "Pictures/a.jpg", "Pictures/b.jpg", "Videos/clip.mp4", "Docs/notes.txt" }) {
			new File(DISK, "HardDisk/" + f).getParentFile().mkdirs();
			Files.writeString(new File(DISK, "HardDisk/" + f).toPath(), "x");
		}
		screen = (TabActivity) host.start(8000);
		host.open(screen.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView(), "HardDisk");
		openAndBack("Pictures", "a.jpg");
		openAndBack("Videos", "clip.mp4");
		// Before notes.txt is opened, another app that takes text files is installed, and the
		// storage under AppPathInfo.app_sdcard is mounted and given space figures.
		AppHost.installTextViewer();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(AppPathInfo.app_sdcard, 1000, 1000, 1000);
		openAndBack("Docs", "notes.txt");

		SQLiteDatabase sql = RuntimeEnvironment.getApplication().openOrCreateDatabase("afinal.db", 0, null);
		// Each entity's table name is built from its full class name with dots turned to
		// underscores, for example com_caltavio_handlerelatived_behavior_DbStartInfo.
		for (Class<?> c : new Class<?>[] { DbStartInfo.class, DbPictureInfo.class, DbVideoInfo.class, DbOpenDocumentInfo.class })
			sql.execSQL("UPDATE " + c.getName().replace('.', '_') + " SET createTime = ?", new Object[] { DAY });
		File sent = new File(LocalServers.folder("statistics"), DAY + ".json");
		// Any older file for the day is removed, so the read below sees only what this send wrote.
		sent.delete();
		BehaviorManager.getInstance().sendBehavior();
		// Two seconds of looper time let the send reach the local server before its file is read.
		host.run(2000);
		JSONObject day = new JSONObject(Files.readString(sent.toPath())).getJSONObject("statisticsInfo");
		assertTrue(day.toString(), day.getInt("pictureDuration") >= 1);
		assertEquals("clip.mp4", day.getJSONArray("videoNames").getJSONArray(0).getString(0));
		// Each file stays open through the 1.1 s sleep in openAndBack, so the document's recorded
		// duration is checked as exactly 1.
		assertEquals(1, day.getInt("documentDuration"));
		FinalDb db = FinalDb.create(RuntimeEnvironment.getApplication(), "afinal.db", false, 23, null);
		// A completed send leaves no picture, video or document rows in the database.
		assertEquals(0, db.findAll(DbPictureInfo.class).size() + db.findAll(DbVideoInfo.class).size() + db.findAll(DbOpenDocumentInfo.class).size());
	}

	/**
	 * When opening the file started a new activity, that activity is backed out of first. Then the
	 * tab's current activity backs out of the folder, returning to the HardDisk list for the next
	 * call.
	 */
	private void openAndBack(String folder, String file) throws Exception {
		View dir = screen.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
		host.open(dir, folder);
		android.app.Activity list = host.current();
		host.open(dir, file);
		host.run(3000);
		Thread.sleep(1100);
		if (host.current() != list)
			host.current().onBackPressed();
		screen.getLocalActivityManager().getCurrentActivity().onBackPressed();
		host.run(500);
	}
}
