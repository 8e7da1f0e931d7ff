// Stand-in for the analytics tracker: writes each event to the log and keeps it in memory;
// nothing is sent anywhere.
package app.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsClient {

	static final String TAG = "Analytics";

	/** Every event logged, oldest first. */
	public final List<SendRequestOptions> events = new ArrayList<SendRequestOptions>();

	public void logEvent(SendRequestOptions event) {
		events.add(event);
		Log.i(TAG, "category=" + event.category + ", action=" + event.action
				+ ", label=" + event.label + ", value=" + event.value);
	}

}
