/*
 * Builds the "set" request descriptor for "quick_slow_charge", under "system" in "protocol.csp",
 * and carries an int value to send with it. The address, port and value can be fixed at
 * construction or adjusted later through the setters.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetQuickSlowCharage {
    private SendStandardParam mSendStandardParam;
    /**
     * The three shorter constructors set this to 0. Only the four-argument form or setCharge
     * stores another value, and no range check is done.
     */
    private int charge;
    public SetQuickSlowCharage(){
        charge = 0;
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,"protocol.csp","system","quick_slow_charge","set");
    }
    public SetQuickSlowCharage(String IP){
        charge = 0;
        mSendStandardParam = new SendStandardParam(IP,80,"protocol.csp","system","quick_slow_charge","set");
    }
    public SetQuickSlowCharage(String IP, int port){
        charge = 0;
        mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","quick_slow_charge","set");
    }
    /**
     * The value comes first, then IP and port. For example, new SetQuickSlowCharage(1, ip, 80)
     * gives charge 1, whereas the two-argument form would leave it at 0.
     */
    public SetQuickSlowCharage(int ch, String IP, int port){
        mSendStandardParam = new SendStandardParam(IP,port,"protocol.csp","system","quick_slow_charge","set");
        charge = ch;
    }

    public int getCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
