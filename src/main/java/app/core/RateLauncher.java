/*
 * Adds one to the finished-board count in RatePrompt's preferences file. RatePrompt.shouldPrompt
 * compares that count with BOARDS_BEFORE_PROMPT.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts finished boards for RatePrompt.
 */
public final class RateLauncher {

	private RateLauncher() {
	}

	/**
	 * Counts one more finished board. The count is kept across runs; appName is not used.
	 */
	public static void launch(Activity activity, String appName) {
		SharedPreferences prefs = activity.getSharedPreferences(RatePrompt.PREFS_NAME, Context.MODE_PRIVATE);
		int boards = prefs.getInt(RatePrompt.KEY_BOARDS_FINISHED, 0);
		// Read, then write back plus one; the count is only reset by RatePrompt.
		prefs.edit().putInt(RatePrompt.KEY_BOARDS_FINISHED, boards + 1).apply();
	}
}
