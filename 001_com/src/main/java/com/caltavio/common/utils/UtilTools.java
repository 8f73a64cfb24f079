/*
 * Static helpers shared across the app: URL decoding and encoding of names, splitting paths at "."
 * and "/", byte counts, times and durations as text, network and Wi-Fi state, and small platform
 * calls. The class holds no mutable state. Its Wi-Fi helpers take their context from the
 * MyApplication singleton.
 */
package com.caltavio.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.handlerelatived.logmanager.LogSH;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 工具类: 名称编码, 文件名拆分, 大小与时间格式, 网络状态, 本地目录等
 */
public class UtilTools {

	/** 客户端版本类型: 0 正式版, 1 外部测试版, 2 内部测试版 */
	public static final int CLIENT_VERSION_TYPE = 0;
	/**
	 * isLoadingHDThumb is true only strictly above 2,097,152 bytes, so a file of exactly 2 MiB
	 * does not count.
	 */
	private static final long HD_THUMB_MIN_SIZE = 2 * 1024 * 1024;
	private static final long ORIGAL_PICTURE_MIN_SIZE = 200 * 1024;

	public static int getClientVersionType() {
		return CLIENT_VERSION_TYPE;
	}

	// ---------------- 编码 ----------------

	/** URL 编码 -> 原文; 字面的 "+" 保留 (编码时空格写成 %20), 非法编码原样返回 */
	public static String getUTF8CodeInfoFromURL(String urlStr) {
		// A null input gives null back instead of an exception.
		if (urlStr == null)
			return null;
		try {
			// Turning every literal "+" into %2B first makes it decode back to "+" rather than to
			// a space; for example "a+b%20c" yields "a+b c".
			return CharacterTool.urlCodeConvertedUTF8Code(urlStr.replace("+", "%2B"));
		} catch (IllegalArgumentException e) {
			return urlStr;
		}
	}

	public static String getInfoUTF8toStr(String utf8Str) {
		return getUTF8CodeInfoFromURL(utf8Str);
	}

	/** 原文 -> URL 编码, 空格为 %20, "/" 保留 */
	public static String getURLCodeInfoFromUTF8(String str) {
		return str == null ? null : CharacterTool.utf8CodeConvertedUrlCode(str);
	}

