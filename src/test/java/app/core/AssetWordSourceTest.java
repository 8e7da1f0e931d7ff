/*
 * Checks AssetWordSource against the word lists shipped under db/<list>/ in the assets. Every list
 * must give an alphabet of at least 26 letters and a word of each length from 3 to 15 built only
 * from it. Lengths without an index entry must give null. A missing or malformed index must fail
 * construction with one fixed message.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetWordSourceTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void everyShippedListGivesWordsOfEachLengthInItsAlphabet() {
		for (String list : new String[] {"english", "french", "german", "italian", "spanish", "russian", "portugese"}) {
			AssetWordSource source = new AssetWordSource(context, "db/" + list + "/database");
			String alphabet = new String(source.getAlphabet());
			assertTrue(list, alphabet.length() >= 26);
			for (int length = 3; length <= 15; length++) {
				// A skip into the middle of a two-byte (Russian) letter gives null: another draw
				// lands on a word.
				Word word = null;
				// Allows up to 40 draws per length; a list that gives null every time fails the
				// not-null check below, with the list and length in the message.
				for (int draw = 0; draw < 40 && word == null; draw++) {
					word = source.getWord(length);
				}
				assertNotNull(list + " " + length, word);
				assertEquals(list, length, word.toString().length());
				// Every character must occur in the alphabet that the same source reports.
				for (char c : word.toString().toCharArray()) {
					assertTrue(list + " " + word, alphabet.indexOf(c) >= 0);
				}
			}
		}
	}

	@Test
	public void lengthsOutsideTheIndexGiveNoWord() {
		AssetWordSource source = new AssetWordSource(context, "db/english/database");
		// 2 and 31 are outside 3 to 30; 16 is within but has no index line.
		assertNull(source.getWord(2));
		assertNull(source.getWord(16));
		assertNull(source.getWord(31));
	}

	@Test
	public void anUnreadableOrUnparsableIndexThrows() {
		String failed = "Failed to parse database index file";
		// Both failures, a file that cannot be opened and a file that opens but does not parse,
		// surface as the same RuntimeException message.
		assertEquals(failed, assertThrows(RuntimeException.class, () -> new AssetWordSource(context, "db/english/missing")).getMessage());
		// A word list read as an index: its second line, APE, is not a length.
		assertEquals(failed, assertThrows(RuntimeException.class, () -> new AssetWordSource(context, "db/english/words3")).getMessage());
	}
}
