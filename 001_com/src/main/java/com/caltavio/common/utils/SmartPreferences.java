/*
 * Persists app settings in Android SharedPreferences, mostly as getter and setter pairs. Instance
 * methods share the one preferences file opened in the constructor, which holds the promotion
 * version, firmware and client-update permissions, a MAC address, per-SSID Wi-Fi passwords, the
 * last SSID and a JSON list of BindBaiduInfo bindings. Static methods skip that file and open
 * small named files through the MyApplication singleton, so they need no instance. Every write
 * uses commit, so a getter called afterwards sees the value, and a missing key falls back to the
 * default given at each read.
 */
package com.caltavio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.caltavio.application.MyApplication;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.viewrelatived.more.baidu.BindBaiduInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存取配置类
 *
 */
public class SmartPreferences {
    /**
     * Opened once in the constructor; every instance method reads or writes only this file.
     */
    private SharedPreferences mPreferences;
    /**
     * Used to open mPreferences and to look up the running app's versionName through the package
     * manager.
     */
    private Context mContext;
    /**
     * File name passed to getSharedPreferences by the constructor; nothing here reassigns it, so
     * all instances share one file.
     */
    private String name = "";
    private static final String LABEL_NAME = "mainFrameLabel";
    private static final String LABEL_VALUE = "label_value";
    /**
     * OPENPATH_NAME_KEY and OPENPATH_INFO_KEY both live in the OPENPATH_INFO file, so the
     * open-path name and info are stored side by side under different keys.
     */
    private static final String OPENPATH_NAME_KEY="openpath_name_key";
    private static final String OPENPATH_INFO = "openpath_info";
    private static final String OPENPATH_INFO_KEY = "openpath_info_key";
    private static final String DIVICESN_INFO = "divice_sn_info";
    private static final String DIVICESN_INFO_KEY = "divice_sn_info_key";
    /**
     * Same file name and key strings as DIVICESN_INFO and DIVICESN_INFO_KEY, so saveWebDiviceSn
     * and saveDiviceSn write one shared entry and both getters return whichever was saved last.
     */
    private static final String WEB_DIVICESN_INFO = "divice_sn_info";
    private static final String WEB_DIVICESN_INFO_KEY = "divice_sn_info_key";
    private static final String FIRMWARE_NAME = "firmware_update";
    private static final String FIRMWARE_KEY = "firmware_update_key";
    private static final String FEEDBACK_INFO = "feedback_info";
    private static final String FEEDBACK_KEY = "feedback_info_key";
    /**
     * One GUIDU_NAME file holds the three guide flags below, each read with a default of true
     * until a false is saved.
     */
    private static final String GUIDU_NAME = "guidu_name";
    private static final String GUIDU_BAIDUCLOUD_KEY = "guidu_baiducloud_key";
    private static final String GUIDU_DIRECTORY_EDIT_KEY = "guidu_directory_edit_key";
    private static final String GUIDU_DIRECTORY_UPLOAD_KEY = "guidu_directory_upload_key";
    private static final String BAIDUCLOUDFIRST = "baiducloud_first";
    private static final String BAIDUCLOUDFIRST_KEY = "baiducloud_first_key";
    private static final String SELECT_GUIDE_NAME = "selectguidename";
    private static final String SELECT_GUIDE_KEY = "selectguide_key";
    private static final String SELECT_USER_PRODUCTION_NAME = "selectuserproduction";
    private static final String SELECT_USER_PRODUCTION_KEY = "selectuserproduction_key";
    private static final String VIDEO_FIRST_PLAY_NAME = "videofirstplay";
    private static final String VIDEO_FIRST_PLAY_KEY = "videofirstplay_key";

