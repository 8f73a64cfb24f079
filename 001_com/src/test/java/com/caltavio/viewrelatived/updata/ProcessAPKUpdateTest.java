package com.caltavio.viewrelatived.updata;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.caltavio.stubs.server.LocalServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ProcessAPKUpdateTest {
    @Test
    public void reportsANewerClientOnlyWhenTheUpdateServerHoldsOne() throws Exception {
        LocalServers.start();
        Context context = RuntimeEnvironment.getApplication();
        int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        Files.write(new File(LocalServers.folder("update"), "client.apk").toPath(), new byte[] {1});

        assertTrue(check(context, installed + 1).hasMessages(ProcessAPKUpdate.MSG_IS_NEED_UPDATE));
        assertTrue(check(context, installed).hasMessages(ProcessAPKUpdate.MSG_NOT_NEED_UPDATE));
    }

    private static Handler check(Context context, int serverVersion) throws Exception {
        Files.write(new File(LocalServers.folder("update"), "client.properties").toPath(),
                ("version=" + serverVersion + "\nfile=client.apk\n").getBytes("UTF-8"));
        Handler handler = new Handler(Looper.getMainLooper());
        new ProcessAPKUpdate(context, false).checkVersionIsNeedUpdate(handler);
        return handler;
    }
}
