/*
 * Exercises GameSettings against the default SharedPreferences. It covers the defaults on an empty
 * store, values read on construction and again through loadPreferences, a word list chosen from
 * the device locale and then saved, and the leaderboard id for each list and board size. Tests
 * call Locale.setDefault, which affects the whole JVM, so the @After restores the locale captured
 * when the test object was built.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fensavel.wordSearch.MainActivity;
import com.fensavel.wordSearch.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	public void emptyPreferencesGiveTheDefaults() {
		// Pinned to the US so that the locale-based word list is english whatever the machine's
		// own locale is.
		Locale.setDefault(Locale.US);
		GameSettings s = new GameSettings(context);
		assertEquals(Integer.parseInt(context.getString(R.string.pref_board_size_default_value)), s.boardSize);
		assertEquals("10x10", s.boardSizeName);
		assertEquals("english", s.wordListDatabase);
		assertEquals("English", s.wordListName);
		assertTrue(s.displayTimer);
		assertTrue(s.playSound);
		assertTrue(s.backwardMatching);
		assertFalse(s.useBoldFont);
	}

	@Test
	public void storedPreferencesAreReadAndReadAgain() {
		prefs.edit().putString(context.getString(R.string.pref_word_list_database_key), "french")
				.putString(context.getString(R.string.pref_board_size_key), "6")
				.putBoolean(context.getString(R.string.pref_backward_word_matching_key), false).commit();
		// The board size is stored as the string "6", read back as the int 6, and named 6x6.
		GameSettings s = new GameSettings(context);
		assertEquals("french", s.wordListDatabase);
		assertEquals("français", s.wordListName);
		assertEquals(6, s.boardSize);
		assertEquals("6x6", s.boardSizeName);
		assertFalse(s.backwardMatching);

		prefs.edit().putString(context.getString(R.string.pref_board_size_key), "20")
				.putBoolean(context.getString(R.string.pref_use_bold_font_key), true).commit();
		// The same object reads the store again: 20 gives 20x20, and the bold font flag changes
		// without a new instance.
		s.loadPreferences(context);
		assertEquals(20, s.boardSize);
		assertEquals("20x20", s.boardSizeName);
		assertTrue(s.useBoldFont);
	}

	@Test
	public void theWordListFollowsTheDeviceLanguageAndIsSaved() {
		String key = context.getString(R.string.pref_word_list_database_key);
		Locale.setDefault(Locale.GERMANY);
		assertEquals("german", new GameSettings(context).wordListDatabase);
		// The choice made from the locale is written back under the word-list key, which is what
		// holds it below.
		assertEquals("german", prefs.getString(key, null));
		// Once saved, it no longer follows the device.
		Locale.setDefault(new Locale("ru", "RU"));
		assertEquals("german", new GameSettings(context).wordListDatabase);

		prefs.edit().clear().commit();
		assertEquals("russian", new GameSettings(context).wordListDatabase);

		// Clearing the store lets the locale decide again; Finnish falls back to english, and that
		// choice is saved too.
		prefs.edit().clear().commit();
		Locale.setDefault(new Locale("fi", "FI"));
		assertEquals("english", new GameSettings(context).wordListDatabase);
		assertEquals("english", prefs.getString(key, null));
	}

	@Test
	public void eachListAndEvenSizeHasItsLeaderboard() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		GameSettings s = new GameSettings(activity);
		String[][] suffixes = {{"english", "english"}, {"french", "franais"}, {"german", "deutsch"},
				{"italian", "italiano"}, {"spanish", "espaol"}, {"russian", ""}, {"portugese", "portugus"}};
		for (String[] list : suffixes) {
			s.wordListDatabase = list[0];
			// Even sizes 4 to 20 each have a string resource named leaderboard_<n>x<n>_<suffix>,
			// looked up by that name; the name is also the assertion message. Size 5 and the list
			// dutch give null.
			for (int n = 4; n <= 20; n += 2) {
				s.boardSize = n;
				String name = "leaderboard_" + n + "x" + n + "_" + list[1];
				int id = activity.getResources().getIdentifier(name, "string", activity.getPackageName());
				assertEquals(name, activity.getString(id), s.getLeaderboardId(activity));
			}
			s.boardSize = 5;
			assertNull(s.getLeaderboardId(activity));
		}
		s.wordListDatabase = "dutch";
		s.boardSize = 10;
		assertNull(s.getLeaderboardId(activity));
	}
}
