package com.caltavio.start;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part for tabs that hold activities: Robolectric's own shadows of TabActivity and
 * TabHost host no content, so the framework's classes run as they are, and the activity of a tab
 * is brought up by Robolectric (its ActivityThread can't launch one inside another).
 */
public final class TabHosting {
	private TabHosting() {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** As the framework's LocalActivityManager: switching tabs pauses the shown tab's activity and resumes the chosen one. */
	@Implements(LocalActivityManager.class)
	public static class HostedActivities {
		/**
		 * Activities are keyed by tab id. Each is built once and kept, so a tab shown again is the
		 * same instance.
		 */
		private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
		private String currentId;

		@Implementation
		protected Window startActivity(String id, Intent intent) {
			// On the first call currentId is null and finds nothing, so nothing is paused.
			ActivityController<? extends Activity> shown = started.get(currentId), chosen = started.get(id);
			// The shown tab is paused before the chosen one comes up, so only one is resumed at a
			// time.
			if (shown != null && shown != chosen)
				shown.pause();
			if (chosen == null) {
				chosen = Robolectric.buildActivity(AppHost.activityClass(intent), intent).create().start().postCreate(null).resume();
				started.put(id, chosen);
			} else if (chosen != shown) {
				chosen.resume();
			}
			currentId = id;
			return chosen.get().getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return getActivity(currentId);
		}

		@Implementation
		protected String getCurrentId() {
			return currentId;
		}

		@Implementation
		protected Activity getActivity(String id) {
			// Returns null for an id that was never started.
			return started.containsKey(id) ? started.get(id).get() : null;
		}
	}
}
