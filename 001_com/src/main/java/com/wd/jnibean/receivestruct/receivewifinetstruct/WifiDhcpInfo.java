/*
 * Holds a DHCP setup: a status code, an address range given by start and end strings, a gateway,
 * two DNS servers and a list of DhcpClientInfo entries. setValue writes all scalar fields in one
 * call and clearValue returns them to NONE and empty strings. The client list is created in the
 * constructor, returned by reference and managed only through its own add and clear methods, so
 * clearValue leaves it intact.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

import java.util.ArrayList;
import java.util.List;

public class WifiDhcpInfo {
    /**
     * Status -1 marks no data yet; it is the initial value and what clearValue restores, distinct
     * from 0 for static and 1 for dynamic.
     */
    public final static int WIFINET_DHCP_INFO_STATUS_NONE = -1;
    public final static int WIFINET_DHCP_INFO_STATUS_STATIC = 0;
    public final static int WIFINET_DHCP_INFO_STATUS_DYNAMIC = 1;

    private int mStatus = WIFINET_DHCP_INFO_STATUS_NONE;
    private String mStart = "";
    private String mEnd = "";
    private String mGateWay = "";
    private String mDNS1 = "";
    private String mDNS2 = "";
    private List<DhcpClientInfo> mDhcpClientList = null;

    public WifiDhcpInfo() {
        setDhcpClientList(new ArrayList<DhcpClientInfo>());
    }

    /**
     * Stores the arguments as given; nothing checks that start comes before end or that status is
     * one of -1, 0 or 1.
     */
    public void setValue(int status, String start, String end, String gateway,
                         String DNS1, String DNS2) {
        this.mStatus = status;
        this.mStart = start;
        this.mEnd = end;
        this.mGateWay = gateway;
        this.mDNS1 = DNS1;
        this.mDNS2 = DNS2;
    }

    public void clearValue() {
        mStatus = WIFINET_DHCP_INFO_STATUS_NONE;
        mStart = "";
        mEnd = "";
        mGateWay = "";
        mDNS1 = "";
        mDNS2 = "";
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public String getStart() {
        return mStart;
    }

    public void setStart(String start) {
        this.mStart = start;
    }

    public String getEnd() {
        return mEnd;
    }

    public void setEnd(String end) {
        this.mEnd = end;
    }

    public String getGateWay() {
        return mGateWay;
    }

    public void setGateWay(String gateWay) {
        this.mGateWay = gateWay;
    }

    public String getDNS1() {
        return mDNS1;
    }

    public void setDNS1(String dNS1) {
        this.mDNS1 = dNS1;
    }

    public String getDNS2() {
        return mDNS2;
    }

    public void setDNS2(String dNS2) {
        this.mDNS2 = dNS2;
    }

    public List<DhcpClientInfo> getDhcpClientList() {
        return mDhcpClientList;
    }

    /**
     * Replaces the list; passing null makes addListDhcpClientInfo and clearListDhcpClientInfo
     * throw NullPointerException.
     */
    public void setDhcpClientList(List<DhcpClientInfo> dhcpClientList) {
        this.mDhcpClientList = dhcpClientList;
    }

    public void addListDhcpClientInfo(DhcpClientInfo dhcpClientInfo) {
        mDhcpClientList.add(dhcpClientInfo);
    }

    public void clearListDhcpClientInfo() {
        mDhcpClientList.clear();
    }
}
