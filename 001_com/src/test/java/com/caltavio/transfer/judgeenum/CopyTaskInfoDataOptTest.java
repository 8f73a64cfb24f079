/*
 * Checks the transfer table through the app's singleton accessor. The first save of a bean inserts
 * a row and gives the bean a positive task id, and a second save of the same bean updates that row
 * instead of adding one. Reads then filter by user id and a status group: groups 0 and 6 return
 * the row, and group 7 returns nothing.
 */
package com.caltavio.transfer.judgeenum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caltavio.handlerelatived.dbmanage.SqliteObjInStance;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CopyTaskInfoDataOptTest {
    @Test
    public void transferRowIsSavedOnceAndReadBackByStatusGroup() {
        CopyTaskInfoDataOpt opt = SqliteObjInStance.getInstance().getCopyTaskInfoDataOpt();
        CopyTaskInfoBean task = new CopyTaskInfoBean();
        task.setUserID(7);
        task.setTaskType(2);
        task.setFileFolder("/share/a");
        task.setFileName("b%20c.mp4");
        task.setSaveFolder("/sdcard/dl");
        task.setSaveName("b c.mp4");
        task.setFileSize("1024");
        task.setStatus(1);
        task.setFolder(false);
        // The file name is kept URL-coded and the save name decoded, as a download from the disk
        // would store them.
        assertTrue(opt.saveCopyTaskInfo(task));
        assertTrue(task.getTaskID() > 0);

        // Saving again with the task id now set must update the row; the single row read back
        // below shows no second row was inserted.
        task.setStatus(4);
        task.setProgerss(50);
        assertTrue(opt.saveCopyTaskInfo(task));

        List<CopyTaskInfoBean> rows = opt.acceptCopyTaskArrayWithTaskInfo(7, 0);
        assertEquals(1, rows.size());
        assertEquals(1, opt.acceptCopyTaskArrayWithTaskInfo(7, 6).size());
        assertEquals(0, opt.acceptCopyTaskArrayWithTaskInfo(7, 7).size());
    }
}
