package com.wd.jni;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wd.jnibean.receivestruct.receivestoragestruct.SDiskInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.SDiskInfoItem;
import com.wd.jnibean.receivestruct.receivesystemstruct.UpdatePartinfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ChannelRegionInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ChannelRegionList;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiApList;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiMode;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanIP;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanInfo;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Stand-in for the Wi-Fi disk that the native libraries of com.wd.jni talk to: one disk (and an SD
 * card, by wd.disk.sdcard) whose storage is a folder of this machine, its settings in memory, and
 * its HTTP GET server for /data.
 * Settings (system properties): wd.disk.sn, wd.disk.name, wd.disk.ip, wd.disk.user,
 * wd.disk.password, wd.disk.dir, wd.disk.firmware, wd.disk.sdcard, wd.disk.busy.
 */
final class WifiDisk {
	static final String SN = System.getProperty("wd.disk.sn", "WD0123456789");
	static final String NAME = System.getProperty("wd.disk.name", "WiFiDisk");
	static final String IP = System.getProperty("wd.disk.ip", "127.0.0.2");
	static final String USER = System.getProperty("wd.disk.user", "admin");
	static final String PWD = System.getProperty("wd.disk.password", "");
	/** The firmware version the disk runs: wd.disk.firmware, then the version of each image it installs. */
	static volatile String firmware = System.getProperty("wd.disk.firmware", "1.0.0");
	static final File ROOT = new File(System.getProperty("wd.disk.dir", "target/disk")).getAbsoluteFile();
	static final int PORT = 80;
	/** The start of a path into the hard disk's volume n, as the app names them: "/UsbDisk1/Volume<n>". */
	private static final java.util.regex.Pattern VOLUME = java.util.regex.Pattern.compile("^/?UsbDisk1/Volume(\\d{1,9})(?=/|$)");
	static final String[] PACKAGES = { "receivewebdavstruct", "receivestoragestruct", "receivesystemstruct",
			"receivewifinetstruct", "receiveBaidustruct", "receiveupnpstruct", "receivesecuritystruct" };
	/** The access points around the disk (wd.disk.aps): "ssid:channel:password" (empty password = open). */
	static final String[] APS = System.getProperty("wd.disk.aps", "Cafe:6:latte123,Library:1:,Office:11:office2024,Lab:6:lab12345").split(",");
	/** The SSID the disk's Wi-Fi client has joined ("" none) and the passwords it keeps. */
	static volatile String joined = APS[0].split(":")[0];
	static final Map<String, String> KEPT = new HashMap<>(Map.of(joined, APS[0].split(":", -1)[2]));
	/** The top folder that is a second disk, an SD card (wd.disk.sdcard, e.g. UsbDisk1: the disk lists its card so). */
	static final String SDCARD = System.getProperty("wd.disk.sdcard");
	/** The disk (sda, or mmcblk0 for the SD card) that refuses a plain removal as busy (wd.disk.busy). */
	static final String BUSY = System.getProperty("wd.disk.busy", "");
	/** The disks removed since start: their folders are gone from the storage's view. */
	static final java.util.Set<String> REMOVED = java.util.concurrent.ConcurrentHashMap.newKeySet();
	/** The suffixes of the files the disk takes for videos and makes thumbnails for. */
	static final List<String> VIDEOS = List.of("mp4", "mov", "3gp", "mkv", "avi", "wmv", "rmvb", "rm", "flv", "mpg", "mpeg", "m4v", "ts", "vob");
	private static final Map<Class<?>, Object> SETTINGS = new HashMap<>();
	private static boolean started;

	private WifiDisk() {
	}

