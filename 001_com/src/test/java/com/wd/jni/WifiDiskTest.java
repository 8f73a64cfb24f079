package com.wd.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.DeviceInfoList;
import com.wd.jnibean.recallhandle.RecallHandleTaskCommand;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileList;
import com.wd.jnibean.registerinfo.ConnectMode;
import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.sendstruct.sendwebdavstruct.PropFindPageFile;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.jnibean.tasksend.TaskSendInfo;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The disk stand-in through the JNI classes of 002_wd, as the app's JNI instances call them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WifiDiskTest {
	private static final File DISK = new File(System.getProperty("wd.disk.dir", "target/disk"));

	@Test
	public void searchFindsAndLoginChecksPassword() throws Exception {
		SearchDevice search = new SearchDevice();
		search.InitSearchDeviceDll(false, "");
		DeviceInfoList list = new DeviceInfoList();
		Thread recall = new Thread(() -> search.RecallDeviceInfo(list));
		recall.start();
		search.SendSearchMessage();
		recall.join(1000);
		DeviceInfo disk = list.getmListDeviceInfoWithCopy().get(0);

		DeviceCommunicateInter comm = new DeviceCommunicateInter();
		comm.InitCommunicateDll(false, "");
		TaskReceive rec = new TaskReceive();
		comm.DoRegisterDevice(new RegisterInfo(disk.getmId(), disk.getmIp(), "admin", "bad", new ConnectMode(1, 0, 0), 0, 10, 30, 80), rec);
		assertEquals(3, rec.getRecallType());
		assertEquals(20104030L, rec.getErrorinfo().getErrCode());
		comm.DoRegisterDevice(new RegisterInfo(disk.getmId(), disk.getmIp(), "admin", "", new ConnectMode(1, 0, 0), 0, 10, 30, 80), rec);
		assertEquals(1, rec.getRecallType());
	}

	@Test
	public void listsAFolderOfTheStorageAndServesItsBytes() throws Exception {
		DeviceCommunicateInter comm = new DeviceCommunicateInter();
		comm.InitCommunicateDll(false, "");
		new File(DISK, "Public/Trip/Day 1").mkdirs();
		Files.write(new File(DISK, "Public/Trip/notes.txt").toPath(), "hello disk".getBytes());
		RecallHandleTaskCommand handle = new RecallHandleTaskCommand();
		TaskSend ts = new TaskSend();
		ts.setTaskSendInfo(new TaskSendInfo(2101, 1, new PropFindPageFile("/data/Public/Trip", "127.0.0.2", 1, 51, 0, 0, 80), 30));
		ts.setTaskRecallHandle(handle);
		Thread recall = new Thread(comm::RecallCommandHandle);
		recall.setDaemon(true);
		recall.start();
		comm.SendCommandToDevice(ts);
		for (int i = 0; i < 100 && handle.getmTaskReceive() == null; i++)
			Thread.sleep(20);

		ReceiveWebdavProfindFileList got = (ReceiveWebdavProfindFileList) handle.getmTaskReceive().getReceiveData();
		List<String> names = new ArrayList<>();
		for (ReceiveWebdavProfindFileInfo i : got.getListFolderInfo())
			names.add(i.getFileName());
		for (ReceiveWebdavProfindFileInfo i : got.getListAppInfo())
			names.add(i.getFileName());
		assertEquals(List.of("Day%201", "notes.txt"), names);
		HttpURLConnection http = (HttpURLConnection) new URL(got.getListAppInfo().get(0).getFilePath()).openConnection();
		http.setRequestProperty("Range", "bytes=6-");
		try (InputStream in = http.getInputStream()) {
			assertEquals(206, http.getResponseCode());
			assertEquals("disk", new String(in.readAllBytes()));
		}
	}
}