    public SmartPreferences(Context context) {
        mContext = context;
        if (mContext == null) {
            // A null context falls back to the application context, so callers without an Activity
            // can still build an instance.
            mContext = MyApplication.getInstance().getApplicationContext();
        }
        // MODE_PRIVATE keeps the file readable only by this app.
        mPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 获取是否第一次广告
     *
     * @return
     */

    public boolean getWelcomePromotion() {
        boolean isfirstPormotion = false;
        String berforeVersion = mPreferences.getString("promotionVersion", "");
        String currentVersion = "";
        try {
            // If the package lookup throws, the error is logged and currentVersion keeps its
            // initial value for the comparison below.
            currentVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogSH.writeMsg(e);
        }
        // Any difference from the version stored by setWelcomePromotion counts as a first showing:
        // stored 1.2 and installed 1.3 gives true, and once 1.3 is saved it gives false until the
        // next version change.
        if (!currentVersion.equals(berforeVersion)) {
            isfirstPormotion = true;
        } else {
            isfirstPormotion = false;
        }

        return isfirstPormotion;
    }

    /**
     * 设置不是第一次启动广告页
     */
    public void setWelcomePromotion() {
        SharedPreferences.Editor editor = mPreferences.edit();
        String currentVersion = "";
        try {
            currentVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogSH.writeMsg(e);
        }
        // Records the installed versionName so getWelcomePromotion returns false for this version
        // from now on.
        editor.putString("promotionVersion", currentVersion);

        // commit writes synchronously and its boolean result is ignored here, as in every setter
        // of this class.
        editor.commit();
    }


    public String getFirmwareVersion() {
        // Returns an empty string until setFirmwareVersion has stored a value.
        return mPreferences.getString("Firmware", "");
    }

    public void setFirmwareVersion(String firmware) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("Firmware", firmware);
        editor.commit();
    }

    /**
     * 获取批准更新固件
     *
     * @return
     */
    public boolean getFirmwarePormit(String version) {
        // pormit defaults to true, so updates are allowed until setFirmwarePormit stores false.
        boolean pormit = mPreferences.getBoolean("pormit", true);
        String oldversion = mPreferences.getString("version", "");
        // A refusal applies only to the version saved with it: after setFirmwarePormit(false,
        // "2.0"), asking for "2.0" gives false but "2.1" gives true.
        if (pormit || !version.equals(oldversion)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置是否批准更新固件
     */
    public void setFirmwarePormit(boolean firmware, String version) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // The flag and its version go into one commit, so getFirmwarePormit always compares
        // against the version the flag was saved with.
        editor.putBoolean("pormit", firmware);
        editor.putString("version", version);
        editor.commit();
    }

    public boolean getClientPormit(String newversion) {
        String ignorversion = mPreferences.getString("ignoreversion", "");
        // Only an exact match with the ignored version suppresses the check: after
        // setIgnoreClientPormit("3.1"), "3.1" gives false and "3.2" gives true; one version is
        // remembered, so ignoring a newer one replaces the older.
        if (!ignorversion.equals(newversion)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保存忽略程序检查标识
     *
     * @param versionName
     */
    public void setIgnoreClientPormit(String versionName) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("ignoreversion", versionName);
        editor.commit();
    }


    /**
     * 保存MAC地址
     *
     * @param addressStr
     */
    public void setMacAddress(String addressStr) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("macaddress", addressStr);
        editor.commit();
    }



    public String getMacAddress() {
        // Empty string when no address has been saved.
        String addressstr = mPreferences.getString("macaddress", "");
        return addressstr;
    }


    /**
     * 保存WIfi密码
     *
     * @param ssid
     * @param pwd
     */
    public void setWifiPwd(String ssid, String pwd) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // Each SSID gets its own key by prefixing "pwd", so SSID Home is stored under pwdHome; the
        // SSID is used as given, so a quoted and an unquoted name map to different keys.
        editor.putString("pwd" + ssid, pwd);
        editor.commit();
    }

    /**
     * 获取WIfi密码
     */
    public String getWifiPwd(String ssid) {
        // An SSID with nothing saved returns the fixed default literal rather than an empty
        // string, so callers cannot tell a saved password from the default by emptiness.
        String addressstr = mPreferences.getString("pwd" + ssid, "11111111");
        return addressstr;
    }

    /**
     * 保存链接的wifi
     */
    public void setCurrentWifi(String ssid) {
        // Double quotes are removed before saving, so a quoted Home is stored as Home and
        // getBeforWifi returns the bare name.
        String s = ssid.replace("\"", "");
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("currentssid", s);
        editor.commit();
    }

    /**
     * 获取链接的wifi
     *
     * @return
     */
    public String getBeforWifi() {
        // Empty string until setCurrentWifi has run.
        String strssid = mPreferences.getString("currentssid", "");
        return strssid;
    }


