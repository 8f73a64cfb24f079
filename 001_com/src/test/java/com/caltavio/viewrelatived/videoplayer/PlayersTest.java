package com.caltavio.viewrelatived.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import com.caltavio.start.AppHost;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The players, each opened from the directory list as the app does. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
	private final AppHost host = new AppHost();

	static void disk(String path, int size) throws Exception {
		File f = new File(System.getProperty("wd.disk.dir", "target/disk"), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), new byte[size]);
	}

	/** Clicks the list item that shows this text in the directory tab, then runs the app a while. */
	Activity open(String text, long millis) throws Exception {
		Activity tab = ((TabActivity) host.current()).getLocalActivityManager().getCurrentActivity();
		View item = find(tab.getWindow().getDecorView(), text);
		assertNotNull(text + " in " + AppHost.texts(tab.getWindow().getDecorView()), item);
		while (!(item.getParent() instanceof AdapterView))
			item = (View) item.getParent();
		AdapterView<?> list = (AdapterView<?>) item.getParent();
		int pos = list.getPositionForView(item);
		list.performItemClick(item, pos, list.getItemIdAtPosition(pos));
		return host.run(millis);
	}

	static View find(View v, String text) {
		if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	@Test
	public void videoPlaysFromTheList() throws Exception {
		disk("HardDisk/Videos/a.mp4", 1000);
		disk("HardDisk/Videos/b.mp4", 1000);
		org.robolectric.shadows.ShadowLog.stream = System.out;
		host.start(8000);
		open("HardDisk", 2000);
		open("Videos", 2000);
		Activity player = open("a.mp4", 3000);
		System.out.println("PLAYER " + player + " " + AppHost.texts(player.getWindow().getDecorView()));
	}
}
