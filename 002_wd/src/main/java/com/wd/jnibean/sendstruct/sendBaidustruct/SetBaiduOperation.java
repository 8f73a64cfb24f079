/*
 * Carries a baidupcs "Operation" set request, an action string and a list of file names. The three
 * constants give "start", "pause" and "delete", and the action defaults to "start". Names are
 * added with addFilename and read back by size and index. The one-argument constructor passes port
 * 80.
 */
package com.wd.jnibean.sendstruct.sendBaidustruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 对现有下载任务进行操作
 */

public class SetBaiduOperation {
    public static final String OPERATION_START="start";
    public static final String OPERATION_PAUSE="pause";
    public static final String OPERATION_DELETE="delete";

    private SendStandardParam mSendStandardParam;
    private String mAction;
    /**
     * Each constructor creates a fresh empty ArrayList, so addFilename can be called immediately.
     */
    private List<String> mFileList;

    public SetBaiduOperation(String IP) {
        mAction = OPERATION_START;
        mFileList = new ArrayList<>();
        mSendStandardParam = new SendStandardParam(IP,80,"baidupcs.csp","baidupcs","Operation","set");

    }

    public SetBaiduOperation(String IP, int port) {
        mAction = OPERATION_START;
        mFileList = new ArrayList<>();
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","Operation","set");


    }

    /**
     * The action comes first. Any string is stored, not only the three constants.
     */
    public SetBaiduOperation(String action, String IP, int port) {
        mAction = action;
        mFileList = new ArrayList<>();
        mSendStandardParam = new SendStandardParam(IP,port,"baidupcs.csp","baidupcs","Operation","set");


    }

    public SendStandardParam getSendStandardParam() {
        return mSendStandardParam;
    }

    public void setSendStandardParam(SendStandardParam mSendStandardParam) {
        this.mSendStandardParam = mSendStandardParam;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String mAction) {
        this.mAction = mAction;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object.
     */
    public List<String> getFileList() {
        return mFileList;
    }

    /**
     * Stores the reference as given. A null list makes addFilename and the size and index methods
     * throw NullPointerException.
     */
    public void setFileList(List<String> mFileList) {
        this.mFileList = mFileList;
    }

    public void addFilename(String filename){
        mFileList.add(filename);
    }

    public int getFileListSize(){
        return mFileList.size();
    }

    /**
     * Valid indexes run from 0 to getFileListSize()-1. Other values make List.get throw
     * IndexOutOfBoundsException.
     */
    public String getFileByIndex(int index){
        return mFileList.get(index);
    }
}
