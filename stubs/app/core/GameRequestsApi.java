// Stand-in for the Play Games server calls (requests, achievements, leaderboards): keeps in
// memory what it is given; nothing is sent anywhere.
package app.core;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.request.GameRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GameRequestsApi {

	static final String TAG = "GameRequestsApi";

	/** Extra holding an ArrayList of GameRequest (a Serializable). */
	public static final String EXTRA_REQUESTS = "app.core.extra.GAME_REQUESTS";
	public static final String EXTRA_LEADERBOARD_ID = "app.core.extra.LEADERBOARD_ID";
	public static final String ACTION_SHOW_ACHIEVEMENTS = "app.core.action.SHOW_ACHIEVEMENTS";
	public static final String ACTION_SHOW_LEADERBOARD = "app.core.action.SHOW_LEADERBOARD";
	public static final String ACTION_SHOW_ALL_LEADERBOARDS = "app.core.action.SHOW_ALL_LEADERBOARDS";

	public static final GameRequestsApi INSTANCE = new GameRequestsApi();
	public static final Achievements achievements = new Achievements();
	public static final Leaderboards leaderboards = new Leaderboards();

	/** Ids of the requests accepted while signed in. */
	public final Set<String> acceptedRequestIds = new LinkedHashSet<String>();

	private GameRequestsApi() {
	}

	/** The GameRequests in the intent's EXTRA_REQUESTS list; empty when there are none. */
	public ArrayList<GameRequest> getRequestsFromIntent(Intent intent) {
		ArrayList<GameRequest> requests = new ArrayList<GameRequest>();
		Object extra = intent == null ? null : intent.getSerializableExtra(EXTRA_REQUESTS);
		if (extra instanceof List) {
			for (Object item : (List<?>) extra) {
				if (item instanceof GameRequest) {
					requests.add((GameRequest) item);
				}
			}
		}
		return requests;
	}

	/** Each id is accepted (OUTCOME_ACCEPTED) when signed in, and fails otherwise. */
	public RequestInboxData.RequestInboxResult acceptRequests(GameClientManager helper, ArrayList<String> ids) {
		boolean signedIn = helper.isSignedIn();
		Map<String, Integer> outcomes = new LinkedHashMap<String, Integer>();
		for (String id : ids) {
			if (signedIn) {
				acceptedRequestIds.add(id);
				outcomes.put(id, RequestInboxData.OUTCOME_ACCEPTED);
			}
			else {
				outcomes.put(id, RequestInboxData.OUTCOME_FAILED);
			}
		}
		Log.d(TAG, "accept " + ids + (signedIn ? "" : " failed: not signed in"));
		return new RequestInboxData.RequestInboxResult(outcomes);
	}

	public static final class Achievements {

		/** Ids unlocked while signed in. */
		public final Set<String> unlocked = new LinkedHashSet<String>();

		Achievements() {
		}

		public void unlock(GameClientManager helper, String id) {
			if (!helper.isSignedIn()) return;
			unlocked.add(id);
			Log.d(TAG, "achievement unlocked: " + id);
		}

		public Intent intent(GameClientManager helper) {
			return new Intent(ACTION_SHOW_ACHIEVEMENTS);
		}

	}

	public static final class Leaderboards {

		/** Scores submitted while signed in, per leaderboard id, in order. */
		public final Map<String, List<Long>> scores = new HashMap<String, List<Long>>();

		Leaderboards() {
		}

		public void submit(GameClientManager helper, String id, long score) {
			if (!helper.isSignedIn()) return;
			List<Long> list = scores.get(id);
			if (list == null) {
				list = new ArrayList<Long>();
				scores.put(id, list);
			}
			list.add(score);
			Log.d(TAG, "score " + score + " submitted to " + id);
		}

		public Intent intent(GameClientManager helper, String id) {
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, id);
		}

		public Intent intent(GameClientManager helper) {
			return new Intent(ACTION_SHOW_ALL_LEADERBOARDS);
		}

	}

}
