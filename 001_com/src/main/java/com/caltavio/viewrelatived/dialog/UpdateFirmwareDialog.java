/*
 * Shows a full-screen firmware-upgrade dialog and drives the upgrade through to the end. When the
 * client must fetch the firmware, OK starts a background thread that downloads the file over HTTP
 * to local storage. The device is then asked for a firmware directory, the file is uploaded there,
 * and the upgrade is started from that path. Otherwise OK just starts the upgrade through the
 * callback. One main-thread Handler takes messages from the download thread and from the device
 * callbacks, updates the progress views, and runs a timed progress loop that ends in
 * finishUpdateFw and dismiss.
 */
package com.caltavio.viewrelatived.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppPathInfo;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.handlerelatived.access.capacity.AccessDiskCapacity;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.caltavio.sendcommandrelated.devicecommand.WifiDiskWebDavJNIDaoImpl;
import com.caltavio.viewrelatived.updata.FwVersionUpdataInfo;
import com.wd.jnibean.recallhandle.RecallProgressInfo;
import com.wd.jnibean.receivestruct.receivesystemstruct.UpdatePartinfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class UpdateFirmwareDialog extends Dialog implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,IRecallHandle{
	/**
	 * Command id passed with the firmware upload request in sendUploadFileCommand.
	 */
	public static final int TRANSFER_TASK_UPLOAD_TASK_COMMANDID = 211;

	public interface UpdateFwDialogCallback {
		/**
		 * 开始升级
		 */
		public void startUpdateFw();
		/**
		 * 开始指定路径固件升级
		 */
		public void startUpdateWithFwPath(String path);

		// 升级结束
		public void finishUpdateFw();
	}

	private Context context;

	/**
	 * Device-side path of the uploaded firmware, built in sendUploadFileCommand and passed to
	 * startUpdateWithFwPath. It is static, so every instance of the dialog shares it.
	 */
	private static  String   caltaVioUpdateFwPath="";

	/**
	 * Firmware directory that the device reports in recallHandleSuccess. It is static, so a value
	 * from an earlier dialog stays until it is replaced. An empty value makes
	 * sendUploadFileCommand fall back to the first disk.
	 */
	private  static String saveUpdateFwDir="";

	private Button btnCancel;
	private Button btnOk;

	private TextView fwUpdateWarningHint;
	private ProgressBar progressbar;
	private TextView textProgress;
	private static final int MSG_FW_DOWNLOADING=0;
	private static final int MSG_DOWNLOAD_FW_FINISH=1;
	private static final int MSG_UPDATE_FW_NORMAL=2;
	private static final int MSG_UPLOAD_FW_FINISH=3;
	private static final int MSG_DOWNLOAD_FW_ERROR=4;
	private static final int MSG_UPLOAD_FW_ERROR=5;
	private static final int MSG_DOWNLOAD_FW_TIMEOUT=6;

	private int progress = 0;
	/**
	 * Tick count of the timed upgrade progress. At one tick per 500 ms, 480 ticks take about 240
	 * s.
	 */
	private int total = 480;
	private boolean isProgress = false;// 是否开始显示进度条
	/**
	 * Saved with the version on every button click; onCheckedChanged sets it to false when the box
	 * is checked.
	 */
	private boolean isPromit = true;// 默认提示升级
	private String version = "";

	/**
	 * 是否客户端下载固件
	 */
	private boolean isClientDownloadFw=false;
	private UpdateFwDialogCallback updateFwDialogCallback;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the dialog. Messages
	 * sent from the download thread and the device callbacks are therefore handled there, where
	 * touching the views is allowed.
	 */
	@SuppressLint("HandlerLeak") private Handler updateProgressHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case MSG_UPDATE_FW_NORMAL:
					progress++;
					progressbar.setProgress(progress);
					// Example: progress 240 of 480 gives 0.5, shown as 50.
					float percentF = (float) progress / total;
					int percent = (int) (percentF * 100);
					textProgress.setText(percent + context.getResources().getString(R.string.Videoplayer_Loading_Percent_Prompt));
					// Once the last tick is reached the caller is told the upgrade finished; until
					// then the message reposts itself every 500 ms.
					if(progress >= total) {
						updateFwDialogCallback.finishUpdateFw();
						dismiss();
					}else{
						updateProgressHandler.sendEmptyMessageDelayed(MSG_UPDATE_FW_NORMAL, 500);
					}
					break;

				case MSG_DOWNLOAD_FW_FINISH:
					sendGetDiskFwUpgradeAvaiblePath();
					break;
				case MSG_FW_DOWNLOADING:
					progressbar.setVisibility(View.VISIBLE);
					textProgress.setVisibility(View.VISIBLE);
					btnCancel.setVisibility(View.GONE);
					btnOk.setVisibility(View.GONE);

					// The bar runs over the file size. Download fills it to 70% and upload fills
					// the last 30%, so a file of 10,000,000 bytes fully downloaded shows about 70.
					progressbar.setMax(dloadFwTotal);
					progressbar.setProgress(dloadFwProgress);
					fwUpdateWarningHint.setText(R.string.More_Label_Downloading_Fw);
					fwUpdateWarningHint.setTextColor(context.getResources().getColor(R.color.black));
					float percentFile= (float) dloadFwProgress/ dloadFwTotal;
					int percentdfile = (int) (percentFile * 100);
					textProgress.setText(percentdfile + context.getResources().getString(R.string.Videoplayer_Loading_Percent_Prompt));
					break;
				case MSG_UPLOAD_FW_FINISH:
					// After the upload succeeds, the local copy is deleted. The first time
					// through, this switches to the timed progress view and starts the upgrade
					// from the uploaded path.
					deletePhoneFwFile();
					if (!isProgress ) {
						showUpdataView(true);
						isProgress = true;
					} else {
						dismiss();
					}
					break;
				case MSG_DOWNLOAD_FW_ERROR:
					MyApplication.getInstance().showToast(R.string.More_Label_Download_Fw_Error);
					dismiss();
					break;

				case MSG_DOWNLOAD_FW_TIMEOUT:
					MyApplication.getInstance().showToast(R.string.More_Label_Download_Fw_Timeout);
					dismiss();
					break;
				case MSG_UPLOAD_FW_ERROR:
					MyApplication.getInstance().showToast(R.string.More_Label_Download_Fw_Error);
					dismiss();
					break;
				default:
					break;
			}
		}
	};




	private	FwVersionUpdataInfo updataInfo;
	private WifiDiskWebDavJNIDaoImpl wifiDJniDaoImpl;

	public UpdateFirmwareDialog(final Context context,final UpdateFwDialogCallback updateFwDialogCallback,boolean isClientDownloadFw,FwVersionUpdataInfo updataInfo) {
		super(context, R.style.wdDialog);
		this.context = context;
		this.updateFwDialogCallback =updateFwDialogCallback;
		this.isClientDownloadFw=isClientDownloadFw;
		this.updataInfo=updataInfo;
	}
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fw_update_dialog);
		initUI();
		setDialogWindowsProperty();
		initUploadObject();
	}
	private void initUI(){
		fwUpdateWarningHint=(TextView) findViewById(R.id.fw_update_warning_hint_tv);
		btnCancel = (Button) findViewById(R.id.fw_update_cancel);
		btnOk = (Button) findViewById(R.id.fw_update_ok);
		progressbar = (ProgressBar) findViewById(R.id.progress);
		textProgress = (TextView) findViewById(R.id.progresstext);
		fwUpdateWarningHint.setText(MyApplication.getInstance().getString(R.string.More_Label_Updata_Device_Warning));
		fwUpdateWarningHint.setTextColor(context.getResources().getColor(R.color.more_update_fw_warning_color));

		btnCancel.setText(MyApplication.getInstance().getString(R.string.App_Button_Cancel));
		btnOk.setText(MyApplication.getInstance().getString(R.string.App_Button_Ok));
		btnCancel.setOnClickListener(this);
		btnOk.setOnClickListener(this);
	}

	private void setDialogWindowsProperty(){
		// Neither the back key nor a touch outside closes the dialog; only the buttons or the flow
		// itself call dismiss.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		lp.alpha = 1f;
		dialogWindow.setAttributes(lp);
		getWindow().setWindowAnimations(R.style.dialogAnimation);
	}


	/**
	 *	初始化网络请求对象
	 */
	private void initUploadObject(){
		wifiDJniDaoImpl = new WifiDiskWebDavJNIDaoImpl();
	}

	@Override
	public void onClick(final View v) {
		// The prompt preference is written before the switch, so Cancel stores it as well as OK.
		SmartPreferences sp = new SmartPreferences(context);
		sp.setFirmwarePormit(isPromit, version);
		switch (v.getId()) {
			case R.id.fw_update_cancel:
				dismiss();
				break;
			case R.id.fw_update_ok:
				// In client-download mode the buttons are hidden right away, and the download,
				// device-path and upload steps follow through the handler and callbacks.
				if(isClientDownloadFw){
					downloadUpdateFw();
					updateProgressHandler.sendEmptyMessage(MSG_FW_DOWNLOADING);
				}else{
					if(!isProgress) {
						showUpdataView(false);
						isProgress = true;
					}else{
						dismiss();
					}
				}
				break;
			default:
				break;
		}
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void showUpdataView(final boolean isFwPath) {
		// Clears the pending firmware version, then stores the prompt flag as false together with
		// that cleared version, so the new-firmware hint is switched off.
		MyApplication.getInstance ().getmAutoUpdate ().setNewFirmwareVersion ("");
		SmartPreferences sp = new SmartPreferences(context);
		sp.setFirmwarePormit(false, MyApplication.getInstance().getmAutoUpdate().getNewFirmwareVersion());
		SmartPreferences.saveFirmwareUpdateNewHint(false);
		fwUpdateWarningHint.setText(MyApplication.getInstance().getString(R.string.More_Label_Updata_Device_Progress));
		fwUpdateWarningHint.setTextColor(context.getResources().getColor(R.color.black));
		progressbar.setVisibility(View.VISIBLE);
		progressbar.setProgress(progress);
		progressbar.setMax(total);
		textProgress.setVisibility(View.VISIBLE);
		textProgress.setText(R.string.More_Label_Upgrage_Pecent_Zero);
		btnCancel.setVisibility(View.GONE);
		btnOk.setVisibility(View.GONE);

		// First tick after 500 ms. Ticks then continue until progress reaches total or dismiss
		// removes them.
		updateProgressHandler.sendEmptyMessageDelayed(MSG_UPDATE_FW_NORMAL, 500);

		if(!isFwPath){
			updateFwDialogCallback.startUpdateFw();
		}

		else{
			// The path was set in sendUploadFileCommand before the upload began.
			updateFwDialogCallback.startUpdateWithFwPath(caltaVioUpdateFwPath);

		}
	}

	/**
	 * 升级完成删除多余固件包
	 */
	private boolean deletePhoneFwFile(){
		boolean isDelFile=false;
		File file = new File(fwFileSavePath);
		if (file.exists()) {
			isDelFile = file.delete();
		}
		return isDelFile;
	}

	public void setEndProgress() {
		// Jumps near the end: 480 − 30 = 450, so the last 30 ticks at 500 ms finish in about 15 s.
		progress = total - 30;
	}


	@Override
	public void dismiss() {
		super.dismiss();
		// Removes the pending tick so the self-reposting progress loop stops once the dialog is
		// closed.
		updateProgressHandler.removeMessages(MSG_UPDATE_FW_NORMAL);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			isPromit = false;
		} else {
			isPromit = true;
		}

	}




	/**
	 * Written by the download thread and read later by deletePhoneFwFile and
	 * sendUploadFileCommand.
	 */
	private  String 	fwFileSavePath;//固件保存本地路径

	private boolean cancelUpdate = false;

	/**
	 * Shared between the download thread, the upload callbacks and the handler. It holds a scaled
	 * byte count, not a percentage.
	 */
	private  int dloadFwProgress = 0;
	private int dloadFwTotal=0;
	/**
	 *	升级下载固件
	 */
	private void downloadUpdateFw() {
		Log.v("downLoad", "start");
		downloadApkThread downloadApkThread = new downloadApkThread();
		downloadApkThread.start();

	}

	/**
	 * Descriptions：从服务器下载固件
	 */
	public class downloadApkThread extends Thread {
		@Override
		public void run() {
			super.run();
			try {
				// Without mounted external storage, nothing is downloaded and the error toast is
				// shown.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					URL url = new URL(getUpdateFwUrl());
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setReadTimeout(60000);
					conn.setRequestMethod("GET");
					conn.setRequestProperty("Charser", "GBK,utf-8;q=0.7,*;q=0.3");
					// Asks for an uncompressed body, so the content length used as the bar maximum
					// matches the bytes actually read.
					conn.setRequestProperty("Accept-Encoding", "identity");
					int length = conn.getContentLength();
					dloadFwTotal=length;
					InputStream is = conn.getInputStream();
					String fwSaveDir=AppPathInfo.getOpenFileSavePath();
					fwFileSavePath=fwSaveDir+updataInfo.getFwname();
					File apkFile = new File(fwFileSavePath);
					// The canonical-path check rejects a firmware name such as "../x" that would
					// resolve outside the save directory.
					if (!isInsideDir(fwSaveDir, apkFile)) {
						is.close();
						throw new IOException("Invalid firmware file name: " + updataInfo.getFwname());
					}
					if(apkFile.exists()) {
						apkFile.delete();
					}
					apkFile.createNewFile();
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					byte buf[] = new byte[1024];
					while (true) {
						int numread = is.read(buf);
						count += numread;
						// Download only counts for 70% of the bar. Example: 5,000,000 bytes read
						// gives 3,500,000 on the file-size scale.
						dloadFwProgress = (int) (count *0.7);
						Message message = new Message();
						message.what = MSG_FW_DOWNLOADING;
						updateProgressHandler.sendMessage(message);
						// End of stream: the finish message starts the device-path request on the
						// handler thread.
						if (numread <= 0) {
							Message msg = new Message();
							msg.what = MSG_DOWNLOAD_FW_FINISH;
							updateProgressHandler.sendMessage(msg);
							break;
						}
						fos.write(buf, 0, numread);
						fos.flush();
						if (cancelUpdate) {
							break;
						}

					}

					fos.close();
					is.close();
				} else {
					updateProgressHandler.sendEmptyMessage(MSG_DOWNLOAD_FW_ERROR);
				}
			} catch (SocketTimeoutException e){
				LogSH.writeMsg(e);
				updateProgressHandler.sendEmptyMessage(MSG_DOWNLOAD_FW_TIMEOUT);
			}catch (IOException e) {
				LogSH.writeMsg(e);
				updateProgressHandler.sendEmptyMessage(MSG_DOWNLOAD_FW_ERROR);
			}
		}
	}

	private static boolean isInsideDir(String baseDir, File file) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		// The trailing separator stops a sibling directory from matching. Base "/a/b" becomes
		// "/a/b/", so "/a/bc/f" is rejected while "/a/b/f" passes.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return file.getCanonicalPath().startsWith(prefix);
	}

	/**
	 *	拼接固件下载地址
	 */
	private String getUpdateFwUrl() {
		// The name is appended directly to the base URL, so the URL from updataInfo must already
		// end where the name begins.
		return   updataInfo.getFwurl()+updataInfo.getFwname();
	}


	/**
	 *	获取设备路径
	 */
	private void sendGetDiskFwUpgradeAvaiblePath() {
		// The 197 passed here is the task type that recallHandleSuccess checks to recognise the
		// reply.
		wifiDJniDaoImpl.sendGetDiskAvaibleSaveFwPath(this, 197,1);
	}

	/**
	 *	上传固件到硬盘
	 */
	private void uploadFwToCaltavio() {
		sendUploadFileCommand();
	}

	/**
	 * 上传fw文件
	 */
	public void sendUploadFileCommand() {
		String localFilePath = Uri.parse(fwFileSavePath).toString();
		String serverFilePath = saveUpdateFwDir;
		String fileName = updataInfo.getFwname();

		// With no directory reported, the upload goes to "/.vst/upgrade/" under the first disk
		// path.
		if(saveUpdateFwDir.equals("")){
			serverFilePath=AccessDiskCapacity.getInstance().getFirstDiskPath().toString()+"/.vst/upgrade/";
		}

		// The full device path is stored before the upload starts, so the MSG_UPLOAD_FW_FINISH
		// step can pass it to startUpdateWithFwPath.
		caltaVioUpdateFwPath=serverFilePath+fileName;
		wifiDJniDaoImpl.sendUploadRangeFile(this,localFilePath,serverFilePath,fileName,0L,1,TRANSFER_TASK_UPLOAD_TASK_COMMANDID);
	}

	@Override
	public void recallHandleSuccess(final TaskSend tasksend,final TaskReceive taskreceive) {
		// A reply to the path request starts the upload. Any other successful task, here the
		// upload, fills the bar and schedules the upload-finished step 500 ms later.
		if (tasksend.getTaskSendInfo().getTaskTypeID() == 197) {
			UpdatePartinfo updatePartinfo= (UpdatePartinfo) taskreceive.getReceiveData();
			LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "硬盘中保存固件可用的路径updatePartinfo"+"----------->>>>>>>>>>>"+updatePartinfo.mPath);
			saveUpdateFwDir=updatePartinfo.mPath;
			uploadFwToCaltavio();
		} else {
			dloadFwProgress=dloadFwTotal;
			Message message = new Message();
			message.what = MSG_FW_DOWNLOADING;
			updateProgressHandler.sendMessage(message);
			updateProgressHandler.sendEmptyMessageDelayed(MSG_UPLOAD_FW_FINISH, 500);
		}

		}

	@Override
	public void recallHandleError(final TaskSend tasksend,final TaskReceive taskreceive) {
		// Any failed or excepted device task ends the dialog with the error toast.
		updateProgressHandler.sendEmptyMessage(MSG_UPLOAD_FW_ERROR);
	}

	@Override
	public void recallHandleException(final TaskSend tasksend,final TaskReceive taskreceive) {
		recallHandleError(tasksend,taskreceive);
	}

	@Override
	public void recallHandleProcess(final TaskSend tasksend,final TaskReceive taskreceive) {
		// Only callbacks of task type 2120 carry upload progress.
		if (tasksend.getTaskSendInfo().getTaskTypeID() == 2120) {
			int mUploadProgress;
			RecallProgressInfo recallProgressInfo=(RecallProgressInfo)taskreceive.getReceiveData();
			mUploadProgress=recallProgressInfo.getPorgress();
			setUploadProgress(mUploadProgress);
		}
	}

	private void setUploadProgress(int uploadProgress) {
		// Maps upload percent onto the last 30% of the bar. Example: total 10,000,000 and upload
		// 50 give 1,500,000 + 7,000,000 = 8,500,000, shown as 85.
		dloadFwProgress=(int)(dloadFwTotal*0.3*(uploadProgress/100.0)+dloadFwTotal*0.7);
		Message message = new Message();
		message.what = MSG_FW_DOWNLOADING;
		updateProgressHandler.sendMessage(message);

	}


}
