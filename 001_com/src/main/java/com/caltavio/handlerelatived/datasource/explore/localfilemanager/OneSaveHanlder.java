/*
 * Runs a one-tap backup of the SD card onto a USB disk and follows it to completion by polling the
 * device. sendOneSaveInfo checks the static tempDiskInfos list and the logged-in disk list, then
 * sends the start request with this object as the IRecallHandle. Replies come back through the
 * recallHandle methods, keyed by task type. A start reply with flag 0 asks for progress at once,
 * and each progress reply with flag 0 asks again two seconds later, until another flag arrives.
 * Each progress result is saved to the "OneSaveState" preferences and broadcast with action
 * "getProgress".
 */
package com.caltavio.handlerelatived.datasource.explore.localfilemanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.caltavio.application.MyApplication;
import com.caltavio.bean.OneSaveDiskInfo;
import com.caltavio.handlerelatived.access.capacity.AccessLoginDiskCapacity;
import com.caltavio.handlerelatived.diskinfo.WiFiCmdRecallHandle;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.caltavio.sendcommandrelated.devicecommand.WifiDiskWebDavJNIDaoImpl;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfoList;
import com.wd.jnibean.receivestruct.receivestoragestruct.SDBackupSchduleInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.util.ArrayList;
import java.util.List;

public class OneSaveHanlder implements IRecallHandle {
	/**
	 * Every request passes this handler as the callback, so all replies for the backup arrive in
	 * recallHandleSuccess, recallHandleError or recallHandleProcess below.
	 */
	private WifiDiskWebDavJNIDaoImpl wifiDJniDaoImpl = new WifiDiskWebDavJNIDaoImpl();
	private Context context;
	/**
	 * Shared across instances and never filled in this class; judgeSpaceEnough reads index 0 as
	 * the SD card's used space and index 1 as the USB disk's free space, and removes entries from
	 * it.
	 */
	public static List<OneSaveDiskInfo> tempDiskInfos = new ArrayList<OneSaveDiskInfo>();
	/**
	 * Created once in the constructor and reused for every progress reply; commit writes
	 * synchronously.
	 */
	private SharedPreferences.Editor edit;
	private SharedPreferences  sharedPreferences;
	private int currentProgress;
	private int currentStartFlag;
	private WiFiCmdRecallHandle wifiCmdRecallHandle;
	public OneSaveHanlder(Context context) {
		this.context = context;
		// Runs in the constructor so edit exists before any reply can reach recallHandleSuccess or
		// recallHandleError.
		initSharePreference(context);
	}

	/** 初始化SharePreference */
	private void initSharePreference(Context context) {
		sharedPreferences = context.getSharedPreferences(
				"OneSaveState", Context.MODE_PRIVATE);
		edit = sharedPreferences.edit();
	}
	
