package com.caltavio.handlerelatived.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.stubs.server.LocalServers;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BehaviorManagerTest {
    @Test
    public void uploadDeletesTheDaysTheStatisticsServerConfirmed() throws Exception {
        LocalServers.start();
        FinalDb db = FinalDb.create(RuntimeEnvironment.getApplication(), "afinal.db", false, 23, null);
        for (String day : new String[] {"2020-01-01", "2020-01-02", UtilTools.getCurrentDate()}) {
            DbStartInfo start = new DbStartInfo();
            start.setId(day);
            start.setCreateTime(day);
            start.setStartCount(1);
            db.save(start);
        }
        String past = "createTime < \"2020-01-03\"";
        File confirmed = new File(LocalServers.folder("statistics"), "2020-01-02.json");
        confirmed.delete();

        BehaviorManager.getInstance().sendBehavior();
        for (int i = 0; i < 100 && !db.findAllByWhere(DbStartInfo.class, past).isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, db.findAllByWhere(DbStartInfo.class, past).size());
        assertEquals(1, db.findAll(DbStartInfo.class).size());
        assertTrue(confirmed.isFile());
    }
}
