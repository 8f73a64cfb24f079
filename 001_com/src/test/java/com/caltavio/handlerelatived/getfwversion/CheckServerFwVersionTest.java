package com.caltavio.handlerelatived.getfwversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caltavio.stubs.server.LocalServers;
import com.caltavio.viewrelatived.updata.FwVersionUpdataInfo;
import com.caltavio.viewrelatived.updata.HttpDownloader;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CheckServerFwVersionTest {
    @Test
    public void reportsNewFirmwareOnlyWhenTheServerHoldsAnotherVersionAndServesIt() throws Exception {
        LocalServers.start();
        File dir = LocalServers.folder("update");
        Files.write(new File(dir, "fw.bin").toPath(), new byte[] {7});
        Files.write(new File(dir, "firmware.properties").toPath(), "fwver=2.0\nchangelog=fixes\nfile=fw.bin\n".getBytes("UTF-8"));

        FwVersionUpdataInfo found = check("1.0");
        assertEquals("2.0", found.getFwver());
        assertEquals(7, new HttpDownloader().downloaderReturnInput(found.getFwurl() + found.getFwname()).read());
        assertNull(check("2.0"));
    }

    private static FwVersionUpdataInfo check(String deviceVersion) throws InterruptedException {
        AutoUpdate autoUpdate = new AutoUpdate();
        autoUpdate.setLocalFirmwareVersion(deviceVersion);
        final FwVersionUpdataInfo[] found = new FwVersionUpdataInfo[1];
        final CountDownLatch done = new CountDownLatch(1);
        new CheckServerFwVersion().startCheckFwVersion((isNew, info) -> {
            found[0] = isNew ? info : null;
            done.countDown();
        }, autoUpdate);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return found[0];
    }
}
