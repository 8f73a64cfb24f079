package com.wd.jnibean.sendhttpinfo;

/**
 * URL part of a SendHttpInfo; no field of it is read.
 */
public class HttpSendUrl {
}