    /**
     * 保存百度绑定的TOKEN，同一SSID只保留一条
     *
     * @param baiduInfo
     */
    public void setAccessToken(BindBaiduInfo baiduInfo) {
        // Quotes are stripped from the SSID so it matches the quote-free names compared below and
        // in getAccessToken.
        if (baiduInfo != null && baiduInfo.getDeviceSSID() != null && baiduInfo.getDeviceSSID().contains("\"")) {
            baiduInfo.setDeviceSSID(baiduInfo.getDeviceSSID().replace("\"", ""));
        }
        // Loads the whole saved list; null means nothing saved yet and is replaced by an empty
        // list so the merge below runs the same way.
        ArrayList<BindBaiduInfo> baiduInfos = getAllToken();
        if (baiduInfos == null) {
            baiduInfos = new ArrayList<>();
        }
        boolean hasInfo = false;
        // At most one entry per SSID: a match only gets its access token replaced, keeping its
        // stored baiduName, and the loop stops at the first match.
        for (int i = 0; i < baiduInfos.size(); i++) {
            if (baiduInfos.get(i).getDeviceSSID().equals(baiduInfo.getDeviceSSID())) {
                baiduInfos.get(i).setAccessToken(baiduInfo.getAccessToken());
                hasInfo = true;
                break;
            }
        }
        if (!hasInfo) {
            // A new SSID is appended with all its fields.
            baiduInfos.add(baiduInfo);
        }
        Gson gson = new Gson();
        // The whole list is reserialized with Gson and replaces the previous string under
        // accesstoket; getAllToken reads it back by the keys accessToken, baiduName and
        // deviceSSID, so the serialized names must keep matching those.
        String stringjson = gson.toJson(baiduInfos);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("accesstoket", stringjson);
        editor.commit();
    }

