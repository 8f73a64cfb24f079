/*
 * Drives the directory tab from the app's start on a disk folder rebuilt before every test.
 * startOnHardDisk creates a fixed tree: 205 numbered text files, two documents, a video, a song,
 * two random-pixel JPEGs and an empty folder. It then starts the app, checks the disk list and its
 * used-space text, and opens HardDisk. The tests browse and page through folders, check
 * thumbnails, open files in their players, and select, delete and rename. Each result is read both
 * from the list in the tab's current activity and from the files on disk. The helpers wrap
 * AppHost's clicks, and host.run advances the app and returns the activity on top.
 */
package com.caltavio.viewrelatived.directoryview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppPathInfo;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.start.AppHost;
import com.caltavio.viewrelatived.activities.PicturePlayerActivity;
import com.caltavio.viewrelatived.activities.VideoPlayerActivity;
import com.caltavio.viewrelatived.widget.CustomListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Stream;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The directory tab's jobs from the app's start, on the disk stand-in's storage. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryJobsTest {
	/**
	 * Root of the disk's files on the local file system, from the wd.disk.dir property with
	 * target/disk as default.
	 */
	private static final File DISK = new File(System.getProperty("wd.disk.dir", "target/disk"));
	/**
	 * The list of a folder's entries; most helpers look it up by this id in the current tab's
	 * window.
	 */
	private static final int FILES = R.id.whole_files_listview_dir;
	private final AppHost host = new AppHost();
	/**
	 * The main tabbed screen returned by the start; set again before each test.
	 */
	private Activity screen;

	@Before
	public void startOnHardDisk() throws Exception {
		disk();
		screen = host.start(8000);
		assertTrue(texts().contains("WiFiDisk"));
		assertEquals(List.of("HardDisk", "Public"), AppHost.names(list(R.id.diskname_listview)));
		// The second disk row's progress bar must show some use, and a used-space text must appear
		// among the screen's texts.
		assertTrue(((ProgressBar) list(R.id.diskname_listview).getChildAt(1).findViewById(R.id.direct_disk_progressbar)).getProgress() > 0);
		assertTrue(texts().stream().anyMatch(t -> t.startsWith("已用：")));
		// Opens HardDisk; the 1500 run gives its listing time to arrive before the check.
		AppHost.click(list(R.id.diskname_listview), "HardDisk");
		host.run(1500);
		assertTrue(texts().contains("HardDisk"));
	}

	@Test
	public void browseListsPageByPageRefreshesLoadsMoreAndShowsAnEmptyFolder() throws Exception {
		assertNotNull(thumb()); // a folder's row keeps its type icon
		open("Many");
		assertNotNull(thumb()); // so does a text file's
		// Many holds 205 files, but the first page lists only 201 names; the rest come with load
		// more.
		assertEquals(201, AppHost.names(list(FILES)).size());
		// A file written straight to disk only appears after a pull-to-refresh, and a.txt then
		// sorts before the f1000 to f1204 names.
		Files.writeString(new File(DISK, "HardDisk/Many/a.txt").toPath(), "x");
		pull();
		host.run(1500);
		assertEquals("a.txt", AppHost.names(list(FILES)).get(0));
		// Scrolling near the end shows the footer, and clicking it loads the next page: all 205
		// files plus a.txt make 206.
		list(FILES).setSelection(list(FILES).getCount() - 2);
		host.run(300);
		AppHost.click(((CustomListView) list(FILES)).getmEndRootView());
		host.run(1500);
		assertEquals(206, AppHost.names(list(FILES)).size());
		back();
		open("Empty");
		// The empty view is searched for anywhere in the tab's view tree, because it need not be a
		// child of the list.
		assertNotNull(AppHost.find(tab().getWindow().getDecorView(), R.id.empty_view));
	}

	@Test
	public void picturesGetThumbnailsOnTheDiskShownOverHttp() throws Exception {
		open("Pictures");
		host.run(2000);
		// Opening Pictures leaves a thumbnail in a .Thumbs folder next to each picture, named as
		// the picture plus .jpg. This also holds for a name with a space and non-ASCII letters.
		assertTrue(new File(DISK, "HardDisk/Pictures/.Thumbs/a.jpg.jpg").isFile());
		assertTrue(new File(DISK, "HardDisk/Pictures/.Thumbs/海边 日落.jpg.jpg").isFile());
		// The image loader fetched the thumbnail over HTTP on port 80; cache keys are URL-coded,
		// so each key is decoded before matching the disk path.
		assertTrue(ImageLoader.getInstance().getMemoryCache().keys().toString(), ImageLoader.getInstance().getMemoryCache().keys().stream()
				.anyMatch(k -> k.startsWith("http://") && UtilTools.getUTF8CodeInfoFromURL(k).contains(":80/data/UsbDisk1/Volume1/Pictures/.Thumbs/海边 日落.jpg.jpg")));
		back();
		open("Videos");
		// Video thumbnails arrive later, so the cache keys are polled up to 30 times.
		for (int i = 0; i < 30 && !ImageLoader.getInstance().getMemoryCache().keys().toString().contains(":80/data/UsbDisk1/Volume1/Videos/.Thumbs/clip.mp4.jpg"); i++)
			host.run(100);
		assertTrue(ImageLoader.getInstance().getMemoryCache().keys().toString().contains(":80/data/UsbDisk1/Volume1/Videos/.Thumbs/clip.mp4.jpg"));
	}

	@Test
	public void filesOpenInTheirPlayersADocumentIsDownloadedAndMusicGetsTheNotice() throws Exception {
		open("Pictures");
		AppHost.click(list(FILES), "海边 日落.jpg");
		// host.run returns the activity on top after running, here the picture player.
		assertEquals(PicturePlayerActivity.class, host.run(1000).getClass());
		back();
		open("Videos");
		AppHost.click(list(FILES), "clip.mp4");
		assertEquals(VideoPlayerActivity.class, host.run(1000).getClass());
		back();
		open("Music");
		AppHost.click(list(FILES), "song.mp3");
		host.run(300);
		// Music has no player yet: tapping a song shows this toast and opens no screen.
		assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
		back();
		// A document is first downloaded to the phone and then handed to a viewer. So a text
		// viewer is installed, and the phone storage is mounted with free blocks registered.
		AppHost.installTextViewer();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(AppPathInfo.app_sdcard, 1000, 1000, 1000);
		open("Docs");
		AppHost.click(list(FILES), "notes.txt");
		// The VIEW intent comes only after the download finishes, so it is polled; its data path
		// is the downloaded copy, which must hold the disk file's text.
		for (int i = 0; i < 30 && host.viewed().isEmpty(); i++)
			host.run(100);
		Intent view = host.viewed().get(0);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/plain", view.getType());
		assertEquals("hello", Files.readString(new File(view.getData().getPath()).toPath()));
	}

	@Test
	public void selectModeCountsAllNoneAndCancels() throws Exception {
		open("Docs");
		// Marking a row enters select mode; rename is enabled with one file selected, and disabled
		// once both are.
		mark("notes.txt");
		host.run(300);
		assertTrue(texts().contains("已经选定1个"));
		assertTrue(screen.findViewById(R.id.bottom_rename_rl).isEnabled());
		// The all-select button toggles: the first press selects both documents, the second clears
		// them, and delete is then disabled with nothing selected.
		AppHost.click(screen.findViewById(R.id.mainframe_all_select));
		assertTrue(texts().contains("已经选定2个"));
		assertFalse(screen.findViewById(R.id.bottom_rename_rl).isEnabled());
		AppHost.click(screen.findViewById(R.id.mainframe_all_select));
		assertTrue(texts().contains("已经选定0个"));
		assertFalse(screen.findViewById(R.id.bottom_delete_rl).isEnabled());
		// Cancel leaves select mode, so its label is gone from the screen.
		AppHost.click(screen.findViewById(R.id.mainframe_cancel));
		host.run(500);
		assertFalse(texts().contains("取消"));
	}

	@Test
	public void deleteRemovesTheSelectedFromDiskAndList() throws Exception {
		open("Docs");
		mark("notes.txt");
		mark("plan.txt");
		deleteConfirmed();
		assertEquals(List.of(), AppHost.names(list(FILES)));
		// The folder must be empty on disk as well as in the list.
		assertEquals(0, new File(DISK, "HardDisk/Docs").list().length);
	}

	@Test
	public void renameMovesTheFileOnDiskAndInTheList() throws Exception {
		open("Docs");
		rename("notes.txt", "my diary.txt");
		assertEquals(List.of("my%20diary.txt", "plan.txt"), AppHost.names(list(FILES))); // URL-coded, as the disk lists it
		assertTrue(new File(DISK, "HardDisk/Docs/my diary.txt").isFile());
		assertFalse(new File(DISK, "HardDisk/Docs/notes.txt").exists());
		AppHost.installTextViewer();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(AppPathInfo.app_sdcard, 1000, 1000, 1000);
		// The renamed file opens by its plain name and downloads with its original content.
		AppHost.click(list(FILES), "my diary.txt");
		for (int i = 0; i < 30 && host.viewed().isEmpty(); i++)
			host.run(100);
		assertEquals("hello", Files.readString(new File(host.viewed().get(0).getData().getPath()).toPath()));
		mark("my diary.txt");
		deleteConfirmed();
		assertEquals(List.of("plan.txt"), AppHost.names(list(FILES)));
		assertFalse(new File(DISK, "HardDisk/Docs/my diary.txt").exists());
	}

	@Test
	public void refusedDeleteAndRenameShowTheAppsMessagesAndKeepTheList() throws Exception {
		open("Docs");
		// Deleting plan.txt behind the app's back makes the disk refuse its delete; the toast
		// names the file, and the list still shows it.
		new File(DISK, "HardDisk/Docs/plan.txt").delete();
		mark("plan.txt");
		deleteConfirmed();
		assertEquals("plan.txt文件删除失败", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("notes.txt", "plan.txt"), AppHost.names(list(FILES)));
		// Renaming onto a name that exists on disk but not in the list fails, and so does renaming
		// onto a name the list already shows. Afterwards the selection of one file is kept and
		// notes.txt is unchanged.
		Files.writeString(new File(DISK, "HardDisk/Docs/late.txt").toPath(), "late");
		rename("notes.txt", "late.txt");
		assertEquals("重命名失败", ShadowToast.getTextOfLatestToast());
		rename("notes.txt", "plan.txt");
		assertEquals("重命名失败", ShadowToast.getTextOfLatestToast());
		assertTrue(texts().contains("已经选定1个"));
		assertEquals("hello", Files.readString(new File(DISK, "HardDisk/Docs/notes.txt").toPath()));
		assertEquals(List.of("notes.txt", "plan.txt"), AppHost.names(list(FILES)));
	}

	/**
	 * Lets select mode settle, presses delete, confirms the dialog's OK and waits for the disk's
	 * answer and the list reload.
	 */
	private void deleteConfirmed() throws Exception {
		host.run(300);
		AppHost.click(screen.findViewById(R.id.bottom_delete_rl));
		AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
		host.run(1500);
	}

	/**
	 * Resets toasts first, so the failure checks read only this rename's toast. It then marks the
	 * file, opens the rename dialog, types the new name and confirms.
	 */
	private void rename(String from, String to) throws Exception {
		ShadowToast.reset();
		mark(from);
		host.run(300);
		AppHost.click(screen.findViewById(R.id.bottom_rename_rl));
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.rename_input_edit)).setText(to);
		AppHost.click(d.findViewById(R.id.ok));
		host.run(1500);
	}

	/**
	 * Deletes the old tree deepest first, since reverse path order puts children before their
	 * folders, and then creates everything the tests expect. The Random seeded with 1 makes the
	 * two 800x600 JPEGs identical on every run.
	 */
	private static void disk() throws Exception {
		if (DISK.exists())
			try (Stream<java.nio.file.Path> s = Files.walk(DISK.toPath())) {
				s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		for (String d : new String[] { "HardDisk/Pictures", "HardDisk/Videos", "HardDisk/Docs", "HardDisk/Music", "HardDisk/Many", "HardDisk/Empty", "Public" })
			new File(DISK, d).mkdirs();
		for (int i = 0; i < 205; i++)
			Files.writeString(new File(DISK, "HardDisk/Many/f" + (1000 + i) + ".txt").toPath(), "x");
		Files.writeString(new File(DISK, "HardDisk/Docs/notes.txt").toPath(), "hello");
		Files.writeString(new File(DISK, "HardDisk/Docs/plan.txt").toPath(), "plan");
		Files.writeString(new File(DISK, "HardDisk/Videos/clip.mp4").toPath(), "video");
		Files.writeString(new File(DISK, "HardDisk/Music/song.mp3").toPath(), "music");
		Random r = new Random(1);
		for (String n : new String[] { "a.jpg", "海边 日落.jpg" }) {
			BufferedImage img = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 800; x++)
				for (int y = 0; y < 600; y++)
					img.setRGB(x, y, r.nextInt());
			ImageIO.write(img, "jpg", new File(DISK, "HardDisk/Pictures/" + n));
		}
	}

	/**
	 * The activity in the shown tab, which holds the disk and file lists.
	 */
	private Activity tab() {
		return ((TabActivity) screen).getLocalActivityManager().getCurrentActivity();
	}

	private List<String> texts() {
		return AppHost.texts(screen.getWindow().getDecorView());
	}

	/**
	 * Searches the tab's window, not the main screen's, because the lists live in the tab
	 * activity.
	 */
	private ListView list(int id) {
		return (ListView) AppHost.find(tab().getWindow().getDecorView(), id);
	}

	/** The picture of the first row of the file list. */
	private Drawable thumb() {
		return ((ImageView) list(FILES).getChildAt(0).findViewById(R.id.item_thumb)).getDrawable();
	}

	/**
	 * Opens a folder by tapping its row by name, then runs 1000 so the listing can load.
	 */
	private void open(String folder) throws Exception {
		AppHost.click(list(FILES), folder);
		host.run(1000);
	}

	/**
	 * Selects a row by name, which enters select mode when none is active.
	 */
	private void mark(String name) {
		AppHost.mark(list(FILES), name);
	}

	/** Drags the list down from its top far enough to release into a refresh. */
	private void pull() {
		ListView l = list(FILES);
		// Each pair is an action and a y position at x 10: down at 0, moves to 300, 600 and 1200,
		// then release at 1200, all with event time 0.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_MOVE, 600 },
				{ MotionEvent.ACTION_MOVE, 1200 }, { MotionEvent.ACTION_UP, 1200 } })
			l.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
	}

	private void back() throws Exception {
		// Back goes to the tab's activity, which returns to the parent listing, so the next open
		// finds its folder by name.
		tab().onBackPressed();
		host.run(500);
	}
}
