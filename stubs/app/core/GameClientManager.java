// Stand-in for the Play Games client: holds the one sign-in state of the app, with no server.
package app.core;

import android.app.Activity;
import android.util.Log;

public final class GameClientManager {

	static final String TAG = "GameClientManager";

	private static final GameClientManager instance = new GameClientManager();

	private static volatile boolean signedIn;

	private GameClientManager() {
	}

	public static GameClientManager getInstance() {
		return instance;
	}

	/** Only logs the request: there is no server to connect to. */
	public void connect(Activity activity, boolean first, boolean second) {
		Log.d(TAG, "connect from " + activity.getClass().getSimpleName() + " (" + first + ", " + second + ")");
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public void signIn() {
		signedIn = true;
		Log.d(TAG, "signed in");
	}

	public void signOut() {
		signedIn = false;
		Log.d(TAG, "signed out");
	}

}