	/** 逐段编码, 空格为 %20, "/" 也被编码 */
	public static String urlEncodeIncludingSlash(String ufilename) {
		StringBuilder retName = new StringBuilder();
		// The limit -1 keeps trailing empty pieces, so trailing spaces survive: "a b " splits into
		// "a", "b", "" and gives "a%20b%20".
		String[] parts = ufilename.split(" ", -1);
		try {
			for (int i = 0; i < parts.length; i++) {
				if (i > 0)
					retName.append("%20");
				// URLEncoder would write a space as "+", which is why spaces are split off first
				// and joined with %20; a "/" inside a piece becomes %2F.
				retName.append(URLEncoder.encode(parts[i], "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			LogSH.writeMsg(e);
		}
		return retName.toString();
	}

	// ---------------- 名称与路径 ----------------

	/** 最后一个 "." 之后的部分, 无 "." 时为 "" */
	public static String getExtensionFromName(String name) {
		if (name == null)
			return "";
		// The last dot decides: "movie.part1.mkv" gives "mkv", ".nomedia" gives "nomedia", and
		// "name." gives "".
		int index = name.lastIndexOf('.');
		return index < 0 ? "" : name.substring(index + 1);
	}

	/** 文件类型: 小写的扩展名 */
	public static String getFileTypeFromName(String name) {
		// Locale.ENGLISH keeps case mapping the same on every device; under a Turkish locale "GIF"
		// would otherwise lower to "gıf".
		return getExtensionFromName(name).toLowerCase(Locale.ENGLISH);
	}

	/** 最后一个 "." 之前的部分, 无 "." 时为整个名称 */
	public static String getPrefixFromName(String name) {
		int index = name.lastIndexOf('.');
		return index < 0 ? name : name.substring(0, index);
	}

	/** 最后一个 "/" 之后的部分 */
	public static String getSpecialFromName(String path) {
		// With no "/", lastIndexOf gives -1, so the whole string comes back; a trailing "/" gives
		// "".
		return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
	}

	/** 最后一个 "/" 之前的部分 (上一级目录), 无 "/" 时为 "" */
	public static String getPrefixSpecialFromName(String path) {
		int index = path.lastIndexOf('/');
		// "/x" has its slash at index 0, so the result is the empty prefix before it.
		return index < 0 ? "" : path.substring(0, index);
	}

	public static String getFilePath(String path) {
		return getPrefixSpecialFromName(path);
	}

	public static String deleteFileNameFromPath(String path) {
		return getPrefixSpecialFromName(path);
	}

	/** 路径的最后一层, 末尾的 "/" 不计 */
	public static String getFileName(String path) {
		String temp = path;
		// Trailing slashes are stripped first, but a lone "/" is kept, so "a/b//" gives "b" and
		// "/" gives "".
		while (temp.length() > 1 && temp.endsWith("/"))
			temp = temp.substring(0, temp.length() - 1);
		return getSpecialFromName(temp);
	}

	public static String getVideoNameFromUrl(String url) {
		return getUTF8CodeInfoFromURL(getSpecialFromName(url));
	}

	/** 磁盘别名解码, 无别名时为 "\n" */
	public static String parseDiskName(String nicky) {
		String name = nicky == null ? "" : getUTF8CodeInfoFromURL(nicky).trim();
		return name.length() == 0 ? "\n" : name;
	}

	/** 默认存储根路径换成 /mnt/sdcard */
	public static String changeDefSDCardToMnt(String path) {
		// Rewrites only paths under app_sdcard, and only when app_sdcard does not already begin
		// with APP_MNT; the app_sdcard prefix is swapped for APP_MNT + "/sdcard".
		if (path != null && !AppPathInfo.app_sdcard.startsWith(AppPathInfo.APP_MNT) && path.startsWith(AppPathInfo.app_sdcard))
			return AppPathInfo.APP_MNT + "/sdcard" + path.substring(AppPathInfo.app_sdcard.length());
		return path;
	}

	public static String cachePathMD5ValueForKey(String key) {
		try {
			// MD5 gives 16 bytes, so the key is 32 lowercase hex characters; b & 0xff makes each
			// byte 0 to 255 so it prints as exactly two digits.
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(key.hashCode());
		}
	}

	// ---------------- 大小 ----------------

	private static String formatSize(double size, String[] units) {
		int i = 0;
		// Divides by 1024 while the value is at least 1024 and a larger unit exists: 1536 gives
		// "1.50KB", and 2048 TB stays "2048.00TB".
		while (size >= 1024 && i < units.length - 1) {
			size /= 1024;
			i++;
		}
		return twoDecimals(size) + units[i];
	}

	/** 字节数文字 -> "0.00B"/"KB"/"MB"/"GB"/"TB"; 非数字为 "0.00B" */
	public static String FormetFileSize(String size) {
		return formatSize(parseLong(size), new String[] { "B", "KB", "MB", "GB", "TB" });
	}

	/** KB 数文字 -> "0.00KB"/"MB"/"GB"/"TB" */
	public static String FormetkbTo(String kb) {
		return formatSize(parseLong(kb), new String[] { "KB", "MB", "GB", "TB" });
	}

	/** 字节数文字 -> MB 数, 两位小数 */
	public static String formetFileSizeToMB(String size) {
		// 1048576 is 1024 × 1024; "5242880" gives "5.00" with no unit change however large.
		return twoDecimals(parseLong(size) / 1048576.0);
	}

	private static String twoDecimals(double value) {
		// Locale.ENGLISH forces "." as the decimal mark whatever the device language.
		return String.format(Locale.ENGLISH, "%.2f", value);
	}

	private static long parseLong(String value) {
		try {
			// Whitespace around the digits is allowed; null, empty, non-digit or out-of-range text
			// gives 0.
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean isLoadingHDThumb(String fileSize) {
		return parseLong(fileSize) > HD_THUMB_MIN_SIZE;
	}

	public static boolean isLoadingOrigalPicture(String fileSize) {
		return parseLong(fileSize) > ORIGAL_PICTURE_MIN_SIZE;
	}

	/** 目录大小, MB, 两位小数 */
	public static String getDirSize(File dir) {
		return twoDecimals(dirLength(dir) / 1048576.0);
	}

	private static long dirLength(File file) {
		File[] files = file.listFiles();
		// listFiles is null for a plain file and for a missing or unreadable folder; a file adds
		// its length, such a folder adds 0.
		if (files == null)
			return file.isFile() ? file.length() : 0;
		long size = 0;
		for (File f : files)
			size += dirLength(f);
		return size;
	}

	/** 路径所在存储的可用字节数 */
	public static long getCardMemorySize(String path) {
		try {
			StatFs stat = new StatFs(path);
			// The long getters keep the product from overflowing an int on large storage; any
			// exception, such as a missing path, gives 0.
			return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
		} catch (Exception e) {
			return 0;
		}
	}

	public static long getAvailableStore(String path) {
		return getCardMemorySize(path);
	}

	// ---------------- 时间 ----------------

	private static String format(String pattern, Date date) {
		// A new SimpleDateFormat is made on each call because one instance is not thread-safe;
		// output uses the device time zone.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	public static String getCurrentDate() {
		return format("yyyy-MM-dd", new Date());
	}

	public static String getYesterdayDate() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add rolls across months and years, so on the first of a month this gives the
		// last day of the month before.
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		return format("yyyy-MM-dd", calendar.getTime());
	}

	public static String getCurrentSystemTime() {
		return format("HH:mm", new Date());
	}

	public static String getFileLastModifiedTime(File file) {
		return format("yyyy-MM-dd HH:mm:ss", new Date(file.lastModified()));
	}

	/** WebDAV 的 GMT 时间 (RFC 1123) -> 本地 "yyyy-MM-dd HH:mm:ss"; 无法解析时原样返回 */
	public static String modifyTimeShowStyle(String time) {
		try {
			// Locale.US lets English day and month names parse on any device, and the result shows
			// in local time: 08:00 GMT becomes 16:00 at UTC+8.
			SimpleDateFormat gmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
			gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
			return format("yyyy-MM-dd HH:mm:ss", gmt.parse(time));
		} catch (Exception e) {
			return time;
		}
	}

	/** 秒数 (UTC 起) -> "yyyy-MM-dd HH:mm"; 非数字原样返回 */
	public static String formatGMTDate(String seconds) {
		try {
			// Seconds times 1000 gives the milliseconds Date needs; surrounding whitespace is
			// trimmed.
			return format("yyyy-MM-dd HH:mm", new Date(Long.parseLong(seconds.trim()) * 1000));
		} catch (Exception e) {
			return seconds;
		}
	}

	/** 毫秒 -> "HH:mm:ss" */
	public static String timeToStr(long millis) {
		return lengthTime(millis, 3);
	}

	/** 毫秒 -> 最后 fields 段的 "HH:mm:ss" (2 为 "mm:ss") */
	public static String lengthTime(long millis, int fields) {
		long seconds = millis / 1000;
		// 3,725,000 ms is 3725 s, giving "01:02:05"; hours above 99 widen the string, but the cut
		// below counts from the end.
		String all = String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
		// fields is clamped to 1..3, with 3 characters per field: fields 2 cuts "01:02:05" at 8 -
		// 6 + 1 = 3, giving "02:05".
		return all.substring(all.length() - Math.max(1, Math.min(3, fields)) * 3 + 1);
	}

	public static String getBehaviorId() {
		return UUID.randomUUID().toString();
	}

	// ---------------- 网络 ----------------

	private static WifiManager getWifiManager() {
		return (WifiManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// No active network gives false; only the Wi-Fi type counts, not mobile or Ethernet.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isHaveWifiNet() {
		return isWifiConnected(MyApplication.getInstance());
	}

	public static boolean isInternetAvaible(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 当前 Wi-Fi 的 SSID (去掉引号), 未连接为 "" */
	public static String getCurrentWiFiSSID() {
		WifiInfo info = getWifiManager().getConnectionInfo();
		// The SSID is read only while Wi-Fi is connected; "<unknown ssid>" is the platform
		// placeholder, and surrounding quotes are removed.
		String ssid = info == null || !isHaveWifiNet() ? null : info.getSSID();
		if (ssid == null || ssid.equals("<unknown ssid>"))
			return "";
		return ssid.replace("\"", "");
	}

	/** 手机连在设备自己的 Wi-Fi 上时为其 SSID, 否则为 "" */
	public static String getCurrentDeviceWiFiSSID() {
		return isConnectedDevice() ? getCurrentWiFiSSID() : "";
	}

	/** 手机所在 Wi-Fi 的网关是否为设备的默认地址 */
	public static boolean isConnectedDevice() {
		if (!isHaveWifiNet() || getWifiManager().getDhcpInfo() == null)
			return false;
		int gateway = getWifiManager().getDhcpInfo().gateway;
		String ip = (gateway & 0xff) + "." + (gateway >> 8 & 0xff) + "." + (gateway >> 16 & 0xff) + "." + (gateway >> 24 & 0xff);
		return ip.equals(MyApplication.getInstance().getString(R.string.loginip));
	}

	/** 信号不弱于当前连接的其他热点个数 */
	public static int getUpCurrentWiFiHotSpotStrengthCount() {
		WifiManager wifiManager = getWifiManager();
		WifiInfo info = wifiManager.getConnectionInfo();
		// Without connection info the floor is -100 dBm; equal strength counts, and the current
		// access point is left out by BSSID.
		int rssi = info == null ? -100 : info.getRssi();
		int count = 0;
		if (wifiManager.getScanResults() != null) {
			for (ScanResult result : wifiManager.getScanResults()) {
				if (result.level >= rssi && (info == null || !result.BSSID.equals(info.getBSSID())))
					count++;
			}
		}
		return count;
	}

	/** URL 能否打开 (HTTP 应答 200) */
	public static boolean checkURL(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			// HEAD fetches only headers; only exactly 200 counts, and any failure, or a timeout
			// after 5 s, gives false.
			conn.setRequestMethod("HEAD");
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			return false;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	public static boolean checkURLIsAvaible(String url) {
		return checkURL(url);
	}

	// ---------------- 其他 ----------------

	/** Wi-Fi 密码只能是可打印的 ASCII 字符 */
	public static boolean isPrintableAscii(String str) {
		// The whole string must match, from space (0x20) to "~" (0x7E); an empty string passes and
		// null fails.
		return str != null && str.matches("[\\x20-\\x7E]*");
	}

	public static String getAndroidID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getDevicesID(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}

	/** 外部存储已挂载时为其路径, 否则为 null */
	public static String getExternalStoragePath() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory().getPath() : null;
	}

	public static boolean createFolderInSdcard(String path) {
		File folder = new File(path);
		// True when the folder already exists or was created with its missing parents.
		return folder.isDirectory() || folder.mkdirs();
	}

	public static void startDefineUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK is needed when the context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void hideSoftKeyboard(Context context, IBinder windowToken) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.hideSoftInputFromWindow(windowToken, 0);
	}

	public static void handlerMsgToUI(Handler handler, int what) {
		App.sendCommandHandlerEmptyMessage(handler, what);
	}

	public static void handlerMsgToUI(Handler handler, int what, long delayMillis) {
		App.sendCommandHandlerMessageDelayed(handler, what, delayMillis);
	}

	public static void sendCommandHandlerMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
		App.sendCommandHandlerMessage(handler, what, arg1, arg2, obj);
	}
}