    /**
     * 根据SSID获取绑定的TOKEN
     *
     * @param ssid
     */
    public BindBaiduInfo getAccessToken(String ssid) {
        // Quotes are removed as setAccessToken does before saving, so quoted and unquoted forms of
        // one SSID find the same entry.
        if (ssid != null && ssid.contains("\"")) {
            ssid = ssid.replace("\"", "");
        }
        ArrayList<BindBaiduInfo> baiduInfos = getAllToken();
        if (baiduInfos != null) {
            for (BindBaiduInfo info : baiduInfos) {
                // Linear scan returning the first entry with an equal SSID; null when nothing
                // matches or nothing is saved.
                if (info.getDeviceSSID().equals(ssid)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * 获取所有保存的TOKEN，未保存时返回null
     *
     * @return
     */
    private ArrayList<BindBaiduInfo> getAllToken() {
        String stringjson = mPreferences.getString("accesstoket", "");
        ArrayList<BindBaiduInfo> baiduInfos = null;
        // An absent key reads as an empty string and leaves the result null, which tells callers
        // nothing was saved as distinct from an empty list.
        if (stringjson != null && !stringjson.equals("")) {
            baiduInfos = new ArrayList<BindBaiduInfo>();
            try {
                JSONArray jsonArray = new JSONArray(stringjson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is rebuilt field by field from the three keys; getString throws
                    // if one is missing.
                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                    BindBaiduInfo bindBaiduInfo = new BindBaiduInfo();
                    bindBaiduInfo.setAccessToken(jsonObject.getString("accessToken"));
                    bindBaiduInfo.setBaiduName(jsonObject.getString("baiduName"));
                    bindBaiduInfo.setDeviceSSID(jsonObject.getString("deviceSSID"));
                    baiduInfos.add(bindBaiduInfo);
                }
            } catch (JSONException e) {
                // On a JSON error the entries parsed so far stay in the list and are returned, so
                // a malformed tail is dropped rather than failing the caller.
                LogSH.writeMsg(e);
            }
        }
        return baiduInfos;
    }

    /**
     *保存主页当前显示的文件夹</br>
     */
    public static void saveMainFrameLabel(String label){
        // Static helpers like this one open their own named file through the MyApplication
        // singleton instead of mPreferences, so they work without an instance but need the
        // application object to exist.
        SharedPreferences sPreferences = MyApplication.getInstance()
                .getSharedPreferences(LABEL_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(LABEL_VALUE, label);
        editor.commit();
    }

    /**
     *获取主页之前存储的当前显示的文件夹</br>
     */
    public static String getMainFrameLabel(){
        // Empty string until saveMainFrameLabel has stored a label.
        String label = MyApplication.getInstance()
                .getSharedPreferences(LABEL_NAME, Context.MODE_PRIVATE)
                .getString(LABEL_VALUE, "");
        return label;
    }

    /**
     *保存OpenPathInfo</br>
     */
    public static void saveOpenPathInfo(String info){
        SharedPreferences sPreferences = MyApplication.getInstance()
                .getSharedPreferences(OPENPATH_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(OPENPATH_INFO_KEY, info);
        editor.commit();
    }

    /**
     *获取OpenPathInfo</br>
     */
    public static String getOpenPathInfo(){
        String info = MyApplication.getInstance()
                .getSharedPreferences(OPENPATH_INFO, Context.MODE_PRIVATE)
                .getString(OPENPATH_INFO_KEY, "");
        return info;
    }

    /**
     *保存Openpath名字</br>
     */
    public static void saveOpenPathName(String info){
        // Shares the OPENPATH_INFO file with saveOpenPathInfo but writes a separate key, so the
        // two values do not overwrite each other.
        SharedPreferences sPreferences = MyApplication.getInstance()
                .getSharedPreferences(OPENPATH_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(OPENPATH_NAME_KEY, info);
        editor.commit();
    }

    /**
     *获取Openpath名字</br>
     */
    public static String getOpenPathName(){
        String info = MyApplication.getInstance()
                .getSharedPreferences(OPENPATH_INFO, Context.MODE_PRIVATE)
                .getString(OPENPATH_NAME_KEY, "");
        return info;
    }

    /**
     *保存最新登录的设备sn</br>
     */
    public static void saveDiviceSn(String info){
        SharedPreferences sPreferences = MyApplication.getInstance()
                .getSharedPreferences(DIVICESN_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(DIVICESN_INFO_KEY, info);
        editor.commit();
    }

    /**
     *获取最新登录的设备sn</br>
     */
    public static String getDiviceLatestSn(){
        // Empty string until saveDiviceSn or saveWebDiviceSn has stored a value.
        String info = MyApplication.getInstance()
                .getSharedPreferences(DIVICESN_INFO, Context.MODE_PRIVATE)
                .getString(DIVICESN_INFO_KEY, "");
        return info;
    }

    /**
     *保存最新登录的设备sn</br>
     */
    public static void saveWebDiviceSn(String info){
        // Writes the same entry as saveDiviceSn, since both use identical file and key strings.
        SharedPreferences sPreferences = MyApplication.getInstance()
                .getSharedPreferences(WEB_DIVICESN_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(WEB_DIVICESN_INFO_KEY, info);
        editor.commit();
    }

    /**
     *获取最新登录的设备sn</br>
     */
    public static String getWebDiviceLatestSn(){
        String info = MyApplication.getInstance()
                .getSharedPreferences(WEB_DIVICESN_INFO, Context.MODE_PRIVATE)
                .getString(WEB_DIVICESN_INFO_KEY, "");
        return info;
    }

    /**
     *保存反馈是否有新的引导提示</br>
     */
    public static void saveFeedbackInfoNewHint(String info){
        SharedPreferences sPreferences = MyApplication.getInstance()
                .getSharedPreferences(FEEDBACK_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(FEEDBACK_KEY, info);
        editor.commit();
    }

    /**
     *获取反馈是否有新的引导提示</br>
     */
    public static String getFeedbackInfoNewHint(){
        String info = MyApplication.getInstance()
                .getSharedPreferences(FEEDBACK_INFO, Context.MODE_PRIVATE)
                .getString(FEEDBACK_KEY, "");
        return info;
    }

    /**
     *保存故都是否是第一次显示百度云
     */
    public static void saveGuiduBaiduCloudFirst(boolean label){
        SharedPreferences sPreferences = MyApplication.getInstance()
                .getSharedPreferences(GUIDU_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(GUIDU_BAIDUCLOUD_KEY, label);
        editor.commit();
    }

    /**
     *获取故都是否是第一次显示百度云
     */
    public static boolean isGuiduBaiduCloudFirst(){
        // Defaults to true, so this guide counts as first-time until
        // saveGuiduBaiduCloudFirst(false) is called.
        boolean label = MyApplication.getInstance()
                .getSharedPreferences(GUIDU_NAME, Context.MODE_PRIVATE)
                .getBoolean(GUIDU_BAIDUCLOUD_KEY, true);
        return label;
    }

    /**
     *保存故都是否是第一次显示文件夹目录上传
     */
    public static void saveGuiduDirectoryUploadFirst(boolean label){
        SharedPreferences sPreferences = MyApplication.getInstance()
                .getSharedPreferences(GUIDU_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(GUIDU_DIRECTORY_UPLOAD_KEY, label);
        editor.commit();
    }

    /**
     *获取故都是否是第一次显示文件夹上传目录
     */
    public static boolean isGuiduDirectoryUploadFirst(){
        // Defaults to true, like the other GUIDU_NAME flags, until a false is saved.
        boolean label = MyApplication.getInstance()
                .getSharedPreferences(GUIDU_NAME, Context.MODE_PRIVATE)
                .getBoolean(GUIDU_DIRECTORY_UPLOAD_KEY, true);
        return label;
    }

    /**
     *保存故都是否是第一次显示目录编辑
     */
    public static void saveGuiduDirectoryEditFirst(boolean label){
        SharedPreferences sPreferences = MyApplication.getInstance()
                .getSharedPreferences(GUIDU_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(GUIDU_DIRECTORY_EDIT_KEY, label);
        editor.commit();
    }

    /**
     *获取故都是否是第一次显示目录编辑
     */
    public static boolean isGuiduDirectoryEditFirst(){
        // Defaults to true until saveGuiduDirectoryEditFirst(false) is called.
        boolean label = MyApplication.getInstance()
                .getSharedPreferences(GUIDU_NAME, Context.MODE_PRIVATE)
                .getBoolean(GUIDU_DIRECTORY_EDIT_KEY, true);
        return label;
    }

    /**
     *保存固件是否有新的提示</br>
     */
    public static void saveFirmwareUpdateNewHint(boolean label){
        SharedPreferences sPreferences = MyApplication.getInstance()
                .getSharedPreferences(FIRMWARE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(FIRMWARE_KEY, label);
        editor.commit();
    }

    /**
     *获取固件是否有新的提示</br>
     */
    public static boolean getFirmwareUpdateNewHin(){
        // Unlike the guide flags this defaults to false, so it reads false until
        // saveFirmwareUpdateNewHint(true) is called.
        boolean label = MyApplication.getInstance()
                .getSharedPreferences(FIRMWARE_NAME, Context.MODE_PRIVATE)
                .getBoolean(FIRMWARE_KEY, false);
        return label;
    }

    /**
     * 设置百度云是否第一次打开</br>
     */
    public static void setBaiduCloudFirst(boolean isFirst){
        SharedPreferences sPreferences = MyApplication.getInstance()
                .getSharedPreferences(BAIDUCLOUDFIRST, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(BAIDUCLOUDFIRST_KEY, isFirst);
        editor.commit();
    }

    /**
     * 百度云是否第一次打开</br>
     */
    public static boolean isBaiduCloudFirst(){
        // Kept in its own BAIDUCLOUDFIRST file with a default of true, apart from the
        // GUIDU_BAIDUCLOUD_KEY flag, so the two are tracked independently.
        boolean label = MyApplication.getInstance()
                .getSharedPreferences(BAIDUCLOUDFIRST, Context.MODE_PRIVATE)
                .getBoolean(BAIDUCLOUDFIRST_KEY, true);
        return label;
    }

    /**
     * 保存故都类型</br>
     */
    public static void saveGuideType(int type){
        SharedPreferences sPreferences = MyApplication.getInstance()
                .getSharedPreferences(SELECT_GUIDE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt(SELECT_GUIDE_KEY, type);
        editor.commit();
    }

    /**
     * 获取故都类型</br>
     */
    public static int getGuideType(){
        // Returns 0 when no type has been saved.
        int type = MyApplication.getInstance()
                    .getSharedPreferences(SELECT_GUIDE_NAME, Context.MODE_PRIVATE)
                    .getInt(SELECT_GUIDE_KEY, 0);
        return type;
    }

    /**
     * 保存用户选择的产品</br>
     */
    public static void saveUserSelectProduction(String production){
        SharedPreferences sPreferences = MyApplication.getInstance()
                .getSharedPreferences(SELECT_USER_PRODUCTION_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(SELECT_USER_PRODUCTION_KEY, production);
        editor.commit();
    }

    /**
     * 获取用户选择的产品</br>
     */
    public static String getUserSelectProduction(){
        // Empty string when no product has been saved.
        String production = MyApplication.getInstance()
                .getSharedPreferences(SELECT_USER_PRODUCTION_NAME, Context.MODE_PRIVATE)
                .getString(SELECT_USER_PRODUCTION_KEY, "");
        return production;
    }

    /**
     * 记录视频播放是否是第一次</br>
     */
    public static void rememberVideoFirstPlay(boolean isFirstPlay){
        SharedPreferences sPreferences = MyApplication.getInstance()
                .getSharedPreferences(VIDEO_FIRST_PLAY_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(VIDEO_FIRST_PLAY_KEY, isFirstPlay);
        editor.commit();
    }

    /**
     * 视频播放是否是第一次</br>
     */
    public static boolean isVideoFirstPlay(){
        // Defaults to true until rememberVideoFirstPlay(false) is saved.
        boolean production = MyApplication.getInstance()
                .getSharedPreferences(VIDEO_FIRST_PLAY_NAME, Context.MODE_PRIVATE)
                .getBoolean(VIDEO_FIRST_PLAY_KEY, true);
        return production;
    }
}
