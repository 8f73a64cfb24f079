/*
 * Describes one channel region: country, country code, region and A-band region strings, plus a
 * list of channel strings. setValue writes the four strings in one call and clearValue blanks
 * them. The channel list is managed on its own through addChannel and clearChannel.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

import java.util.ArrayList;
import java.util.List;

public class ChannelRegionInfo {

	/**
	 * Installs an empty ArrayList so addChannel works without calling setChannelList first.
	 */
	public ChannelRegionInfo() {
		super();
		setChannelList(new ArrayList<String>());
	}

	public void setValue(String country, String countryCode, String region,
			String regionABand) {
		mCountry = country;
		mCountryCode = countryCode;
		mRegion = region;
		mRegionABand = regionABand;
	}

	/**
	 * Leaves mChannelList untouched; call clearChannel as well for a full reset.
	 */
	public void clearValue() {
		mCountry = "";
		mCountryCode = "";
		mRegion = "";
		mRegionABand = "";
	}

	public String getCountry() {
		return mCountry;
	}

	public void setCountry(String mCountry) {
		this.mCountry = mCountry;
	}

	public String getCountryCode() {
		return mCountryCode;
	}

	public void setCountryCode(String mCountryCode) {
		this.mCountryCode = mCountryCode;
	}

	public String getRegion() {
		return mRegion;
	}

	public void setRegion(String mRegion) {
		this.mRegion = mRegion;
	}

	public String getRegionABand() {
		return mRegionABand;
	}

	public void setRegionABand(String mRegionABand) {
		this.mRegionABand = mRegionABand;
	}

	public List<String> getChannelList() {
		return mChannelList;
	}

	/**
	 * Replaces the stored reference, so later addChannel calls write into the caller's list;
	 * passing null makes addChannel and clearChannel throw NullPointerException.
	 */
	public void setChannelList(List<String> channelList) {
		mChannelList = channelList;
	}

	public void addChannel(String channel) {
		mChannelList.add(channel);
	}

	public void clearChannel() {
		mChannelList.clear();
	}

	private String mCountry = "";
	private String mCountryCode = "";
	private String mRegion = "";
	private String mRegionABand = "";
	private List<String> mChannelList;
}
