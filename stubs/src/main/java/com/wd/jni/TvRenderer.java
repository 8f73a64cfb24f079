package com.wd.jni;

import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpDeviceInfo;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpDeviceInfoList;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpGetInfo;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpTransportInfo;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpVolumeInfo;

/**
 * Stand-in for the TV (UPnP renderer) on the disk's network that the disk's native library drives
 * (commands 2400-2413): one renderer, setting wd.disk.tv (its name); it keeps the pushed URI, the
 * transport state, the position (running by the clock while playing) and the volume.
 */
final class TvRenderer {
	static final String NAME = System.getProperty("wd.disk.tv", "Living room TV"), UDN = "uuid:tv-1";
	private static String uri, next, state = "STOPPED", volume = "30";
	private static long pos, since;

	private TvRenderer() {
	}

	/** The answer to a send struct of com.wd.jnibean.sendstruct.sendupnpstruct. */
	static synchronized Object answer(Object p, String name) throws ShadowDeviceCommunicateInter.Refused {
		if (name.equals("GetProList") || name.equals("GetProSynct")) {
			UpnpDeviceInfoList l = new UpnpDeviceInfoList();
			UpnpDeviceInfo d = new UpnpDeviceInfo();
			WifiDisk.set(d, "FriendlyName", NAME, "Udn", UDN);
			l.getDeviceInfoList().add(d);
			return l;
		}
		if (!UDN.equals(ShadowDeviceCommunicateInter.get(p, "Udn")))
			throw new ShadowDeviceCommunicateInter.Refused(404, "no renderer " + ShadowDeviceCommunicateInter.get(p, "Udn"));
		long now = System.currentTimeMillis() / 1000, at = pos + (state.equals("PLAYING") ? now - since : 0);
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
			WifiDisk.set(g, "TrackUri", uri == null ? "" : uri, "RelTime", String.format("%02d:%02d:%02d", at / 3600, at / 60 % 60, at % 60),
					"TrackDuration", "00:00:00", "RelCount", "0");
			return g;
		}
	}
}
