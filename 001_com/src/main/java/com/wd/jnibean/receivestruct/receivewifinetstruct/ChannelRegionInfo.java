/*
 * Holds a country, its code, a region and an A-band region string together with a list of channel
 * strings. setValue and clearValue cover only the four strings, while addChannel and clearChannel
 * manage the list, so resetting one part never touches the other.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

import java.util.ArrayList;
import java.util.List;

public class ChannelRegionInfo {
    private String mCountry = "";
    private String mCountryCode = "";
    private String mRegion = "";
    private String mRegionABand = "";
    private List<String> mChannelList = null;

    /**
     * Creates the channel list up front so addChannel and clearChannel work on a new object;
     * replacing it with null through setChannelList makes both throw NullPointerException.
     */
    public ChannelRegionInfo() {
        this.setChannelList(new ArrayList<String>());
    }

    public void setValue(String country, String countryCode, String region,
                         String regionABand) {
        this.mCountry = country;
        this.mCountryCode = countryCode;
        this.mRegion = region;
        this.mRegionABand = regionABand;
    }

    /**
     * Resets the strings to empty rather than null, matching their initial values; the channel
     * list keeps its entries until clearChannel is called.
     */
    public void clearValue() {
        this.mCountry = "";
        this.mCountryCode = "";
        this.mRegion = "";
        this.mRegionABand = "";
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    public String getRegion() {
        return mRegion;
    }

    public void setRegion(String region) {
        this.mRegion = region;
    }

    public String getRegionABand() {
        return mRegionABand;
    }

    public void setRegionABand(String region) {
        this.mRegionABand = region;
    }

    public List<String> getChannelList() {
        return mChannelList;
    }

    public void setChannelList(List<String> channelList) {
        this.mChannelList = channelList;
    }

    public void addChannel(String strChannel) {
        mChannelList.add(strChannel);
    }

    public void clearChannel() {
        mChannelList.clear();
    }
}
