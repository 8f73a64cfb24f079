/*
 * Keeps P2PBindNode entries unique by device ID under the instance's monitor, following the
 * pattern of DeviceInfoList. It adds a method that replaces the whole contents from another list.
 */
package com.wd.jnibean;

import java.util.ArrayList;
import java.util.List;

public class P2PBindNodeList {
	private List<P2PBindNode> mP2PNodeList = new ArrayList<P2PBindNode>();

	public void addP2PBindNode(P2PBindNode bindnode) {
		boolean bFind = false;  
		synchronized (this) {
			if (null == mP2PNodeList) {
				return;
			}
			for (int i = 0; i < mP2PNodeList.size(); i++) {
				// Stored nodes need a non-null device ID, since equals is called on it.
				if (mP2PNodeList.get(i).getDeviceID().equals(bindnode.getDeviceID())) {
					bFind = true;
					break;
				}
			}
			if (!bFind) {
				mP2PNodeList.add(bindnode);
			}
		}
	}

	public void clearList() {    
		//list 操作前必须加锁
		synchronized(this) {
			mP2PNodeList.clear();
		}
		
	}

	public List<P2PBindNode> getListP2pBindNode() {
		return mP2PNodeList;
	}

	/**
	 * Clears and refills inside one lock, so other synchronized callers never see a half-filled
	 * list. Unlike addP2PBindNode, it keeps duplicate IDs from the source, and a null list throws
	 * after the clear, leaving the list empty.
	 */
	public void setListP2pBindNodeWithCopy(List<P2PBindNode> list) {
		synchronized (this) {
			mP2PNodeList.clear();
			for (P2PBindNode node : list) {
				mP2PNodeList.add(node);
			}
		}
	}

	public List<P2PBindNode> getListP2pBindNodeWithCopy() {
		synchronized (this) {
			List<P2PBindNode> bnlist = new ArrayList<P2PBindNode>();
			for (P2PBindNode node : mP2PNodeList) {
				bnlist.add(node);
			}

			return bnlist;
		}
	}

}
