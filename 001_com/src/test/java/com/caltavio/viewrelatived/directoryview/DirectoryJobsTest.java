package com.caltavio.viewrelatived.directoryview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.caltavio.application.R;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.start.AppHost;
import com.caltavio.viewrelatived.widget.CustomListView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DirectoryJobsTest {
	private static final File DISK = new File(System.getProperty("wd.disk.dir", "target/disk"));
	private final AppHost host = new AppHost();
	private Activity screen;

	@Test
	public void explore() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		disk();
		screen = host.start(8000);
		System.out.println("T1 " + AppHost.texts(screen.getWindow().getDecorView()));
		click(R.id.diskname_listview, "HardDisk");
		host.run(3000);
		System.out.println("T2 " + AppHost.texts(screen.getWindow().getDecorView()));
		click(R.id.whole_files_listview_dir, "Many");
		host.run(3000);
		System.out.println("T3 " + names(R.id.whole_files_listview_dir).size());
		Files.writeString(new File(DISK, "HardDisk/Many/a.txt").toPath(), "x");
		pull();
		host.run(2000);
		System.out.println("T5 " + names(R.id.whole_files_listview_dir).size()+ names(R.id.whole_files_listview_dir).get(0));
		((CustomListView) list(R.id.whole_files_listview_dir)).getmEndRootView().performClick();
		host.run(2000);
		System.out.println("T4 " + names(R.id.whole_files_listview_dir).size());
		back();
		click(R.id.whole_files_listview_dir, "Empty");
		host.run(2000);
		Activity tab = ((TabActivity) screen).getLocalActivityManager().getCurrentActivity();
		System.out.println("T6 " + AppHost.texts(tab.getWindow().getDecorView()) + find(tab.getWindow().getDecorView(), R.id.empty_view));
		back();
		click(R.id.whole_files_listview_dir, "Pictures");
		host.run(3000);
		System.out.println("T7 " + java.util.Arrays.toString(new File(DISK, "HardDisk/Pictures/.Thumbs").list()));
		System.out.println("T8 " + com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache().keys());
	}

	@Test
	public void explore2() throws Exception {
		disk();
		screen = host.start(8000);
		click(R.id.diskname_listview, "HardDisk");
		host.run(2000);
		click(R.id.whole_files_listview_dir, "Pictures");
		host.run(1000);
		click(R.id.whole_files_listview_dir, "b.jpg");
		System.out.println("O1 " + started(2000));
		back();
		click(R.id.whole_files_listview_dir, "Videos");
		host.run(1000);
		click(R.id.whole_files_listview_dir, "clip.mp4");
		System.out.println("O2 " + started(2000));
		back();
		click(R.id.whole_files_listview_dir, "Music");
		host.run(1000);
		click(R.id.whole_files_listview_dir, "song.mp3");
		System.out.println("O3 " + started(2000) + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		back();
		android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain");
		android.content.pm.ResolveInfo viewer = new android.content.pm.ResolveInfo();
		viewer.activityInfo = new android.content.pm.ActivityInfo();
		viewer.activityInfo.packageName = "viewer";
		viewer.activityInfo.name = "viewer.View";
		org.robolectric.Shadows.shadowOf(screen.getPackageManager()).addResolveInfoForIntent(send, viewer);
		click(R.id.whole_files_listview_dir, "Docs");
		host.run(1000);
		click(R.id.whole_files_listview_dir, "notes.txt");
		android.content.Intent doc = started(5000);
		System.out.println("O4 " + doc + " " + (doc == null ? "" : doc.getData() + " " + new File(doc.getData().getPath()).exists()) + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		ListView l = list(R.id.whole_files_listview_dir);
		l.getOnItemLongClickListener().onItemLongClick(l, null, 1, 1);
		host.run(500);
		System.out.println("S1 " + AppHost.texts(screen.getWindow().getDecorView()));
		screen.findViewById(R.id.mainframe_all_select).performClick();
		host.run(500);
		System.out.println("S2 " + AppHost.texts(screen.getWindow().getDecorView()));
		screen.findViewById(R.id.mainframe_all_select).performClick();
		host.run(500);
		System.out.println("S3 " + AppHost.texts(screen.getWindow().getDecorView()));
		screen.findViewById(R.id.mainframe_cancel).performClick();
		host.run(500);
		System.out.println("S4 " + AppHost.texts(screen.getWindow().getDecorView()));
	}

	private android.content.Intent started(long ms) throws Exception {
		for (long t = 0; t < ms; t += 100) {
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(20);
			android.content.Intent i = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (i != null)
				return i;
		}
		return null;
	}

	private void back() throws Exception {
		((TabActivity) screen).getLocalActivityManager().getCurrentActivity().onBackPressed();
		host.run(500);
	}

	private void pull() {
		ListView l = list(R.id.whole_files_listview_dir);
		for (int[] e : new int[][] { { android.view.MotionEvent.ACTION_DOWN, 0 }, { android.view.MotionEvent.ACTION_MOVE, 300 }, { android.view.MotionEvent.ACTION_MOVE, 600 }, { android.view.MotionEvent.ACTION_MOVE, 1200 }, { android.view.MotionEvent.ACTION_UP, 1200 } })
			{ l.onTouchEvent(android.view.MotionEvent.obtain(0, 0, e[0], 10, e[1], 0)); System.out.println("P " + l.getFirstVisiblePosition() + " " + dbg(l)); }
	}

	private static String dbg(Object o) {
		StringBuilder b = new StringBuilder();
		for (String n : new String[] { "mFirstItemIndex", "mCanRefresh", "mState", "mHeadViewHeight", "mStartY" })
			try {
				java.lang.reflect.Field f = CustomListView.class.getDeclaredField(n);
				f.setAccessible(true);
				b.append(n).append('=').append(f.get(o)).append(' ');
			} catch (Exception e) {
				b.append(e);
			}
		return b.toString();
	}

	private static void disk() throws Exception {
		if (DISK.exists())
			try (var s = Files.walk(DISK.toPath())) {
				s.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		for (String d : new String[] { "HardDisk/Pictures", "HardDisk/Videos", "HardDisk/Docs", "HardDisk/Music", "HardDisk/Many", "HardDisk/Empty", "Public" })
			new File(DISK, d).mkdirs();
		for (int i = 0; i < 205; i++)
			Files.writeString(new File(DISK, "HardDisk/Many/f" + (1000 + i) + ".txt").toPath(), "x");
		Files.writeString(new File(DISK, "HardDisk/Docs/notes.txt").toPath(), "hello");
		Files.writeString(new File(DISK, "HardDisk/Docs/plan.txt").toPath(), "plan");
		Files.writeString(new File(DISK, "HardDisk/Videos/clip.mp4").toPath(), "video");
		Files.writeString(new File(DISK, "HardDisk/Music/song.mp3").toPath(), "music");
		for (String n : new String[] { "a.jpg", "b.jpg" }) {
			java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(800, 600, java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.util.Random r = new java.util.Random(1);
			for (int x = 0; x < 800; x++)
				for (int y = 0; y < 600; y++)
					img.setRGB(x, y, r.nextInt());
			javax.imageio.ImageIO.write(img, "jpg", new File(DISK, "HardDisk/Pictures/" + n));
		}
	}

	private ListView list(int id) {
		Activity tab = ((TabActivity) screen).getLocalActivityManager().getCurrentActivity();
		return (ListView) find(tab.getWindow().getDecorView(), id);
	}

	private static View find(View v, int id) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v.getId() == id)
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), id);
				if (f != null)
					return f;
			}
		return null;
	}

	private List<String> names(int id) {
		ListView l = list(id);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < l.getCount(); i++)
			if (l.getItemAtPosition(i) instanceof FileNode)
				out.add(((FileNode) l.getItemAtPosition(i)).getFileName());
		return out;
	}

	private void click(int id, String name) {
		ListView l = list(id);
		for (int i = 0; i < l.getCount(); i++)
			if (l.getItemAtPosition(i) instanceof FileNode && name.equals(((FileNode) l.getItemAtPosition(i)).getFileName())) {
				l.performItemClick(null, i, i);
				return;
			}
		throw new AssertionError(name + " not in " + names(id));
	}
}
