package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetBattHistoryData {
    private SendStandardParam mSendStandardParam;
    public GetBattHistoryData(){
        mSendStandardParam = new SendStandardParam("127.0.0.1",80,
                "protocol.csp","storage","batt_history_data","get");
    }
    public GetBattHistoryData(String IP){
        mSendStandardParam = new SendStandardParam(IP,80,
                "protocol.csp","storage","batt_history_data","get");
    }
    public GetBattHistoryData(String IP, int Port){
        mSendStandardParam = new SendStandardParam(IP,Port,
                "protocol.csp","storage","batt_history_data","get");
    }

    /**
     * Returns the held instance itself, not a copy, so changes made through it alter this request.
     */
    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }
}
