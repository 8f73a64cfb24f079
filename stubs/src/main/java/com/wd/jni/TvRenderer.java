package com.wd.jni;

import android.os.SystemClock;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpDeviceInfo;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpDeviceInfoList;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpGetInfo;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpTransportInfo;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpVolumeInfo;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TV (UPnP renderer) on the disk's network that the disk's native library drives
 * (commands 2400-2413): the renderers named by the setting wd.disk.tv (comma-separated); the one
 * pushed to keeps the URI, the transport state, the position (running by the clock while playing)
 * and the volume; each TV keeps the transport state it was last set to (states), so one pushed to
 * before plays on until it is stopped: a stop for it is taken whatever was pushed to since.
 */
final class TvRenderer {
	private static String udn, uri, next, state = "STOPPED", volume = "30";
	private static long pos, since;
	private static final Map<String, String> states = new HashMap<>();

	private TvRenderer() {
	}

	/** The answer to a send struct of com.wd.jnibean.sendstruct.sendupnpstruct. */
	static synchronized Object answer(Object p, String name) throws ShadowDeviceCommunicateInter.Refused {
		String tvs = System.getProperty("wd.disk.tv", "Living room TV,Bedroom TV");
		String[] names = tvs.isEmpty() ? new String[0] : tvs.split(",");
		if (name.equals("GetProList") || name.equals("GetProSynct")) {
			UpnpDeviceInfoList l = new UpnpDeviceInfoList();
			for (int i = 0; i < names.length; i++) {
				UpnpDeviceInfo d = new UpnpDeviceInfo();
				WifiDisk.set(d, "FriendlyName", names[i], "Udn", "uuid:tv-" + i);
				l.getDeviceInfoList().add(d);
			}
			return l;
		}
		String to = (String) ShadowDeviceCommunicateInter.get(p, "Udn");
		if (to == null || !to.matches("uuid:tv-\\d+") || Integer.parseInt(to.substring(8)) >= names.length)
			throw new ShadowDeviceCommunicateInter.Refused(404, "no renderer " + to);
		if (name.equals("SetProPlayUri"))
			udn = to;
		else if (name.equals("SetProStop") && !to.equals(udn) && states.containsKey(to)) {
			states.put(to, "STOPPED");
			return new UpnpGetInfo();
		} else if (name.startsWith("Set") && !to.equals(udn))
			throw new ShadowDeviceCommunicateInter.Refused(701, "nothing pushed to " + to);
		long now = SystemClock.uptimeMillis() / 1000, at = pos + (state.equals("PLAYING") ? now - since : 0);
		switch (name) {
		case "SetProPlayUri":
			uri = (String) ShadowDeviceCommunicateInter.get(p, "CurrentUri");
			at = 0;
			state = "PLAYING";
			break;
		case "SetRpoNextPlay":
			next = (String) ShadowDeviceCommunicateInter.get(p, "NextUri");
			break;
		case "SetProNext":
			if (next == null)
				throw new ShadowDeviceCommunicateInter.Refused(701, "no next track");
			uri = next;
			next = null;
			at = 0;
			state = "PLAYING";
			break;
		case "SetProPlay":
			state = uri == null ? state : "PLAYING";
			break;
		case "SetProPause":
			state = state.equals("PLAYING") ? "PAUSED_PLAYBACK" : state;
			break;
		case "SetProStop":
			state = "STOPPED";
			at = 0;
			break;
		case "SetProSeek":
			String[] t = ((String) ShadowDeviceCommunicateInter.get(p, "Target")).split(":");
			at = Long.parseLong(t[0]) * 3600 + Long.parseLong(t[1]) * 60 + Long.parseLong(t[2]);
			break;
		case "SetProVolume":
			volume = (String) ShadowDeviceCommunicateInter.get(p, "DesiredVolume");
			break;
		}
		pos = at;
		since = now;
		if (name.startsWith("Set"))
			states.put(to, state);
		// Every TV answers a Get with the one URI, position, state and volume kept for the TV last
		// pushed to, where separate TVs would each report their own.
		switch (name) {
		case "GetRroValume":
		case "SetProVolume":
			UpnpVolumeInfo v = new UpnpVolumeInfo();
			WifiDisk.set(v, "CurrentVolume", volume);
			return v;
		case "GetProTransportInfo":
			UpnpTransportInfo s = new UpnpTransportInfo();
			WifiDisk.set(s, "CurrentTransportState", state, "NetStatus", "OK", "CurrentSpeed", "1");
			return s;
		default:
			UpnpGetInfo g = new UpnpGetInfo();
			// TrackDuration is always 00:00:00 here, where a renderer reports the playing track's
			// length.
			WifiDisk.set(g, "TrackUri", uri == null ? "" : uri, "RelTime", String.format("%02d:%02d:%02d", at / 3600, at / 60 % 60, at % 60),
					"TrackDuration", "00:00:00", "RelCount", "0");
			return g;
		}
	}
}
