/*
 * Decides from two values in one preferences file whether to ask for a rating, and records the
 * answer. RateLauncher raises the board count. shouldPrompt shows a three-button dialog once the
 * count reaches BOARDS_BEFORE_PROMPT and the never-ask flag is unset. A single listener turns each
 * answer into a new stored state and an analytics event.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the player to rate the game once enough boards are finished. RateLauncher counts the
 * boards; both keep their state in the same SharedPreferences.
 */
public final class RatePrompt {
	static final String PREFS_NAME = "rate_prompt";
	static final String KEY_BOARDS_FINISHED = "boards_finished";
	static final String KEY_NEVER_ASK = "never_ask";
	/** Finished boards counted before the first question, and again after each "later". */
	static final int BOARDS_BEFORE_PROMPT = 5;

	private RatePrompt() {
	}

	/**
	 * Shows the rate dialog when enough boards are counted and the player has neither rated nor
	 * declined. Rate opens the store page, no thanks declines; both stop the questions. Later,
	 * and cancelling the dialog, reset the count. Each answer is logged to the tracker, if any.
	 * Returns whether the dialog was shown.
	 */
	public static boolean shouldPrompt(final Activity activity, final String appName, final AnalyticsClient tracker) {
		final SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// With a count of 4 nothing shows; the fifth finished board makes it 5, and the next call
		// shows the dialog. Showing does not reset the count, so an unanswered dialog comes back
		// on the next call.
		if (prefs.getBoolean(KEY_NEVER_ASK, false)
				|| prefs.getInt(KEY_BOARDS_FINISHED, 0) < BOARDS_BEFORE_PROMPT) {
			return false;
		}

		// Declared final so that the cancel listener below can send a cancel through the same code
		// as the neutral button.
		final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String answer;
				if (which == DialogInterface.BUTTON_POSITIVE) {
					answer = "Rate";
					// The flag is written before the store is opened, so it sticks even when no
					// app can take the intent.
					prefs.edit().putBoolean(KEY_NEVER_ASK, true).apply();
					try {
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + activity.getPackageName())));
					} catch (ActivityNotFoundException e) {
						// No store app on this device.
					}
				} else if (which == DialogInterface.BUTTON_NEGATIVE) {
					answer = "No Thanks";
					prefs.edit().putBoolean(KEY_NEVER_ASK, true).apply();
				} else {
					answer = "Later";
					// Zeroing the count means another BOARDS_BEFORE_PROMPT finished boards before
					// the next question.
					prefs.edit().putInt(KEY_BOARDS_FINISHED, 0).apply();
				}
				if (tracker != null) {
					tracker.logEvent(new SendRequestOptions.RequestBuilder()
						.setCategory("Rate")
						.setAction(answer)
						.setLabel(appName)
						.setValue(0L)
						.build());
				}
			}
		};

		new AlertDialog.Builder(activity)
			.setTitle(activity.getString(AppResources.StringIds.rater_rate_app, appName))
			.setMessage(activity.getString(AppResources.StringIds.rater_main_message, appName))
			.setPositiveButton(AppResources.StringIds.rater_rate, listener)
			.setNeutralButton(AppResources.StringIds.rater_remind_me_later, listener)
			.setNegativeButton(AppResources.StringIds.rater_no_thanks, listener)
			.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					listener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
				}
			})
			.show();
		// True means the dialog was shown, not answered; the answer arrives later through the
		// listener.
		return true;
	}
}
