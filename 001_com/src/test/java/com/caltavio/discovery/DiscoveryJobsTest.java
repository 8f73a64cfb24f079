/*
 * Walks the discovery tab through AppHost: the web page's load callbacks and bridge clicks are fed
 * by hand, then the cloud download list is paused, resumed, trimmed and played. Properties set
 * before the class describe the bound disk. The helpers read the texts on screen and find
 * expandable list rows by their text, so every check follows what the user would see.
 */
package com.caltavio.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import com.caltavio.application.R;
import com.caltavio.start.AppHost;
import com.caltavio.viewrelatived.activities.VideoPlayerActivity;
import com.caltavio.viewrelatived.discovery.DiscoveryWebviewFragment;
import java.io.File;
import java.util.Collections;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The discovery page and the disk's Baidu cloud downloads, the disk being bound to an account. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest {
	private static final String PAGE = "https://www.vendor.example/html/amc_bs/index.html";

	/**
	 * Runs before AppHost starts the app, so the disk already reports a cloud token and a firmware
	 * string.
	 */
	@BeforeClass
	public static void boundDisk() {
		System.setProperty("wd.disk.baidu.token", "token-of-the-disk");
		System.setProperty("wd.disk.firmware", "2.0.230");
	}

	@Test
	public void discoveryPageThenCloudDownloadsOfTheDisk() throws Exception {
		AppHost host = new AppHost();
		Activity screen = host.start(8000);
		AppHost.click(screen.findViewById(R.id.discovery_button));
		host.run(2000);
		// The discovery screen is the tab host's current child activity, so its views are looked
		// up there and not on the main activity.
		Activity tab = ((TabActivity) screen).getLocalActivityManager().getCurrentActivity();
		WebView web = tab.findViewById(R.id.discovery_resources_web);
		ShadowWebView page = shadowOf(web);
		assertEquals(PAGE, page.getLastLoadedUrl());
		// The shadow web view fires no client callbacks by itself, so the test plays the start and
		// finish of the load; finishing is what makes the app send the disk's serial and address
		// to the page.
		page.getWebViewClient().onPageStarted(web, PAGE, null);
		page.getWebViewClient().onPageFinished(web, PAGE);
		assertEquals("javascript:sendSn('WD0123456789," + System.getProperty("wd.disk.ip", "127.0.0.2") + "')", page.getLastLoadedUrl());
		// The fragment is the object registered under this JavaScript name, so calling webClick
		// here stands in for the page calling into the app.
		DiscoveryWebviewFragment bridge = (DiscoveryWebviewFragment) page.getJavascriptInterface("android_smartdiskhdd");
		View back = tab.findViewById(R.id.directory_web_topbar_back_img);
		// Codes are checked by their effect: 11 shows the back arrow, 10 hides it again, and 9
		// makes the start page the last loaded URL once more, in place of the javascript: call.
		bridge.webClick("11");
		host.run(100);
		assertEquals(View.VISIBLE, back.getVisibility());
		bridge.webClick("10");
		host.run(100);
		assertEquals(View.GONE, back.getVisibility());
		bridge.webClick("9");
		host.run(100);
		assertEquals(PAGE, page.getLastLoadedUrl());

		AppHost.click(tab.findViewById(R.id.baiducloud_download_rb));
		host.run(4000);
		assertTrue(texts(tab).toString(), texts(tab).containsAll(List.of("film.mp4", "song.mp3", "等待下载", "下载完成(1)")));
		View all = tab.findViewById(R.id.baiducloud_all_pause);
		// The pause-all control can show later than the list, so it is polled up to 20 times at
		// 500 ms, about ten seconds.
		for (int i = 0; i < 20 && !all.isShown(); i++)
			host.run(500);
		AppHost.click(all);
		host.run(1500);
		// The control toggles: one click leaves both tasks paused (已暂停), and the next resumes
		// them, so no paused label remains.
		assertEquals(texts(tab).toString(), 2, Collections.frequency(texts(tab), "已暂停"));
		AppHost.click(all);
		host.run(8000);
		assertEquals(texts(tab).toString(), 0, Collections.frequency(texts(tab), "已暂停"));
		ExpandableListView list = tab.findViewById(R.id.baiducloud_expandablelistview);
		AppHost.click(row(list, "film.mp4").findViewById(R.id.download_pause_start_img));
		host.run(8000);
		assertEquals(texts(tab).toString(), 1, Collections.frequency(texts(tab), "已暂停"));

		// Edit mode comes from the downloading group's header; deleting with nothing ticked only
		// raises a toast.
		AppHost.click(row(list, "正在下载").findViewById(R.id.download_parent_edit_tv));
		host.run(300);
		AppHost.click(tab.findViewById(R.id.baiducloud_bottom_delete));
		assertEquals("请选择要删除的任务", ShadowToast.getTextOfLatestToast());
		AppHost.click(row(list, "song.mp3").findViewById(R.id.download_select_img));
		AppHost.click(tab.findViewById(R.id.baiducloud_bottom_delete));
		AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
		host.run(8000);
		assertFalse(texts(tab).toString(), texts(tab).contains("song.mp3"));

		// The finished group is expanded through the list's click path before clip.mp4 shows;
		// clicking that row starts the video player.
		click(list, row(list, "下载完成"));
		host.run(1500);
		click(list, row(list, "clip.mp4"));
		assertEquals(VideoPlayerActivity.class.getName(), shadowOf(tab.getApplication()).peekNextStartedActivity().getComponent().getClassName());
		host.run(1000);
		AppHost.click(row(list, "下载完成").findViewById(R.id.download_parent_edit_tv));
		host.run(300);
		AppHost.click(row(list, "clip.mp4").findViewById(R.id.download_select_img));
		AppHost.click(tab.findViewById(R.id.baiducloud_bottom_delete));
		Dialog record = ShadowDialog.getLatestDialog();
		// Ticking this box before confirming also removes the downloaded file, which the last
		// check looks for under the disk folder.
		AppHost.click(record.findViewById(R.id.del_origal_file_cbox));
		AppHost.click(record.findViewById(R.id.ok));
		host.run(2000);
		assertTrue(texts(tab).toString(), texts(tab).contains("下载完成(0)"));
		assertFalse(new File(System.getProperty("wd.disk.dir", "target/disk"), "HardDisk/BaiduYun/clip.mp4").exists());
	}

	private static List<String> texts(Activity tab) {
		return AppHost.texts(tab.getWindow().getDecorView());
	}

	/**
	 * Only children attached to the list are scanned, so rows off screen are missed. Prefix
	 * matching lets a header such as 下载完成(1) match 下载完成, the first match wins, and a miss fails
	 * the test with the texts that were seen.
	 */
	private static View row(ExpandableListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++)
			if (AppHost.texts(list.getChildAt(i)).stream().anyMatch(t -> t.startsWith(text)))
				return list.getChildAt(i);
		throw new AssertionError(text + " not in " + AppHost.texts(list));
	}

	/**
	 * Clicking by flat position goes through the list's item handling, which is what expands
	 * groups and opens child rows.
	 */
	private static void click(ExpandableListView list, View row) {
		AppHost.click(list, list.getPositionForView(row));
	}
}
