// Stand-in for the start-up of the outside services: there is nothing to start, so it logs.
package app.core;

import android.content.Context;
import android.util.Log;

public final class AppInitializer {

	static final String TAG = "AppInitializer";

	private AppInitializer() {
	}

	public static void init(Context context) {
		Log.d(TAG, "init " + context.getPackageName());
	}

}
