/*
 * Holds the device and user header that goes with uploaded behavior statistics. Its nine string
 * fields match the DbUserInfo fields except the id, so the row key never reaches the header.
 * BehaviorManager.getHeadInfo fills a fresh instance through setUserInfo rather than the single
 * setters. ActionSendBean then carries the filled instance.
 */
package com.caltavio.handlerelatived.behavior;

public class ActionHeadBean {
	private String terminalId;
	private String deviceId;
	private String terminalType;
	private String terminalVersion;
	private String clientVersion;
	private String firmwareVersion;
	private String baiduAccount;
	private String storageTotal;
	private String storageFree;
	
	public String getTerminalId() {
		return terminalId;
	}
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public String getTerminalType() {
		return terminalType;
	}
	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}
	public String getTerminalVersion() {
		return terminalVersion;
	}
	public void setTerminalVersion(String terminalVersion) {
		this.terminalVersion = terminalVersion;
	}
	public String getClientVersion() {
		return clientVersion;
	}
	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
	public String getFirmwareVersion() {
		return firmwareVersion;
	}
	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}
	public String getBaiduAccount() {
		return baiduAccount;
	}
	public void setBaiduAccount(String baiduAccount) {
		this.baiduAccount = baiduAccount;
	}
	public String getStorageTotal() {
		return storageTotal;
	}
	public String getStorageFree() {
		return storageFree;
	}
	public void setStorageTotal(String storageTotal) {
		this.storageTotal = storageTotal;
	}
	public void setStorageFree(String storageFree) {
		this.storageFree = storageFree;
	}
	
	/**
	 * Copies all nine fields from the stored row in one step. A null row is ignored, so a new bean
	 * keeps every field null. A reused bean keeps its previous values. Fields that are null in the
	 * row overwrite existing values with null.
	 */
	public void setUserInfo(DbUserInfo userInfo){
		if (userInfo != null) {
			terminalId = userInfo.getTerminalId();
			deviceId = userInfo.getDeviceId();
			terminalType = userInfo.getTerminalType();
			terminalVersion = userInfo.getTerminalVersion();
			clientVersion = userInfo.getClientVersion();
			firmwareVersion = userInfo.getFirmwareVersion();
			baiduAccount = userInfo.getBaiduAccount();
			storageTotal = userInfo.getStorageTotal();
			storageFree  = userInfo.getStorageFree();
		}
	}
}
