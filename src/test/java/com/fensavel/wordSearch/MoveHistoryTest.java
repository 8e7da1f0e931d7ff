/*
 * Plays a real game screen and checks how long a touch selection stays valid after it was made. A
 * drag ends on a word, moves below the board and is released there. Released at once, it marks the
 * word; released 150 ms later, it marks nothing. dragPastTheBoard builds each gesture from cell
 * positions through event.
 */
package com.fensavel.wordSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.fensavel.wordSearch.gui.BoardView;

import app.core.PlacedWord;

@RunWith(RobolectricTestRunner.class)
public class MoveHistoryTest {

	@Test
	public void aReleaseOffTheWordStillMarksASelectionMadeWithin100Ms() throws InterruptedException {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(RuntimeEnvironment.getApplication().getString(R.string.pref_board_size_key), "6").commit();
		// Runs AsyncTask work on the calling thread, so the board is built synchronously; the idle
		// then flushes the main-thread results and layout.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The board size preference reaches the board as 6 columns, which event also assumes.
		assertEquals(6, activity.board.columns);
		assertTrue(activity.boardView.getWidth() > 0);
		assertTrue(activity.board.words.size() >= 2);

		PlacedWord word = activity.board.words.get(0);
		dragPastTheBoard(activity, word, 0);
		assertEquals(1, activity.board.wordsFound.size());
		assertTrue(activity.board.wordsFound.contains(word));

		int left = activity.board.words.size();
		// The selections are stamped with the wall clock, so the release has to come really later.
		dragPastTheBoard(activity, activity.board.words.get(0), 150);
		// Released 150 ms after the selection, beyond the 100 ms in the test name, the drag marks
		// nothing: neither wordsFound nor words changes.
		assertEquals(1, activity.board.wordsFound.size());
		assertEquals(left, activity.board.words.size());
	}

	/** DOWN on the word's start, MOVE to its end, MOVE below the board, then UP there after delayMs. */
	private static void dragPastTheBoard(MainActivity activity, PlacedWord word, long delayMs) throws InterruptedException {
		BoardView view = activity.boardView;
		view.dispatchTouchEvent(event(view, MotionEvent.ACTION_DOWN, word.start.row, word.start.column));
		view.dispatchTouchEvent(event(view, MotionEvent.ACTION_MOVE, word.end.row, word.end.column));
		// Row 6 lies one cell past the last row, 5, so this move and the release land below the
		// board.
		view.dispatchTouchEvent(event(view, MotionEvent.ACTION_MOVE, 6, 0));
		Thread.sleep(delayMs);
		view.dispatchTouchEvent(event(view, MotionEvent.ACTION_UP, 6, 0));
	}

	/** An event at the centre of cell (row, column) of the square 6x6 board. */
	private static MotionEvent event(BoardView view, int action, int row, int column) {
		// The pitch uses the shorter side: for a 600 x 900 view it is 100, so cell (2, 3) is
		// centred at (350, 250) and row 6 at y 650.
		float pitch = Math.min(view.getWidth(), view.getHeight()) / 6f;
		return MotionEvent.obtain(0, 0, action, pitch * (column + 0.5f), pitch * (row + 0.5f), 0);
	}
}
