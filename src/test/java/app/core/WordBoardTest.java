/*
 * Tests WordBoard on small hand-built boards: placing a word across an existing letter, spotting
 * duplicates after filling, marking found words by their end cells, the JSON round trip, and a
 * board generated by BoardGenerator from a real word list. Boards are row-major char arrays in
 * which cell (row, column) sits at row * columns + column, and spaces mark empty cells.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordBoardTest {

	static CellPosition at(int row, int column) {
		return new CellPosition(row, column);
	}

	static PlacedWord word(String text, CellPosition start, CellPosition end) {
		return new PlacedWord(new Word(text), start, end);
	}

	/** A board holding data (row-major) and words, loaded like a saved one so its letters are indexed. */
	static WordBoard board(int rows, String data, PlacedWord... words) {
		// The column count comes from the data: 25 characters over 5 rows gives 5 columns.
		WordBoard b = new WordBoard(rows, data.length() / rows);
		b.boardData = data.toCharArray();
		b.words.addAll(Arrays.asList(words));
		return WordBoard.fromJson(b.toJson());
	}

	static ArrayList<Direction> only(int index) {
		// Builds a one-element list, so a test controls the only direction
		// placeWordAtExistingLetter may try.
		return new ArrayList<>(Arrays.asList(Direction.DIRECTIONS[index]));
	}

	@Test
	public void aSecondWordCrossesOnlyWhereLettersAgree() {
		// CAT on row 2, columns 1 to 3 of a 5x5 board.
		WordBoard b = board(5, "          " + " CAT " + "          ", word("CAT", at(2, 1), at(2, 3)));
		// SPA shares only A; laid along the row, its P would land on C.
		ArrayList<Direction> right = only(2);
		// A failed placement leaves the direction list as it was; the successful one below leaves
		// it empty.
		assertFalse(b.placeWordAtExistingLetter(new Word("SPA"), right));
		assertEquals(1, right.size());
		// Laid down the column, its A lands on CAT's A.
		ArrayList<Direction> down = only(0);
		assertTrue(b.placeWordAtExistingLetter(new Word("SPA"), down));
		assertTrue(down.isEmpty());
		// S and P fill column 2 of rows 0 and 1, and the A at (2, 2) is shared with CAT, so SPA
		// runs from (0, 2) to (2, 2).
		assertEquals("  S  " + "  P  " + " CAT " + "          ", new String(b.boardData));
		PlacedWord spa = b.words.get(1);
		assertEquals(at(0, 2), spa.start);
		assertEquals(at(2, 2), spa.end);

		// Q A Z can cross only on A, and every way out of the centre meets an X.
		WordBoard full = board(3, "XXXXAXXXX");
		ArrayList<Direction> all = new ArrayList<>(Arrays.asList(Direction.DIRECTIONS));
		// All 8 directions are tried and none fits, so the board, its word list and the direction
		// list all stay as they were.
		assertFalse(full.placeWordAtExistingLetter(new Word("QAZ"), all));
		assertEquals(8, all.size());
		assertEquals("XXXXAXXXX", new String(full.boardData));
		assertTrue(full.words.isEmpty());
	}

	@Test
	public void aWordReadingTwiceIsADuplicate() {
		WordBoard apart = board(1, "TAA ", word("TAA", at(0, 0), at(0, 2)));
		apart.fillEmptyCells(new char[] {'X'});
		// The single empty cell takes the only fill letter, giving TAAX, in which TAA occurs just
		// once.
		assertEquals("TAAX", new String(apart.boardData));
		assertFalse(apart.hasDuplicateWord());

		// Filling with T makes TAA read again backwards from the last cell.
		WordBoard twice = board(1, "TAA ", word("TAA", at(0, 0), at(0, 2)));
		twice.fillEmptyCells(new char[] {'T'});
		assertTrue(twice.hasDuplicateWord());

		// A palindrome reads forwards and backwards from its own cells.
		assertTrue(board(1, "ABA", word("ABA", at(0, 0), at(0, 2))).hasDuplicateWord());

		// Searches read every direction, diagonals included.
		WordBoard diagonal = board(3, "C  " + " A " + "  T");
		// TAC reads up and to the left from (2, 2) to (0, 0); CAB fails because (2, 2) holds T.
		assertTrue(diagonal.containsWord(new Word("TAC")));
		assertFalse(diagonal.containsWord(new Word("CAB")));
	}

	@Test
	public void markingMatchesAPlacedWordsEnds() {
		WordBoard b = board(3, "CAT" + "   " + "DOG", word("CAT", at(0, 0), at(0, 2)), word("DOG", at(2, 0), at(2, 2)));
		// Misses leave both lists as they are.
		assertFalse(b.markWordFound(at(0, 0), at(1, 1), true));
		assertFalse(b.markWordFound(at(0, 0), null, true));
		// DOG given end to start is a miss here because this call turns backward matching off.
		assertFalse(b.markWordFound(at(2, 2), at(2, 0), false));
		assertEquals(2, b.words.size());
		assertTrue(b.wordsFound.isEmpty());

		assertTrue(b.markWordFound(at(0, 0), at(0, 2), false));
		// getWords(true) lists found words and getWords(false) the remaining ones, so CAT has
		// moved from words to wordsFound.
		assertEquals("[CAT]", b.getWords(true).toString());
		assertEquals("[DOG]", b.getWords(false).toString());
		// A found word cannot be found again.
		assertFalse(b.markWordFound(at(0, 0), at(0, 2), true));

		// End to start counts only when backward matching is allowed.
		assertTrue(b.markWordFound(at(2, 2), at(2, 0), true));
		assertTrue(b.words.isEmpty());
		assertEquals("[CAT, DOG]", b.getWords(true).toString());
		// Equal positions also match in hash-based sets.
		assertTrue(new HashSet<>(Arrays.asList(at(2, 2))).contains(at(2, 2)));
	}

	@Test
	public void aBoardInPlaySurvivesTheJsonRoundTrip() throws Exception {
		WordBoard b = board(3, "CAT" + "XYZ" + "DOG", word("CAT", at(0, 0), at(0, 2)), word("DOG", at(2, 0), at(2, 2)));
		// CAT is marked before saving, so the round trip has to carry both the remaining list and
		// the found list.
		b.markWordFound(at(0, 0), at(0, 2), false);
		b.solvingTimeMilli = 12345;
		b.nextTimeForHint = 27345;

		// The JSON is turned into text and parsed again, so the saved string form is tested and
		// not only the JSONObject.
		WordBoard r = WordBoard.fromJson(new JSONObject(b.toJson().toString()));
		assertEquals(3, r.rows);
		assertEquals(3, r.columns);
		assertArrayEquals(b.boardData, r.boardData);
		assertEquals(b.words.toString(), r.words.toString());
		assertEquals(b.wordsFound.toString(), r.wordsFound.toString());
		assertEquals(12345, r.solvingTimeMilli);
		assertEquals(27345, r.nextTimeForHint);
		// The letters are indexed again, so searches and marking work on the restored board.
		assertTrue(r.containsWord(new Word("GOD")));
		assertTrue(r.markWordFound(at(2, 0), at(2, 2), false));
	}

	@Test
	public void aGeneratedBoardHoldsItsWordsOnce() {
		AssetWordSource source = new AssetWordSource(RuntimeEnvironment.getApplication(), "db/english/database");
		// Rows and columns differ so that a row/column mix-up shows.
		WordBoard b = BoardGenerator.generate(source, 6, 9);
		assertEquals(6, b.rows);
		assertEquals(9, b.columns);
		assertFalse(b.words.isEmpty());
		assertEquals(-1, new String(b.boardData).indexOf(' '));
		for (PlacedWord w : b.words) {
			// The step per letter is the sign of the row and column spans; for start (1, 0) and
			// end (4, 3) it is (1, 1), a down-right diagonal.
			int dRow = Integer.signum(w.end.row - w.start.row);
			int dCol = Integer.signum(w.end.column - w.start.column);
			StringBuilder read = new StringBuilder();
			for (int i = 0; i < w.word.length; i++) {
				read.append(b.boardData[(w.start.row + dRow * i) * b.columns + w.start.column + dCol * i]);
			}
			assertEquals(w.word.toString(), read.toString());
			// The stored end must lie exactly length minus one steps from the start.
			assertEquals(at(w.start.row + dRow * (w.word.length - 1), w.start.column + dCol * (w.word.length - 1)), w.end);
		}
		assertFalse(b.hasDuplicateWord());
	}
}
