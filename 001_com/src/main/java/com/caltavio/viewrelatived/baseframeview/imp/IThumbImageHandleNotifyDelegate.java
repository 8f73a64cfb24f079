/*
 * Declares a callback for refreshing the thumbnail shown at a position.
 */
package com.caltavio.viewrelatived.baseframeview.imp;

public interface IThumbImageHandleNotifyDelegate {
	public abstract void refreshThumbImageShowForFileNode(int nPosition);
}
