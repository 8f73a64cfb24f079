/*
 * Callback receiving a chosen file's details as a Bundle, or null.
 */
package com.caltavio.viewrelatived.videoplayer.view;

import android.os.Bundle;

public interface FileSelectedCallBackBundle {
	
	 	public void onFileSelected(Bundle info);

}
