/*
 * Collects ChannelRegionInfo entries in an ArrayList created when the field is initialized;
 * addChannelRegionInfos appends and clearChannelRegionInfos empties it.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

import java.util.ArrayList;
import java.util.List;

public class ChannelRegionList {
	public List<ChannelRegionInfo> getChannelRegionInfos() {
		return mChannelRegionInfos;
	}

	/**
	 * Swaps the list reference, so later adds and clears act on the supplied list.
	 */
	public void setChannelRegionInfos(
			List<ChannelRegionInfo> channelRegionInfos) {
		mChannelRegionInfos = channelRegionInfos;
	}

	private List<ChannelRegionInfo> mChannelRegionInfos = new ArrayList<ChannelRegionInfo>();

	public void addChannelRegionInfos(ChannelRegionInfo channelRegionInfo) {
		mChannelRegionInfos.add(channelRegionInfo);
	}

	public void clearChannelRegionInfos() {
		mChannelRegionInfos.clear();
	}
}
