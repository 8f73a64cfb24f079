/*
 * Holds a user's profile and storage figures as ten strings, all empty rather than null at the
 * start. setUserInfoValue overwrites all ten in one call, and each getter and setter pair touches
 * a single field. Quota values stay as text, so any sum or comparison of used and total space
 * needs parsing by the caller.
 */
package com.wd.jnibean.receivestruct.receivedropboxstruct;

/**
 * 功能:获取dropbox服务器上用户基本信息类
 */
public class DropboxUserInfo {
    private String mReferralLink = "";
    private String mDiskplayName = "";
    private String mUid = "";
    private String mTeam = "";

    private String mCountry = ""; //国家/地区代码
    private String mDatastores = ""; //整台设备上所有同步的总数量
    private String mQuotaNormal = "";//用户已使用的标准空间
    private String mQuotaShared = "";//用户已使用的共享空间
    private String mQuota = "";//总空间大小
    private String mEmail = "";//用户邮箱地址

    /**
     * Ten string arguments map by position: referral link, display name, uid, team, country,
     * datastores, normal quota, shared quota, total quota, email. Since every type is String, a
     * swapped pair compiles and silently lands in the wrong field.
     */
    public void setUserInfoValue(String referlink, String displayname, String Uid,
                                 String team, String country, String datastores, String quotanormal,
                                 String quotashared, String quota, String email) {
        mReferralLink = referlink;
        // The display name is stored in mDiskplayName, the same field that getmDiskplayName and
        // setmDiskplayName read and write.
        mDiskplayName = displayname;
        mUid = Uid;
        mTeam = team;

        mCountry = country;
        mDatastores = datastores;
        mQuotaNormal = quotanormal;
        mQuotaShared = quotashared;
        mQuota = quota;
        mEmail = email;
    }


    public String getmReferralLink() {
        return mReferralLink;
    }

    public void setmReferralLink(String mReferralLink) {
        this.mReferralLink = mReferralLink;
    }

    public String getmDiskplayName() {
        return mDiskplayName;
    }

    public void setmDiskplayName(String mDiskplayName) {
        this.mDiskplayName = mDiskplayName;
    }

    public String getmUid() {
        return mUid;
    }

    public void setmUid(String uid) {
        mUid = uid;
    }

    public String getmTeam() {
        return mTeam;
    }

    public void setmTeam(String team) {
        mTeam = team;
    }

    public String getmCountry() {
        return mCountry;
    }

    public void setmCountry(String country) {
        mCountry = country;
    }

    public String getmDatastores() {
        return mDatastores;
    }

    public void setmDatastores(String datastores) {
        mDatastores = datastores;
    }

    public String getmQuotaNormal() {
        return mQuotaNormal;
    }

    public void setmQuotaNormal(String quotanormal) {
        mQuotaNormal = quotanormal;
    }

    public String getmQuotaShared() {
        return mQuotaShared;
    }

    public void setmQuotaShared(String quotashared) {
        mQuotaShared = quotashared;
    }

    public String getmQuota() {
        return mQuota;
    }

    public void setmQuota(String quota) {
        mQuota = quota;
    }

    public String getmEmail() {
        return mEmail;
    }

    public void setmEmail(String email) {
        mEmail = email;
    }
}
