package com.caltavio.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import com.caltavio.application.R;
import com.caltavio.start.AppHost;
import com.caltavio.viewrelatived.discovery.DiscoveryWebviewFragment;
import com.caltavio.viewrelatived.source.baidu.BaiduHttpManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The discovery page and the disk's Baidu cloud downloads, with a disk already bound to an account. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest {
	static {
		System.setProperty("wd.disk.baidu.token", "token-of-the-disk");
		System.setProperty("wd.disk.firmware", "2.0.230");
	}

	@Test
	public void discoveryPageAndCloudDownloads() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		AppHost host = new AppHost();
		Activity screen = host.start(8000);
		screen.findViewById(R.id.discovery_button).performClick();
		host.run(3000);
		Activity tab = ((TabActivity) screen).getLocalActivityManager().getCurrentActivity();
		WebView web = tab.findViewById(R.id.discovery_resources_web);
		ShadowWebView page = shadowOf(web);
		String url = page.getLastLoadedUrl();
		System.out.println("URL " + url + " current " + host.current());
		page.getWebViewClient().onPageStarted(web, url, null);
		page.getWebViewClient().onPageFinished(web, url);
		System.out.println("URL2 " + page.getLastLoadedUrl());
		DiscoveryWebviewFragment bridge = (DiscoveryWebviewFragment) page.getJavascriptInterface("android_smartdiskhdd");
		bridge.webClick("11");
		host.run(200);
		System.out.println("BACK " + tab.findViewById(R.id.directory_web_topbar_back_img).getVisibility());
		bridge.webClick("10");
		host.run(200);
		System.out.println("BACK " + tab.findViewById(R.id.directory_web_topbar_back_img).getVisibility());
		bridge.webClick("9");
		host.run(200);
		System.out.println("URL3 " + page.getLastLoadedUrl());

		tab.findViewById(R.id.baiducloud_download_rb).performClick();
		host.run(5000);
		System.out.println("TEXTS " + AppHost.texts(tab.getWindow().getDecorView()));
		System.out.println("LISTS " + BaiduHttpManager.getInstance().getDownloadingList().size() + " " + BaiduHttpManager.getInstance().getDownloadedList().size());
	}
}
