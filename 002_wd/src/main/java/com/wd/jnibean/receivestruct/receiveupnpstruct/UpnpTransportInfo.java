/*
 * Holds three text values about UPnP transport: the current transport state, the network status
 * and the current speed, stored as strings with no conversion.
 */
package com.wd.jnibean.receivestruct.receiveupnpstruct;

public class UpnpTransportInfo {
    private String strCurrentTransportState;
    private String strNetStatus;
    private String strCurrentSpeed;

    /**
     * Gives all three fields empty strings, the same state clear() leaves behind.
     */
    public UpnpTransportInfo(){
        strCurrentTransportState = "";
        strNetStatus = "";
        strCurrentSpeed = "";
    }

    /**
     * Copies the arguments in the order state, net status, speed. All three are String, so
     * swapping two arguments would still compile.
     */
    public UpnpTransportInfo(String currenttransportstate,String netstatus,String currentspeed){
        strCurrentTransportState = currenttransportstate;
        strNetStatus = netstatus;
        strCurrentSpeed = currentspeed;
    }

    /**
     * Resets to the no-argument constructor's empty state, so the same instance can be filled
     * again.
     */
    public void clear(){
        strCurrentTransportState = "";
        strNetStatus = "";
        strCurrentSpeed = "";
    }

    public String getStrCurrentTransportState() {
        return strCurrentTransportState;
    }

    public void setStrCurrentTransportState(String strCurrentTransportState) {
        this.strCurrentTransportState = strCurrentTransportState;
    }

    public String getStrNetStatus() {
        return strNetStatus;
    }

    public void setStrNetStatus(String strNetStatus) {
        this.strNetStatus = strNetStatus;
    }

    public String getStrCurrentSpeed() {
        return strCurrentSpeed;
    }

    public void setStrCurrentSpeed(String strCurrentSpeed) {
        this.strCurrentSpeed = strCurrentSpeed;
    }
    
}
