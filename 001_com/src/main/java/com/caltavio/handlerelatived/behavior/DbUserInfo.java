/*
 * Persisted row of the user and device details that FinalDb stores and loads. BehaviorManager
 * derives the table name from this class's full name when dropping tables, so renaming or moving
 * the class changes which table is used. ActionHeadBean copies every field here except id into the
 * upload header. All values are plain strings, so the storage figures are kept in whatever text
 * form the writer supplies.
 */
package com.caltavio.handlerelatived.behavior;

public class DbUserInfo{
	/**
	 * Row key. It is the only field not copied into ActionHeadBean.
	 */
	private String id;
	private String terminalId;
	private String deviceId;
	private String terminalType;
	private String terminalVersion;
	private String clientVersion;
	private String firmwareVersion;
	private String baiduAccount;
	/**
	 * Both storage fields are text, not numbers, so any unit or formatting comes from the caller
	 * that sets them.
	 */
	private String storageTotal;
	private String storageFree;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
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
	 * Lists all ten fields in declaration order, and unset fields print as "null".
	 */
	@Override
	public String toString() {
		return "DbUserInfo [id=" + id + ", terminalId=" + terminalId
				+ ", deviceId=" + deviceId + ", terminalType=" + terminalType
				+ ", terminalVersion=" + terminalVersion + ", clientVersion="
				+ clientVersion + ", firmwareVersion=" + firmwareVersion
				+ ", baiduAccount=" + baiduAccount + ", storageTotal="
				+ storageTotal + ", storageFree=" + storageFree + "]";
	}
}
