// Stand-in for the crash-report sender: writes the error to the log.
package app.core;

import android.util.Log;

public class ErrorLogger {

	static final String TAG = "ErrorLogger";

	public static void log(Throwable t) {
		Log.e(TAG, "error", t);
	}

}