	/** Creates the storage (a few top folders when empty) and starts the HTTP server, once. */
	static synchronized void start() {
		if (started)
			return;
		started = true;
		ROOT.mkdirs();
		String[] top = ROOT.list();
		if (top == null || top.length == 0)
			for (String d : new String[] { "HardDisk/Videos", "HardDisk/Pictures", "HardDisk/Music", "Public" })
				new File(ROOT, d).mkdirs();
		try {
			// Port 80 usually needs root privileges on Unix-like systems. When the bind fails, the
			// disk runs on without an HTTP server, and url() links are not served by it.
			HttpServer http = HttpServer.create(new InetSocketAddress(IP, PORT), 0);
			http.createContext("/data", WifiDisk::serve);
			http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "wifidisk-http");
				t.setDaemon(true);
				return t;
			}));
			http.start();
		} catch (IOException e) {
			System.err.println("WifiDisk: no HTTP server on " + IP + ":" + PORT + ": " + e);
		}
	}

	/** GET (and HEAD) of a file under /data, with a single byte range, and the thumbnails of the videos. */
	private static void serve(HttpExchange ex) throws IOException {
		File f = file(ex.getRequestURI().getRawPath());
		byte[] thumb = f == null || f.isFile() ? null : videoThumb(f);
		if (thumb != null) {
			boolean head = "HEAD".equals(ex.getRequestMethod());
			ex.getResponseHeaders().set("Content-Type", "image/jpeg");
			ex.sendResponseHeaders(200, head ? -1 : thumb.length);
			if (!head)
				ex.getResponseBody().write(thumb);
			ex.close();
			return;
		}
		if (f == null || !f.isFile()) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		long len = f.length(), from = 0, to = len - 1;
		String range = ex.getRequestHeaders().getFirst("Range");
		int code = 200;
		// A request for several ranges, or in a unit other than bytes, gets the whole file with
		// 200. HTTP lets a server ignore Range this way instead of answering with
		// multipart/byteranges.
		if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
			String[] r = range.substring(6).trim().split("-", -1);
			if (r[0].isEmpty())
				from = Math.max(0, len - Long.parseLong(r[1]));
			else {
				from = Long.parseLong(r[0]);
				if (!r[1].isEmpty())
					to = Math.min(to, Long.parseLong(r[1]));
			}
			if (from > to) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
				ex.sendResponseHeaders(416, -1);
				ex.close();
				return;
			}
			code = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
		}
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		boolean head = "HEAD".equals(ex.getRequestMethod());
		// An empty file asked for without a Range makes this length 0. HttpServer takes 0 as a
		// chunked body rather than Content-Length: 0; only -1 means no body.
		ex.sendResponseHeaders(code, head ? -1 : to - from + 1);
		if (!head)
			try (RandomAccessFile in = new RandomAccessFile(f, "r"); OutputStream out = ex.getResponseBody()) {
				in.seek(from);
				byte[] buf = new byte[65536];
				for (long left = to - from + 1; left > 0;) {
					int n = in.read(buf, 0, (int) Math.min(buf.length, left));
					if (n < 0)
						break;
					out.write(buf, 0, n);
					left -= n;
				}
			}
		ex.close();
	}

	/**
	 * The thumbnail the disk makes for a video of a folder, ".Thumbs/<video name>.jpg": a plain
	 * one-colour JPEG (no video decoder here); null when that folder has no such video.
	 */
	private static byte[] videoThumb(File f) throws IOException {
		String name = f.getName().endsWith(".jpg") ? f.getName().substring(0, f.getName().length() - 4) : "";
		File dir = f.getParentFile();
		if (!dir.getName().equals(".Thumbs") || !new File(dir.getParentFile(), name).isFile()
				|| !VIDEOS.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT)))
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}

	/** The file of the storage that a path names: "/data/a/b?q", "http://ip:80/data/a/b" or "a/b". */
	static File file(String path) {
		if (path == null)
			return null;
		int q = path.indexOf('?');
		if (q >= 0)
			path = path.substring(0, q);
		int d = path.indexOf("/data/");
		if (d >= 0)
			path = path.substring(d + 5);
		else if (path.endsWith("/data"))
			path = "";
		path = decode(path);
		java.util.regex.Matcher v = VOLUME.matcher(path);
		if (v.find()) {
			List<File> vs = volumes();
			int n = Integer.parseInt(v.group(1));
			if (n < 1 || n > vs.size())
				return null;
			path = vs.get(n - 1).getName() + path.substring(v.end());
		}
		try {
			File f = new File(ROOT, path).getCanonicalFile();
			return f.toPath().startsWith(ROOT.getCanonicalFile().toPath()) ? f : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** A path or name as the app hands it to the disk's library, URL-coded (a literal "+" stays), decoded. */
	static String decode(String s) {
		return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
	}

	/**
	 * The path of a storage file as the disk names it, "/data/a/b", each part URL-encoded; a top
	 * folder of the hard disk is its volume, "/data/UsbDisk1/Volume<n>".
	 */
	static String path(File f) {
		StringBuilder sb = new StringBuilder("/data");
		java.nio.file.Path rel = ROOT.toPath().relativize(f.toPath());
		int v = volumes().indexOf(new File(ROOT, rel.getName(0).toString()));
		for (int i = 0; i < rel.getNameCount(); i++)
			if (!rel.getName(i).toString().isEmpty())
				sb.append('/').append(i == 0 && v >= 0 ? "UsbDisk1/Volume" + (v + 1) : encode(rel.getName(i).toString()));
		return sb.toString();
	}

	static String url(File f) {
		return "http://" + IP + ":" + PORT + path(f);
	}

	static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
	}

	/** The top folders of the disks not removed, sorted, the SD card's first. */
	static List<File> tops() {
		List<File> l = new ArrayList<>();
		File[] fs = ROOT.listFiles(File::isDirectory);
		if (fs != null)
			for (File f : fs)
				if (!f.getName().startsWith(".") && !REMOVED.contains(disk(f)))
					l.add(f);
		l.sort(java.util.Comparator.comparing((File f) -> !f.getName().equals(SDCARD)).thenComparing(java.util.Comparator.naturalOrder()));
		return l;
	}

	/** The hard disk's top folders, in the order they are listed: the n-th is its volume n. */
	static List<File> volumes() {
		List<File> l = tops();
		l.removeIf(t -> !disk(t).equals("sda"));
		return l;
	}

	/** The disks in place: the hard disk, and the SD card when its folder is there. */
	static List<String> disks() {
		List<String> l = new ArrayList<>(List.of("sda"));
		if (SDCARD != null && new File(ROOT, SDCARD).isDirectory())
			l.add("mmcblk0");
		l.removeAll(REMOVED);
		return l;
	}

	/** The device name of the disk that holds a top folder. */
	static String disk(File top) {
		return top.getName().equals(SDCARD) ? "mmcblk0" : "sda";
	}

	/** The payload class of the receive structs with this simple name, or null. */
	static Class<?> payload(String name) {
		for (String p : PACKAGES)
			try {
				return Class.forName("com.wd.jnibean.receivestruct." + p + "." + name);
			} catch (ClassNotFoundException e) {
				// next package
			}
		return null;
	}

	/** The setting held for a payload class, made with the disk's values on first use. */
	static synchronized Object setting(Class<?> c) {
		Object o = SETTINGS.get(c);
		if (o == null) {
			o = make(c);
			set(o, "Name", encode(NAME), "SN", SN, "Version", firmware, "Vendor", "WD", "Mac0", "00:11:22:33:44:55",
					"SSID", NAME, "LocalFirmwareVersion", firmware, "NewFirmwareVersion", firmware, "Mode", 1,
					"Country", "US", "CountryCode", "US", "startflag", 1, "schdule", 100, "dest_path", path(ROOT),
					"mPath", tops().isEmpty() ? path(ROOT) : path(tops().get(0)), "strCurrentVolume", "50",
					"strCurrentTransportState", "STOPPED", "InternetLedStatus", 0, "WifiLedStatus", 0, "RealChannel", 6,
					"ChannelList", new ArrayList<>(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11")));
			if (o instanceof UpdatePartinfo)
				((UpdatePartinfo) o).mPath += "/";
			if (o instanceof SDiskInfo) {
				SDiskInfoItem d = new SDiskInfoItem();
				d.name = "sda";
				d.serical = SN;
				d.vendor = "WD";
				((SDiskInfo) o).add(d);
			}
			if (o instanceof WifiWanInfo)
				((WifiWanInfo) o).setWanIP(lease());
			if (o instanceof WifiMode)
				((WifiMode) o).setMode(WifiMode.WIFINET_WIFI_MODE_MODE_APCLIENT);
			if (o instanceof ChannelRegionList)
				((ChannelRegionList) o).getChannelRegionInfos()
						.add((ChannelRegionInfo) setting(ChannelRegionInfo.class));
			SETTINGS.put(c, o);
		}
		return o;
	}

	/** The access points in range, the joined one marked default, with the passwords the disk keeps. */
	static synchronized WifiApList apList() {
		WifiApList l = new WifiApList();
		l.setApInfoList(new ArrayList<>());
		for (String ap : APS) {
			String[] a = ap.split(":", -1);
			WifiInfo w = new WifiInfo();
			w.setValue(encode(a[0]), KEPT.getOrDefault(a[0], ""), a[2].isEmpty() ? 0 : 3, 4, Integer.parseInt(a[1]), 1, "");
			w.setRealChannel(Integer.parseInt(a[1]));
			ApInfo i = new ApInfo();
			i.setWifiInfo(w);
			// Signal strength comes from the list position, not from a measurement: 90% for the
			// first access point and 10 points less for each one after it.
			i.setDbm((90 - 10 * l.getApInfoList().size()) + "%");
			i.setDefault(a[0].equals(joined) ? 1 : 0);
			l.addListApInfo(i);
		}
		return l;
	}

	/** Joins an access point when the password fits; false when it is absent or the password is wrong. */
	static synchronized boolean join(String ssid, String pwd) {
		ssid = decode(ssid);
		for (String ap : APS) {
			String[] a = ap.split(":", -1);
			if (a[0].equals(ssid) && a[2].equals(pwd == null ? "" : pwd)) {
				joined = ssid;
				KEPT.put(ssid, a[2]);
				return true;
			}
		}
		return false;
	}

	/** The address the joined network's DHCP gives the disk. */
	static WifiWanIP lease() {
		WifiWanIP ip = new WifiWanIP();
		// Every network gives these same fixed addresses, whichever SSID is joined, where a real
		// DHCP server hands out addresses from its own network.
		ip.setValue("10.0.0.23", "255.255.255.0", "10.0.0.1", "10.0.0.1", "");
		return ip;
	}

	/** Forgets a network's password, leaving it when joined; the internet LED follows. */
	static synchronized void forget(String ssid) {
		ssid = decode(ssid);
		KEPT.remove(ssid);
		if (ssid.equals(joined))
			joined = "";
	}

	/**
	 * Installs a firmware image: the disk then runs the version that the image's name carries (the
	 * firmware server names its images so, e.g. fw-2.00.240.bin); false when the name carries none.
	 */
	static synchronized boolean install(File image) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+(\\.\\d+)+").matcher(image.getName());
		String version = null;
		while (m.find())
			version = m.group();
		if (version == null)
			return false;
		firmware = version;
		for (Object o : SETTINGS.values())
			set(o, "Version", version, "LocalFirmwareVersion", version, "NewFirmwareVersion", version);
		return true;
	}

	static synchronized void store(Object o) {
		SETTINGS.put(o.getClass(), o);
	}

	/** A copy of a setting, its lists and beans copied too: what the app changes in it stays off the disk. */
	static Object copyOf(Object o) {
		if (o instanceof List) {
			List<Object> l = new ArrayList<>();
			for (Object e : (List<?>) o)
				l.add(copyOf(e));
			return l;
		}
		if (o == null || o instanceof Enum || !o.getClass().getName().startsWith("com.wd.jnibean."))
			return o;
		Object c = make(o.getClass());
		for (Field f : o.getClass().getDeclaredFields())
			if (!Modifier.isStatic(f.getModifiers()))
				try {
					f.setAccessible(true);
					f.set(c, copyOf(f.get(o)));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
		return c;
	}

	/** A new instance whose null lists are empty lists. */
	static Object make(Class<?> c) {
		try {
			java.lang.reflect.Constructor<?> k = c.getDeclaredConstructor();
			k.setAccessible(true);
			Object o = k.newInstance();
			for (Field f : c.getDeclaredFields())
				if (f.getType() == List.class && !Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					if (f.get(o) == null)
						f.set(o, new ArrayList<>());
				}
			return o;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sets the fields named (with or without an m or str prefix) to the values that fit their type. */
	static void set(Object o, Object... nameValues) {
		for (int i = 0; i < nameValues.length; i += 2) {
			Field f = field(o.getClass(), (String) nameValues[i]);
			Object v = nameValues[i + 1];
			if (f != null && box(f.getType()).isInstance(v))
				try {
					f.set(o, v);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
		}
	}

	/** Copies the fields of a send struct into the setting fields of the same name and type. */
	static void copy(Object from, Object to) {
		for (Field f : from.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			f.setAccessible(true);
			try {
				Object v = f.get(from);
				if (v != null)
					set(to, f.getName(), v);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static Field field(Class<?> c, String name) {
		String key = bare(name);
		for (Field f : c.getDeclaredFields())
			if (!Modifier.isStatic(f.getModifiers()) && bare(f.getName()).equals(key)) {
				f.setAccessible(true);
				return f;
			}
		return null;
	}

	private static String bare(String n) {
		if (n.startsWith("str") && n.length() > 3 && Character.isUpperCase(n.charAt(3)))
			n = n.substring(3);
		else if (n.startsWith("m") && n.length() > 1 && Character.isUpperCase(n.charAt(1)))
			n = n.substring(1);
		return n.toLowerCase();
	}

	private static Class<?> box(Class<?> t) {
		return t == int.class ? Integer.class : t == long.class ? Long.class : t == boolean.class ? Boolean.class : t;
	}
}
