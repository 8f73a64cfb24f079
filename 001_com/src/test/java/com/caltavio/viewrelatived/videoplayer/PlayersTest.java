/*
 * Drives the video player, the push-to-TV dialog, the subtitle chooser and the picture viewer end
 * to end under Robolectric, each opened by clicking through the directory list as a user would.
 * Each test writes its files into a disk folder through disk. Then startAndOpen starts the host
 * and uses open to click HardDisk, a folder and a file, and host.run advances the app by the given
 * milliseconds between steps. The frame field must be set by startAndOpen before open is called.
 * leave and swipe feed lifecycle and touch calls straight to an activity.
 */
package com.caltavio.viewrelatived.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.TabActivity;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.baidu.cyberplayer.core.BVideoView;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.behavior.BehaviorManager;
import com.caltavio.start.AppHost;
import com.caltavio.viewrelatived.activities.VideoPlayerActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The players, each opened from the directory list as the app does. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
	/**
	 * Runs once before the tests of this class, so every file that disk writes here lands under
	 * target/disk-players instead of the target/disk fallback.
	 */
	@BeforeClass
	public static void ownStorage() {
		// a storage of its own, so that folders other test classes leave don't push these off the screen
		System.setProperty("wd.disk.dir", "target/disk-players");
	}

	/**
	 * JUnit makes a new instance for each test, so each test starts the app on its own host.
	 */
	private final AppHost host = new AppHost();
	/**
	 * Tab host of the started app, set by startAndOpen; open reads its current tab, so it needs
	 * this set first.
	 */
	private TabActivity frame;

	/**
	 * Writes a file of zero bytes under the disk root, creating missing parent folders and
	 * overwriting an existing file; e.g. disk("HardDisk/Clips/a.mp4", 1000) gives a 1000-byte file
	 * of zeros.
	 */
	static void disk(String path, int size) throws Exception {
		File f = new File(System.getProperty("wd.disk.dir", "target/disk"), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), new byte[size]);
	}

	/** Starts the app and opens a file of a HardDisk folder from the directory list. */
	Activity startAndOpen(String folder, String file) throws Exception {
		// The first activity the host gives must be a TabActivity, or the cast throws.
		frame = (TabActivity) host.start(8000);
		// Each level is a click followed by 2000 ms of app time, so the next list has loaded
		// before it is searched.
		open("HardDisk", 2000);
		open(folder, 2000);
		return open(file, 2000);
	}

	/** Clicks the list item that shows this text in the directory tab, then runs the app a while. */
	Activity open(String text, long millis) throws Exception {
		// The directory list lives in the current child activity of the tab host, not in the frame
		// itself.
		Activity tab = frame.getLocalActivityManager().getCurrentActivity();
		View item = AppHost.find(tab.getWindow().getDecorView(), text);
		// On a miss the message lists every text on screen, which shows what was loaded instead.
		assertNotNull(text + " in " + AppHost.texts(tab.getWindow().getDecorView()), item);
		// The found view may be a text inside a row; climbing parents reaches the row that is a
		// direct child of the list, which getPositionForView needs.
		while (!(item.getParent() instanceof AdapterView))
			item = (View) item.getParent();
		AdapterView<?> list = (AdapterView<?>) item.getParent();
		// Clicks by position so the list's item-click handling runs as for a tap; the activity
		// that host.run returns after the wait, e.g. the opened player, is what the caller gets.
		AppHost.click(list, list.getPositionForView(item));
		return host.run(millis);
	}

	/** Leaves an activity as the system does after it finishes. */
	static void leave(Activity a) {
		// finish alone does not drive the lifecycle here, so pause, stop and destroy are called by
		// hand through the activity's own Instrumentation, in the order the system uses; the
		// resume checks later rely on what the player does in these calls.
		a.finish();
		Instrumentation i = ReflectionHelpers.getField(a, "mInstrumentation");
		i.callActivityOnPause(a);
		i.callActivityOnStop(a);
		i.callActivityOnDestroy(a);
	}

	static void swipe(Activity a, float x, float fromY, float toY) {
		// Sends one vertical drag: a down at fromY, then moves 20 ms apart at a third, two thirds
		// and all of the way to toY, then an up at 80 ms; e.g. fromY 800 and toY 300 give moves at
		// about 633, 467 and 300.
		long t = SystemClock.uptimeMillis();
		a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= 3; i++)
			a.onTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 3, 0));
		a.onTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, toY, 0));
	}

	@Test
	public void videoPlaysSwitchesAndResumesWhereItWasLeft() throws Exception {
		// Two files in one folder, so next and rewind have a neighbour to switch to.
		disk("HardDisk/Clips/a.mp4", 1000);
		disk("HardDisk/Clips/b.mp4", 1000);
		VideoPlayerActivity player = (VideoPlayerActivity) startAndOpen("Clips", "a.mp4");
		BVideoView view = player.findViewById(R.id.video_player_view);
		// The player gets the file over HTTP from the device address rather than by local path,
		// with the HardDisk folder served under /data/UsbDisk1/Volume1.
		assertTrue(view.getCurrentPlayingUrl(), view.getCurrentPlayingUrl().matches("http://[0-9.]+:80/data/UsbDisk1/Volume1/Clips/a.mp4"));
		assertTrue(view.isPlaying());
		// The play button toggles: the first click pauses, the second resumes.
		AppHost.click(player.findViewById(R.id.player_overlay_play));
		assertFalse(view.isPlaying());
		AppHost.click(player.findViewById(R.id.player_overlay_play));
		assertTrue(view.isPlaying());
		host.run(500);

		// Next moves to b.mp4 after a short load, and a.mp4 becomes the last watched name in
		// today's statistics.
		AppHost.click(player.findViewById(R.id.player_overlay_next));
		host.run(1500);
		assertTrue(view.getCurrentPlayingUrl().endsWith("/b.mp4"));
		assertTrue(AppHost.texts(player.getWindow().getDecorView()).contains("b.mp4"));
		List<ArrayList<String>> watched = BehaviorManager.getInstance().getStatisticsBean(UtilTools.getCurrentDate()).getVideoNames();
		assertEquals("a.mp4", watched.get(watched.size() - 1).get(0)); // the video left is the one recorded
		// Rewind goes back to the previous file of the folder, a.mp4.
		AppHost.click(player.findViewById(R.id.player_overlay_rewind));
		host.run(1500);
		assertTrue(view.getCurrentPlayingUrl().endsWith("/a.mp4"));

		SeekBar bar = player.findViewById(R.id.player_overlay_seekbar);
		// The seek bar works in milliseconds while the view seeks and reports in seconds, so
		// progress 40000 lands at 40 s; both listener calls are made as a drag would make them.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 40000, true);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(40, view.getCurrentPosition());

		AudioManager audio = player.getSystemService(AudioManager.class);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Gestures are placed by screen fraction: the right tenth of the width for volume, the
		// left tenth for brightness.
		int w = player.getWindowManager().getDefaultDisplay().getWidth(), h = player.getWindowManager().getDefaultDisplay().getHeight();
		// An upward swipe on the right, from 80% to 30% of the height, raises the music volume.
		swipe(player, w * 0.9f, h * 0.8f, h * 0.3f);
		assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
		float light = player.getWindow().getAttributes().screenBrightness;
		// A downward swipe on the left lowers the window brightness.
		swipe(player, w * 0.1f, h * 0.3f, h * 0.8f);
		assertTrue(player.getWindow().getAttributes().screenBrightness < light);
		AppHost.click(player.findViewById(R.id.player_overlay_sound));
		// The sound button opens a popup whose seek bar sets the volume; a touch down is sent
		// first so the change is taken as a user drag.
		SeekBar widget = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.videoplayer_volumn_seekbar);
		shadowOf(widget).getOnTouchListener().onTouch(widget, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		widget.setProgress(20);
		// Progress is a percent of the maximum, with integer division; e.g. a maximum of 15 gives
		// 20 * 15 / 100 = 3.
		assertEquals(20 * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Leaving at about 40 s and reopening the same file must resume there, not at 0.
		leave(player);
		VideoPlayerActivity again = (VideoPlayerActivity) open("a.mp4", 2000);
		BVideoView view2 = again.findViewById(R.id.video_player_view);
		assertTrue(view2.getCurrentPosition() >= 40);
	}

	@Test
	public void videoIsPushedToAChosenTvAndControlledThere() throws Exception {
		disk("HardDisk/Clips/a.mp4", 1000);
		Activity player = startAndOpen("Clips", "a.mp4");
		// The push button opens a dialog that searches for TVs; the two listed after a heading are
		// the ones found.
		AppHost.click(player.findViewById(R.id.player_overlay_push));
		host.run(1000);
		Dialog push = ShadowDialog.getLatestDialog();
		AdapterView<?> tvs = push.findViewById(R.id.push_searched_device_list);
		assertEquals(List.of("选择设备", "Living room TV", "Bedroom TV"), AppHost.texts(push.findViewById(R.id.video_push_searched_devices_ll)));
		// Choosing a TV starts the video there; after 3.5 s the dialog's clock reads 3 s.
		AppHost.click(tvs, tvs.getPositionForView(AppHost.find(tvs, "Bedroom TV")));
		host.run(3500);
		TextView time = push.findViewById(R.id.video_push_playtime);
		assertEquals("00:00:03", time.getText().toString());
		// Pausing holds the clock at 3 s over 2 s of app time.
		AppHost.click(push.findViewById(R.id.video_push_playorpause));
		host.run(2000);
		assertEquals("00:00:03", time.getText().toString());
		// Fast forward while paused, then play for 2 s: 3 s plus a jump of about 10 s plus the
		// time played gives 13 to 16 s.
		AppHost.click(push.findViewById(R.id.video_push_fast_forward));
		host.run(1000);
		AppHost.click(push.findViewById(R.id.video_push_playorpause));
		host.run(2000);
		assertTrue(time.getText().toString(), time.getText().toString().matches("00:00:1[3-6]"));
		SeekBar volume = push.findViewById(R.id.videoplayer_volumn_seekbar);
		volume.setProgress(60);
		long t = SystemClock.uptimeMillis();
		// The volume is sent on touch up, so the progress is set first and an up event dispatched
		// after.
		volume.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
		host.run(500);
		// Back closes the dialog and leaves the TV renderer stopped.
		push.onBackPressed();
		host.run(1000);
		assertFalse(push.isShowing());
		assertEquals("STOPPED", ReflectionHelpers.getStaticField(Class.forName("com.wd.jni.TvRenderer"), "state"));
		AppHost.click(player.findViewById(R.id.player_overlay_push));
		host.run(1000);
		push = ShadowDialog.getLatestDialog();
		tvs = push.findViewById(R.id.push_searched_device_list);
		AppHost.click(tvs, tvs.getPositionForView(AppHost.find(tvs, "Bedroom TV")));
		host.run(1000);
		// Choosing the same TV again shows the volume set before, 60.
		assertEquals(60, ((SeekBar) push.findViewById(R.id.videoplayer_volumn_seekbar)).getProgress());
		// choosing the other TV in the side list stops the first and plays on the chosen one
		AppHost.click(push.findViewById(R.id.video_push_show_list_img));
		host.run(200);
		tvs = push.findViewById(R.id.video_push_select_tv_listview);
		AppHost.click(tvs, tvs.getPositionForView(AppHost.find(tvs, "Living room TV")));
		host.run(1000);
		// The renderer keeps a state per TV id; after the switch tv-1, chosen first, is stopped
		// and tv-0 is playing.
		Map<String, String> states = ReflectionHelpers.getStaticField(Class.forName("com.wd.jni.TvRenderer"), "states");
		assertEquals(Map.of("uuid:tv-1", "STOPPED", "uuid:tv-0", "PLAYING"), states);
	}

	@Test
	public void chosenSubtitleOfTheDiskIsStartedAndCanBeTurnedOff() throws Exception {
		disk("HardDisk/Clips/a.mp4", 1000);
		// Two subtitle files of 20 and 30 bytes, so the saved copy can be told apart by its
		// length.
		disk("HardDisk/Clips/en.srt", 20);
		disk("HardDisk/Clips/zh.srt", 30);
		Activity player = startAndOpen("Clips", "a.mp4");
		AppHost.click(player.findViewById(R.id.player_overlay_subtitle));
		View widget = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		AppHost.click(widget.findViewById(R.id.video_subtitle_choose));
		host.run(1500);
		Dialog files = ShadowDialog.getLatestDialog();
		AdapterView<?> list = files.findViewById(R.id.subtitle_filelsit);
		// Exactly the two .srt files are listed, not the video.
		assertEquals(List.of("en.srt", "zh.srt"), AppHost.texts(list));
		AppHost.click(list, list.getPositionForView(AppHost.find(list, "zh.srt")));
		host.run(500);
		assertFalse(files.isShowing());
		assertEquals("zh.srt", ((TextView) widget.findViewById(R.id.subtitle_path)).getText().toString());
		// The path of the chosen subtitle is read from the manager held by the player's handler; a
		// length of 30 shows zh.srt was saved.
		Object subtitles = ReflectionHelpers.getField(ReflectionHelpers.getField(player, "videoHandler"), "mSubtitleManager");
		String saved = ReflectionHelpers.getField(subtitles, "current");
		assertEquals(30, new File(saved).length());
		assertTrue(ReflectionHelpers.<Boolean>getField(subtitles, "show"));
		// The show button turns subtitles off again.
		AppHost.click(widget.findViewById(R.id.video_subtitle_show));
		host.run(200);
		assertFalse(ReflectionHelpers.<Boolean>getField(subtitles, "show"));
	}

	@Test
	public void pictureViewerSwipesThroughTheFolderLoadedFromTheDisk() throws Exception {
		// Real 40x30 PNGs, so the viewer can decode them and each image reports an intrinsic width
		// of 40.
		for (String name : new String[] { "p1.png", "p2.png", "p3.png" }) {
			File f = new File(System.getProperty("wd.disk.dir", "target/disk"), "HardDisk/Slides/" + name);
			f.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(f)) {
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		Activity viewer = startAndOpen("Slides", "p2.png");
		TextView counter = viewer.findViewById(R.id.title);
		// Opening p2.png starts on the second of three pictures, shown as 2/3.
		assertEquals("2/3", counter.getText().toString());
		ViewPager pager = viewer.findViewById(R.id.pager);
		pager.beginFakeDrag();
		// A leftward drag of 80% of the width moves one page forward, to index 2.
		pager.fakeDragBy(-pager.getWidth() * 0.8f);
		pager.endFakeDrag();
		host.run(1500);
		assertEquals(2, pager.getCurrentItem());
		assertEquals("3/3", counter.getText().toString());
		// All three pages are present as children, each holding the decoded 40-pixel-wide bitmap.
		assertEquals(3, pager.getChildCount());
		for (int i = 0; i < pager.getChildCount(); i++)
			assertEquals(40, ((ImageView) pager.getChildAt(i).findViewById(R.id.image)).getDrawable().getIntrinsicWidth());
	}

	@Test
	public void playerRules() throws Exception {
		disk("HardDisk/Clips/a.mp4", 1000);
		disk("HardDisk/Clips/gone.mp4", 1000);
		Activity player = startAndOpen("Clips", "a.mp4");
		BVideoView view = player.findViewById(R.id.video_player_view);
		// with no TV on the network the push dialog offers its help
		System.setProperty("wd.disk.tv", "");
		AppHost.click(player.findViewById(R.id.player_overlay_push));
		host.run(1000);
		Dialog push = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, push.findViewById(R.id.video_push_search_failed_ll).getVisibility());
		push.onBackPressed();
		System.clearProperty("wd.disk.tv");
		host.run(500);
		// a video left near its end keeps no position
		view.seekTo(97);
		leave(player);
		player = open("a.mp4", 2000);
		assertTrue(((BVideoView) player.findViewById(R.id.video_player_view)).getCurrentPosition() < 5);
		leave(player);
		// a video no longer on the disk shows the play error
		new File(System.getProperty("wd.disk.dir", "target/disk"), "HardDisk/Clips/gone.mp4").delete();
		player = open("gone.mp4", 2000);
		assertTrue(AppHost.texts(player.getWindow().getDecorView()).contains(player.getString(R.string.VideoPlayer_Play_Err)));
	}
}
