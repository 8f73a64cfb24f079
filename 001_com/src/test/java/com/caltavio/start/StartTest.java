/*
 * Starts the app and checks that it lands on the main tabbed screen, with the disk's name and its
 * HardDisk and Public folders among the texts in the view tree.
 */
package com.caltavio.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.caltavio.viewrelatived.activities.MainFrameActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startFindsTheDiskLogsInAndShowsItsTopFolders() throws Exception {
		Activity screen = new AppHost().start(8000);
		assertEquals(MainFrameActivity.class, screen.getClass());
		// Collects every text under the window's decor view, so texts from any tab count.
		List<String> texts = AppHost.texts(screen.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(List.of("WiFiDisk", "HardDisk", "Public")));
	}
}