	public void setIRecallHandle(WiFiCmdRecallHandle wifiCmdRecallHandle) {
		this.wifiCmdRecallHandle = wifiCmdRecallHandle;
	}
	/**
	 * 判断U盘剩余空间是否足够备份sd卡已用空间
	 */
	private boolean judgeSpaceEnough(){
		boolean result = false;
		if (tempDiskInfos == null) {
			result = false;
		}else if (tempDiskInfos.size() < 2) {
			result = false;
		}else {
			// Entries with zero used space are removed counting down, so none is skipped. If fewer
			// than two entries remain, the space cannot be compared.
			for(int i = tempDiskInfos.size() - 1;i >= 0 ;i--){
				if (tempDiskInfos.get(i).unFree == 0) {
					tempDiskInfos.remove(i);
				}
			}
			if (tempDiskInfos.size() < 2) {
				return false;
			}
			long sdUnFree = tempDiskInfos.get(0).unFree;
			long uDiskFree = tempDiskInfos.get(1).free;
			// Strictly greater: with 4000 used on the SD card and exactly 4000 free on the USB
			// disk, the result is false.
			result = uDiskFree > sdUnFree;
		}
		return result;
	}
	/**
	 * 判断是否有两个磁盘且其中一个是sd卡
	 */
	private boolean judgeDiskExist(){
		// True only when exactly two disks are listed and one has a second nickname equal to
		// "sdcard" ignoring case, so "SDCard" matches.
		boolean result = false;
		DiskInfoList diskInfos = AccessLoginDiskCapacity.getInstance().getmDiskInfoList();
		List<DiskInfo> mListDiskInfo = diskInfos.getmListDiskInfo();
		for(DiskInfo diskInfo:mListDiskInfo){
			String nicky = diskInfo.getNickySecond().toLowerCase();
			if (nicky.equals("sdcard") && mListDiskInfo.size() == 2) {
				result = true;
				Log.i("OneSaveHanlder", "磁盘存在");
				break;
			}
		}
		return result;
	}
	 /**
     * 用户点击了一键备份
     */
	public void sendOneSaveInfo(){
		// Runs the space check first, so the size check below sees the list after zero-used
		// entries are removed; with fewer than two left, nothing is sent and no toast appears.
		boolean SpaceEnough = judgeSpaceEnough();
		Log.i("OneSaveHanlder", ""+SpaceEnough);
		if (tempDiskInfos.size() >= 2) {
			// 磁盘存在且足够
			if (!judgeDiskExist()) {
				MyApplication.getInstance().showToast("磁盘不存在");
			}else if (!judgeSpaceEnough()) {
				MyApplication.getInstance().showToast("U盘空间不足");
    		}else if (judgeDiskExist() && SpaceEnough) {
    			MyApplication.getInstance().showToast("开始拷贝");
    			// Reached only when both checks pass; the reply comes back to this handler as task
    			// type 628.
    			wifiDJniDaoImpl.sendOneSaveInfo(this);
			} 
		}
	}	
	/**
	 * Also called from the polling thread in statsHandleOneSaveProgress, not only on the caller's
	 * thread.
	 */
	public void sendGetOneSaveProgress(){
		wifiDJniDaoImpl.sendGetOneSaveProgress(this);
	}
	/**
	 * 处理一键备份的相应请求
	 * @param startflag
	 */
	private void statsHandleOneSave(int startflag){
		// Flag meanings, going by the toasts: 0 copy started, 1 copy finished, 2 copy error, 3
		// already present, 4 not enough space; any other value is ignored without a message.
		switch (startflag) {
		case 0:
			Log.i("OneSaveHanlder", "开始拷贝1");
			sendGetOneSaveProgress();
			break;
		case 1:
			MyApplication.getInstance().showToast("拷贝完成");
			break;
		case 2:
			MyApplication.getInstance().showToast("拷贝出错");
			break;
		case 3:
			MyApplication.getInstance().showToast("已存在不需要拷贝");
			break;
		case 4:
			MyApplication.getInstance().showToast("磁盘空间不够");
			break;
		}
	}

	
	
