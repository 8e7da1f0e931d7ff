/*
 * Exercises shared game-library screens through small subclasses. It covers the settings screen's
 * credit links, the sign-in dialog, gift and request results in BaseGiftActivity, and touch and
 * saved-state handling in BaseGameView. Game gives BaseGiftActivity its own AnalyticsClient so
 * that labels can read logged events back. GameClientManager and GameRequestsApi.INSTANCE are
 * shared across tests, so the @After method returns them to signed out with no accepted requests.
 * idle flushes the main looper whenever a click posts its work.
 */
package com.garvorix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.SparseArray;
import android.view.AbsSavedState;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ListView;

import com.garvorix.games.app.BasePreferencesActivity;
import com.garvorix.games.gui.BaseGameActivityEx;
import com.garvorix.games.gui.BaseGameView;
import com.garvorix.games.gui.BaseGiftActivity;
import com.google.android.gms.games.request.GameRequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.AnalyticsClient;
import app.core.AppResources;
import app.core.GameClientManager;
import app.core.GameRequestsApi;
import app.core.SendRequestOptions;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	/**
	 * Sign-in callbacks are no-ops; events is the logger handed to the base class through
	 * getEventLogger.
	 */
	public static class Game extends BaseGiftActivity {
		final AnalyticsClient events = new AnalyticsClient();
		public void onSignInFailed() {}
		public void onSignInSucceeded() {}
		protected AnalyticsClient getEventLogger() { return events; }
		protected String getGameName() { return "Game"; }
	}

	/**
	 * Built on EMPTY_STATE, so it carries nothing but its type, which the saved-state test checks.
	 */
	static final class GameState extends View.BaseSavedState {
		GameState() { super(AbsSavedState.EMPTY_STATE); }
	}

	static final class GameView extends BaseGameView {
		GameView(Context context) { super(context, null); }
		/**
		 * The delegate does nothing when run; its createSavedState supplies the GameState the test
		 * expects BaseGameView to save.
		 */
		protected app.core.TouchHandler createDelegate() {
			return new app.core.TouchHandler() {
				public void run() {}
				public View.BaseSavedState createSavedState() { return new GameState(); }
			};
		}
		public void surfaceCreated(SurfaceHolder h) {}
		public void surfaceChanged(SurfaceHolder h, int f, int w, int hh) {}
		public void surfaceDestroyed(SurfaceHolder h) {}
	}

	@After
	public void resetStandIns() {
		GameClientManager.getInstance().signOut();
		GameRequestsApi.INSTANCE.acceptedRequestIds.clear();
	}

	/** A tap on the entry's row in the settings list. */
	static void click(BasePreferencesActivity activity, String key) {
		// Matches rows by identity against the Preference from findPreference; a key with no row
		// clicks nothing, so a test then fails on its later check rather than here.
		ListView list = activity.getListView();
		Preference entry = activity.findPreference(key);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) == entry) list.performItemClick(null, i, i);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void creditEntriesOpenTheirLinksOrToastTheFailure() {
		BasePreferencesActivity activity = Robolectric.buildActivity(BasePreferencesActivity.class).setup().get();
		String[][] credits = {
				{ activity.getString(AppResources.StringIds.pref_credits_stars_key), activity.getString(AppResources.StringIds.pref_credits_stars_url) },
				{ activity.getString(AppResources.StringIds.pref_credits_blocks_key), activity.getString(AppResources.StringIds.pref_credits_blocks_url) },
				{ activity.getString(AppResources.StringIds.pref_credits_bubbles_key), activity.getString(AppResources.StringIds.pref_credits_bubbles_url) } };
		for (String[] credit : credits) {
			click(activity, credit[0]);
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(credit[1], opened.getDataString());
		}
		// No link has failed yet, so no toast has been shown.
		assertEquals(0, ShadowToast.shownToastCount());
		// No app to open links: startActivity throws.
		shadowOf(activity.getApplication()).checkActivities(true);
		click(activity, credits[0][0]);
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void signInDialogButtonSignsInAndCancelCloses() {
		Game activity = Robolectric.buildActivity(Game.class).setup().get();
		activity.showSignInDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog's own sign-in button both signs in and dismisses, once the looper has run.
		dialog.findViewById(AppResources.ViewIds.button_sign_in).performClick();
		idle();
		assertTrue(GameClientManager.getInstance().isSignedIn());
		assertFalse(dialog.isShowing());

		GameClientManager.getInstance().signOut();
		activity.showSignInDialog();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel closes the dialog and leaves the player signed out.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(GameClientManager.getInstance().isSignedIn());
	}

	static String labels(AnalyticsClient client) {
		StringBuilder sb = new StringBuilder();
		// Each event appears as category/action/label, space-separated, in logging order.
		for (SendRequestOptions e : client.events) sb.append(e.category).append('/').append(e.action).append('/').append(e.label).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void giftResultsAreLoggedOrToastedAndInboxRequestsAccepted() {
		Game activity = Robolectric.buildActivity(Game.class).setup().get();
		// Request code 91 logs a sent gift and 92 a sent wish, in that order.
		activity.onActivityResult(91, Activity.RESULT_OK, null);
		activity.onActivityResult(92, Activity.RESULT_OK, null);
		assertEquals("Gifts/Gift/Sent Gifts/Wish/Sent", labels(activity.events));
		// A result code other than RESULT_OK shows the matching failure text as a toast and logs
		// nothing, so the event count stays 2.
		activity.onActivityResult(91, 10007, null);
		assertEquals(activity.getString(AppResources.StringIds.failed_to_send_gift), ShadowToast.getTextOfLatestToast());
		activity.onActivityResult(92, 10007, null);
		assertEquals(activity.getString(AppResources.StringIds.failed_to_send_request), ShadowToast.getTextOfLatestToast());
		assertEquals(2, activity.events.events.size());

		// With the player signed in, result 93 carrying requests first asks in a dialog; the
		// positive button accepts them, logging each as Accepted in list order, gift before wish.
		GameClientManager.getInstance().signIn();
		ArrayList<GameRequest> requests = new ArrayList<>(Arrays.asList(
				new GameRequest("g1", GameRequest.TYPE_GIFT, "Ann"), new GameRequest("w1", GameRequest.TYPE_WISH, "Bob")));
		activity.onActivityResult(93, Activity.RESULT_OK, new Intent().putExtra(GameRequestsApi.EXTRA_REQUESTS, requests));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Gifts/Gift/Sent Gifts/Wish/Sent Gifts/Gift/Accepted Gifts/Wish/Accepted", labels(activity.events));
	}

	@Test
	public void gameViewHandsTouchesAndSavedStateToItsTouchHandler() {
		GameView view = new GameView(RuntimeEnvironment.getApplication());
		// saveHierarchyState stores a view's state under its id, here key 5; a view with no id is
		// skipped.
		view.setId(5);
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 3, 4, 0);
		// true means BaseGameView consumed the press.
		assertTrue(view.dispatchTouchEvent(down));
		SparseArray<Parcelable> states = new SparseArray<>();
		view.saveHierarchyState(states);
		assertTrue(states.get(5) instanceof GameState);
		// Restoring only has to complete; nothing is asserted after it.
		view.restoreHierarchyState(states);
	}
}
