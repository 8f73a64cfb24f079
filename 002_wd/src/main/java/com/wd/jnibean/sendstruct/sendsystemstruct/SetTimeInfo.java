package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * DESCRIPTION：SetTimeInfo 功能设置类
 */
public class SetTimeInfo {
    private SendStandardParam mSendStandardParam;
    /**
     * Fully qualified because the simple name TimeInfo in this package means the send-side class.
     * It starts as a fresh object, so getTimeInfo and clone work before any setter is called.
     */
    private com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo mTimeInfo = new com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo();

    public SetTimeInfo() {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp", "system", "time_info", "set");
    }

    public SetTimeInfo(String IP) {
        mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp", "system", "time_info", "set");
    }

    public SetTimeInfo(String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP, port, "protocol.csp", "system", "time_info", "set");
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }

    public com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo getTimeInfo() {
        return mTimeInfo;
    }

    /**
     * Keeps the caller's object rather than a copy, so a later clone writes into that object.
     * Passing null makes the next clone throw NullPointerException.
     */
    public void setTimeInfo(com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo mTimeInfo) {
        this.mTimeInfo = mTimeInfo;
    }

    /**
     * Copies field by field into the existing mTimeInfo. The server list is shared by reference,
     * not copied.
     */
    public void clone(com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo timeInfo) {
        mTimeInfo.setDay(timeInfo.getDay());
        mTimeInfo.setHour(timeInfo.getHour());
        mTimeInfo.setInterval(timeInfo.getInterval());
        mTimeInfo.setListTServer(timeInfo.getListTServer());
        mTimeInfo.setMin(timeInfo.getMin());
        mTimeInfo.setMon(timeInfo.getMon());
        mTimeInfo.setSec(timeInfo.getSec());
        mTimeInfo.setSync(timeInfo.isSync());
        mTimeInfo.setYear(timeInfo.getYear());
        mTimeInfo.setZone(timeInfo.getZone());
    }
}
