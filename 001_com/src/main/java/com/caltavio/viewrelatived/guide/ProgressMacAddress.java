/*
 * Holds a fixed list of MAC address ranges, each entry a flag string with a start and an end
 * address string. getMacList builds the list the first time it is called. syncMacAddress rebuilds
 * it later on a new thread. Both paths go through addInitMac, which puts a new list in listAddress
 * and appends every entry through addItemMacAddressToList. A caller that kept the list from an
 * earlier getMacList keeps that old object after a rebuild.
 */
package com.caltavio.viewrelatived.guide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 维护硬盘的MAC地址范围列表
 *
 */
public class ProgressMacAddress {	
	
	/**
	 * Null until the first build; each rebuild replaces it with a new list instead of changing the
	 * old one.
	 */
	private ArrayList<MacAddress> listAddress ; 
	
	/**
	 * 开始同步
	 */
	public void syncMacAddress() {
		 // Returns at once; the list is replaced later, on the new thread.
		 new Thread(new SyncServerMacAddressRunnable(this)).start();
	}
	
	/**
	 * 重新加载MAC地址列表
	 */
	private void requestDataSyncMac() {
		// A reload is just a fresh build of the same fixed entries, the same as the first build.
		addInitMac();
	}
	
	/**
	 * 获取MAC地址列表
	 */
	public ArrayList<MacAddress> getMacList() {
		// Lazy build: the first call fills the list, and later calls return that same object until
		// a sync replaces it.
		if( listAddress == null ) {
			addInitMac();
		}
		return listAddress;
	}
	
	/**
	 * 初始化Mac地址加到list中
	 */
	private void addInitMac() {
		// Starting from a new empty list makes each build give the same fixed entries, with no
		// duplicates of an earlier build.
		listAddress = new ArrayList<MacAddress>();
		addItemMacAddressToList("20141006000","00:1C:C2:17:18:30","00:1C:C2:17:18:F7");
		addItemMacAddressToList("20141006001","00:1c:c2:11:4b:58","00:1C:C2:17:30:A4");

		addItemMacAddressToList("20141006002","00:1C:C2:17:30:B7","00:1C:C2:17:30:A4");
		addItemMacAddressToList("20141006003","00:1c:c2:11:4b:58","00:1c:c2:07:ab:76");
		addItemMacAddressToList("20141006004","00:1C:C2:17:28:D4","00:1C:C2:17:30:A3");

		addItemMacAddressToList("20141006005","00:1C:C2:17:30:A4","00:1C:C2:17:30:B7");
		addItemMacAddressToList("20141006006","00:1C:C2:1A:2F:18","00:1C:C2:1A:46:87");
 
		addItemMacAddressToList("20141006007", "00:1C:C2:1C:7C:BE", "00:1C:C2:1C:84:A1") ;
		addItemMacAddressToList("20141006008", "00:1C:C2:1D:12:B4", "00:1C:C2:1D:12:BD") ;
		addItemMacAddressToList("20141006009", "00:1C:C2:1C:FA:54", "00:1C:C2:1D:11:C3") ;
		addItemMacAddressToList("20141006010", "00:1C:C2:1D:A3:F0", "00:1C:C2:1D:B3:8F") ;
		addItemMacAddressToList("20141006011", "00:1C:C2:1E:76:40", "00:1C:C2:1E:85:DF") ;
		addItemMacAddressToList("20141006012", "00:1C:C2:1F:36:D8", "00:1C:C2:1F:3E:A7") ;
		addItemMacAddressToList("20141006013", "00:1C:C2:1F:56:F4", "00:1C:C2:1F:66:93") ;
		addItemMacAddressToList("20141006014", "00:1C:C2:1F:E8:30", "00:1C:C2:1F:EF:FF") ;
		addItemMacAddressToList("20141006015", "00:1C:C2:21:0D:E6", "00:1C:C2:21:15:B5") ;
		addItemMacAddressToList("20141006016", "00:1C:C2:20:EE:A6", "00:1C:C2:21:0D:E5") ;
		
	}
	
	/**
	 * 添加数据到listaddress列表中
	 * @param Flag 标志
	 * @param StartAddress 开始地址
	 * @param EndAddress 结束地址
	 */
	private void addItemMacAddressToList( String Flag , String StartAddress , String EndAddress) {
		// This can only be true when the method is called before addInitMac, since addInitMac
		// always sets the field first.
		if( listAddress == null ) {
			listAddress = new ArrayList<MacAddress>();
		}
		
		MacAddress macaddress = new MacAddress();
		macaddress.setFlag(Flag);
		macaddress.setStartAddress(StartAddress);
		macaddress.setEndAddress(EndAddress);
		listAddress.add(macaddress);
	}
    
    /**
     * 在后台线程中重新加载MAC地址列表
     *
     */
    public class SyncServerMacAddressRunnable implements Runnable {
    	/**
    	 * Held weakly, so a pending runnable does not keep the outer object reachable.
    	 */
    	protected WeakReference<ProgressMacAddress> mParserHandle ;
    	
    	public SyncServerMacAddressRunnable(ProgressMacAddress handle) {
    		mParserHandle = new WeakReference<ProgressMacAddress>(handle);
    	}

		@Override
		public void run() {
			// Runs the rebuild on the worker thread, which sets listAddress from there.
			mParserHandle.get().requestDataSyncMac();
		}
    	
    } 
    
}
