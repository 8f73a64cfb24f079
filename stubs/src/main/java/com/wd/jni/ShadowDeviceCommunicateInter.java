/*
 * Emulates the device in-process instead of reaching hardware: SendCommandToDevice hands each task
 * to a daemon thread pool and returns 0 at once. Each task ends with a result of type 1 (success),
 * 3 (refused with its code) or 4 (other failure), and file transfers also post progress results of
 * type 2. RecallCommandHandle blocks until one queued result arrives and passes it to the task's
 * handler by reflection, so the caller must keep calling it. RecallOfflineHandle likewise waits
 * for each status that setOnline posts, and DoRegisterDevice accepts only WifiDisk's serial, IP,
 * user and password.
 */
package com.wd.jni;

import com.wd.jnibean.recallhandle.RecallProgressInfo;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclDirList;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclPathInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.BrandDskMonitorInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DirFreeSize;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfoList;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskPartInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskPartInfoList;
import com.wd.jnibean.receivestruct.receivestoragestruct.FileSizeInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.SDBackupSchduleInfo;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveCopyFileSpeed;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveSearchFileList;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveUploadFileRangeGet;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileList;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.LedStatus;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanInfo;
import com.wd.jnibean.registerinfo.RegisterDeviceStatus;
import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;
import com.wd.jnibean.taskreceive.RecErrorInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.jnibean.tasksend.TaskSendInfo;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library "CommunicateDevice" behind com.wd.jni.DeviceCommunicateInter:
 * logs in to the WifiDisk and answers each command by doing its work on the disk's folder and
 * in-memory settings, delivering results on the RecallCommandHandle thread.
 */
