/*
 * Runs the More tab's jobs through the app's own screens against the disk's simulated firmware and
 * servers. The class setup picks a firmware version and uses keytool to create two keystores, if
 * they are missing: one for the host's signing key and one for another key. more() deletes any
 * offered updates, mounts storage, starts the app and switches to the More tab. One test covers
 * Wi-Fi settings, joining and forgetting an access point, static IP, channel optimization, cache
 * clearing and the directory tab's internet tip. The other covers client and firmware updates,
 * About, Help and Feedback, and ends with a client that installs. NAME_ASCENDING runs
 * updatesAboutHelpAndFeedback before wifiInternetChannelAndCache.
 */
package com.caltavio.viewrelatived.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppPathInfo;
import com.caltavio.start.AppHost;
import com.caltavio.viewrelatived.activities.InternetSettingsActivity;
import com.caltavio.viewrelatived.dialog.WiFiBridgeiInputPasswordDialog;
import com.caltavio.viewrelatived.widget.CapacityView;
import com.wd.jni.ShadowDeviceCommunicateInter;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The More tab's jobs, each from the start through the app's own screens, with the disk stand-in. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MoreJobsTest {
	/**
	 * A keystore with a key other than the installed app's, used to build an update that is
	 * downloaded but must not be installed.
	 */
	private static final String OTHER_KEYSTORE = "target/host/other.p12";
	private final AppHost host = new AppHost();
	/**
	 * Set by more() each time a test starts the app.
	 */
	private TabActivity screen;

	/** A firmware that has the channel optimization (2.00.193) and OneSave (x.x.230). */
	@BeforeClass
	public static void firmware() {
		System.setProperty("wd.disk.firmware", "2.00.230");
	}

	/** The key the installed app is signed with (the host's keystore) and another one, made once into target/. */
	@BeforeClass
	public static void keys() throws Exception {
		// keytool refuses an alias that already exists, so keystores left from an earlier run are
		// kept and reused.
		for (String keystore : new String[] { AppHost.KEYSTORE, OTHER_KEYSTORE })
			if (!new File(keystore).isFile()) {
				new File(keystore).getParentFile().mkdirs();
				// The CN is the keystore's file name, so the two certificates differ, and they are
				// valid for 3650 days.
				jdk("keytool", "-genkeypair", "-keystore", keystore, "-storepass", AppHost.STOREPASS, "-alias", "key", "-keyalg", "RSA",
						"-dname", "CN=" + new File(keystore).getName(), "-validity", "3650");
			}
	}

	private Activity more() throws Exception {
		// Without these property files the update server offers nothing newer, so the update pages
		// start empty; the update test writes them later.
		new File("target/servers/update/client.properties").delete();
		new File("target/servers/update/firmware.properties").delete();
		// Mounted so the app's writes to the phone's storage, such as downloads, can succeed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screen = (TabActivity) host.start(8000);
		AppHost.click(screen.findViewById(R.id.more_button));
		host.run(1000);
		return screen.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * Taps the row at a position of an adapter view found under root.
	 */
	private static void item(View root, int list, int position) {
		AppHost.click((AdapterView<?>) root.findViewById(list), position);
	}

	/**
	 * Acts on the newest dialog: types text into its password field when text is given, then
	 * clicks the button with that id.
	 */
	private static Dialog ok(String text, int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		if (text != null)
			((EditText) d.findViewById(R.id.bridge_input_pwd)).setText(text);
		AppHost.click(d.findViewById(id));
		return d;
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Compares icons by the drawable's resource id, read through Robolectric's shadow.
	 */
	private static int icon(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Fills the SSID and password fields and presses save; the checks before any confirm dialog
	 * happen on this press.
	 */
	private static void save(Activity wifi, String ssid, String pwd) {
		((EditText) wifi.findViewById(R.id.value1)).setText(ssid);
		((EditText) wifi.findViewById(R.id.value2)).setText(pwd);
		AppHost.click(wifi.findViewById(R.id.setting_save_wificode));
	}

	@Test
	public void wifiInternetChannelAndCache() throws Exception {
		Activity more = more();
		View root = more.getWindow().getDecorView();
		View inter = root.findViewById(R.id.more_inter);
		// Before any network change the internet entry shows the connected drawable.
		assertEquals(R.drawable.draw_internet, icon(inter));
		assertEquals(2, ((CapacityView) root.findViewById(R.id.capatcityview)).getStatus());
		// Writes 1 << 20 bytes, 1 MiB, into the thumbnail folder, which the cache size later shows
		// as 1.00M.
		Files.write(new File(AppPathInfo.getThumbPath(), "thumb").toPath(), new byte[1 << 20]);
		item(root, R.id.morelist, 0);
		host.run(500);

		// The disk's Wi-Fi: a name it refuses puts the fields back; an empty name or a short password
		// changes nothing, with no restart to confirm, and the same name then saves without a password;
		// a good name is saved and the Wi-Fi restarts.
		item(root, R.id.internet_settings_listvew, 0);
		Activity wifi = host.run(1500);
		AppHost.click(wifi.findViewById(R.id.setting_edit));
		// The disk refuses a name longer than 32 bytes, and the fields go back to the saved name,
		// WiFiDisk.
		save(wifi, "A name far longer than thirty-two bytes", "secret123");
		ok(null, R.id.ok);
		host.run(1500);
		assertEquals(text(R.string.More_Label_WiFi_Save_WiFi_Settings_Failed), ShadowToast.getTextOfLatestToast());
		assertEquals("WiFiDisk", ((EditText) wifi.findViewById(R.id.value1)).getText().toString());
		save(wifi, "", "secret123");
		assertEquals(text(R.string.Settings_MSG_SSID_Error_Empty), ShadowToast.getTextOfLatestToast());
		// An empty SSID is rejected with a toast before any confirm dialog, so none is showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		save(wifi, "OtherDisk", "short");
		assertEquals(text(R.string.More_Label_WiFi_SSID_pwd), ShadowToast.getTextOfLatestToast());
		save(wifi, "OtherDisk", "");
		ok(null, R.id.ok);
		host.run(1500);
		wifi.finish();
		item(root, R.id.internet_settings_listvew, 0);
		wifi = host.run(1500);
		assertEquals("OtherDisk", ((EditText) wifi.findViewById(R.id.value1)).getText().toString());
		AppHost.click(wifi.findViewById(R.id.setting_edit));
		// A valid name and password restart the disk's Wi-Fi, as the toast reports; the reopened
		// page shows HomeDisk.
		save(wifi, "HomeDisk", "secret123");
		ok(null, R.id.ok);
		host.run(1500);
		assertEquals(text(R.string.More_Label_WiFi_Device_Starting), ShadowToast.getTextOfLatestToast());
		wifi.finish();
		item(root, R.id.internet_settings_listvew, 0);
		assertEquals("HomeDisk", ((EditText) host.run(1500).findViewById(R.id.value1)).getText().toString());

		// Internet: join an access point (a wrong password fails, and the next tap asks again; the one
		// left goes back into the list), set a static IP, forget the network (the reloaded list no
		// longer shows it joined).
		item(root, R.id.internet_settings_listvew, 2);
		Activity internet = host.run(2000);
		View iv = internet.getWindow().getDecorView();
		// Row 1 of the search list is Office. A wrong password fails the join, and the next tap
		// opens the password dialog again.
		item(iv, R.id.internet_settings_search_listview, 1);
		ok("wrongpass", R.id.ok);
		host.run(1500);
		assertEquals(text(R.string.NetWorkSetting_MSG_Cannot_Join_NetWork), ShadowToast.getTextOfLatestToast());
		item(iv, R.id.internet_settings_search_listview, 1);
		assertTrue(ShadowDialog.getLatestDialog() instanceof WiFiBridgeiInputPasswordDialog);
		ok("office2024", R.id.ok);
		host.run(1500);
		assertEquals(text(R.string.NetWorkSetting_MSG_Join_NetWork_Success), ShadowToast.getTextOfLatestToast());
		// Once joined, Office is listed among the connected modes and leaves the search list,
		// while Cafe stays there.
		ListView modes = internet.findViewById(R.id.internet_settings_connect_lv);
		assertTrue(AppHost.texts(modes).contains("Office"));
		List<String> others = AppHost.texts(internet.findViewById(R.id.internet_settings_search_listview));
		assertTrue(others.contains("Cafe"));
		assertFalse(others.contains("Office"));
		// Offline the IP settings can't be read, and the mode buttons still answer.
		ShadowDeviceCommunicateInter.setOnline(false);
		AppHost.click(modes.getChildAt(0).findViewById(R.id.internet_settings_mode_item_img));
		Activity unread = host.run(1500);
		assertEquals(text(R.string.NetWorkSetting_Label_Request_Data_Timeout), ShadowToast.getTextOfLatestToast());
		AppHost.click(unread.findViewById(R.id.dynamic_ip_btn));
		AppHost.click(unread.findViewById(R.id.static_ip_btn));
		unread.finish();
		ShadowDeviceCommunicateInter.setOnline(true);
		// Back online, then a long run before the IP page is opened again.
		host.run(6000);
		AppHost.click(modes.getChildAt(0).findViewById(R.id.internet_settings_mode_item_img));
		Activity ip = host.run(1500);
		AppHost.click(ip.findViewById(R.id.static_ip_btn));
		((EditText) ip.findViewById(R.id.edittext_ip_address_id)).setText("10.0.0.50");
		AppHost.click(ip.findViewById(R.id.save_ip_changed__btn));
		host.run(1500);
		assertEquals(text(R.string.NetWorkSetting_Label_Save_IP_Success), ShadowToast.getTextOfLatestToast());
		assertTrue(ip.isFinishing());
		AppHost.click(modes.getChildAt(0).findViewById(R.id.internet_settings_mode_item_img));
		ip = host.run(1500);
		assertEquals("10.0.0.50", ((EditText) ip.findViewById(R.id.edittext_ip_address_id)).getText().toString());
		// Forgetting the network reports success and turns the internet entry to the offline
		// drawable.
		AppHost.click(ip.findViewById(R.id.forget_the_network_ll));
		host.run(6000);
		assertEquals(text(R.string.NetWorkSetting_Label_Delete_Network_Success), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.draw_no_internet, icon(inter));
		// Delivers the IP page's result to the internet page by hand; the page then reloads its
		// list, which no longer shows Office.
		shadowOf(internet).receiveResult(ip.getIntent(), shadowOf(ip).getResultCode(), shadowOf(ip).getResultIntent());
		host.run(2000);
		assertFalse(AppHost.texts(modes).contains("Office"));

		// Channel: the scan ranks the channels from the AP list and the best one is applied.
		item(root, R.id.internet_settings_listvew, 1);
		// The channel scan needs a long run before the AP list, including Cafe, is shown.
		Activity channel = host.run(10000);
		assertTrue(AppHost.texts(channel.getWindow().getDecorView()).contains("Cafe"));
		AppHost.click(channel.findViewById(R.id.wifi_a_key_op_btn));
		host.run(2000);
		assertEquals(text(R.string.Wifi_Channel_Bottom_Label_Opt_Finish), ((TextView) channel.findViewById(R.id.bottom_text_id1)).getText().toString());
		host.run(31000); // no failure screen follows the success
		assertEquals(text(R.string.Wifi_Channel_Bottom_Button_Opt_Finish), ((TextView) channel.findViewById(R.id.center_round_des_tv)).getText().toString());

		// Thumbnail cache: cleared after the dialog.
		TextView size = root.findViewById(R.id.settings_cach_size);
		// The 1 << 20 bytes written earlier are shown in megabytes with two decimals.
		assertEquals("1.00M", size.getText().toString());
		AppHost.click(root.findViewById(R.id.settings_clear_cach));
		ok(null, R.id.ok);
		host.run(1000);
		assertEquals("0.00M", size.getText().toString());

		// The directory tab's internet tip leads to the internet settings.
		AppHost.click(screen.findViewById(R.id.directory_button));
		host.run(300);
		View dir = screen.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
		// Opening HardDisk shows a dialog that its guidu_dis button closes; the internet tip row
		// then appears after some runs and leads to the settings screen.
		host.open(dir, "HardDisk");
		AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.guidu_dis));
		for (int i = 0; i < 15 && AppHost.find(dir, R.id.filename_internet) == null; i++)
			host.run(500);
		AppHost.click(AppHost.find(dir, R.id.filename_internet));
		AppHost.click(host.run(300).findViewById(R.id.go_internetsetting));
		assertEquals(InternetSettingsActivity.class, host.run(300).getClass());
	}

	@Test
	public void updatesAboutHelpAndFeedback() throws Exception {
		Activity more = more();
		View root = more.getWindow().getDecorView();
		// (Removing a disk: DisksJobsTest.) Updates: none newer says so; then the server offers a client and a firmware.
		item(root, R.id.morelist, 1);
		// With no offers, no text on the update page contains the mark for something new; the
		// client row shows 1.0 as the current version.
		Activity update = host.run(3000);
		assertFalse(AppHost.texts(update.getWindow().getDecorView()).contains("新"));
		item(update.getWindow().getDecorView(), R.id.more_update_listview, 0);
		host.run(1000);
		assertTrue(AppHost.texts(update.getWindow().getDecorView()).contains(text(R.string.More_Label_Upgrage_HasNewVersion) + ":1.0"));
		update.finish();
		File up = new File("target/servers/update");
		// Fills the update server's folder: a client signed with the other key, a 3000-byte
		// firmware file, and property files that describe both.
		apk(new File(up, "app.apk"), OTHER_KEYSTORE);
		Files.write(new File(up, "fw-2.00.240.bin").toPath(), new byte[3000]);
		Files.writeString(new File(up, "client.properties").toPath(), "version=99\nversionName=9.9\ndescription=Faster\nfile=app.apk\n");
		Files.writeString(new File(up, "firmware.properties").toPath(), "fwver=2.00.240\nchangelog=Fixes\nfile=fw-2.00.240.bin\n");
		// A client signed with another key than the installed app's is downloaded but not installed.
		update = downloadClient(root);
		// The newest dialog's first text starts with the downloading label.
		assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).startsWith(text(R.string.More_Label_Upgrage_Downloading)));
		// The installing toast appears, but no VIEW intent is sent, because the APK's key differs
		// from the installed app's.
		for (int i = 0; i < 20 && !text(R.string.More_Label_File_Download_Installing).equals(ShadowToast.getTextOfLatestToast()); i++)
			host.run(500);
		assertEquals(text(R.string.More_Label_File_Download_Installing), ShadowToast.getTextOfLatestToast());
		assertTrue(host.viewed().isEmpty());
		update.finish();
		item(root, R.id.morelist, 1);
		update = host.run(3000);
		item(update.getWindow().getDecorView(), R.id.more_update_listview, 1);
		Activity fw = host.run(2000);
		assertTrue(AppHost.texts(fw.getWindow().getDecorView()).contains(text(R.string.More_Label_Updata_Device_Check_New_Version) + "2.00.240"));
		// Where the firmware lands on the disk; deleting it first means isFile proves it was sent.
		File sent = new File(System.getProperty("wd.disk.dir", "target/disk"), "HardDisk/fw-2.00.240.bin");
		sent.delete();
		AppHost.click(fw.findViewById(R.id.version_button));
		ok(null, R.id.fw_update_ok);
		host.run(5000);
		assertTrue(sent.isFile());
		assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text(R.string.More_Label_Updata_Device_Progress)));
		// The disk installs it and restarts; the app waits for its Wi-Fi in the phone's scan, then reports success.
		for (int i = 0; i < 400 && !text(R.string.More_Label_WiFi_Device_UPDATA_SUCCESS).equals(ShadowToast.getTextOfLatestToast()); i++)
			host.run(500);
		// Polled for up to 400 runs of 500, since the wait covers the disk's install, its restart
		// and the Wi-Fi scan.
		assertEquals(text(R.string.More_Label_WiFi_Device_UPDATA_SUCCESS), ShadowToast.getTextOfLatestToast());
		fw.finish();
		update.finish();
		item(root, R.id.morelist, 1);
		update = host.run(3000);
		item(update.getWindow().getDecorView(), R.id.more_update_listview, 1);
		fw = host.run(2000);
		List<String> page = AppHost.texts(fw.getWindow().getDecorView());
		// After the update the page shows 2.00.240 as the disk's version, and the update button is
		// disabled.
		assertTrue(page.contains("2.00.240"));
		assertTrue(page.contains(text(R.string.More_Label_Upgrage_HasNewVersion)));
		assertFalse(fw.findViewById(R.id.version_button).isEnabled());
		fw.finish();
		update.finish();

		// About, Help and Feedback.
		item(root, R.id.morelist, 2);
		Activity about = host.run(1000);
		View av = about.getWindow().getDecorView();
		// About shows version 1.0 followed by the official-version suffix.
		assertTrue(AppHost.texts(av).contains(text(R.string.More_Label_About_Current_Vesion) + ":1.0" + text(R.string.More_Label_Client_Version_Offical_Version)));
		item(av, R.id.about_listview_items, 1);
		// Row 1 starts an activity for the forum website's address.
		assertEquals(text(R.string.More_Label_About_Forum_Website_Value), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		item(av, R.id.about_listview_items, 0);
		host.run(500);
		// Row 0 opens the QR code view; the top bar's back button leaves it before row 2 is tried.
		assertEquals(text(R.string.More_Label_About_QRcode), AppHost.texts(av).get(0));
		AppHost.click(about.findViewById(R.id.directory_topbar_back_rl));
		host.run(500);
		item(av, R.id.about_listview_items, 2);
		host.run(500);
		assertTrue(AppHost.texts(av).contains(text(R.string.More_Label_About_Telephone_Value)));
		about.finish();
		item(root, R.id.morelist, 3);
		Activity help = host.run(1000);
		// Help loads a bundled HTML asset in its WebView.
		assertEquals("file:///android_asset/help/help.html", shadowOf((WebView) help.findViewById(R.id.more_help_web)).getLastLoadedUrl());
		AppHost.click(help.findViewById(R.id.more_feedback_btn));
		Activity feedback = host.run(1000);
		// Submit starts disabled and becomes usable only after content is typed.
		assertFalse(feedback.findViewById(R.id.more_feedback_submit).isEnabled());
		assertFalse(((EditText) feedback.findViewById(R.id.more_feedback_mail)).getHint().toString().contains("选填"));
		((EditText) feedback.findViewById(R.id.more_feedback_content)).setText("Works well");
		((EditText) feedback.findViewById(R.id.more_feedback_mail)).setText("me@example.org");
		AppHost.click(feedback.findViewById(R.id.more_feedback_submit));
		host.run(1000);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		// Last, as the app ends itself for the installer: a client signed with the installed app's key is installed.
		apk(new File(up, "app.apk"), AppHost.KEYSTORE);
		downloadClient(root);
		for (int i = 0; i < 20 && host.viewed().isEmpty(); i++)
			host.run(500);
		// Exactly one VIEW intent was sent, the install request for the downloaded APK.
		assertEquals(1, host.viewed().size());
		Intent install = host.viewed().get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The package-archive MIME type asks the system's installer to open the file.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("/SmartHDD.apk"));
	}

	/** Opens the client update page, where the server offers a newer client, and starts its download. */
	private Activity downloadClient(View root) throws Exception {
		item(root, R.id.morelist, 1);
		Activity update = host.run(3000);
		item(update.getWindow().getDecorView(), R.id.more_update_listview, 0);
		host.run(1000);
		// Faster is the description from client.properties, so its presence shows the server's
		// offer was read.
		assertTrue(AppHost.texts(update.getWindow().getDecorView()).contains("Faster"));
		AppHost.click(update.findViewById(R.id.version_button));
		host.run(3000);
		return update;
	}

	/** An update APK: a zip holding a small file, signed by the JDK's jarsigner with the key of that keystore. */
	private static void apk(File apk, String keystore) throws Exception {
		// A zip holding a 2000-byte classes.dex of zeros, which is enough for jarsigner to sign as
		// the APK.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("classes.dex"));
			zip.write(new byte[2000]);
		}
		jdk("jarsigner", "-keystore", keystore, "-storepass", AppHost.STOREPASS, apk.getPath(), "key");
	}

	private static void jdk(String tool, String... args) throws Exception {
		// Runs the tool from the running JDK's bin folder with its output sent to the test's
		// console, and fails the test unless it exits with 0.
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/" + tool));
		command.addAll(List.of(args));
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
	}
}
