/*
 * Asks a remote update service over HTTP whether firmware newer than the device's local version
 * exists. startCheckFwVersion stores the callback and AutoUpdate in fields and starts a plain
 * Thread. That thread builds the query URL from the online device serial and the local version,
 * downloads the JSON, parses it into a FwVersionUpdataInfo, and reports the result through the
 * callback on the same thread. A second call before the first thread finishes overwrites the
 * shared callback and AutoUpdate fields.
 */
package com.caltavio.handlerelatived.getfwversion;

import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.viewrelatived.updata.FwVersionUpdataInfo;
import com.caltavio.viewrelatived.updata.HttpDownloader;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckServerFwVersion {

	private static final String FW_HEAD_FIELD = "http://updates.example/media/fw_update?sn=";
	private static final String FW_MIDDLE_FIELD = "&fwver=";
	private static final String FW_TAIL_FIELD = "&output=json";

	private CheckFwVersionCallback checkFwVersionCallback;
	private FwVersionUpdataInfo fwVersionUpdataInfo;
	private AutoUpdate mAutoUpdate;

	public void startCheckFwVersion(CheckFwVersionCallback cFwVersionCallback,
			AutoUpdate mAutoUpdate) {
		this.checkFwVersionCallback = cFwVersionCallback;
		this.mAutoUpdate = mAutoUpdate;

		CheckVerisonUpdateRunnable cRunnable = new CheckVerisonUpdateRunnable(
				this);
		new Thread(cRunnable).start();
	}

	class CheckVerisonUpdateRunnable implements Runnable {
		protected WeakReference<CheckServerFwVersion> cReference;

		public CheckVerisonUpdateRunnable(CheckServerFwVersion processWeak) {
			cReference = new WeakReference<CheckServerFwVersion>(processWeak);
		}

		@Override
		public void run() {
			// The check fills the fwVersionUpdataInfo field as a side effect, so it must run
			// before the next line reads that field.
			boolean isNew = cReference.get().isNewFirmwareVersion();
			checkFwVersionCallback.getNewFwVersion(isNew, fwVersionUpdataInfo);
		}
	}

	private boolean isNewFirmwareVersion() {
		boolean isNewVersion;
		String currentFirmwareVersion = getCurrentFirmwareVersion();
		try {
			fwVersionUpdataInfo = getServerFwVersionContent(getCheckUpdateFwConfigUrl());
		} catch (JSONException e) {
			LogSH.writeMsg(e);
			// On a JSON error the result is false, and the field keeps whatever an earlier check
			// stored, or null on the first check.
			return false;
		}
		String newFirmwareVersionStr = fwVersionUpdataInfo.getFwver();
		if (newFirmwareVersionStr != null) {
			// Plain string equality decides. Local "1.0.2" against server "1.0.3" gives true,
			// while equal strings or a null fwver give false.
			if (currentFirmwareVersion.equals(newFirmwareVersionStr)) {
				isNewVersion = false;
			} else {
				isNewVersion = true;
			}
		} else {
			isNewVersion = false;
		}
		return isNewVersion;
	}

	private String getCurrentFirmwareVersion() {
		String versionCode = mAutoUpdate.getLocalFirmwareVersion();
		return versionCode;
	}

	private FwVersionUpdataInfo getServerFwVersionContent(String versionUrl)
			throws JSONException {
		HttpDownloader httpDL = new HttpDownloader();
		String result = httpDL.downloaderReturnStr(versionUrl);
		FwVersionUpdataInfo fwVersionUpdataInfo = parseJson(result);
		return fwVersionUpdataInfo;
	}

	private FwVersionUpdataInfo parseJson(String content) throws JSONException {
		FwVersionUpdataInfo fwVersionUpdataInfo = new FwVersionUpdataInfo();
		JSONObject jsonObject = new JSONObject(content);
		fwVersionUpdataInfo.setNeedupdate(jsonObject.getString("needupdate"));
		String fwname, fwurl, fwver, changelog;
		// Any needupdate value other than the string "0" requires filename, fwurl, fwver and
		// changelog, and each missing key throws JSONException. "0" yields empty strings and a
		// null fwver, which isNewFirmwareVersion reads as no update.
		if (!fwVersionUpdataInfo.getNeedupdate().equals("0")) {
			fwname = jsonObject.getString("filename");
			fwurl = jsonObject.getString("fwurl");
			fwver = jsonObject.getString("fwver");
			changelog = jsonObject.getString("changelog");
		} else {
			fwname = "";
			fwurl = "";
			fwver = null;
			changelog = "";
		}
		fwVersionUpdataInfo.setFwurl(fwurl);
		fwVersionUpdataInfo.setFwname(fwname);
		fwVersionUpdataInfo.setFwver(fwver);
		fwVersionUpdataInfo.setChangelog(changelog);
		return fwVersionUpdataInfo;
	}

	private String getCheckUpdateFwConfigUrl() {
		String sn = MainFrameHandleInstance.getOnlineDeviceSN();
		String localFwVersion = getCurrentFirmwareVersion();
		// The serial and the version are concatenated between the three fixed fields without URL
		// encoding.
		String fwUrl = FW_HEAD_FIELD + sn + FW_MIDDLE_FIELD + localFwVersion
				+ FW_TAIL_FIELD;
		return fwUrl;
	}

	public interface CheckFwVersionCallback {
		void getNewFwVersion(boolean isNewFwVersion,
				FwVersionUpdataInfo fwVersionUpdataInfo);
	}

}
