/*
 * Checks three game widgets on their own. BoardView turns a press, drag and release into a marked
 * start and end cell, and its results are read through its WordMarkedListener as "start-end"
 * strings. WordsViewVertical's measured height must grow when the width it is offered forces
 * wrapping. BoardProgressView must format elapsed seconds as minutes and seconds, then hours.
 */
package com.fensavel.wordSearch.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fensavel.wordSearch.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.CellPosition;
import app.core.Word;
import app.core.WordBoard;

@RunWith(RobolectricTestRunner.class)
public class BoardViewTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Filled by the listener with start + "-" + end, where end prints as null when the release has
	 * no cell.
	 */
	private final ArrayList<String> marked = new ArrayList<>();

	/** A 6x6 board on 600 px: cell (r, c) is centred at (100c + 50, 100r + 50). */
	private BoardView boardView() {
		BoardView view = new BoardView(context);
		view.setBoard(new WordBoard(6, 6));
		// With 600 px for 6 columns each cell is 100 px, the pitch that drag assumes.
		view.layout(0, 0, 600, 600);
		view.setOnBoardWordMarkedListener(new BoardView.WordMarkedListener() {
			public void onWordMarked(CellPosition start, CellPosition end) {
				marked.add(start + "-" + end);
			}

			public void onSelectionUpdated(CellPosition start, CellPosition end, int color) {
			}
		});
		return view;
	}

	/**
	 * Clears marked first so each call reports only its own drag, and returns the first mark or
	 * "nothing".
	 */
	private String dragAt(BoardView view, float fromX, float fromY, float toX, float toY) {
		marked.clear();
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		// Move and up share the same point, so the release cell is where the drag ended.
		view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
		return marked.isEmpty() ? "nothing" : marked.get(0);
	}

	private String drag(BoardView view, int fromRow, int fromCol, int toRow, int toCol) {
		return dragAt(view, 100 * fromCol + 50, 100 * fromRow + 50, 100 * toCol + 50, 100 * toRow + 50);
	}

	@Test
	public void aDragSnapsToTheNearestRowColumnOrDiagonal() {
		BoardView view = boardView();
		// Lines need no change.
		assertEquals("(0, 0)-(0, 4)", drag(view, 0, 0, 0, 4));
		assertEquals("(0, 0)-(3, 3)", drag(view, 0, 0, 3, 3));
		// Nearer the column or row: onto it.
		assertEquals("(0, 0)-(5, 0)", drag(view, 0, 0, 5, 2));
		assertEquals("(0, 0)-(0, 5)", drag(view, 0, 0, 2, 5));
		// Nearer the diagonal: pushed out onto it.
		assertEquals("(0, 0)-(5, 5)", drag(view, 0, 0, 5, 4));
		assertEquals("(0, 0)-(5, 5)", drag(view, 0, 0, 4, 5));
		// Up-left 4 rows by 3 columns likewise becomes a 4-step diagonal ending at (1, 1).
		assertEquals("(5, 5)-(1, 1)", drag(view, 5, 5, 1, 2));
		// Pushed past the board's edge, or released off it: no end.
		assertEquals("(0, 1)-null", drag(view, 0, 1, 5, 4));
		assertEquals("(0, 0)-null", dragAt(view, 50, 50, 50, 650));
		// A press off the board marks nothing.
		assertEquals("nothing", dragAt(view, 50, 650, 50, 50));
		// So does a press while no board is set.
		view.setBoard(null);
		assertEquals("nothing", drag(view, 0, 0, 0, 4));
	}

	@Test
	public void theWordListWrapsAtTheWidthItIsOffered() {
		WordsViewVertical list = new WordsViewVertical(context);
		ArrayList<Word> words = new ArrayList<>(Arrays.asList(new Word("CAT"), new Word("DOG"), new Word("EMU")));
		list.setWordsLists(new ArrayList<Word>(), words);
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// line is the paint's text size; the expected heights are cast down with (int).
		float line = list.normalPaint.getTextSize();
		// Before any layout: one line. Then, laid out wide and offered a narrow width: a word a line.
		list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), unspecified);
		// One line holding all three words costs 2 * line + 1.
		assertEquals((int) (2 * line + 1), list.getMeasuredHeight());
		list.layout(0, 0, 1000, list.getMeasuredHeight());
		list.measure(View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY), unspecified);
		// Three lines, one word each: the first line's 2 * line + 1 plus line + lineGap for each
		// of the two others gives 4 * line + 2 * lineGap + 1.
		assertEquals((int) (4 * line + 2 * list.lineGap + 1), list.getMeasuredHeight());
	}

	@Test
	public void theTimeShowsMinutesAndSecondsThenHours() {
		BoardProgressView progress = new BoardProgressView(context);
		TextView time = progress.findViewById(R.id.textViewTime);
		// 125 s is 2 min 5 s, both zero-padded; from 3600 s an hour field appears, itself
		// unpadded.
		int[] seconds = {125, 3600};
		String[] shown = {"02:05", "1:00:00"};
		for (int i = 0; i < seconds.length; i++) {
			progress.setTimeSeconds(seconds[i]);
			assertEquals(shown[i], time.getText().toString());
		}
	}
}
