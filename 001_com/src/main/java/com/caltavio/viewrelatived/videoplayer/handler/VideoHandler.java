/*
 * Contract a player core implements for the video screen: transport controls, seeking, position
 * and buffering queries, and subtitle, cache and decode-mode settings.
 */
package com.caltavio.viewrelatived.videoplayer.handler;

/**
 * What the video player screen asks of a player core (BaiduVideoHandler plays through the
 * cyberplayer view).
 */
public interface VideoHandler {

	// 软解码 / 硬解码
	public enum DecodeMode {
		/**
		 * SaveVideoDecodeValue stores these by name and falls back to MSW, so renaming a constant
		 * loses saved choices.
		 */
		MSW, MHW
	}

	public void start();

	public void play();

	public void pause();

	public void stop();

	public void next();

	public void previous();

	public void ramdom(int ramdomIndex);

	public void openVideo(String url);

	public void seekTo(int pos);

	public boolean moveSeekBackward();

	public boolean moveSeekForward();

	public long getDuration();

	public long getCurrentPosition();

	public boolean isPlaying();

	public boolean canPause();

	public int getBufferPercentage();

	public String getResolution();

	public int getVideoResolution();

	public String getCurrentNetworkSpeed();

	public void compareResolution();

	public void getWiFiHotSpot();

	public boolean isManulCache();

	public void setManulCache(boolean isManualCache);

	public void destory();

	public String getSubTitleName();

	public void isShowSubtitle();

	public void setSubTitleFilePath(String subtitleFilePath);

	public void setDecodeMode(DecodeMode decodeMode);

	public DecodeMode getDecodeMode();

	public void recordBookmark();

	public void setIsShowToast(boolean isShow);
}
