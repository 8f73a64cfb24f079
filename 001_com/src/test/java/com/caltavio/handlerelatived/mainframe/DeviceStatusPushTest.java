/*
 * Sets the logged-in disk to serial SN1 with status 1 and listens for the app's
 * CaltavioDeviceStatusChangeNotify broadcast. Status pushes are then fed through the JNI handler
 * one at a time. A push for another serial, or one with the same status, broadcasts nothing; only
 * a changed status of SN1 is broadcast and stored.
 */
package com.caltavio.handlerelatived.mainframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.wd.jnibean.registerinfo.RegisterDeviceStatus;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A status pushed by the disk counts only for the logged-in disk and only when it changes. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStatusPushTest {
	private final List<Integer> shown = new ArrayList<>();

	@Test
	public void onlyAChangedStatusOfTheLoggedInDiskReachesTheScreens() {
		RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().setDeviceSN("SN1");
		RegistDeviceUserInfoInStance.getInstance().setDeviceStatus(1);
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing extra would be recorded as 0 and fail the list checks.
				shown.add(intent.getIntExtra("CaltavioDeviceStatus", 0));
			}
		}, new IntentFilter("CaltavioDeviceStatusChangeNotify"));

		// SN2 is not the logged-in disk, and SN1 with 1 repeats the stored status, so neither push
		// reaches the receiver.
		push("SN2", 2);
		push("SN1", 1);
		assertEquals(List.of(), shown);
		push("SN1", 2);
		assertEquals(List.of(2), shown);
		assertEquals(2, RegistDeviceUserInfoInStance.getInstance().getDeviceStatus());
	}

	private static void push(String id, int status) {
		RegisterDeviceStatus s = new RegisterDeviceStatus();
		s.setValue(id, status);
		DeviceCommunicateJniLibInstance.getInstance().deviceStatusChangeHandle(s);
		// Idling the main looper delivers any broadcast the push queued before the next assertion
		// runs.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
