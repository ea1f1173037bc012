package com.torvefen.qiqicai.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Host support: lets Robolectric run Android's own TabHost, TabSpec, ActivityGroup and TabActivity, whose built-in
 * shadows keep the tabs in a list and never open their activities. A tab's activity is run by
 * Robolectric's ActivityController (Android's LocalActivityManager goes through ActivityThread internals
 * that Robolectric does not run), as a child of the tab activity, with its window inside the TabHost.
 * Registered in src/test/resources/robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/**
	 * No methods here: Android's own TabSpec code runs instead of the built-in shadow.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/**
	 * The same holds for ActivityGroup and, below, TabActivity, so their real code runs.
	 */
	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(LocalActivityManager.class)
	public static class TabActivities {

		private Activity parent;

		/**
		 * Controllers are kept by tab id, in the order the tabs were first opened.
		 */
		private final Map<String, ActivityController<? extends Activity>> tabs = new LinkedHashMap<>();

		private String current;

		private boolean resumed;

		@Implementation
		protected void __constructor__(Activity parent, boolean singleMode) {
			this.parent = parent;
		}

		@Implementation
		protected Window startActivity(String id, Intent intent) {
			// A tab opened again keeps its activity; only the first open builds and creates one.
			ActivityController<? extends Activity> tab = tabs.get(id);
			if (tab == null) {
				try {
					Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName(), true,
							parent.getClassLoader()).asSubclass(Activity.class);
					tab = Robolectric.buildActivity(cls, intent);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				tab.create();
				// Robolectric attaches an activity without a parent: make it the tab activity's child
				ReflectionHelpers.setField(Activity.class, tab.get(), "mParent", parent);
				// Set on the shadow as well as the field, so both report the tab activity as the
				// parent.
				Shadows.shadowOf(tab.get()).setParent(parent);
				tab.start().postCreate(null);
				tabs.put(id, tab);
			}
			// Switching tabs pauses the old one only while the group is resumed; a paused group
			// has nothing to pause.
			if (current != null && !current.equals(id) && resumed) {
				tabs.get(current).pause();
			}
			current = id;
			// Before dispatchResume the new tab stays started, and dispatchResume resumes it
			// later.
			if (resumed) {
				tab.resume();
			}
			return tab.get().getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : tabs.get(current).get();
		}

		@Implementation
		protected void dispatchResume() {
			resumed = true;
			if (current != null) {
				tabs.get(current).resume();
			}
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			resumed = false;
			if (current != null) {
				tabs.get(current).pause();
			}
		}

		/**
		 * Tabs are stopped only on destroy.
		 */
		@Implementation
		protected void dispatchStop() {
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			// Every tab ever opened is stopped and destroyed, then forgotten.
			for (ActivityController<? extends Activity> tab : tabs.values()) {
				tab.stop().destroy();
			}
			tabs.clear();
		}
	}
}
