/*
 * Drives the app end to end under Robolectric through AppHost. The discovery button opens the
 * Baidu auth screen and login finishes it. A share link from the clipboard is then refused on a
 * wrong host and accepted on the right one, and followed into the web view, whose injected scripts
 * and saved links file are checked.
 */
package com.caltavio.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.webkit.WebView;
import android.widget.EditText;
import com.caltavio.application.R;
import com.caltavio.start.AppHost;
import com.caltavio.stubs.server.LocalServers;
import com.caltavio.viewrelatived.activities.DiscoveryAddLinkActivity;
import com.caltavio.viewrelatived.activities.MoreBaiduAuthActivity;
import com.caltavio.viewrelatived.activities.VideoReourceWebViewActivity;
import com.caltavio.viewrelatived.more.baidu.ProcessBaiduAuth;
import java.io.File;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Binding the disk to a Baidu account and unbinding it, then adding a shared pan link. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAccountAndLinkTest {
	@BeforeClass
	public static void disk() {
		// Set before any test in the class starts the app.
		System.setProperty("wd.disk.firmware", "2.0.230");
	}

	@Test
	public void bindAndUnbindTheDiskThenAddAShareLink() throws Exception {
		File links = new File(LocalServers.folder("links"), "links.json");
		// Deleted first, so the final check only passes if this run wrote the link.
		links.delete();
		AppHost host = new AppHost();
		Activity screen = host.start(8000);
		AppHost.click(screen.findViewById(R.id.discovery_button));
		host.run(3000);
		Activity auth = host.current();
		assertEquals(MoreBaiduAuthActivity.class, auth.getClass());
		// Some text in the view tree of the auth screen must contain this token string.
		assertTrue(AppHost.texts(auth.getWindow().getDecorView()).contains("user-token-di"));
		// The status is 2 while the auth screen shows and must be 1 once login has finished that
		// screen.
		assertEquals(2, ProcessBaiduAuth.getInstance().getBaiduStatus());
		AppHost.click(auth.findViewById(R.id.login_button));
		host.run(1000);
		assertTrue(auth.isFinishing());
		assertEquals(1, ProcessBaiduAuth.getInstance().getBaiduStatus());

		// The add screen must pull both the link and the password out of this clipboard text.
		screen.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "链接: http://pan.baidu.com/s/1abc 密码: x7k2"));
		// The add button sits in the current child activity of the tab host, not in the host
		// itself.
		Activity tab = ((TabActivity) screen).getLocalActivityManager().getCurrentActivity();
		AppHost.click(tab.findViewById(R.id.discovery_add_btn));
		host.run(500);
		Activity add = host.current();
		EditText link = add.findViewById(R.id.addview_link_edit), pwd = add.findViewById(R.id.addview_link_pwd);
		assertEquals(DiscoveryAddLinkActivity.class, add.getClass());
		assertEquals("http://pan.baidu.com/s/1abc", link.getText().toString());
		assertEquals("x7k2", pwd.getText().toString());
		link.setText("http://example.com/s/1abc");
		AppHost.click(add.findViewById(R.id.addview_ok));
		// A link on another host is refused with a toast, and no screen is started.
		assertEquals("请完善分享链接信息", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(add.getApplication()).peekNextStartedActivity());
		link.setText("http://pan.baidu.com/s/1abc");
		AppHost.click(add.findViewById(R.id.addview_ok));
		host.run(2000);

		Activity view = host.current();
		assertEquals(VideoReourceWebViewActivity.class, view.getClass());
		// The password travels to the web screen as an intent extra.
		assertEquals("x7k2", view.getIntent().getStringExtra("dload_link_password"));
		WebView web = view.findViewById(R.id.video_resource_web_view_webview);
		ShadowWebView page = shadowOf(web);
		assertEquals("http://pan.baidu.com/s/1abc", page.getLastLoadedUrl());
		// The shadow web view only records loads, so the test reports page completion itself.
		page.getWebViewClient().onPageFinished(web, "http://pan.baidu.com/s/1abc");
		host.run(100);
		// Finishing the share page must make the app inject a script guarded by that window check.
		assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("javascript:(function(){if(window.sohu_smartdiskhdd)"));
		page.getWebViewClient().onPageFinished(web, "http://pan.baidu.com/wap/init?surl=1abc");
		host.run(100);
		// After the wap init page finishes, the injected script must call requestToken and end
		// with the password as a quoted argument.
		assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("requestToken(") && page.getLastLoadedUrl().contains("x7k2')"));
		// The saved links file holds the URL with its slashes escaped as JSON.
		assertTrue(new String(Files.readAllBytes(links.toPath())).contains("pan.baidu.com\\/s\\/1abc"));
	}
}
