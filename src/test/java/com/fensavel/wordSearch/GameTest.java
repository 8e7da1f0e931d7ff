/*
 * Plays the game end to end through MainActivity under Robolectric, driving it as a player would:
 * touches on the board view, options-menu choices, dialog buttons and the settings screen. The
 * main looper's clock is advanced to run the timer and any posted work. Each test starts from a
 * 6x6 English board set in the default preferences, signed out, with the static achievement and
 * leaderboard records cleared. It then checks the screen, the board model, the saved highscores
 * and the analytics events.
 */
package com.fensavel.wordSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.core.CellPosition;
import app.core.GameClientManager;
import app.core.GameRequestsApi;
import app.core.HighscoreEntry;
import app.core.HighscoreTable;
import app.core.PlacedWord;
import app.core.SendRequestOptions;
import sp.app.util.HighscoresDisplayActivity;

/** The game, played through MainActivity on a 6x6 English board. */
@RunWith(RobolectricTestRunner.class)
// The game's classes are instrumented so that the timer's System.currentTimeMillis() follows the
// looper clock that idleFor advances.
@Config(instrumentedPackages = "com.fensavel.wordSearch")
public class GameTest {

	/**
	 * The level name that MainActivity gives a 6x6 English board; it is the highscore table's key.
	 */
	private static final String LEVEL = "6x6 (English)";

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// AsyncTask bodies run inline on the thread that executes them, so work started that way
		// is finished before the test checks for it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Sign-in state and the recorded achievements and scores are static, so they are reset
		// before every test, and sign-out is repeated after it.
		GameClientManager.getInstance().signOut();
		GameRequestsApi.achievements.unlocked.clear();
		GameRequestsApi.leaderboards.scores.clear();
		// The preferences are written before the activity is built, so its first board is 6x6
		// English.
		setPref(R.string.pref_board_size_key, "6");
		setPref(R.string.pref_word_list_database_key, "english");
	}

	@After
	public void tearDown() {
		ShadowPausedAsyncTask.reset();
		GameClientManager.getInstance().signOut();
	}

	@Test
	public void newBoardOfTheChosenSizeAndListWithRunningTimer() throws Exception {
		setPref(R.string.pref_word_list_database_key, "german");
		startGame();
		assertEquals(6, activity.board.rows);
		assertEquals(6, activity.board.columns);
		assertEquals("6x6 (Deutsch)", activity.boardLevel);
		List<String> words = activity.board.getWords(false).stream().map(Object::toString).toList();
		assertFalse(words.isEmpty());
		// Every word on the board must come from the German list file for its length.
		for (String word : words) {
			assertTrue(word, wordList("german", word.length()).contains(word));
		}
		// The words panel must draw every word, and the progress starts at zero out of the word
		// count.
		assertTrue(drawnText(wordsView()).containsAll(words));
		assertEquals("0/" + words.size(), text(R.id.textViewWordsProgress));
		assertEquals("00:00", text(R.id.textViewTime));
		// 3.5 s of looper time shows as 00:03, because the display drops the partial second.
		idle(Duration.ofMillis(3500));
		assertEquals("00:03", text(R.id.textViewTime));
	}

	@Test
	public void dragsMarkWordsForwardAndBackward() {
		startGame();
		int total = activity.board.words.size();
		// board.words holds only unfound words, so once the first word is marked, get(0) gives the
		// next one; the later tests rely on this.
		PlacedWord first = activity.board.words.get(0);
		String firstText = activity.board.getWords(false).get(0).toString();
		touch(MotionEvent.ACTION_DOWN, first.start);
		touch(MotionEvent.ACTION_MOVE, first.end);
		// While dragging, the selected letters show in a visible text view, which is hidden again
		// on release.
		assertEquals(firstText, text(R.id.textViewSelectedRegion));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewSelectedRegion).getVisibility());
		touch(MotionEvent.ACTION_UP, first.end);
		assertEquals(View.GONE, activity.findViewById(R.id.textViewSelectedRegion).getVisibility());
		assertTrue(activity.board.wordsFound.contains(first));
		// A found word disappears from the words panel.
		assertFalse(drawnText(wordsView()).contains(firstText));
		assertEquals("1/" + total, text(R.id.textViewWordsProgress));

		// Backward matching is on by default: last letter to first marks too.
		PlacedWord second = activity.board.words.get(0);
		drag(second.end, second.start);
		assertTrue(activity.board.wordsFound.contains(second));
		assertEquals("2/" + total, text(R.id.textViewWordsProgress));

		// A drag that stops one letter short of a word marks nothing.
		PlacedWord third = activity.board.words.get(0);
		// This is one step back from the end along the word: for start (1, 0) and end (1, 4),
		// shortEnd is (1, 3).
		CellPosition shortEnd = new CellPosition(third.end.row - Integer.signum(third.end.row - third.start.row),
				third.end.column - Integer.signum(third.end.column - third.start.column));
		drag(third.start, shortEnd);
		// total - 2 means the two earlier words were found and the short drag added none.
		assertEquals(total - 2, activity.board.words.size());
		assertEquals("2/" + total, text(R.id.textViewWordsProgress));
	}

	@Test
	public void finishingTheBoardRecordsTheTimeAndStartsANewBoard() {
		// The game is signed in, so the leaderboard score and the achievement are submitted.
		GameClientManager.getInstance().signIn();
		startGame();
		idle(Duration.ofMillis(12500));
		// The time is read before the drags; no looper time passes during them, so it is still the
		// solving time when the last word is found.
		long time = activity.board.solvingTimeMilli;
		int total = activity.board.words.size();
		for (PlacedWord word : new ArrayList<>(activity.board.words)) {
			drag(word.start, word.end);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		String message = ((TextView) dialog.findViewById(R.id.textViewGameOverMessage)).getText().toString();
		// 12.5 s of play shows as 12 seconds in the game-over message.
		assertTrue(message, message.startsWith("6x6 board solved: " + total + " words found in 12 seconds"));
		assertTrue(message, message.endsWith(activity.getString(R.string.new_high_score)));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.imageViewBoardPreview).getVisibility());

		List<HighscoreEntry> entries = new HighscoreTable(activity, false, 10).getEntries(LEVEL);
		assertEquals(1, entries.size());
		// The highscore is seconds per word; for example 12000 ms over 5 words gives 2.4. The
		// leaderboard below gets whole milliseconds per word, 2400 for the same numbers.
		assertEquals(time / 1000f / total, entries.get(0).score, 0.001f);
		List<SendRequestOptions> events = ((WordSearchApplication) activity.getApplication()).getAppComponent().events;
		// Analytics events are collected by the application's component, and completion is logged
		// under Puzzle Completed with the board size as label.
		assertTrue(events.stream().anyMatch(e -> "Puzzle Completed".equals(e.category) && "6x6".equals(e.label)));
		assertEquals(Arrays.asList(time / total),
				GameRequestsApi.leaderboards.scores.get(activity.getString(R.string.leaderboard_6x6_english)));

		app.core.WordBoard finished = activity.board;
		// The positive button starts the next board; the 6x6 achievement is checked only after the
		// looper has run.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(GameRequestsApi.achievements.unlocked.contains(activity.getString(R.string.achievement_6x6)));
		assertNotSame(finished, activity.board);
		assertEquals("0/" + activity.board.words.size(), text(R.id.textViewWordsProgress));
	}

	@Test
	public void hintShowsTheFirstWordForAMomentAtATimePenalty() {
		startGame();
		// No hint is offered at the start; 15 s of play must pass first.
		assertFalse(menu().findItem(R.id.action_hint).isEnabled());
		idle(Duration.ofMillis(15100)); // 15 s of play, and the next tick
		long before = activity.board.solvingTimeMilli;
		PlacedWord first = activity.board.words.get(0);
		select(R.id.action_hint);
		assertEquals(first.start, activity.boardView.hintStart);
		assertEquals(first.end, activity.boardView.hintEnd);
		// The hint adds a 10 s penalty, and the next hint comes 15 s later on the game clock;
		// about 15 s plus the penalty shows as 00:25.
		assertEquals(before + 10000, activity.board.solvingTimeMilli);
		assertEquals(activity.board.solvingTimeMilli + 15000, activity.board.nextTimeForHint);
		assertEquals("00:25", text(R.id.textViewTime));
		assertFalse(menu().findItem(R.id.action_hint).isEnabled());
		idle(Duration.ofMillis(400));
		// The highlight is still shown after 400 ms and is gone after 500 ms.
		assertEquals(first.start, activity.boardView.hintStart);
		idle(Duration.ofMillis(100));
		assertNull(activity.boardView.hintStart);
		assertNull(activity.boardView.hintEnd);
	}

	@Test
	public void pauseHidesTheBoardAndStopsTheTimerUntilResume() {
		startGame();
		idle(Duration.ofMillis(2500));
		select(R.id.action_pause);
		// Pausing swaps the game screen for the pause screen and disables the pause item.
		assertEquals(View.GONE, activity.findViewById(R.id.screen_game).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_pause).getVisibility());
		assertFalse(menu().findItem(R.id.action_pause).isEnabled());
		long paused = activity.board.solvingTimeMilli;
		idle(Duration.ofSeconds(5));
		// Five paused seconds add nothing to the solving time.
		assertEquals(paused, activity.board.solvingTimeMilli);
		assertEquals("00:02", text(R.id.textViewTime));
		activity.findViewById(R.id.buttonResume).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_game).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.screen_pause).getVisibility());
		idle(Duration.ofSeconds(3));
		// 2.5 s before the pause plus 3 s after resuming makes 5.5 s, shown as 00:05.
		assertEquals("00:05", text(R.id.textViewTime));
	}

	@Test
	public void newGameFromTheMenuReplacesTheBoard() {
		startGame();
		PlacedWord word = activity.board.words.get(0);
		drag(word.start, word.end);
		// Two seconds pass first, so the new board's zero time shows a reset and not a clock that
		// never ran.
		idle(Duration.ofSeconds(2));
		app.core.WordBoard old = activity.board;
		select(R.id.action_new_game);
		idle();
		assertNotSame(old, activity.board);
		assertTrue(activity.board.wordsFound.isEmpty());
		assertEquals(0, activity.board.solvingTimeMilli);
		assertEquals("0/" + activity.board.words.size(), text(R.id.textViewWordsProgress));
		assertEquals("00:00", text(R.id.textViewTime));
	}

	@Test
	public void highscoresOfTheCurrentLevelShowItsTable() {
		startGame();
		select(R.id.action_highscores);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HighscoresDisplayActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(LEVEL, intent.getStringExtra("EXTRA_LEVEL"));
		// These entries are written after the intent is taken but before the highscores screen is
		// built, which reads them when it is created. The 8x8 entry belongs to another level and
		// must not show.
		new HighscoreTable(activity, false, 10).submit(new HighscoreEntry(LEVEL, new Date(), "", 4.25f));
		new HighscoreTable(activity, false, 10).submit(new HighscoreEntry("8x8 (English)", new Date(), "", 3f));

		Activity highscores = Robolectric.buildActivity(HighscoresDisplayActivity.class, intent).setup().get();
		ListView list = highscores.findViewById(R.id.listViewHighscores);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("1.", ((TextView) row.findViewById(R.id.highscorePosition)).getText().toString());
		// The stored 4.25 is displayed with one decimal, as 4.3.
		assertEquals("4.3", ((TextView) row.findViewById(R.id.highscoreScore)).getText().toString());
	}

	@Test
	public void achievementsAndLeaderboardAskToSignInOrOpenPlayGames() {
		startGame();
		select(R.id.action_view_achievements);
		Dialog signIn = ShadowDialog.getLatestDialog();
		assertEquals("SignInDialog", signIn.getClass().getSimpleName());
		assertTrue(signIn.isShowing());
		signIn.dismiss();
		select(R.id.action_view_leaderboard);
		// Each menu choice opens a new sign-in dialog, and while signed out no activity is
		// started.
		assertNotSame(signIn, ShadowDialog.getLatestDialog());
		assertEquals("SignInDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
		assertNull(shadowOf(activity).getNextStartedActivity());

		GameClientManager.getInstance().signIn();
		select(R.id.action_view_achievements);
		// Once signed in, both items start activities for a result with the achievements and
		// leaderboard actions; the leaderboard one names the 6x6 English board.
		ShadowActivity.IntentForResult achievements = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(GameRequestsApi.ACTION_SHOW_ACHIEVEMENTS, achievements.intent.getAction());
		select(R.id.action_view_leaderboard);
		ShadowActivity.IntentForResult leaderboard = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(GameRequestsApi.ACTION_SHOW_LEADERBOARD, leaderboard.intent.getAction());
		assertEquals(activity.getString(R.string.leaderboard_6x6_english),
				leaderboard.intent.getStringExtra(GameRequestsApi.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void settingsFollowTheChoiceAndApplyBackInTheGame() {
		startGame();
		select(R.id.action_settings);
		// peek leaves the intent queued; the same intent then starts the settings activity and is
		// used to carry its result back.
		Intent settingsIntent = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertEquals(WordSearchPreferenceActivity.class.getName(), settingsIntent.getComponent().getClassName());
		// The game is paused and stopped, as it would be behind the settings screen.
		controller.pause().stop();

		ActivityController<WordSearchPreferenceActivity> settings =
				Robolectric.buildActivity(WordSearchPreferenceActivity.class, settingsIntent).setup();
		ListPreference size = (ListPreference) settings.get().findPreference(activity.getString(R.string.pref_board_size_key));
		assertEquals("6x6", size.getSummary());
		settings.get().getListView().performItemClick(null, 0, 0); // the board size row
		AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(sizes).clickOnItem(2); // "8x8"
		sizes.dismiss(); // what the item's click posts to the dialog's window
		// Running the looper lets the preference change reach the summary.
		idle();
		assertEquals("8x8", size.getSummary());
		settings.get().getListView().performItemClick(null, 2, 0); // "Show timer" off
		settings.get().getListView().performItemClick(null, 5, 0); // "Bold letters" on
		settings.pause().stop().destroy();

		// The game comes back in the order Android uses: restart, then the activity result, then
		// resume.
		controller.restart();
		shadowOf(activity).receiveResult(settingsIntent, Activity.RESULT_OK, null);
		controller.resume();
		idle();
		assertEquals(8, activity.board.rows);
		assertEquals("8x8 (English)", activity.boardLevel);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.textViewTime).getVisibility());
		TextCanvas canvas = new TextCanvas();
		activity.boardView.onDraw(canvas);
		// An 8x8 board draws 64 letters, in the bold typeface.
		assertEquals(64, canvas.texts.size());
		assertEquals(Typeface.BOLD, canvas.typeface.getStyle());
	}

	@Test
	public void leavingTheGameSavesItAndComingBackRestoresIt() {
		startGame();
		PlacedWord word = activity.board.words.get(0);
		drag(word.start, word.end);
		idle(Duration.ofMillis(4500));
		select(R.id.action_pause);
		String boardData = new String(activity.board.boardData);
		String found = activity.board.getWords(true).toString();
		String remaining = activity.board.getWords(false).toString();
		long time = activity.board.solvingTimeMilli;
		// The game is paused and then destroyed; the new activity must restore the same board,
		// word lists and time, and still be paused.
		controller.pause().stop().destroy();

		startGame();
		assertEquals(boardData, new String(activity.board.boardData));
		assertEquals(found, activity.board.getWords(true).toString());
		assertEquals(remaining, activity.board.getWords(false).toString());
		assertEquals(time, activity.board.solvingTimeMilli);
		assertEquals(LEVEL, activity.boardLevel);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_pause).getVisibility());
		// 4.5 s of play shows as 00:04.
		assertEquals("00:04", text(R.id.textViewTime));
	}

	// --- helpers ---

	private void startGame() {
		// setup runs create, start and resume, and idle then runs what they posted, after which a
		// board must exist.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
		assertNotNull(activity.board);
	}

	private static void idle() {
		// Runs the main looper's tasks that are due now, without advancing its clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void idle(Duration duration) {
		// Advances the looper clock by the duration and runs each task as its time comes, which is
		// how the timer ticks.
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	private static void setPref(int key, String value) {
		Context context = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(key), value).commit();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private View wordsView() {
		return activity.findViewById(R.id.wordsView1);
	}

	/** A player's menu: inflated and prepared by the activity; only an enabled item can be chosen. */
	private Menu menu() {
		// A PopupMenu supplies an empty Menu to inflate into; the activity fills it and prepares
		// it as it would its own options menu.
		Menu menu = new PopupMenu(activity, activity.boardView).getMenu();
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	private void select(int id) {
		MenuItem item = menu().findItem(id);
		// A disabled or hidden item fails the test instead of being selected, since a player could
		// not choose it.
		assertTrue(item.getTitle() + " enabled", item.isEnabled() && item.isVisible());
		activity.onOptionsItemSelected(item);
		// The looper then runs any work the choice posted.
		idle();
	}

	private void drag(CellPosition from, CellPosition to) {
		touch(MotionEvent.ACTION_DOWN, from);
		touch(MotionEvent.ACTION_MOVE, to);
		touch(MotionEvent.ACTION_UP, to);
	}

	/** Touches the centre of a cell: x = (2 * column + 1) * cellSize, y likewise. */
	private void touch(int action, CellPosition cell) {
		View view = activity.boardView;
		// cellSize is half a cell's side, taken from the tighter of width and height so the grid
		// stays square. For a 600-pixel-wide view with 6 columns it is 50, so the centre of column
		// 2 is at x = 250.
		float cellSize = Math.min(view.getWidth() / (2f * activity.board.columns),
				view.getHeight() / (2f * activity.board.rows));
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action,
				(2 * cell.column + 1) * cellSize, (2 * cell.row + 1) * cellSize, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to MotionEvent's pool once it has been dispatched.
		event.recycle();
	}

	private static List<String> wordList(String list, int length) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getAssets().open("db/" + list + "/words" + length), "UTF-8"))) {
			// One word per line in the asset db/<list>/words<length>, read as UTF-8.
			return reader.lines().toList();
		}
	}

	private static List<String> drawnText(View view) {
		TextCanvas canvas = new TextCanvas();
		// Draws the view into a recording canvas and returns the strings it drew, in order.
		view.draw(canvas);
		return canvas.texts;
	}

	/** Records the text a view draws and the typeface it is drawn in. */
	private static final class TextCanvas extends Canvas {
		final List<String> texts = new ArrayList<>();
		Typeface typeface;

		TextCanvas() {
			// Backed by an 800x800 bitmap so drawing calls have a real target; only the text calls
			// are overridden.
			super(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
			// Keeps the last typeface used, which is enough when all the letters share one.
			typeface = paint.getTypeface();
		}

		@Override
		public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
			texts.add(new String(text, index, count));
			typeface = paint.getTypeface();
		}
	}
}
