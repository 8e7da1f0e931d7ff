/*
 * Checks HighscoreTable's ranking, its rule for ties, its size cap, what it stores and the
 * separation of levels, for both a lowest-first and a highest-first table.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighscoreTableTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void highscoresKeepTheBestFirstUpToTheCap() {
		HighscoreTable lowFirst = new HighscoreTable(context, false, 3);
		assertTrue(lowFirst.submit(entry("a", 30)));
		assertTrue(lowFirst.submit(entry("a", 20)));
		// Lowest first with a cap of 3: 30 and then 20 are each a new best, and 25 goes between
		// them, giving 20, 25, 30.
		assertFalse(lowFirst.submit(entry("a", 25)));
		// A tie with the best goes after it and is not a new best.
		assertFalse(lowFirst.submit(entry("a", 20)));
		// The cap of 3 dropped 30; 40 ranks below all three kept and is not kept.
		assertFalse(lowFirst.submit(entry("a", 40)));
		// A fresh table on the same context reads the same stored array, so this checks what was
		// saved, not state held in lowFirst.
		assertEquals("[20.0, 20.0, 25.0]", scores(new HighscoreTable(context, false, 3), "a"));
		assertEquals("[]", scores(lowFirst, "b"));

		HighscoreTable highFirst = new HighscoreTable(context, true, 2);
		assertTrue(highFirst.submit(entry("b", 1)));
		assertTrue(highFirst.submit(entry("b", 5)));
		// Highest first with a cap of 2: 5 beats 1, then 3 goes between them, and the trim drops
		// 1, leaving 5 and 3.
		assertFalse(highFirst.submit(entry("b", 3)));
		assertEquals("[5.0, 3.0]", scores(highFirst, "b"));
	}

	private static HighscoreEntry entry(String level, float score) {
		return new HighscoreEntry(level, new Date(), "", score);
	}

	private static String scores(HighscoreTable table, String level) {
		StringBuilder b = new StringBuilder();
		for (HighscoreEntry e : table.getEntries(level)) {
			// Float scores print as 20.0, which the expected strings rely on.
			b.append(b.length() == 0 ? "" : ", ").append(e.score);
		}
		return "[" + b + "]";
	}
}
