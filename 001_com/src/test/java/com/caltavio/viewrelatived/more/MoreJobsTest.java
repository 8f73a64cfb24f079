package com.caltavio.viewrelatived.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppPathInfo;
import com.caltavio.start.AppHost;
import com.caltavio.viewrelatived.widget.CapacityView;
import java.io.File;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The More tab's jobs, each from the start through the app's own screens, with the disk stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {
	private final AppHost host = new AppHost();

	/** A firmware that has the channel optimization (2.00.193) and OneSave (x.x.230). */
	@BeforeClass
	public static void firmware() {
		System.setProperty("wd.disk.firmware", "2.00.230");
	}

	private Activity more() throws Exception {
		new File("target/servers/update/client.properties").delete();
		new File("target/servers/update/firmware.properties").delete();
		Activity screen = host.start(8000);
		screen.findViewById(R.id.more_button).performClick();
		host.run(1000);
		return ((TabActivity) screen).getLocalActivityManager().getCurrentActivity();
	}

	private static void item(View root, int list, int position) {
		AdapterView<?> v = root.findViewById(list);
		v.performItemClick(v.getAdapter().getView(position, null, v), position, position);
	}

	private static Dialog ok(String text, int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		if (text != null)
			((EditText) d.findViewById(R.id.bridge_input_pwd)).setText(text);
		d.findViewById(id).performClick();
		return d;
	}

	private static String text(int id) {
		return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
	}

	private static int icon(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	private Activity save(Activity wifi, String ssid) throws Exception {
		wifi.findViewById(R.id.setting_edit).performClick();
		((EditText) wifi.findViewById(R.id.value1)).setText(ssid);
		((EditText) wifi.findViewById(R.id.value2)).setText("secret123");
		wifi.findViewById(R.id.setting_save_wificode).performClick();
		ok(null, R.id.ok);
		return host.run(1500);
	}

	@Test
	public void wifiInternetChannelAndCache() throws Exception {
		Activity more = more();
		View root = more.getWindow().getDecorView();
		View inter = root.findViewById(R.id.more_inter);
		assertEquals(R.drawable.draw_internet, icon(inter));
		assertEquals(2, ((CapacityView) root.findViewById(R.id.capatcityview)).getStatus());
		Files.write(new File(AppPathInfo.getThumbPath(), "thumb").toPath(), new byte[1 << 20]);
		item(root, R.id.morelist, 0);
		host.run(500);

		// The disk's Wi-Fi: a name it refuses puts the fields back; a good one is saved and the Wi-Fi restarts.
		item(root, R.id.internet_settings_listvew, 0);
		Activity wifi = host.run(1500);
		save(wifi, "A name far longer than thirty-two bytes");
		assertEquals(text(R.string.More_Label_WiFi_Save_WiFi_Settings_Failed), ShadowToast.getTextOfLatestToast());
		assertEquals("WiFiDisk", ((EditText) wifi.findViewById(R.id.value1)).getText().toString());
		save(wifi, "HomeDisk");
		assertEquals(text(R.string.More_Label_WiFi_Device_Starting), ShadowToast.getTextOfLatestToast());
		wifi.finish();
		item(root, R.id.internet_settings_listvew, 0);
		assertEquals("HomeDisk", ((EditText) host.run(1500).findViewById(R.id.value1)).getText().toString());

		// Internet: join an access point (a wrong password fails), set a static IP, forget the network.
		item(root, R.id.internet_settings_listvew, 2);
		Activity internet = host.run(2000);
		View iv = internet.getWindow().getDecorView();
		item(iv, R.id.internet_settings_search_listview, 1);
		ok("wrongpass", R.id.ok);
		host.run(1500);
		assertEquals(text(R.string.NetWorkSetting_MSG_Cannot_Join_NetWork), ShadowToast.getTextOfLatestToast());
		item(iv, R.id.internet_settings_search_listview, 2);
		ok("lab12345", R.id.ok);
		host.run(1500);
		assertEquals(text(R.string.NetWorkSetting_MSG_Join_NetWork_Success), ShadowToast.getTextOfLatestToast());
		assertTrue(AppHost.texts(iv).contains("Lab"));
		ListView modes = internet.findViewById(R.id.internet_settings_connect_lv);
		modes.getAdapter().getView(0, null, modes).findViewById(R.id.internet_settings_mode_item_img).performClick();
		Activity ip = host.run(1500);
		ip.findViewById(R.id.static_ip_btn).performClick();
		((EditText) ip.findViewById(R.id.edittext_ip_address_id)).setText("10.0.0.50");
		ip.findViewById(R.id.save_ip_changed__btn).performClick();
		host.run(1500);
		assertEquals(text(R.string.NetWorkSetting_Label_Save_IP_Success), ShadowToast.getTextOfLatestToast());
		assertTrue(ip.isFinishing());
		modes.getAdapter().getView(0, null, modes).findViewById(R.id.internet_settings_mode_item_img).performClick();
		ip = host.run(1500);
		assertEquals("10.0.0.50", ((EditText) ip.findViewById(R.id.edittext_ip_address_id)).getText().toString());
		ip.findViewById(R.id.forget_the_network_ll).performClick();
		host.run(6000);
		assertEquals(text(R.string.NetWorkSetting_Label_Delete_Network_Success), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.draw_no_internet, icon(inter));

		// Channel: the scan ranks the channels from the AP list and the best one is applied.
		item(root, R.id.internet_settings_listvew, 1);
		Activity channel = host.run(10000);
		assertTrue(AppHost.texts(channel.getWindow().getDecorView()).contains("Cafe"));
		channel.findViewById(R.id.wifi_a_key_op_btn).performClick();
		host.run(2000);
		assertEquals(text(R.string.Wifi_Channel_Bottom_Label_Opt_Finish), ((TextView) channel.findViewById(R.id.bottom_text_id1)).getText().toString());

		// Thumbnail cache: cleared after the dialog.
		TextView size = root.findViewById(R.id.settings_cach_size);
		assertEquals("1.00M", size.getText().toString());
		root.findViewById(R.id.settings_clear_cach).performClick();
		ok(null, R.id.ok);
		host.run(1000);
		assertEquals("0.00M", size.getText().toString());
	}
}
