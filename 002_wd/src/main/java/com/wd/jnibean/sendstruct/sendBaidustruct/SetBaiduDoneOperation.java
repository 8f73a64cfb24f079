/*
 * Carries a baidupcs "Doneoperation" set request, an integer action and a list of file names. A
 * caller constructs it, picks an action from the two constants, adds names one at a time with
 * addFilename, and reads them back by count and index. The one-argument constructor passes port
 * 80.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

import java.util.ArrayList;
import java.util.List;

/**
 *对已完成下载文件进行操作
 */

public class SetBaiduDoneOperation {
    public static final int _ACTION_DELETE_RECORD=0;
    public static final int _ACTION_DELETE_RECORD_AND_FILE=1;
    private SendStandardParam mSendStandardParam;
    private int mAction;
    /**
     * Every constructor creates a new empty ArrayList, so addFilename works right after
     * construction.
     */
    private List<String> mFileList;

    public SetBaiduDoneOperation(String IP) {
        this.mAction = _ACTION_DELETE_RECORD;
        mFileList = new ArrayList<>();
        mSendStandardParam = new SendStandardParam(IP,80,"baidupcs.csp","baidupcs","Doneoperation","set");


    }

    public SetBaiduDoneOperation(String IP, int port) {
        this.mAction = _ACTION_DELETE_RECORD;
        mFileList = new ArrayList<>();
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","Doneoperation","set");

    }

    /**
     * The action comes first, then the address. The int is not checked against the two constants.
     */
    public SetBaiduDoneOperation(int iaction,String IP, int port) {
        this.mAction = iaction;
        mFileList = new ArrayList<>();
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","Doneoperation","set");

    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }

    public int getAction() {
        return mAction;
    }

    public void setAction(int mAction) {
        this.mAction = mAction;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<String> getFileList() {
        return mFileList;
    }

    /**
     * Stores the reference as given. A null list makes addFilename, getFileListSize and
     * getFileByIndex throw NullPointerException.
     */
    public void setFileList(List<String> mFileList) {
        this.mFileList = mFileList;
    }

    /**
     * Duplicates and null names are appended as given, in call order.
     */
    public void addFilename(String filename){
        mFileList.add(filename);
    }

    public int getFileListSize(){
        return mFileList.size();
    }

    /**
     * Valid indexes run from 0 to getFileListSize()-1. Outside that range, List.get throws
     * IndexOutOfBoundsException.
     */
    public String getFileByIndex(int index){
        return mFileList.get(index);
    }
}
