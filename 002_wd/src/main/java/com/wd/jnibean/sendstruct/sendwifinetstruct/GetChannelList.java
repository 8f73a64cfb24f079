/*
 * Holds one SendStandardParam that asks protocol.csp, in the "net" section, for a channel list. A
 * flag passed to the four-argument constructor picks between the "wifi_channel_list" and
 * "wifi_channel_list_5G" entries, and GetChannelRegion reuses the same flags. All other
 * constructors use "wifi_channel_list".
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetChannelList {
    /**
     * 0 selects "wifi_channel_list" and 1 selects "wifi_channel_list_5G" in the four-argument
     * constructor.
     */
    public static int FLAG_WIFI_TYPE_24G = 0;
    public static int FLAG_WIFI_TYPE_5G = 1;

    private SendStandardParam mSendStandardParam;

    public GetChannelList() {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
                "protocol.csp", "net", "wifi_channel_list", "get");
    }

    public GetChannelList(String IP) {
        mSendStandardParam = new SendStandardParam(IP, 80,
                "protocol.csp", "net", "wifi_channel_list", "get");
    }

    public GetChannelList(String IP, int Port) {
        mSendStandardParam = new SendStandardParam(IP, Port,
                "protocol.csp", "net", "wifi_channel_list", "get");
    }

    /**
     * A flag matching neither branch leaves mSendStandardParam null, so getSendStandardParam
     * returns null until setSendStandardParam supplies a request.
     */
    public GetChannelList(String ip, int port, int iflag) {
        if (iflag == FLAG_WIFI_TYPE_24G) {
            mSendStandardParam = new SendStandardParam(ip, port,
                    "protocol.csp", "net", "wifi_channel_list", "get");
        } else if (iflag == FLAG_WIFI_TYPE_5G) {
            mSendStandardParam = new SendStandardParam(ip, port,
                    "protocol.csp", "net", "wifi_channel_list_5G", "get");
        }

    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }

}
