/*
 * Tracks one hole-punching (P2P way) session to a remote server device and reports each open or
 * close result through the recall handle given to init. p2POpenWay starts the open or close flow.
 * Each step sends an asynchronous command through P2PJniLibInstance with this object as the
 * callback, and recallHandleWithCmdSuccess and recallHandleWithCmdFauil continue the chain by task
 * type and command ID. mRemoteOpenWayInfo is the state shared across these calls and holds the
 * device of the last recorded session. init must run before p2POpenWay, because both flows
 * dereference the stored beans and the callback.
 */
package com.caltavio.librelatived.p2pmodule;

import com.caltavio.handlerelatived.dbmanage.table.RegisterDeviceInfoBean;
import com.caltavio.handlerelatived.dbmanage.table.RemoteDeviceInfoBean;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.wd.jnibean.P2POpenWayStatus;

public class P2POpenWayHandler implements IP2PCmdRecallHandle {

	/**
	 * Action flags for p2POpenWay; any other value starts no flow and produces no callback.
	 */
	public static final int P2P_OPEN_WAY_FLAG_OPEN = 0;
	public static final int P2P_OPEN_WAY_FLAG_CLOSE = 1;
	
	/**
	 * Passed as the close command's flag, then compared against the task command ID in the
	 * callbacks to tell a plain close from a close done while switching devices.
	 */
	private static final int CLOSE_REMOTE_WAY_FOR_LOACL_REGISTER = 1;
	private static final int CLOSE_REMOTE_WAY_FOR_SERVER_REGISTER = 2;
	
	public static final int P2P_OPEN_WAY_OPT_SUCCESS = 0;
	public static final int P2P_OPEN_WAY_OPT_FAILED = 1;
	
	public static final int P2P_SEND_CMD_FINISH_SUCCESS = 0;
	public static final int P2P_SEND_CMD_FINISH_FAILED = 1;
	
	
	/**
	 * Receives every final outcome of both flows as (action flag, result code, error code).
	 */
	private IP2POpenWayRecallHandle mP2PRecallHandleObject;
	
	private RemoteDeviceInfoBean mRemoteBean;
	private RegisterDeviceInfoBean mRegDeviceInfoBean;
	/**
	 * Created once and never reset by init, so a session recorded by one open survives later init
	 * calls.
	 */
	private RemoteDeviceOpenWayInfo mRemoteOpenWayInfo = new RemoteDeviceOpenWayInfo();
	
	public P2POpenWayHandler(){
		
	}

	/*
	 * 
	 * 进行打洞的初始化
	 * 参数说明：
	 * 			regDeviceInfoBean   注册设备信息
	 * 			remoteBean			穿透设备信息
	 * 			recallHandleObj		打洞之后的回调对象
	 */
	
