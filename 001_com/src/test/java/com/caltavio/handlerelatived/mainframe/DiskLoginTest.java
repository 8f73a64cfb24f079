package com.caltavio.handlerelatived.mainframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Looper;
import com.caltavio.handlerelatived.datasource.explore.ExplorerDeviceDataSourceHandle;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.searchmodule.DeviceSearchJniLibInstance;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The app finds the disk stand-in, logs in as its default user and lists a folder of its storage. */
@RunWith(RobolectricTestRunner.class)
public class DiskLoginTest {
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void findsLogsInAndListsAFolder() throws Exception {
		File holiday = new File(System.getProperty("wd.disk.dir", "target/disk"), "Public/Holiday");
		new File(holiday, "Beach").mkdirs();
		Files.write(new File(holiday, "sea.jpg").toPath(), new byte[10]);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED));
		await(() -> !DeviceSearchJniLibInstance.getInstance().getDevicelist().getmListDeviceInfoWithCopy().isEmpty());
		MainFrameHandleInstance.getInstance().beginAutoRegisterDeviceHandle();
		await(() -> RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1);
		assertEquals(1, RegistDeviceUserInfoInStance.getInstance().getDeviceStatus());

		int[] result = { -1 };
		ExplorerDeviceDataSourceHandle explorer = new ExplorerDeviceDataSourceHandle(r -> result[0] = r, false);
		explorer.queryFileListForFolderPath("/data/Public/Holiday");
		await(() -> result[0] != -1);
		assertEquals(0, result[0]);
		explorer.syncFileListToFileNodeArray();
		List<String> names = new ArrayList<>();
		for (FileNode n : explorer.getFileNodeArrayManage().getFileNodeArray())
			names.add(n.getFileName());
		assertEquals(List.of("Beach", "sea.jpg"), names);
	}
}
