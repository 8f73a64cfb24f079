/*
 * Holds one SendStandardParam that asks protocol.csp, in the "net" section, for the channel
 * region. It uses the flags declared in GetChannelList to choose between "wifi_channel_region" and
 * "wifi_channel_region_5G". Without a flag the first entry is used.
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetChannelRegion {
    private SendStandardParam mSendStandardParam;

    public GetChannelRegion() {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
                "protocol.csp", "net", "wifi_channel_region", "get");
    }

    public GetChannelRegion(String IP) {
        mSendStandardParam = new SendStandardParam(IP, 80,
                "protocol.csp", "net", "wifi_channel_region", "get");
    }

    public GetChannelRegion(String IP, int Port) {
        mSendStandardParam = new SendStandardParam(IP, Port,
                "protocol.csp", "net", "wifi_channel_region", "get");
    }

    /**
     * Flag 0 selects "wifi_channel_region" and 1 selects "wifi_channel_region_5G". Any other value
     * leaves the field null, and getSendStandardParam then returns null until a request is set.
     */
    public GetChannelRegion(String IP, int Port, int iflag) {
        if (iflag == GetChannelList.FLAG_WIFI_TYPE_24G) {
            mSendStandardParam = new SendStandardParam(IP, Port,
                    "protocol.csp", "net", "wifi_channel_region", "get");
        } else if (iflag == GetChannelList.FLAG_WIFI_TYPE_5G) {
            mSendStandardParam = new SendStandardParam(IP, Port,
                    "protocol.csp", "net", "wifi_channel_region_5G", "get");
        }
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
