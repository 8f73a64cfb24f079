/*
 * Outcomes of one firmware check: a local or server update found, no update found, a
 * device-reported firmware error, or failure of the device query after retries.
 */
package com.caltavio.handlerelatived.getfwversion;

import com.caltavio.viewrelatived.updata.FwVersionUpdataInfo;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;

public interface NewFwVersionCallback {
	public void hasLocalNewFWVersion(AutoUpdate mAutoUpdate);

	public void serverFwVersion(FwVersionUpdataInfo fwVersionUpdataInfo,
			AutoUpdate mAutoUpdate);

	public void noNewFwVersion(AutoUpdate mAutoUpdate);

	public void updateFailedWithFwError();

	public void getFwVersionFailed();
}
