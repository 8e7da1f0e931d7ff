// Stand-in for the analytics set-up: builds the app's AnalyticsClient and records which
// activity is currently started.
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class AppComponentFactory {

	static final String TAG = "AppComponentFactory";

	private static final ActivityRegistry registry = new ActivityRegistry();

	private AppComponentFactory() {
	}

	public static Builder create(Application application) {
		return new Builder();
	}

	/** The app's one registry. */
	public static ActivityRegistry from(Context context) {
		return registry;
	}

	public static final class Builder {

		Builder() {
		}

		public AnalyticsClient build() {
			return new AnalyticsClient();
		}

	}

	public static final class ActivityRegistry {

		/** Class name of the registered activity, or null. Only the name is kept, not the activity. */
		public volatile String current;

		ActivityRegistry() {
		}

		public void register(Activity activity) {
			current = activity.getClass().getName();
			Log.d(TAG, "register " + current);
		}

		public void unregister() {
			Log.d(TAG, "unregister " + current);
			current = null;
		}

	}

}
