/*
 * All state is static and answer is synchronized, so each command runs alone; the command is
 * chosen by the payload's simple class name, and its fields are read through WifiDisk reflection.
 * Before a token is set, only link state, the developer account and setting the token are
 * answered. The queue is seeded again whenever both lists are empty. With sync on, each progress
 * poll moves the first task that is not paused, or an ING task if there is one, forward by SIZE/10
 * = 104857 bytes; the eleventh poll reaches 1048576, and the task becomes a full-size file in the
 * done list.
 */
package com.wd.jni;

import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduAccountInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduAllactInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDeveAccountInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDoneListInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDownListInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDownloadStatus;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduFinishDownloadFile;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduLinkState;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduPauseInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduProgInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduSyncProgInfo;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu cloud download service of the Wi-Fi disk (commands 2601-2621): the
 * account token it holds (wd.disk.baidu.token: bound at start), its sync and multi-thread switches,
 * its queue of downloads into HardDisk/BaiduYun (each 2612 poll advances the running one; a whole
 * one is written to the storage and listed as done) and its done records.
 */
final class BaiduCloud {
	private static final long SIZE = 1 << 20;
	private static String token = System.getProperty("wd.disk.baidu.token");
	private static int sync = 1, multi;
	private static final List<BaiduDownloadStatus> RUNNING = new ArrayList<>();
	private static final List<BaiduFinishDownloadFile> DONE = new ArrayList<>();

	private BaiduCloud() {
	}

	/** The queue as the disk holds it first: two downloads and one done file. */
	private static void seed() throws IOException {
		if (!RUNNING.isEmpty() || !DONE.isEmpty())
			return;
		queue("film.mp4", "ING");
		queue("song.mp3", "WAIT");
		finish(new File(WifiDisk.ROOT, "HardDisk/BaiduYun/clip.mp4"));
	}

	private static void queue(String name, String status) {
		BaiduDownloadStatus s = new BaiduDownloadStatus();
		WifiDisk.set(s, "Path", WifiDisk.path(new File(WifiDisk.ROOT, "HardDisk/BaiduYun/" + name)), "Size", String.valueOf(SIZE),
				"Status", status, "DLNow", "0");
		RUNNING.add(s);
	}

