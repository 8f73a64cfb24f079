/*
 * Checks what the app records and sends on its own when it starts. The test seeds an earlier day's
 * start row in the database, clears that day's file on the statistics server, and adds a non-crash
 * file to the log folder. It then crashes a thread to leave one crash- file and runs the app's
 * start. Afterwards the crash text must be the last feedback reply, only the crash file is gone,
 * the earlier day's statistics file exists, and the one row left is today's.
 */
package com.caltavio.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caltavio.common.utils.AppPathInfo;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.behavior.DbStartInfo;
import com.caltavio.stubs.server.LocalServers;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;
import java.io.File;
import java.util.List;
import net.tsz.afinal.FinalDb;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the start records and sends by itself: usage statistics and the crash log. */
@RunWith(RobolectricTestRunner.class)
public class StartRecordsTest {
	@Test
	public void aCrashIsLoggedAndUploadedAtTheNextStartAndEarlierUsageDaysAreSent() throws Exception {
		// Opens afinal.db, the database the start records are kept in, so the row saved here is
		// the one the start later finds.
		FinalDb db = FinalDb.create(RuntimeEnvironment.getApplication(), "afinal.db", false, 23, null);
		// A start record for a day before today, with two starts, so the start should upload it
		// and then remove it.
		DbStartInfo past = new DbStartInfo();
		past.setId("2021-03-04");
		past.setCreateTime("2021-03-04");
		past.setStartCount(2);
		db.save(past);
		// The statistics server keeps one JSON file per day id; deleting it first means the later
		// isFile check can only pass if this start sent it.
		File sent = new File(LocalServers.folder("statistics"), "2021-03-04.json");
		sent.delete();
		// A file in the log folder whose name doesn't start with crash-, to show the start deletes
		// only crash logs.
		File other = new File(AppPathInfo.getLogPath(), "notes.txt");
		other.getParentFile().mkdirs();
		other.createNewFile();

		// The exception is uncaught and goes to the thread's default handler; join makes sure the
		// crash file exists before the folder is listed.
		Thread crash = new Thread(() -> {
			throw new IllegalStateException("crash for the log");
		});
		crash.start();
		crash.join();
		File[] logs = new File(AppPathInfo.getLogPath()).listFiles((d, n) -> n.startsWith("crash-"));
		assertEquals(1, logs.length);

		// Runs the app's start, after which the crash log must be uploaded and deleted and the
		// earlier day's statistics sent.
		new AppHost().start(4000);
		assertFalse(logs[0].exists());
		assertTrue(other.exists());
		// The crash text arrives as the newest reply in the default feedback conversation.
		List<Reply> replies = new FeedbackAgent(RuntimeEnvironment.getApplication()).getDefaultConversation().getReplyList();
		assertTrue(replies.get(replies.size() - 1).content.contains("crash for the log"));
		assertTrue(sent.isFile());
		// Exactly one row remains, and it is dated today: the earlier row was removed and the
		// start wrote a row of its own.
		List<DbStartInfo> left = db.findAll(DbStartInfo.class);
		assertEquals(1, left.size());
		assertEquals(UtilTools.getCurrentDate(), left.get(0).getCreateTime());
	}
}
