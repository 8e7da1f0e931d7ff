// Stand-in for the Play Games sign-in helper base activity: the player signs in at once,
// the state is shared by the whole app (GameClientManager), and each start reports it.
package com.google.example.games.basegameutils;

import android.app.Activity;

import app.core.GameClientManager;

public abstract class BaseGameActivity extends Activity {

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	public GameClientManager getGameHelper() {
		return GameClientManager.getInstance();
	}

	public void beginUserInitiatedSignIn() {
		// Succeeds at once with no sign-in dialog, unlike the sample helper's asynchronous flow.
		getGameHelper().signIn();
		onSignInSucceeded();
	}

	public void signOut() {
		getGameHelper().signOut();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (getGameHelper().isSignedIn()) {
			onSignInSucceeded();
		}
		else {
			onSignInFailed();
		}
	}

}
