/*
 * Asks the device for its LED status (task type 2232) and passes the internet LED value to a
 * callback, retrying on failure. sendGetLedStatus sends only when the registered device status is
 * 1, and it counts each attempt. A success resets the count and reports the value. An error or
 * exception waits 500 ms and resends until the count reaches five, then resets the count and
 * reports 1.
 */
package com.caltavio.viewrelatived.more.view;

import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.receivestruct.receivewifinetstruct.LedStatus;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetLedStatus;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

public class NetAndPowerLogic implements IRecallHandle {
	private static final  int MAX_REQUEST_COUNT = 5;
	
	private LedStatus mLedStatus;
	private int requestNetStatusCount = 0;
	
	private RecallCallback recallCallback;

	public NetAndPowerLogic(RecallCallback recallCallback){
		this.recallCallback = recallCallback;
	}
	
	public void sendGetLedStatus() {
		if (RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1) {
			GetLedStatus mGetLedStatus = new GetLedStatus(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
			DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 2232, 1, mGetLedStatus);

			requestNetStatusCount++;
		}
	}

	@Override
	public void recallHandleSuccess(TaskSend tasksend,
			TaskReceive taskreceive) {
		if( tasksend.getTaskSendInfo().getTaskTypeID() == 2232 ){
			requestNetStatusCount = 0;
			mLedStatus = (LedStatus) taskreceive.getReceiveData();
			recallCallback.updateStatus(mLedStatus.getInternetLedStatus());
		}
	}

	@Override
	public void recallHandleError(TaskSend tasksend,
			TaskReceive taskreceive) {
		// Example: the first send makes the count 1, and errors at counts 1 to 4 each resend. The
		// error that arrives at count 5 stops the retries and reports 1, so there are five sends
		// in all.
		if( requestNetStatusCount < MAX_REQUEST_COUNT ){ //请求次数没有达到最大
			try {
				//休眠一段时间
				Thread.sleep(500);
			} catch (InterruptedException e) {
				LogSH.writeMsg(e);
			}
			sendGetLedStatus();
		} else {
			requestNetStatusCount = 0;
			recallCallback.updateStatus(1);
		}
	}

	@Override
	public void recallHandleException(TaskSend tasksend,
			TaskReceive taskreceive) {
		recallHandleError(tasksend,taskreceive);
	}

	@Override
	public void recallHandleProcess(TaskSend tasksend,
			TaskReceive taskreceive) {
		return;
	}
	
	public interface RecallCallback{
		void updateStatus(int sw);
	}
}
