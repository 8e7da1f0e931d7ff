/*
 * A single static helper that game code calls after a state change; the only thing it touches is
 * the activity's options menu.
 */
package app.core;

import android.app.Activity;

/**
 * Brings an activity's screen in line with a change of its state.
 */
public final class ScreenUpdater {

	private ScreenUpdater() {
	}

	/**
	 * Rebuilds the options menu, so onPrepareOptionsMenu runs again and the enabled items follow
	 * the new state.
	 */
	public static void update(Activity activity) {
		activity.invalidateOptionsMenu();
	}
}
