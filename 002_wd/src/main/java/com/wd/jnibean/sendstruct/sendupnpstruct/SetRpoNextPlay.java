package com.wd.jnibean.sendstruct.sendupnpstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * DESCRIPTION：SetRpoNextPlay
 */
public class SetRpoNextPlay {
    private SendStandardParam mSendStandardParam;
    private String strUdn;
    private String strNextUri;
    private boolean isLocal;

    /**
     * All three constructors fill the payload fields identically; only the address passed to the
     * descriptor differs.
     */
    public SetRpoNextPlay(String udn, String nextUri, boolean local) {
        mSendStandardParam = new SendStandardParam("127.0.0.1", 8201, "control.csp", "UPnP", "pro_setnextplay", "set");
        strUdn = udn;
        strNextUri = nextUri;
        isLocal = local;
    }

    public SetRpoNextPlay(String udn, String nextUri, boolean local, String IP) {
        mSendStandardParam = new SendStandardParam(IP, 8201, "control.csp", "UPnP", "pro_setnextplay", "set");
        strUdn = udn;
        strNextUri = nextUri;
        isLocal = local;
    }

    public SetRpoNextPlay(String udn, String nextUri, boolean local, String IP, int port) {
        mSendStandardParam = new SendStandardParam(IP, port, "control.csp", "UPnP", "pro_setnextplay", "set");
        strUdn = udn;
        strNextUri = nextUri;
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

    public String getStrNextUri() {
        return strNextUri;
    }

    /**
     * The URI is neither parsed nor checked, so null or empty strings are kept as given.
     */
    public void setStrNextUri(String strNextUri) {
        this.strNextUri = strNextUri;
    }

    /**
     * Named getIsLocal rather than isLocal, so code that expects bean-style boolean getters will
     * not pick it up as one.
     */
    public boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }
}
