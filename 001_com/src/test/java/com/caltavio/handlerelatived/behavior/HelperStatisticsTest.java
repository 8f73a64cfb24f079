/*
 * Checks the daily behavior statistics store against a real afinal database under Robolectric. App
 * starts are counted into one row per day. Video plays are merged into one row per video name per
 * day, with their durations added. Each test builds its own HelperStatistics over "afinal.db" and
 * reads back the rows for the current date.
 */
package com.caltavio.handlerelatived.behavior;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.caltavio.common.utils.UtilTools;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelperStatisticsTest {
    @Test
    public void startsOfOneDayAreKeptAsOneSummedRowUntilThatDayIsDeleted() {
        HelperStatistics statistics = new HelperStatistics(
                FinalDb.create(RuntimeEnvironment.getApplication(), "afinal.db", false, 23, null));
        String today = UtilTools.getCurrentDate();
        statistics.saveStartCount();
        statistics.saveStartCount();

        // Two starts on the same day give a single row holding 2, not two rows of 1.
        List<DbStartInfo> rows = statistics.getStartInfo(today);
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getStartCount());

        // The condition is passed as SQL text, so the date is quoted by hand; afterwards no row is
        // left for today.
        statistics.deleteObject(DbStartInfo.class, "createTime = \"" + today + "\"");
        assertEquals(0, statistics.getStartInfo(today).size());
    }

    @Test
    public void videosOfOneDayKeepOneRowEachWithTheDurationsSummed() {
        HelperStatistics statistics = new HelperStatistics(
                FinalDb.create(RuntimeEnvironment.getApplication(), "afinal.db", false, 23, null));
        String today = UtilTools.getCurrentDate();
        statistics.saveVideoInfo(video(today, "clip.mp4", 10));
        statistics.saveVideoInfo(video(today, "other.mp4", 5));
        // A second "clip.mp4" on the same day adds to its row, so 10 + 3 gives 13, while
        // "other.mp4" stays at 5.
        statistics.saveVideoInfo(video(today, "clip.mp4", 3));

        Map<String, Integer> durations = new HashMap<String, Integer>();
        for (DbVideoInfo row : statistics.getVideoInfo(today))
            durations.put(row.getVideoName(), row.getVideoDuration());
        assertEquals(Map.of("clip.mp4", 13, "other.mp4", 5), durations);
    }

    /**
     * Each row gets a fresh id from UtilTools.getBehaviorId, so the two clip.mp4 rows in the test
     * are not merged by id.
     */
    private static DbVideoInfo video(String day, String name, int duration) {
        DbVideoInfo info = new DbVideoInfo();
        info.setId(UtilTools.getBehaviorId());
        info.setCreateTime(day);
        info.setVideoName(name);
        info.setVideoDuration(duration);
        return info;
    }
}