	private static void finish(File f) throws IOException {
		f.getParentFile().mkdirs();
		try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
			out.setLength(SIZE);
		}
		BaiduFinishDownloadFile d = new BaiduFinishDownloadFile();
		WifiDisk.set(d, "Filename", WifiDisk.path(f), "Size", String.valueOf(SIZE), "LTime", String.valueOf(f.lastModified() / 1000));
		DONE.add(d);
	}

	private static BaiduDownloadStatus find(String path) throws ShadowDeviceCommunicateInter.Refused {
		for (BaiduDownloadStatus s : RUNNING)
			if (s.getPath().equals(path))
				return s;
		throw new ShadowDeviceCommunicateInter.Refused(404, "no such task");
	}

	/** Does the work of one Baidu command and returns its payload. */
	static synchronized Object answer(Object p) throws Exception {
		String name = p.getClass().getSimpleName();
		if (!name.matches("(Get|Set)Baidu(LinkState|DeveAccountInfo|AccessTokenInfo)") && token == null)
			throw new ShadowDeviceCommunicateInter.Refused(20007002L, "no baidu account");
		seed();
		switch (name) {
		case "GetBaiduLinkState": {
			BaiduLinkState l = new BaiduLinkState();
			WifiDisk.set(l, "Link", token == null ? 0 : 1, "Sync", sync);
			return l;
		}
		case "GetBaiduDeveAccountInfo": {
			BaiduDeveAccountInfo d = new BaiduDeveAccountInfo();
			WifiDisk.set(d, "AppKey", "disk" + WifiDisk.SN, "AppSecret", "secret" + WifiDisk.SN);
			return d;
		}
		case "SetBaiduAccessTokenInfo": {
			String t = (String) WifiDisk.field(p.getClass(), "AccessToken").get(p);
			if (t == null || t.isEmpty())
				throw new ShadowDeviceCommunicateInter.Refused(20007001L, "no token");
			token = t;
			return null;
		}
		case "GetBaiduAccountInfo": {
			long used = 0;
			for (BaiduFinishDownloadFile d : DONE)
				used += Long.parseLong(d.getSize());
			BaiduAccountInfo a = new BaiduAccountInfo();
			WifiDisk.set(a, "UName", "user-" + token.substring(0, Math.min(8, token.length())), "Quota", String.valueOf(2L << 30),
					"Used", String.valueOf(used), "Sync", sync, "multi_down", multi);
			return a;
		}
		case "SetBaiduLogout":
			token = null;
			return null;
		case "SetBaiduSync":
			sync = 1 - sync;
			return null;
		case "SetBaidupcsMultidown":
			multi = 1 - multi;
			return null;
		case "GetBaiduSyncProg": {
			BaiduProgInfo pi = new BaiduProgInfo();
			BaiduDownloadStatus s = null;
			int waiting = 0;
			for (BaiduDownloadStatus t : RUNNING)
				if (!t.getStatus().equals("PAUSE")) {
					waiting++;
					s = s == null || t.getStatus().equals("ING") && !s.getStatus().equals("ING") ? t : s;
				}
			if (s != null && sync == 1) {
				long now = Math.min(SIZE, Long.parseLong(s.getDLNow()) + SIZE / 10);
				s.setStatus("ING");
				s.setDLNow(String.valueOf(now));
				WifiDisk.set(pi, "FilePath", s.getPath(), "TotalSize", SIZE, "FinshSize", now);
				if (now == SIZE) {
					RUNNING.remove(s);
					finish(WifiDisk.file(s.getPath()));
				}
			}
			BaiduSyncProgInfo r = new BaiduSyncProgInfo();
			WifiDisk.set(r, "DownloadProgInfo", pi, "UploadProgInfo", new BaiduProgInfo(), "WaitDownTaskCount", waiting);
			return r;
		}
		case "GetBaiduDownList": {
			int from = Math.max(0, (Integer) WifiDisk.field(p.getClass(), "StartPos").get(p) - 1);
			int to = Math.min(RUNNING.size(), from + (Integer) WifiDisk.field(p.getClass(), "Count").get(p));
			BaiduDownListInfo l = new BaiduDownListInfo();
			for (BaiduDownloadStatus s : RUNNING.subList(Math.min(from, to), to)) {
				BaiduDownloadStatus c = new BaiduDownloadStatus();
				WifiDisk.set(c, "Path", s.getPath(), "Size", s.getSize(), "Status", s.getStatus(), "DLNow", s.getDLNow());
				l.getDownloadList().add(c);
			}
			return l;
		}
		case "SetBaiduAllact": {
			String act = (String) WifiDisk.field(p.getClass(), "Act").get(p);
			for (BaiduDownloadStatus s : RUNNING)
				s.setStatus(act.equals("pause") ? "PAUSE" : "WAIT");
			BaiduAllactInfo a = new BaiduAllactInfo();
			WifiDisk.set(a, "Act", act);
			return a;
		}
		case "SetBaiduPause": {
			String act = (String) WifiDisk.field(p.getClass(), "Act").get(p), file = (String) WifiDisk.field(p.getClass(), "Filename").get(p);
			find(file).setStatus(act.equals("pause") ? "PAUSE" : "WAIT");
			BaiduPauseInfo r = new BaiduPauseInfo();
			WifiDisk.set(r, "Act", act, "Filename", file);
			return r;
		}
		case "GetBaiduDoneList": {
			BaiduDoneListInfo l = new BaiduDoneListInfo();
			for (BaiduFinishDownloadFile d : DONE) {
				BaiduFinishDownloadFile c = new BaiduFinishDownloadFile();
				WifiDisk.set(c, "Filename", d.getFilename(), "Size", d.getSize(), "LTime", d.getLTime());
				l.getDownloadList().add(c);
			}
			return l;
		}
		case "SetBaiduOperation": {
			@SuppressWarnings("unchecked")
			List<String> files = (List<String>) WifiDisk.field(p.getClass(), "FileList").get(p);
			for (String f : files)
				RUNNING.remove(find(f));
			return null;
		}
		case "SetBaiduDoneOperation": {
			@SuppressWarnings("unchecked")
			List<String> files = (List<String>) WifiDisk.field(p.getClass(), "FileList").get(p);
			boolean withFile = (Integer) WifiDisk.field(p.getClass(), "Action").get(p) == 1;
			if (!DONE.removeIf(d -> files.contains(d.getFilename())))
				throw new ShadowDeviceCommunicateInter.Refused(404, "no such record");
			for (String f : files)
				if (withFile && WifiDisk.file(f) != null)
					WifiDisk.file(f).delete();
			return null;
		}
		default:
			return null;
		}
	}
}