	public void init(RegisterDeviceInfoBean regDeviceInfoBean,
					   RemoteDeviceInfoBean remoteBean,
					   IP2POpenWayRecallHandle recallHandleObj){
		// init only stores references and sends no command.
		mRegDeviceInfoBean = regDeviceInfoBean;
		mRemoteBean = remoteBean;
		mP2PRecallHandleObject = recallHandleObj;
		LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "P2POpenWayHandler  init ");
	}
	
	/*
	 * 打洞曹组对外接口，调用打洞与关闭打洞功能的开关
	 *  @param flag 打洞动作标志位
	 */
	public void p2POpenWay(int flag){
		if(flag == P2P_OPEN_WAY_FLAG_CLOSE){
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "start close  hit hole handler ");
			BeginCloseP2POpenWayProccess();
		}else if(flag == P2P_OPEN_WAY_FLAG_OPEN){
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "start  hit hole handler ");
			BeginOpenP2POpenWayProccess();
		}
	}
	
	/*
	 * 
	 * 	关闭打洞流程，存在打洞信息时发送关闭命令，否则直接回调
	 */
	private void BeginCloseP2POpenWayProccess(){
		
		//判断原来是否有辆的打洞操作
		if(mRemoteOpenWayInfo.isHaveOpenWayInfo()){
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "have hit hole the last time, and close hit hole");
			// Closes the stored session's remote device, not mRemoteBean; the local-register flag
			// makes the success callback clear the stored info.
			sendCloseP2PWayCmd(CLOSE_REMOTE_WAY_FOR_LOACL_REGISTER,
					mRemoteOpenWayInfo.getRemoteDeviceInfo().getServerDevId(),
					mRemoteOpenWayInfo.getRemoteDeviceInfo().getServerLicense());
		}else{
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "have no hit hole information, directory to login");
			// With nothing to close, success is reported at once with error code 0.
			mP2PRecallHandleObject.recallHandleWithOpenWay(P2P_OPEN_WAY_FLAG_CLOSE, 
					P2P_OPEN_WAY_OPT_SUCCESS, 
					0l);
		}
	}
	
	/**
	 * Open flow with three cases. Example: stored ID "A" and registering "A" queries status only.
	 * Registering "B" records "B" and closes "A". With nothing stored, it records and then
	 * queries.
	 */
	public void BeginOpenP2POpenWayProccess(){
		//判断打洞之前是否有打过洞
		if(mRemoteOpenWayInfo.isHaveOpenWayInfo()){
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "current time ,have  hit hole information the last time!");
			//新添加的设备与之前的设备信息是否一致
			if(mRegDeviceInfoBean.getDevID().equals(mRemoteOpenWayInfo.getDeviceID())){
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "the same device,no need close hit hole the last time ,send command , get hit hole status!");
				sendGetOpenWayConnectStatusCmd(mRemoteBean.getServerDevId(), mRemoteBean.getServerLicense());
			}else{
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "switch device,need close hit hole the last time ,save last time's hit hole information!");
				// Captured before initOpenWayInfo overwrites it; without this the close would
				// target the new device.
				RemoteDeviceInfoBean oldRemoteBean = mRemoteOpenWayInfo.getRemoteDeviceInfo();
				
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "record this time hit hole information");
				// Recorded before the close is sent, so the close callbacks already read the new
				// device from mRemoteOpenWayInfo.
				mRemoteOpenWayInfo.initOpenWayInfo(mRegDeviceInfoBean.getDevID(), mRemoteBean);
				
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "open last time hit hole ,remote login");
				sendCloseP2PWayCmd(CLOSE_REMOTE_WAY_FOR_SERVER_REGISTER,
						oldRemoteBean.getServerDevId(),
						oldRemoteBean.getServerLicense());
			}
		}else{
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "current time,have no hit hole information,init hit hole information!");
			//初始化打洞信息
			mRemoteOpenWayInfo.initOpenWayInfo(mRegDeviceInfoBean.getDevID(), mRemoteBean);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "get hit hole status");
			//获取打洞状态
			sendGetOpenWayConnectStatusCmd(mRemoteBean.getServerDevId(), mRemoteBean.getServerLicense());
		}
	}
	
	/*
	 * 向jni，发送获取打洞状态命令
	 * @param serverDeviceID 		服务端设备ID
	 * @param serverDeviceLicense	服务端设备授权码
	 */
	private void sendGetOpenWayConnectStatusCmd(String serverDeviceID,String serverDeviceLicense){
		LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "send command that get whether hit hole!");
		// The result returns to the callback branch that forwards to
		// finishGetOpenWayConnectStatusCmd.
		P2PJniLibInstance.getInstance().getP2PWayConnectStatus(serverDeviceID, serverDeviceLicense, this);
	}
	
	/*
	 * 向jni，发送打洞命令
	 * @param serverDeviceID 		服务端设备ID
	 * @param serverDeviceLicense	服务端设备授权码
	 */
	private void sendOpenP2PWayCmd(String serverDeviceID,String serverDeviceLicense){
		LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "send hit hole command ! , serverDeviceID : " + serverDeviceID);
		P2PJniLibInstance.getInstance().openP2PWayWithDevice(serverDeviceID, serverDeviceLicense, this);
	}
	
	/*
	 * 向jni，发送关闭打洞通道命令
	 * @param serverDeviceID 		服务端设备ID
	 * @param serverDeviceLicense	服务端设备授权码
	 */
	private void sendCloseP2PWayCmd(int flag,String serverDeviceID,String serverDeviceLicense){
		
		LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "send close hit hole command!," +
				"serverDeviceID : " + serverDeviceID);
		
		P2PJniLibInstance.getInstance().closeP2PWayWithDevice(flag,serverDeviceID, serverDeviceLicense, this);
	}
	
	/*
	 * 查询结果处理函数
	 * @param status
	 * @param recObject
	 */
	
	private void finishGetOpenWayConnectStatusCmd(int status,Object recObject){
		if(status == P2P_SEND_CMD_FINISH_SUCCESS){
			
			// Assumes the success payload for a status query is a P2POpenWayStatus.
			P2POpenWayStatus openWayStatus =  (P2POpenWayStatus)recObject;
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "have already hit hole!");
			//检测打洞状态,直接将当前操作掉回至回调中（状态为2或1时视为已打洞）
			if(openWayStatus.getStatus() != 2 
					&& openWayStatus.getStatus() != 1){
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "no hit hole,send hit hole command!");
				//未打洞，直接发送打洞命令
				sendOpenP2PWayCmd(mRemoteBean.getServerDevId(), mRemoteBean.getServerLicense());
			}else{
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "recall hit hole success!");
				mP2PRecallHandleObject.recallHandleWithOpenWay(P2P_OPEN_WAY_FLAG_OPEN, 
						P2P_OPEN_WAY_OPT_SUCCESS, 
						0l);
				
			}
		}else{
			//获取失败，默认是没有打洞，直接发送打洞命令
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "get hit hole status failed,send hit hole command!");
			// A failed query is treated as not opened, so the open command is sent anyway.
			sendOpenP2PWayCmd(mRemoteBean.getServerDevId(), mRemoteBean.getServerLicense());
		}
	}
	
	@Override
	public void recallHandleWithCmdSuccess(
			P2PCmdInfoBean cmdInfoBean, Object recObject) {
		
		// Routes by task type ID; IDs other than 6, 7 and 8 are ignored.
		if(cmdInfoBean.getP2PTaskTypeID() == 6){
			//发送打洞命令回调
			mP2PRecallHandleObject.recallHandleWithOpenWay(P2P_OPEN_WAY_FLAG_OPEN, 
					P2P_OPEN_WAY_OPT_SUCCESS, 
					0l);
		}else if(cmdInfoBean.getP2PTaskTypeID() == 7){
			//关闭打洞命令回调
			if(cmdInfoBean.getP2PTaskCmdID() == CLOSE_REMOTE_WAY_FOR_LOACL_REGISTER){
				//本地登录，关闭穿透通道成功,清空打洞信息
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "the local login,close hit hole success,direct login device,and clear the hit hole information! ");
				// Cleared before the callback, so the next open starts from the no-information
				// branch.
				mRemoteOpenWayInfo.clearOpenWayInfo();
				mP2PRecallHandleObject.recallHandleWithOpenWay(P2P_OPEN_WAY_FLAG_CLOSE,
						P2P_OPEN_WAY_OPT_SUCCESS, 
						0l);
			}else{
				//远程登录，关闭通道成功，发送获取打洞状态
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "Remote login, close the hole successfully, sending the access hole state! send get hit hole status command");
				// Stored info already holds the newly recorded device, so this queries the new
				// device, not the one just closed.
				sendGetOpenWayConnectStatusCmd(mRemoteOpenWayInfo.getRemoteDeviceInfo().getServerDevId(), 
											   mRemoteOpenWayInfo.getRemoteDeviceInfo().getServerLicense());
			}
		}else if(cmdInfoBean.getP2PTaskTypeID() == 8){
			//发送获取打洞状态回调
			finishGetOpenWayConnectStatusCmd(P2P_SEND_CMD_FINISH_SUCCESS, recObject);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "get hit hole status success!");
		}
	}

	@Override
	public void recallHandleWithCmdFauil(P2PCmdInfoBean cmdInfoBean, long errCode) {
		
		// A failed open clears the stored session so the next open records it afresh.
		if(cmdInfoBean.getP2PTaskTypeID() == 6){
			
			//发送打洞失败
			//删除之前的打洞信息
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "clear the hit hole information!,callback hit hole failed");
			mRemoteOpenWayInfo.clearOpenWayInfo();
			mP2PRecallHandleObject.recallHandleWithOpenWay(P2P_OPEN_WAY_FLAG_OPEN, 
					P2P_OPEN_WAY_OPT_FAILED, 
					errCode);
		}else if(cmdInfoBean.getP2PTaskTypeID() == 7){
			//关闭打洞通道命令失败
			if(cmdInfoBean.getP2PTaskCmdID() == CLOSE_REMOTE_WAY_FOR_LOACL_REGISTER){
				
				//本地登录，关闭通道失败，不做处理，直接登录设备
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "The local login, close the hole failure, do not deal with, direct landing equipment, ,clear the hit hole information!");
				// Even on a failed local close the stored session is dropped, and FAILED is
				// reported with the native error code.
				mRemoteOpenWayInfo.clearOpenWayInfo();
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "callback close hit hole failed!");
				
				mP2PRecallHandleObject.recallHandleWithOpenWay(P2P_OPEN_WAY_FLAG_CLOSE,
						P2P_OPEN_WAY_OPT_FAILED, 
						errCode);
			}else{
				//远程登录，关闭通道失败，不做处理，直接打洞
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "Remote login, close the hole failure, do not deal with, directly to the hole,send hit hole command ");
				// A failed close while switching devices still opens the new device, whose own
				// callback then reports the outcome.
				sendOpenP2PWayCmd(mRemoteOpenWayInfo.getRemoteDeviceInfo().getServerDevId(), 
								  mRemoteOpenWayInfo.getRemoteDeviceInfo().getServerLicense());
			}
		}
	}
}
