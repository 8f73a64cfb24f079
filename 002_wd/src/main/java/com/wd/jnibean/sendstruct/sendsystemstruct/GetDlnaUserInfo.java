/*
 * Builds the "get" request descriptor for "dlna_userinfo", under "system" in "protocol.csp", for a
 * host the caller must name. The descriptor is exposed through the accessor pair.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetDlnaUserInfo {
    private SendStandardParam mSendStandardParam;
    /**
     * Being the only constructor, it requires an address and always uses port 80.
     */
    public GetDlnaUserInfo(String ip){
        mSendStandardParam = new SendStandardParam(ip,80,"protocol.csp","system","dlna_userinfo","get");
    }

    public SendStandardParam getmSendStandardParam() {
        return mSendStandardParam;
    }

    public void setmSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
