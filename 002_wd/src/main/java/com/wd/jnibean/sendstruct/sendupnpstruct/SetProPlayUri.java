package com.wd.jnibean.sendstruct.sendupnpstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * DESCRIPTION：SetProPlayUri
 */
public class SetProPlayUri {
    private SendStandardParam mSendStandardParam;
    private String strUdn;
    private String strCurrentUri;
    private boolean isLocal;

    /**
     * All three constructors assign the same payload fields in the same way; only the descriptor
     * address varies.
     */
    public SetProPlayUri(String udn, String currentUri, boolean local) {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 8201, "control.csp", "UPnP", "pro_setplayuri", "set");
        strUdn = udn;
        strCurrentUri = currentUri;
        isLocal = local;
    }

    public SetProPlayUri(String udn, String currentUri, boolean local, String IP) {
        mSendStandardParam = new SendStandardParam(IP, 8201, "control.csp", "UPnP", "pro_setplayuri", "set");
        strUdn = udn;
        strCurrentUri = currentUri;
        isLocal = local;
    }

    public SetProPlayUri(String udn, String currentUri, boolean local, String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP, port, "control.csp", "UPnP", "pro_setplayuri", "set");
        strUdn = udn;
        strCurrentUri = currentUri;
        isLocal = local;
    }

    public SendStandardParam getmSendStandardParam() {
        return mSendStandardParam;
    }

    public void setmSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }

    public String getStrUdn() {
        return strUdn;
    }

    public void setStrUdn(String strUdn) {
        this.strUdn = strUdn;
    }

    /**
     * Named getIsLocal rather than isLocal, so code that looks for bean-style boolean getters will
     * not treat it as one.
     */
    public boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public String getStrCurrentUri() {
        return strCurrentUri;
    }

    /**
     * The URI is not parsed or checked, so null, empty or malformed strings are stored as given.
     */
    public void setStrCurrentUri(String strCurrentUri) {
        this.strCurrentUri = strCurrentUri;
    }
}
