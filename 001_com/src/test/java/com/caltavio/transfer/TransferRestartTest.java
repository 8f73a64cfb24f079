package com.caltavio.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.os.Environment;
import com.caltavio.handlerelatived.dbmanage.SqliteObjInStance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.start.AppHost;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;
import com.caltavio.transfer.view.DownloadAdapter;
import com.caltavio.transfer.view.DownloadFileBean;
import com.caltavio.transfer.view.ReplaceFileDialogActivity;
import com.caltavio.transfer.view.TransferingAdapter;
import com.caltavio.application.R;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class TransferRestartTest {
	@Test
	public void aDownloadLeftInTheTableResumesAfterLogin() throws Exception {
		File later = new File(System.getProperty("wd.disk.dir", "target/disk"), "Public/Later");
		later.mkdirs();
		byte[] data = new byte[100000];
		new Random(7).nextBytes(data);
		Files.write(new File(later, "big.bin").toPath(), data);
		File kept = new File(Environment.getExternalStorageDirectory(), "Kept");
		kept.mkdirs();
		Files.write(new File(kept, "big.bin").toPath(), Arrays.copyOf(data, 40000));
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		CopyTaskInfoBean task = new CopyTaskInfoBean();
		task.setUserID(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getUserInfoBean().getUID());
		task.setTaskType(3);
		task.setOperateType(2);
		task.setFileFolder("/data/Public/Later");
		task.setFileName("big.bin");
		task.setSaveFolder(kept.getPath());
		task.setSaveName("big.bin");
		task.setFileSize("100000");
		task.setStatus(3);
		task.setProgerss(40);
		SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt().saveCopyTaskInfo(task);
		AppHost host = new AppHost();
		Activity shown = host.start(100);
		boolean asked = false;
		for (int i = 0; i < 150 && new File(kept, "big.bin").length() < 100000; i++, shown = host.run(100)) {
			if (shown instanceof ReplaceFileDialogActivity && !shown.isFinishing()) {
				asked = true;
				shown.findViewById(R.id.btn_ok).performClick();
			}
		}
		assertTrue(asked);
		assertArrayEquals(data, Files.readAllBytes(new File(kept, "big.bin").toPath()));
	}

	@Test
	public void theFirstRowsOfTheTransferingAndDownloadAdaptersShowTheirTask() {
		Context app = RuntimeEnvironment.getApplication();
		CopyTaskInfoBean task = new CopyTaskInfoBean();
		task.setFileName("a%20b.txt");
		task.setFileSize("2048");
		task.setProgerss(50);
		task.setTaskType(3);
		View row = new TransferingAdapter(List.of(task), app).getView(0, null, new FrameLayout(app));
		assertEquals(List.of("a b.txt", "1.00KB/2.00KB", "正在下载"), AppHost.texts(row));
		DownloadFileBean file = new DownloadFileBean();
		file.setFileName("c.mp4");
		file.setTransferingSize("3MB");
		file.setFileSize("10MB");
		row = new DownloadAdapter(List.of(file), app).getView(0, null, new FrameLayout(app));
		assertTrue(AppHost.texts(row).containsAll(List.of("c.mp4", "3MB/10MB")));
	}
}
