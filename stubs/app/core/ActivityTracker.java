// Stand-in for the analytics screen tracker: logs the screen shown.
package app.core;

import android.app.Activity;
import android.util.Log;

public final class ActivityTracker {

	static final String TAG = "Analytics";

	private ActivityTracker() {
	}

	public static void track(Activity activity) {
		Log.d(TAG, "screen " + activity.getClass().getSimpleName());
	}

}
