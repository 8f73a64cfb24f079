/*
 * Keeps P2P bind nodes in a list guarded by the object's lock, adding nodes one at a time without
 * duplicate device IDs, or replacing the whole list.
 */
package com.wd.jnibean;

import java.util.ArrayList;
import java.util.List;

public class P2PBindNodeList {
	private List<P2PBindNode> mP2PNodeList;

	public P2PBindNodeList() {
		mP2PNodeList = new ArrayList<P2PBindNode>();
	}
	
	public void addP2PBindNode(P2PBindNode node) {
		synchronized (this) {
			boolean bFind = false;
			if (null != mP2PNodeList) {
				for (int i=0; i<mP2PNodeList.size(); i++) {
					// A node whose device ID equals a stored one is dropped; the first entry wins.
					if (mP2PNodeList.get(i).getDeviceID().equals(node.getDeviceID())) {
						bFind = true;
						break;
					}
				}
				if (!bFind) {
					mP2PNodeList.add(node);
				}
			}
		}
	}
	
	public void clearList() {
		synchronized (this) {
			mP2PNodeList.clear();
		}
	}
	
	/**
	 * Returns the live list without locking or copying.
	 */
	public List<P2PBindNode> getListP2pBindNode() {
		return mP2PNodeList;
	}
	
	/**
	 * Unlike addP2PBindNode, this replacement does no duplicate check, so repeated IDs in nodeList
	 * are kept.
	 */
	public void setListP2pBindNodeWithCopy(List<P2PBindNode> nodeList) {
		synchronized (this) {
			this.mP2PNodeList.clear();
			for (P2PBindNode node : nodeList) {
				mP2PNodeList.add(node);
			}
		}
	}
	
	/**
	 * Gives the caller a new list, so later changes to this object do not reach it; the nodes
	 * themselves are shared.
	 */
	public List<P2PBindNode> getListP2pBindNodeWithCopy() {
		synchronized (this) {
			List<P2PBindNode> nodeList = new ArrayList<P2PBindNode>();
			for (P2PBindNode node : mP2PNodeList) {
				nodeList.add(node);
			}
			return nodeList;
		}
	}
}
