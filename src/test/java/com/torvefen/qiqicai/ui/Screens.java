package com.torvefen.qiqicai.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torvefen.qiqicai.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests do as the user: open the hall from the launcher, follow the activity a click started,
 * pull a list, find a row.
 */
public final class Screens {

	private Screens() {
	}

	/** Starts the launcher (ui.MainTabActivity) and answers its current tab, the hall; forgets what its start started. */
	public static Activity hall() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher is found through the manifest's MAIN/LAUNCHER intent rather than by naming
		// a class.
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
		try {
			Activity tabs = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
			// Whatever the launcher started on creation is dropped, so started() sees only what
			// the test's own actions start.
			clearStarted();
			return ((ActivityGroup) tabs).getCurrentActivity();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Forgets the activities started so far. */
	public static void clearStarted() {
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/** Waits for the next activity the app starts and answers its intent. */
	public static Intent started() {
		// peek leaves the intent queued and get removes it, so each call consumes exactly one
		// started activity.
		TestBackend.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits for the app to start an activity of this class and answers its intent. */
	public static Intent started(Class<? extends Activity> cls) {
		// The next intent is consumed even when it belongs to another class, and then the check
		// fails.
		Intent intent = started();
		if (!cls.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + cls.getName());
		}
		return intent;
	}

	/** Drags a finger over the view from fromY to toY, as a pull on a list. */
	public static void pull(View view, float fromY, float toY) {
		// All events share the down time t. The ten moves come 10 ms apart, each a tenth of the
		// distance. For 20 to 400 they land at 58, 96, ... 400, and the up follows at t + 110.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	/** Scrolls the list to the row at position and answers the row's view as the list shows it. */
	public static View row(ListView list, int position) {
		list.setSelection(position);
		// setSelection takes effect on a later layout, so this waits until the position is among
		// the visible rows.
		TestBackend.until(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition());
		// Children are indexed from the first visible row, not from position 0. For example,
		// position 19 with row 15 first on screen is child 4.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** The message of the dialog on show, or null. */
	public static String dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog that was shown and then dismissed counts as no dialog.
		CharSequence message = d == null || !d.isShowing() ? null : shadowOf(d).getMessage();
		return message == null ? null : message.toString();
	}

	/** The texts the view shows, a line each, as the user reads them. */
	public static String texts(View v) {
		StringBuilder out = new StringBuilder();
		// Views that are not visible add nothing, and neither do their children. Empty texts add
		// no line, and children are read in their group order.
		if (v.getVisibility() == View.VISIBLE) {
			if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
				out.append(((TextView) v).getText()).append('\n');
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					out.append(texts(((ViewGroup) v).getChildAt(i)));
				}
			}
		}
		return out.toString();
	}
}
