/*
 * Holds one SendStandardParam for station information in the "net" section of protocol.csp. A flag
 * given to the constructor that takes one picks between the "STA_info" and "STA_info_5G" entries.
 * The other constructors always use "STA_info".
 */
package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetStaInfo {
    /**
     * 0 selects "STA_info" and 1 selects "STA_info_5G" in the flag constructor.
     */
    public static int FALG_24G = 0;
    public static int FALG_50G = 1;
    private SendStandardParam mSendStandardParam;

    public GetStaInfo() {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 80,
                "protocol.csp", "net", "STA_info", "get");
    }

    public GetStaInfo(String IP) {
        mSendStandardParam = new SendStandardParam(IP, 80,
                "protocol.csp", "net", "STA_info", "get");
    }

    public GetStaInfo(String IP, int Port) {
        mSendStandardParam = new SendStandardParam(IP, Port,
                "protocol.csp", "net", "STA_info", "get");
    }

    /**
     * The flag comes first here, before IP and Port, unlike the flag constructors in
     * GetChannelList. A value other than FALG_24G or FALG_50G leaves the field null until
     * setSendStandardParam is called.
     */
    public GetStaInfo(int iflag, String IP, int Port) {
        if (FALG_24G == iflag) {
            mSendStandardParam = new SendStandardParam(IP, Port,
                    "protocol.csp", "net", "STA_info", "get");
        } else if (FALG_50G == iflag) {
            mSendStandardParam = new SendStandardParam(IP, Port,
                    "protocol.csp", "net", "STA_info_5G", "get");
        }
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
