/*
 * Sets the registered device's clock from this phone's local time, some time after a request.
 * beginSetTimeInfo posts a delayed message to a background HandlerThread, and its handler calls
 * accpectCurrTimeInfo. That method fills a TimeInfo from the current time and a GMT offset string
 * built by getZone, then sendSetTimeInfo sends it through the shared communication library to the
 * registered device's IP. The outcome comes back through the IRecallHandle callbacks, which only
 * log success or failure.
 */
package com.caltavio.sendcommandrelated.devicecommand;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.format.Time;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo;
import com.wd.jnibean.sendstruct.sendsystemstruct.SetTimeInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

/**
 * 设置设备时间
 */
public class SendSetCaltavioSystemTime implements IRecallHandle {
    /**
     * 设置时间的延迟：30秒
     */
    private static final int SLEEP_30_SECONDS = 30000;

    /**
     * 发送获取到设备系统时间信息
     */
    private static final int SET_SMART_DISK_SYSTEM_TIME = 1;

    /**
     * 时区：GMT
     */
    private static final String ZONE = "GMT";

    private static final String TAG = "SendSetCaltavioSystemTime";

    /**
     * Created when the class loads, so every caller shares one handler and one pending timer.
     */
    private static final SendSetCaltavioSystemTime sendSetCaltavioSystemTime = new SendSetCaltavioSystemTime();

    /**
     * Set on the first beginSetTimeInfo call and reused afterwards, so only one background thread
     * is ever started.
     */
    private Handler myHandler;

    public static SendSetCaltavioSystemTime getInstance() {
        return sendSetCaltavioSystemTime;
    }

    private SendSetCaltavioSystemTime() {
    }

    /* (non-Javadoc)
     * @see com.caltavio.librelatived.communicatemodule.IRecallHandle#recallHandleSuccess(com.wd.jnibean.tasksend.TaskSend, com.wd.jnibean.taskreceive.TaskReceive)
     */
    @Override
    public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
        LogSH.writeMsg(this,
                       LogSH.MODE_TRANSFER,
                       "设置系统时间成功!");
    }

    /* (non-Javadoc)
     * @see com.caltavio.librelatived.communicatemodule.IRecallHandle#recallHandleError(com.wd.jnibean.tasksend.TaskSend, com.wd.jnibean.taskreceive.TaskReceive)
     */
    @Override
    public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
        LogSH.writeMsg(this,
                       LogSH.MODE_TRANSFER,
                       "设置系统时间失败!");
    }

    /* (non-Javadoc)
     * @see com.caltavio.librelatived.communicatemodule.IRecallHandle#recallHandleProcess(com.wd.jnibean.tasksend.TaskSend, com.wd.jnibean.taskreceive.TaskReceive)
     */
    @Override
    public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {

    }

    /* (non-Javadoc)
     * @see com.caltavio.librelatived.communicatemodule.IRecallHandle#recallHandleException(com.wd.jnibean.tasksend.TaskSend, com.wd.jnibean.taskreceive.TaskReceive)
     */
    @Override
    public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
        // An exception is reported the same way as an error, with the failure message.
        recallHandleError(tasksend, taskreceive);
    }

    public void beginSetTimeInfo() {
        if (myHandler == null) {
            HandlerThread handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            myHandler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case SET_SMART_DISK_SYSTEM_TIME:
                            accpectCurrTimeInfo();
                            break;
                        default:
                            break;
                    }
                }
            };
        } else {
            // Removing the pending message restarts the 30-second wait: two calls 10 seconds apart
            // give one send, 30 seconds after the second call.
            myHandler.removeMessages(SET_SMART_DISK_SYSTEM_TIME);
        }
        myHandler.sendEmptyMessageDelayed(SET_SMART_DISK_SYSTEM_TIME,
                                          SLEEP_30_SECONDS);
    }

    /**
     * 此函数用于获取当前系统时间，用以设置设备的系统时间
     */
    private void accpectCurrTimeInfo() {
        // 获取当前日期
        TimeInfo timeInfo = new TimeInfo();
        android.text.format.Time t = new android.text.format.Time();
        // Fills the fields with local time in the phone's default time zone, so the zone string
        // added below must match it.
        t.setToNow();
        int year = t.year;
        // Time.month counts from 0, so adding 1 gives 1 to 12 for January to December.
        int month = t.month == 12 ? 0 : t.month + 1;
        int date = t.monthDay;
        int hour = t.hour;
        int minute = t.minute;
        int second = t.second;
        timeInfo.setYear(year);
        timeInfo.setMon(month);
        timeInfo.setDay(date);
        timeInfo.setHour(hour);
        timeInfo.setMin(minute);
        timeInfo.setSec(second);
        // The argument is ignored, and getZone reads the phone's current offset itself.
        timeInfo.setZone(getZone(0));
        sendSetTimeInfo(timeInfo);
    }

    private void sendSetTimeInfo(TimeInfo timeInfo) {
        // Assumes a device is already registered, since the target IP comes from its stored info.
        SetTimeInfo setTimeInfo = new SetTimeInfo(RegistDeviceUserInfoInStance.getInstance()
                .getRegestDeviceUserInfo()
                .getDeviceInfoBean()
                .getDeviceIP());
        setTimeInfo.setTimeInfo(timeInfo);
        // Passing this as the handler sends the result to the recallHandle methods above.
        DeviceCommunicateJniLibInstance.getInstance()
                .sendTaskSendcommand(this,
                                     133,
                                     setTimeInfo);
    }

    /**
     * 获取时区
     *
     * @param timezone 未使用
     * @return 时区
     */
    private String getZone(long timezone) {
        Date date = new Date();
        // getTimezoneOffset gives minutes to add to local time to reach UTC, so it is positive
        // west of GMT and negative east of it.
        long l = date.getTimezoneOffset();
        long remainder = (l) % 60;
        long trade = (l) / 60;
        String charM = "+";
        // The sign is flipped because the offset is UTC minus local, while the string shows local
        // minus UTC.
        if (l > 0) {
            charM = "-";
        }
        // For a zone of UTC+8 the offset is -480, giving remainder 0 and trade -8, so the string
        // is GMT+08:00; for UTC-5:30 it is 330, giving GMT-05:30.
        String strRemainder = String.format("%02d", Math.abs(remainder));
        String strTrade = String.format("%02d", Math.abs(trade));
        // The zone string is encoded with UtilTools, not with the local method below.
        String tZone = UtilTools.urlEncodeIncludingSlash(ZONE + charM + strTrade + ":" + strRemainder);

        return tZone;
    }

    /**
     * Splits the text at each space, encodes each piece with URLEncoder and joins them with "%20",
     * since URLEncoder alone would turn spaces into "+". For example, "a b/c" becomes "a%20b%2Fc".
     */
    private static String urlEncodeIncludingSlash(String ufilename) {
        StringBuilder retName = new StringBuilder();
        while (true) {
            int index = ufilename.indexOf(' ');
            if (index == -1) {
                break;
            }
            String s = ufilename.substring(0, index);
            try {
                retName.append(URLEncoder.encode(s, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, that piece is left out, but "%20" is still added after it.
                LogSH.writeMsg(e);
            }
            retName.append("%20");
            ufilename = ufilename.substring(index + 1);
        }
        try {
            retName.append(URLEncoder.encode(ufilename, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LogSH.writeMsg(e);
        }
        return retName.toString();
    }
}
