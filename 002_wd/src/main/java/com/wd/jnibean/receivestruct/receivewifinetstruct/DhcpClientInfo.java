package com.wd.jnibean.receivestruct.receivewifinetstruct;

/**
 * One client of the DHCP list that WifiDhcpInfo holds; no field of it is read.
 */
public class DhcpClientInfo {
}
