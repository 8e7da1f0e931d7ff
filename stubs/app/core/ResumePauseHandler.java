// Stand-in for the analytics session hooks: logs each resume and pause.
package app.core;

import android.app.Activity;
import android.util.Log;

public final class ResumePauseHandler {

	static final String TAG = "Analytics";

	private ResumePauseHandler() {
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "resume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "pause " + activity.getClass().getSimpleName());
	}

}
