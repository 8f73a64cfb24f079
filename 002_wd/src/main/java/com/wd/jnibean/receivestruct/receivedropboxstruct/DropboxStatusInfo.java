package com.wd.jnibean.receivestruct.receivedropboxstruct;

/**
 * One entry of DropboxStatusInfoList; no field of it is read.
 */
public class DropboxStatusInfo {
}
