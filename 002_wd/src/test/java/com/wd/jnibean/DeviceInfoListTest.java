/*
 * Checks that DeviceInfoList keeps one entry per device id, with the first one added kept, and
 * that clearList empties the list.
 */
package com.wd.jnibean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DeviceInfoListTest {

	private static DeviceInfo device(String id, String ip) {
		DeviceInfo info = new DeviceInfo();
		info.setmId(id);
		info.setmIp(ip);
		return info;
	}

	@Test
	public void keepsOneEntryPerDeviceIdAndTheFirstWins() {
		DeviceInfoList list = new DeviceInfoList();
		list.addListDeviceInfo(device("SN1", "127.0.0.2"));
		list.addListDeviceInfo(device("SN1", "127.0.0.3"));
		list.addListDeviceInfo(device("SN2", "127.0.0.4"));
		assertEquals(2, list.getmListDeviceInfo().size());
		assertEquals("127.0.0.2", list.getmListDeviceInfo().get(0).getmIp());
		list.clearList();
		assertEquals(0, list.getmListDeviceInfoWithCopy().size());
	}
}