@Implements(DeviceCommunicateInter.class)
public class ShadowDeviceCommunicateInter {
	static final long WRONG_PASSWORD = 20104030L;
	private static final BlockingQueue<Object[]> RESULTS = new LinkedBlockingQueue<>();
	private static final BlockingQueue<RegisterDeviceStatus> STATUS = new LinkedBlockingQueue<>();
	private static final ExecutorService WORK = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "wifidisk-task");
		t.setDaemon(true);
		return t;
	});
	private static final Map<String, AtomicBoolean> RUNNING = new ConcurrentHashMap<>();
	private static final Map<String, int[]> COPIES = new ConcurrentHashMap<>();
	private static final Map<String, List<File>> SEARCHES = new ConcurrentHashMap<>();
	private static volatile boolean registered;
	private static volatile boolean online = true;

	/** A command the disk refuses: its error code and text. */
	static final class Refused extends Exception {
		final long code;

		Refused(long code, String text) {
			super(text);
			this.code = code;
		}
	}

	@Implementation
	public int InitCommunicateDll(boolean log, String dir) {
		WifiDisk.start();
		return 0;
	}

	@Implementation
	public void ExitCommunicateDll() {
	}

	@Implementation
	public int DoRegisterDevice(RegisterInfo reg, TaskReceive rec) {
		WifiDisk.start();
		RecErrorInfo err = new RecErrorInfo();
		rec.setErrorinfo(err);
		if (!online || !WifiDisk.SN.equals(reg.getID()) || !WifiDisk.IP.equals(reg.getIP())) {
			rec.setRecallType(4);
			err.setErrCode(-1);
			err.setErrString("device not found");
		} else if (!WifiDisk.USER.equals(reg.getUserName()) || !WifiDisk.PWD.equals(reg.getUserPwd() == null ? "" : reg.getUserPwd())) {
			rec.setRecallType(3);
			err.setErrCode(WRONG_PASSWORD);
			err.setErrString("password error");
		} else {
			rec.setRecallType(1);
			registered = true;
			return 0;
		}
		return -1;
	}

	@Implementation
	public int UnRegisterDevice(RegisterInfo reg) {
		registered = false;
		return 0;
	}

	@Implementation
	public int SendCommandToDevice(TaskSend ts) {
		WORK.execute(() -> run(ts));
		return 0;
	}

	@Implementation
	public void RecallCommandHandle() {
		Object[] r = take(RESULTS);
		Object handler = ((TaskSend) r[0]).getTaskRecallHandle();
		try {
			handler.getClass().getMethod("RecallHandleTaskReceiveInfo", TaskSend.class, TaskReceive.class).invoke(handler, r);
		} catch (ReflectiveOperationException e) {
			(e.getCause() != null ? e.getCause() : e).printStackTrace();
		}
	}

	@Implementation
	public void RecallOfflineHandle(RegisterDeviceStatus status) {
		RegisterDeviceStatus s = take(STATUS);
		status.setValue(s.getID(), s.getStatus());
	}

	/** Takes the disk offline (false) or back online (true); RecallOfflineHandle reports it. */
	public static void setOnline(boolean on) {
		online = on;
		registered &= on;
		RegisterDeviceStatus s = new RegisterDeviceStatus();
		s.setValue(WifiDisk.SN, on ? 1 : 2);
		STATUS.add(s);
	}

	/** The SSID of the disk's own Wi-Fi (its hotspot) while the disk is on; null while it is off. */
	public static String hotspot() {
		return online ? ((WifiInfo) WifiDisk.setting(WifiInfo.class)).getSSID() : null;
	}

	/** A disk plugged in (true) or removed (false): a new 625 monitor info with that count raised. */
	public static synchronized void plug(boolean in) {
		BrandDskMonitorInfo m = (BrandDskMonitorInfo) WifiDisk.setting(BrandDskMonitorInfo.class), n = new BrandDskMonitorInfo();
		String now = String.valueOf(System.currentTimeMillis() / 1000);
		n.mInNum = m.mInNum + (in ? 1 : 0);
		n.mInTime = in ? now : m.mInTime;
		n.mOutNum = m.mOutNum + (in ? 0 : 1);
		n.mOutTime = in ? m.mOutTime : now;
		WifiDisk.store(n);
	}

	private static <T> T take(BlockingQueue<T> q) {
		while (true)
			try {
				return q.take();
			} catch (InterruptedException e) {
				// keep waiting: the callers loop forever on this call
			}
	}

	private static void send(TaskSend ts, int type, Object data, long code, String text) {
		TaskReceive rec = new TaskReceive();
		RecErrorInfo err = new RecErrorInfo();
		err.setErrCode(code);
		err.setErrString(text);
		rec.setRecallType(type);
		rec.setReceiveData(data);
		rec.setErrorinfo(err);
		RESULTS.add(new Object[] { ts, rec });
	}

	private static void run(TaskSend ts) {
		TaskSendInfo info = ts.getTaskSendInfo();
		String key = info.getTaskTypeID() + ":" + info.getTaskCmdID();
		RUNNING.put(key, new AtomicBoolean());
		try {
			if (!online)
				throw new IOException("device offline");
			send(ts, 1, answer(ts, info.getTaskPara()), 0, "");
		} catch (Refused e) {
			send(ts, 3, null, e.code, e.getMessage());
		} catch (Exception e) {
			send(ts, 4, null, -1, String.valueOf(e));
		} finally {
			RUNNING.remove(key);
		}
	}

	/** Does the work of one command and returns its success payload. */
	private static Object answer(TaskSend ts, Object p) throws Exception {
		String opt = opt(p);
		Map<String, String> q = query(opt);
		File f = WifiDisk.file(opt);
		if (p.getClass().getPackage().getName().endsWith("sendupnpstruct"))
			return TvRenderer.answer(p, p.getClass().getSimpleName());
		switch (p.getClass().getSimpleName()) {
		case "PropFindFile":
		case "PropFindPageFile":
			return list(p, f, q);
		case "MkcolFoloder":
			if (f == null || f.exists())
				throw new Refused(405, "exists");
			if (!f.mkdirs())
				throw new Refused(409, "cannot create");
			return null;
		case "DeleteFile":
			need(f);
			delete(f);
			return null;
		case "MoveFile": {
			File to = WifiDisk.file((String) get(p, "SavePath"));
			need(f);
			if (to == null || to.exists())
				throw new Refused(412, "exists");
			Files.move(f.toPath(), to.toPath());
			return null;
		}
		case "CopyFile":
			copy(f, WifiDisk.file((String) get(p, "SavePath")));
			return null;
		case "CopyFileSpeed": {
			int[] c = COPIES.getOrDefault(copyKey(WifiDisk.file((String) get(p, "SrcFilePath")), WifiDisk.file((String) get(p, "DesFilePath"))), new int[] { 0, 0 });
			ReceiveCopyFileSpeed s = new ReceiveCopyFileSpeed();
			s.setStatus(c[0]);
			s.setProcess(c[1]);
			return s;
		}
		case "SetCancelTransport": {
			int[] c = COPIES.get(copyKey(WifiDisk.file((String) get(p, "mSrc")), WifiDisk.file((String) get(p, "mDes"))));
			if (c != null && c[0] == 2)
				c[0] = 0;
			return null;
		}
		case "DownloadFile":
		case "DownloadRangeFile": {
			need(f);
			File to = new File(WifiDisk.decode((String) get(p, "SavePath")));
			if (to.isDirectory())
				to = new File(to, f.getName());
			to.getAbsoluteFile().getParentFile().mkdirs();
			transfer(ts, f, to, p.getClass().getSimpleName().startsWith("DownloadRange") && to.exists() ? to.length() : 0);
			return null;
		}
		case "UploadFileRangeGet": {
			File t = WifiDisk.file((String) get(p, "FilePath")), tmp = part(t);
			ReceiveUploadFileRangeGet r = new ReceiveUploadFileRangeGet();
			r.setIsTmpRangeUpload(tmp != null && tmp.exists());
			r.setTmpRange(tmp != null && tmp.exists() ? tmp.length() : 0);
			r.setIsFileRangeUpload(t != null && t.exists());
			r.setFileRange(t != null && t.exists() ? t.length() : 0);
			return r;
		}
		case "UploadFile":
		case "UploadRangeFile": {
			File dir = WifiDisk.file(q.get("uploadpath")), from = new File(WifiDisk.decode(((String) get(p, "FilePath")).replaceFirst("^file://", "")));
			if (dir == null || !from.isFile())
				throw new Refused(404, "not found");
			File t = new File(dir, WifiDisk.decode((String) get(p, "SaveName"))), tmp = part(t);
			dir.mkdirs();
			long at = "continue".equals(q.get("opt")) && tmp.exists() ? Math.min(tmp.length(), (Long) get(p, "Range")) : 0;
			transfer(ts, from, tmp, at);
			Files.move(tmp.toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return null;
		}
		case "TaskSend": {
			TaskSendInfo c = ((TaskSend) p).getTaskSendInfo();
			AtomicBoolean run = RUNNING.get(c.getTaskTypeID() + ":" + c.getTaskCmdID());
			if (run != null)
				run.set(true);
			return null;
		}
		case "BeginSearchFile":
			SEARCHES.put(q.get("searchname"), search(need(f), q.get("searchname").toLowerCase(Locale.ROOT), new ArrayList<>()));
			return null;
		case "EndSearchFile":
			SEARCHES.remove(q.get("searchname"));
			return null;
		case "GetSearchFile": {
			List<File> all = SEARCHES.computeIfAbsent(q.get("searchname"), n -> search(f, n.toLowerCase(Locale.ROOT), new ArrayList<>()));
			int start = Math.min(all.size(), Integer.parseInt(q.get("start"))), end = Math.min(all.size(), start + Integer.parseInt(q.get("count")));
			ReceiveSearchFileList r = new ReceiveSearchFileList();
			r.setmTotalCount(all.size());
			r.setmStartpos(start);
			r.setmRequestCount(end - start);
			r.setmFilePath(WifiDisk.path(f));
			r.setmSeachStatu(ReceiveSearchFileList.IS_STOP);
			for (File s : all.subList(start, end))
				if (s.isDirectory())
					r.addListFolderInfo(info(s));
				else
					r.addListAppInfo(info(s));
			return r;
		}
		case "GetUserDirList": {
			AclDirList l = new AclDirList();
			for (File t : WifiDisk.tops()) {
				AclPathInfo a = new AclPathInfo();
				a.setAclPathInfoValue(t.getName(), WifiDisk.path(t), "rw", WifiDisk.disk(t), "");
				a.setSDFlag(t.getName().equals(WifiDisk.SDCARD) ? "1" : "0");
				l.addListAclInfo(a);
			}
			return l;
		}
		case "GetFileSizeInfo": {
			File t = WifiDisk.file((String) get(p, "FilePath"));
			FileSizeInfo s = new FileSizeInfo();
			if (t != null && t.exists()) {
				s.setFileFlag(1);
				s.setDirFlag(t.isDirectory() ? 1 : 0);
				s.setFileSize(size(t));
				s.setFileCount(t.isDirectory() ? search(t, "", new ArrayList<>()).size() : 1);
			}
			return s;
		}
		case "GetDirFreeSize": {
			DirFreeSize s = new DirFreeSize();
			s.setSize(String.valueOf(Math.min(WifiDisk.ROOT.getUsableSpace(), Long.getLong("wd.disk.free", Long.MAX_VALUE))));
			return s;
		}
		case "GetDiskInfo": {
			DiskInfoList l = new DiskInfoList();
			l.setmListDiskInfo(new ArrayList<>());
			for (String n : WifiDisk.disks()) {
				DiskInfo d = new DiskInfo();
				d.setDiskID(String.valueOf(l.getmListDiskInfo().size() + 1));
				d.setDiskName(n);
				d.setNicky(WifiDisk.NAME);
				d.setNickySecond(n.equals("sda") ? "harddisk" : "sdcard");
				d.setVendor("WD");
				d.setSerial(WifiDisk.SN);
				d.setCapacity(String.valueOf(WifiDisk.ROOT.getTotalSpace()));
				d.setStatus(1);
				d.setUsed(1);
				d.setMount(1);
				l.addListDiskInfo(d);
			}
			return l;
		}
		case "AcceptPartInfo": {
			DiskPartInfoList l = new DiskPartInfoList();
			l.setDevName((String) get(p, "DiskName"));
			l.setListDiskPartInfo(new ArrayList<>());
			long total = WifiDisk.ROOT.getTotalSpace() / 1024, free = WifiDisk.ROOT.getUsableSpace() / 1024;
			l.setSize(total);
			int n = 1;
			for (File t : WifiDisk.tops()) {
				if (!WifiDisk.disk(t).equals(l.getDevName()))
					continue;
				boolean sd = t.getName().equals(WifiDisk.SDCARD);
				long used = sd ? (size(t) + 1023) / 1024 : total - free;
				DiskPartInfo d = new DiskPartInfo();
				d.setPartID(String.valueOf(n++));
				d.setPartFS("fat32");
				d.setUsed(n == 2);
				d.setTotal(total);
				d.setFree(total - used);
				d.setUnFree(used);
				d.setPath(sd ? WifiDisk.path(t).replaceFirst("(?i)usbdisk1", "sdcard") : WifiDisk.path(t));
				l.addListPartInfo(d);
			}
			return l;
		}
		case "RemoveUsbDevice":
		case "RemoveUsbDeviceForce": {
			String d = (String) get(p, "DiskName");
			if (!WifiDisk.disks().contains(d))
				throw new Refused(404, "no such disk");
			if (d.equals(WifiDisk.BUSY) && p.getClass().getSimpleName().equals("RemoveUsbDevice"))
				throw new Refused(16, "disk busy");
			WifiDisk.REMOVED.add(d);
			return null;
		}
		case "SetSDBackupEnable":
		case "GetSDBackupSchdule":
			return backup(p.getClass().getSimpleName().startsWith("Set"));
		case "GetApList":
			return WifiDisk.apList();
		case "SetCurAp": {
			ApInfo ap = (ApInfo) get(p, "ApInfo");
			if (!WifiDisk.join(ap.getWifiInfo().getSSID(), ap.getWifiInfo().getPasswd()))
				throw new Refused(401, "cannot join");
			WifiWanInfo wan = (WifiWanInfo) WifiDisk.setting(WifiWanInfo.class);
			wan.setMode(ap.getDhcpStatus());
			wan.setWanIP(ap.getDhcpStatus() == 0 && ap.getWanIP() != null ? ap.getWanIP() : WifiDisk.lease());
			return null;
		}
		case "SetPwdClear":
			WifiDisk.forget((String) get(p, "SSID"));
			return null;
		case "GetLedStatus": {
			LedStatus s = (LedStatus) setting(p);
			s.setInternetLedStatus(WifiDisk.joined.isEmpty() ? 1 : 0);
			return s;
		}
		case "SetCkcrcUpfirm": {
			File image = WifiDisk.file((String) get(p, "FirmFileName"));
			if (image == null || !image.isFile() || !WifiDisk.install(image))
				throw new Refused(404, "no firmware image");
			WORK.execute(ShadowDeviceCommunicateInter::restart);
			return WifiDisk.setting(AutoUpdate.class);
		}
		case "SetWifiInfo":
			if (((WifiInfo) get(p, "WifiInfo")).getSSID().getBytes(StandardCharsets.UTF_8).length > 32)
				throw new Refused(400, "SSID longer than 32 bytes");
			return setting(p);
		default:
			return p.getClass().getPackage().getName().endsWith("sendBaidustruct") ? BaiduCloud.answer(p) : setting(p);
		}
	}

	private static final Map<String, String> PAYLOADS = new HashMap<>();
	static {
		for (String kv : ("GetChannelList=ChannelRegionList GetApList=WifiApList GetProList=UpnpDeviceInfoList SetProNext=UpnpGetInfo"
				+ " GetRpoInfo=UpnpGetInfo SetProPlayUri=UpnpGetInfo GetRroValume=UpnpVolumeInfo SetProVolume=UpnpVolumeInfo"
				+ " GetProTransportInfo=UpnpTransportInfo GetPartInfo=PartInfoList"
				+ " SetBaiduAccessTokenInfo=BaiduLinkState SetBaiduLogout=BaiduLinkState").split(" "))
			PAYLOADS.put(kv.split("=")[0], kv.split("=")[1]);
	}

	/** A get returns a copy of the setting it names; a set stores (a copy of) what it carries into that setting and returns a copy. */
	private static Object setting(Object p) throws IllegalAccessException {
		String name = p.getClass().getSimpleName(), bare = name.replaceFirst("^(Get|Set)", "");
		Class<?> c = WifiDisk.payload(PAYLOADS.getOrDefault(name, bare));
		if (c == null)
			c = WifiDisk.payload(bare + "Info");
		if (c == null)
			return null;
		Object s = WifiDisk.setting(c);
		if (name.startsWith("Set")) {
			for (Field f : p.getClass().getDeclaredFields()) {
				f.setAccessible(true);
				if (f.getType() == c && f.get(p) != null)
					WifiDisk.store(s = WifiDisk.copyOf(f.get(p)));
			}
			WifiDisk.copy(p, s);
			WifiDisk.set(s, "Link", name.equals("SetBaiduAccessTokenInfo") ? 1 : 0, "CurrentVolume", get(p, "DesiredVolume"),
					"TrackUri", get(p, "CurrentUri"), "schdule", 100, "startflag", 1);
		}
		return WifiDisk.copyOf(s);
	}

	private static ReceiveWebdavProfindFileList list(Object p, File dir, Map<String, String> q) throws Refused {
		need(dir);
		ReceiveWebdavProfindFileList l = new ReceiveWebdavProfindFileList();
		l.setmFilePath(WifiDisk.path(dir));
		if ((Integer) get(p, "Depth") == 0 || dir.isFile()) {
			if (dir.isDirectory())
				l.addListFolderInfo(info(dir));
			else
				l.addListAppInfo(info(dir));
			return l;
		}
		List<File> all = new ArrayList<>();
		for (File f : dir.listFiles())
			if (f.getName().startsWith("."))
				l.addListHideFileInfo(info(f));
			else
				all.add(f);
		String sort = q.getOrDefault("sort", "name");
		Comparator<File> by = sort.equals("time") ? Comparator.comparingLong(File::lastModified)
				: sort.equals("size") ? Comparator.comparingLong(File::length)
				: sort.equals("suffix") ? Comparator.comparing(f -> suffix(f.getName())) : Comparator.comparing(f -> f.getName().toLowerCase(Locale.ROOT));
		if ("down".equals(q.get("order")))
			by = by.reversed();
		all.sort(Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(by));
		int size = p.getClass().getSimpleName().equals("PropFindPageFile") ? (Integer) get(p, "PageSize") : 0;
		int start = q.containsKey("start") ? Integer.parseInt(q.get("start")) - 1 : size > 0 ? (Math.max(1, (Integer) get(p, "PageIndex")) - 1) * size : 0;
		int count = q.containsKey("count") ? Integer.parseInt(q.get("count")) : size > 0 ? size : all.size();
		start = Math.max(0, Math.min(start, all.size()));
		int end = (int) Math.min(all.size(), (long) start + count);
		for (File f : all.subList(start, end))
			if (f.isDirectory())
				l.addListFolderInfo(info(f));
			else
				l.addListAppInfo(info(f));
		l.setmTotalCount(all.size());
		l.setmStartpos(start + 1);
		l.setmRequestCount(end - start);
		l.setmSortMode(sort);
		l.setmOrderMode(q.getOrDefault("order", "up"));
		l.setNoMoreData(end >= all.size());
		return l;
	}

	private static ReceiveWebdavProfindFileInfo info(File f) {
		ReceiveWebdavProfindFileInfo i = new ReceiveWebdavProfindFileInfo();
		SimpleDateFormat time = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		time.setTimeZone(TimeZone.getTimeZone("GMT"));
		i.setFilePath(WifiDisk.url(f));
		i.setFileName(WifiDisk.encode(f.getName()));
		i.setFileSize(String.valueOf(f.isDirectory() ? 0 : f.length()));
		i.setFileType(f.isDirectory() ? "DIR" : suffix(f.getName()));
		i.setFileUserPerm("rw");
		i.setFileGroupPerm("rw");
		i.setFileTime(time.format(new Date(f.lastModified())));
		return i;
	}

	private static String suffix(String name) {
		int d = name.lastIndexOf('.');
		return d < 0 ? "" : name.substring(d + 1).toLowerCase(Locale.ROOT);
	}

	private static File need(File f) throws Refused {
		if (f == null || !f.exists())
			throw new Refused(404, "not found");
		return f;
	}

	/** The file an upload writes before it is whole, hidden next to its target. */
	private static File part(File target) {
		return target == null ? null : new File(target.getParentFile(), "." + target.getName() + ".part");
	}

	private static List<File> search(File dir, String name, List<File> found) {
		File[] fs = dir == null ? null : dir.listFiles();
		if (fs != null)
			for (File f : fs)
				if (!f.getName().startsWith(".")) {
					if (f.getName().toLowerCase(Locale.ROOT).contains(name))
						found.add(f);
					if (f.isDirectory())
						search(f, name, found);
				}
		return found;
	}

	private static long size(File f) {
		long n = f.length();
		File[] fs = f.listFiles();
		if (fs != null)
			for (File c : fs)
				n += size(c);
		return f.isDirectory() ? n - f.length() : n;
	}

	private static void delete(File f) throws Refused {
		File[] fs = f.listFiles();
		if (fs != null)
			for (File c : fs)
				delete(c);
		if (!f.delete())
			throw new Refused(403, "cannot delete");
	}

	private static String copyKey(File from, File to) {
		return from + "|" + to;
	}

	/** Starts copying a file or folder inside the storage; CopyFileSpeed reports it. */
	private static void copy(File from, File to) throws Refused {
		need(from);
		if (to == null || to.exists())
			throw new Refused(412, "exists");
		int[] state = { 2, 0 };
		COPIES.put(copyKey(from, to), state);
		WORK.execute(() -> {
			List<File> files = from.isDirectory() ? search(from, "", new ArrayList<>()) : List.of(from);
			long total = Math.max(1, size(from)), done = 0;
			try {
				to.getParentFile().mkdirs();
				if (from.isDirectory())
					to.mkdirs();
				for (File f : files) {
					if (state[0] == 0)
						break;
					File t = from.isDirectory() ? new File(to, from.toPath().relativize(f.toPath()).toString()) : to;
					if (f.isDirectory())
						t.mkdirs();
					else
						Files.copy(f.toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING);
					done += f.isDirectory() ? 0 : f.length();
					state[1] = (int) (done * 100 / total);
				}
				if (state[0] == 2) {
					state[1] = 100;
					state[0] = 1;
				}
			} catch (IOException e) {
				state[0] = 0;
			}
		});
	}

	/** The restart after an install, once the answer is out: off for a few seconds, then on again. */
	private static void restart() {
		LockSupport.parkNanos(1000000000L);
		setOnline(false);
		LockSupport.parkNanos(3000000000L);
		setOnline(true);
	}

	/** One-key backup: 628 starts copying the SD card's folder into the first hard disk folder, 629 reports it. */
	private static SDBackupSchduleInfo backup(boolean start) throws Refused {
		List<File> tops = WifiDisk.tops();
		if (tops.size() < 2 || !tops.get(0).getName().equals(WifiDisk.SDCARD))
			throw new Refused(404, "no sd card or no hard disk");
		File sd = tops.get(0), to = new File(tops.get(1), sd.getName());
		SDBackupSchduleInfo s = new SDBackupSchduleInfo();
		s.setDest_path(WifiDisk.path(to));
		int[] c = COPIES.get(copyKey(sd, to));
		if (start && to.exists())
			s.setStartflag(3);
		else if (start && size(sd) >= tops.get(1).getUsableSpace())
			s.setStartflag(4);
		else if (start)
			copy(sd, to);
		else {
			s.setStartflag(c == null || c[0] == 0 ? 2 : c[0] == 2 ? 0 : 1);
			s.setSchdule(c == null ? 0 : c[1]);
		}
		return s;
	}

	/** Copies a file from an offset, reporting progress (at wd.disk.rate bytes/s if set); a cancel ends it with type 3. */
	private static void transfer(TaskSend ts, File from, File to, long at) throws IOException, Refused {
		TaskSendInfo info = ts.getTaskSendInfo();
		AtomicBoolean cancel = RUNNING.get(info.getTaskTypeID() + ":" + info.getTaskCmdID());
		long len = Math.max(1, from.length()), t0 = System.currentTimeMillis();
		try (RandomAccessFile in = new RandomAccessFile(from, "r"); RandomAccessFile out = new RandomAccessFile(to, "rw")) {
			out.setLength(at);
			out.seek(at);
			in.seek(at);
			byte[] buf = new byte[65536];
			int last = -1;
			for (int n; (n = in.read(buf)) > 0;) {
				if (cancel != null && cancel.get())
					throw new Refused(60, "cancelled");
				out.write(buf, 0, n);
				at += n;
				if (Long.getLong("wd.disk.rate", 0) > 0)
					LockSupport.parkNanos(n * 1000000000L / Long.getLong("wd.disk.rate"));
				int pc = (int) (at * 100 / len);
				if (pc / 10 != last / 10) {
					RecallProgressInfo pi = new RecallProgressInfo();
					pi.setPorgress(pc);
					pi.setSpeed((int) (at * 1000 / Math.max(1, System.currentTimeMillis() - t0)));
					send(ts, 2, pi, 0, "");
					last = pc;
				}
			}
		}
	}

	/** The request path and query of a WebDAV send struct, or "". */
	private static String opt(Object p) throws IllegalAccessException {
		for (Field f : p.getClass().getDeclaredFields())
			if (f.getType() == SendStandardWebdavParam.class) {
				f.setAccessible(true);
				return ((SendStandardWebdavParam) f.get(p)).getOpt();
			}
		return "";
	}

	private static Map<String, String> query(String opt) {
		Map<String, String> q = new HashMap<>();
		int i = opt.indexOf('?');
		if (i >= 0)
			for (String kv : opt.substring(i + 1).split("&")) {
				int e = kv.indexOf('=');
				if (e > 0)
					q.put(kv.substring(0, e), WifiDisk.decode(kv.substring(e + 1)));
			}
		return q;
	}

	static Object get(Object p, String name) {
		Field f = WifiDisk.field(p.getClass(), name);
		try {
			return f == null ? null : f.get(p);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