	/**
	 * 处理返回来的进度
	 * @param startflag
	 */
	private void statsHandleOneSaveProgress(int startflag){
		// Flag 0 means copying continues: a new thread waits 2000 ms, then requests progress
		// again, and that reply returns here. The loop ends at the first non-zero flag, or if the
		// sleep is interrupted, which is only logged.
		switch (startflag) {
		case 0:
			Log.i("OneSaveHanlder", "开始发送请求进度");
		    new Thread(){
		    	public void run() {
		    		try {
						sleep(2000);
						sendGetOneSaveProgress();
					} catch (InterruptedException e) {
						LogSH.writeMsg(e);
					}
		    	};
		    }.start();
			break;
		case 1:
			MyApplication.getInstance().showToast("拷贝完成");
			break;
		case 2:
			MyApplication.getInstance().showToast("拷贝出错");
			break;
		case 3:
			MyApplication.getInstance().showToast("已存在不需要拷贝");
			break;
		case 4:
			MyApplication.getInstance().showToast("磁盘空间不够");
			break;
		}
	}
	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
		// 628 is the start request and 629 the progress request, as their log texts show; other
		// task types are ignored.
		int taskTypeID = tasksend.getTaskSendInfo().getTaskTypeID();
		if (taskTypeID == 628) {
			// Both task types are assumed to carry an SDBackupSchduleInfo as their reply data.
			SDBackupSchduleInfo sdBackupSchduleInfo = (SDBackupSchduleInfo) taskreceive.getReceiveData();
			int startflag = sdBackupSchduleInfo.getStartflag();
			Log.i("OneSaveHanlder", "一键备份开始成功"+startflag+":");
			statsHandleOneSave(startflag);
		}else if (taskTypeID == 629) {
			Log.i("OneSaveHanlder", "一键备份获取进度成功");
			SDBackupSchduleInfo sdBackupSchduleInfo = (SDBackupSchduleInfo) taskreceive.getReceiveData();
			int startflag = sdBackupSchduleInfo.getStartflag();
			int progress = sdBackupSchduleInfo.getSchdule();
			Log.i("OneSaveHanlder", "状态："+startflag);
			Log.i("OneSaveHanlder", "进度："+progress);
			currentProgress = progress;
			currentStartFlag = startflag;
			// Saved before the broadcast and before the next poll is scheduled, so the stored
			// values match the latest reply.
			edit.putInt("currentProgress", progress);
			edit.putInt("currentStartFlag", startflag);
			edit.commit();
    		// The broadcast goes out for every progress reply, including the final one with a
    		// non-zero flag.
    		sendprogressBroadcast("getProgress",progress,startflag);
			statsHandleOneSaveProgress(startflag);
		}
	}
	
	class TempDiskInfo{
		public long unFree;
		public long free;
	}

	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
		// A failed start only shows a toast and logs; a failed progress request stops the polling,
		// because no new request is sent.
		int taskTypeID = tasksend.getTaskSendInfo().getTaskTypeID();
		if (taskTypeID == 628) {
			long errCode = taskreceive.getErrorinfo().getErrCode();
			int recallType = taskreceive.getRecallType();
			String errString = taskreceive.getErrorinfo().getErrString();
			MyApplication.getInstance().showToast("一键备份开始失败");
    		Log.i("OneSaveHanlder", "一键备份开始失败"+":errCode:"+errCode+"recallType:"
					+recallType+"errString:"+errString);
		}else if (taskTypeID == 629) {
			// Stores 2, the same value the device uses for a copy error, so readers of
			// "OneSaveState" see the backup as failed.
			edit.putInt("currentStartFlag", 2);
	    	edit.commit();
			long errCode = taskreceive.getErrorinfo().getErrCode();
			int recallType = taskreceive.getRecallType();
			String errString = taskreceive.getErrorinfo().getErrString();
			MyApplication.getInstance().showToast("备份失败");
			Log.i("OneSaveHanlder", "一键备份获取进度失败"+":errCode:"+errCode+"recallType:"
					+recallType+"errString:"+errString);
		}
	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
		
	}

	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {
		// Intermediate process callbacks are only logged; state changes happen in the success and
		// error paths.
		int taskTypeID = tasksend.getTaskSendInfo().getTaskTypeID();
		 Log.i("OneSaveHanlder", "获取进度");
		    if (taskTypeID == 628) {
				Log.i("OneSaveHanlder", "一键备份开始成功");

			}else if (taskTypeID == 629) {
				Log.i("OneSaveHanlder", "一键备份获取进度成功");
			}
	}
	
	/**
	 * 发送进度信息广播
	 * @param action 广播的action
	 * @param progress 拷贝的进度
	 * @param startflag 是否在拷贝
	 */
	private void sendprogressBroadcast(String action , int progress,int startflag){
    	// No package or component is set, so any receiver registered for the action gets the
    	// progress and startflag extras.
    	Intent intent = new Intent();
    	intent.setAction(action);
    	intent.putExtra("progress", progress);
    	intent.putExtra("startflag", startflag);
    	context.sendBroadcast(intent);
    }
}
