/*
 * Reads the user's game settings from the default shared preferences into public fields and
 * resolves display names for the chosen board size and word list. When no word list has been
 * stored yet, one is chosen by matching the device's display language against the configured
 * language names, and it is written back so later loads read it directly. getLeaderboardId then
 * maps the word list value and board size onto one leaderboard string resource, and gives null for
 * any other combination.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fensavel.wordSearch.MainActivity;
import com.fensavel.wordSearch.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Represents all game settings which are either set by a user or set to default values
 */
public final class GameSettings {
    // these settings are loaded from the shared preferences
    public String wordListDatabase;
    /**
     * Display name of wordListDatabase, taken from the entries array at the same index; empty when
     * no value matches.
     */
    public String wordListName;
    public boolean displayTimer;
    public boolean playSound;
    public boolean backwardMatching;
    /**
     * Parsed from the stored board size string, e.g. "10" becomes 10; getLeaderboardId only knows
     * even sizes from 4 to 20.
     */
    public int boardSize;
    /**
     * Display name for the board size, matched by index the same way as wordListName.
     */
    public String boardSizeName;
    public boolean useBoldFont;

    /**
     * Integer-only parser with US symbols, so the stored digits parse the same whatever the device
     * locale.
     */
    private static NumberFormat numberFormat = NumberFormat.getIntegerInstance(Locale.US);

    /**
     * Settings are read once here; call loadPreferences again to pick up later changes.
     */
    public GameSettings(Context context) {
        loadPreferences(context);
    }

    /**
     * loads the settings from shared preferences, if a user has not selected a word list database language,
     * then it will pick one based on the device default locale
     * @param context context used to read shared preferences
     */
    public void loadPreferences(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // if no word list database has been chosen yet, pick one matching the device language
        wordListDatabase = preferences.getString(context.getString(R.string.pref_word_list_database_key), null);
        // Null means the key was never stored, since null is the fallback passed to getString.
        if (wordListDatabase == null) {
            wordListDatabase = pickDefaultWordList(context, preferences);
        }
        // Timer, sound and backward matching default to on when unset.
        displayTimer = preferences.getBoolean(context.getString(R.string.pref_display_timer_key), true);
        playSound = preferences.getBoolean(context.getString(R.string.pref_play_sound_key), true);
        backwardMatching = preferences.getBoolean(context.getString(R.string.pref_backward_word_matching_key), true);

        // The raw string is kept because the name lookup below compares it to the value array as
        // text.
        String boardSizeStr = preferences.getString(context.getString(R.string.pref_board_size_key), context.getString(R.string.pref_board_size_default_value));
        try {
            // NumberFormat.parse reads leading digits only, so "10x" still gives 10; on
            // ParseException boardSize keeps its earlier value, 0 on the first load.
            boardSize = numberFormat.parse(boardSizeStr).intValue();
        } catch (ParseException e) {
            // The failure is only logged; loading continues with the other settings.
            e.printStackTrace();
        }

        // The value and entry arrays are parallel: index i of one names index i of the other, so
        // both must keep the same length and order.
        String[] boardSizes = context.getResources().getStringArray(R.array.pref_board_size_entry_values);
        String[] boardSizeNames = context.getResources().getStringArray(R.array.pref_board_size_entries);
        // Reset before the search so a reload with an unmatched value does not keep the previous
        // name.
        boardSizeName = "";
        for (int i = 0; i < boardSizes.length; ++i) {
            if (boardSizeStr.equals(boardSizes[i])) {
                // No break, so if a value appears twice the later entry wins.
                boardSizeName = boardSizeNames[i];
            }
        }

        // Same parallel-array lookup as for the board size, keyed on the word list value.
        String[] languageValues = context.getResources().getStringArray(R.array.pref_word_list_database_values);
        String[] languageNames = context.getResources().getStringArray(R.array.pref_word_list_database_entries);
        wordListName = "";
        for (int i = 0; i < languageValues.length; ++i) {
            // wordListDatabase is non-null by this point, as the null case was replaced above.
            if (wordListDatabase.equals(languageValues[i])) {
                wordListName = languageNames[i];
            }
        }

        // Bold font is the one boolean setting that defaults to off.
        useBoldFont = preferences.getBoolean(context.getString(R.string.pref_use_bold_font_key), false);
    }

    /**
     * sets the default word database to one which matches the locale the mobile is set to use
     * @param context Context used to find language preference options and to read shared preferences
     * @param preferences SharedPreferences which will be set to the default word database language
     * @return the default word database language which matches mobile/ table language
     */
    private static String pickDefaultWordList(Context context, SharedPreferences preferences) {
        // set the default word list preference which matches the OS
        String currentLanguage = Locale.getDefault().getDisplayLanguage();
        String[] languageValues = context.getResources().getStringArray(R.array.pref_word_list_database_values);
        String[] languageNames = context.getResources().getStringArray(R.array.pref_word_list_database_entries);
        // Stays null unless some entry name matches, which triggers the resource default below.
        String pickBestDictionary = null;
        for (int i = 0; i < languageNames.length; ++i) {
            // currentLanguage is the language name written in the default display locale (a German
            // device gives "Deutsch"), so only an identically spelled entry name matches; with
            // duplicates the last match wins.
            if (languageNames[i].equals(currentLanguage)) {
                pickBestDictionary = languageValues[i];
            }
        }

        // if no dictionary is found, use the default word list database dictionary
        if (pickBestDictionary == null) {
            pickBestDictionary = context.getString(R.string.pref_word_list_database_default_value);
        }

        // Storing the choice means the next loadPreferences finds the key and skips this lookup;
        // apply writes to disk asynchronously.
        preferences.edit().putString(context.getString(R.string.pref_word_list_database_key), pickBestDictionary).apply();
        return pickBestDictionary;
    }

    /**
     * @return leaderboard id pertaining to the board size and word list database
     */
    public String getLeaderboardId(MainActivity activity) {
        // equals is called on the literal, so a null wordListDatabase just fails each test and
        // ends in null.
        if ("english".equals(wordListDatabase)) {
            // No default branch: an unlisted size leaves the switch, the remaining language tests
            // cannot match, and the method returns null.
            switch (boardSize) {
                case 4:
                    return activity.getString(R.string.leaderboard_4x4_english);
                case 6:
                    return activity.getString(R.string.leaderboard_6x6_english);
                case 8:
                    return activity.getString(R.string.leaderboard_8x8_english);
                // Example: english with size 10 returns the string for
                // R.string.leaderboard_10x10_english.
                case 10:
                    return activity.getString(R.string.leaderboard_10x10_english);
                case 12:
                    return activity.getString(R.string.leaderboard_12x12_english);
                case 14:
                    return activity.getString(R.string.leaderboard_14x14_english);
                case 16:
                    return activity.getString(R.string.leaderboard_16x16_english);
                case 18:
                    return activity.getString(R.string.leaderboard_18x18_english);
                case 20:
                    return activity.getString(R.string.leaderboard_20x20_english);
            }
        }

        // Each language block repeats the same nine sizes, differing only in the resource suffix.
        if ("french".equals(wordListDatabase)) {
            switch (boardSize) {
                case 4:
                    return activity.getString(R.string.leaderboard_4x4_franais);
                case 6:
                    return activity.getString(R.string.leaderboard_6x6_franais);
                case 8:
                    return activity.getString(R.string.leaderboard_8x8_franais);
                case 10:
                    return activity.getString(R.string.leaderboard_10x10_franais);
                case 12:
                    return activity.getString(R.string.leaderboard_12x12_franais);
                case 14:
                    return activity.getString(R.string.leaderboard_14x14_franais);
                case 16:
                    return activity.getString(R.string.leaderboard_16x16_franais);
                case 18:
                    return activity.getString(R.string.leaderboard_18x18_franais);
                case 20:
                    return activity.getString(R.string.leaderboard_20x20_franais);
            }
        }

        if ("german".equals(wordListDatabase)) {
            switch (boardSize) {
                case 4:
                    return activity.getString(R.string.leaderboard_4x4_deutsch);
                case 6:
                    return activity.getString(R.string.leaderboard_6x6_deutsch);
                case 8:
                    return activity.getString(R.string.leaderboard_8x8_deutsch);
                case 10:
                    return activity.getString(R.string.leaderboard_10x10_deutsch);
                case 12:
                    return activity.getString(R.string.leaderboard_12x12_deutsch);
                case 14:
                    return activity.getString(R.string.leaderboard_14x14_deutsch);
                case 16:
                    return activity.getString(R.string.leaderboard_16x16_deutsch);
                case 18:
                    return activity.getString(R.string.leaderboard_18x18_deutsch);
                case 20:
                    return activity.getString(R.string.leaderboard_20x20_deutsch);
            }
        }

        if ("italian".equals(wordListDatabase)) {
            switch (boardSize) {
                case 4:
                    return activity.getString(R.string.leaderboard_4x4_italiano);
                case 6:
                    return activity.getString(R.string.leaderboard_6x6_italiano);
                case 8:
                    return activity.getString(R.string.leaderboard_8x8_italiano);
                case 10:
                    return activity.getString(R.string.leaderboard_10x10_italiano);
                case 12:
                    return activity.getString(R.string.leaderboard_12x12_italiano);
                case 14:
                    return activity.getString(R.string.leaderboard_14x14_italiano);
                case 16:
                    return activity.getString(R.string.leaderboard_16x16_italiano);
                case 18:
                    return activity.getString(R.string.leaderboard_18x18_italiano);
                case 20:
                    return activity.getString(R.string.leaderboard_20x20_italiano);
            }
        }

        if ("spanish".equals(wordListDatabase)) {
            switch (boardSize) {
                case 4:
                    return activity.getString(R.string.leaderboard_4x4_espaol);
                case 6:
                    return activity.getString(R.string.leaderboard_6x6_espaol);
                case 8:
                    return activity.getString(R.string.leaderboard_8x8_espaol);
                case 10:
                    return activity.getString(R.string.leaderboard_10x10_espaol);
                case 12:
                    return activity.getString(R.string.leaderboard_12x12_espaol);
                case 14:
                    return activity.getString(R.string.leaderboard_14x14_espaol);
                case 16:
                    return activity.getString(R.string.leaderboard_16x16_espaol);
                case 18:
                    return activity.getString(R.string.leaderboard_18x18_espaol);
                case 20:
                    return activity.getString(R.string.leaderboard_20x20_espaol);
            }
        }

        if ("russian".equals(wordListDatabase)) {
            switch (boardSize) {
                case 4:
                    return activity.getString(R.string.leaderboard_4x4_);
                case 6:
                    return activity.getString(R.string.leaderboard_6x6_);
                case 8:
                    return activity.getString(R.string.leaderboard_8x8_);
                case 10:
                    return activity.getString(R.string.leaderboard_10x10_);
                case 12:
                    return activity.getString(R.string.leaderboard_12x12_);
                case 14:
                    return activity.getString(R.string.leaderboard_14x14_);
                case 16:
                    return activity.getString(R.string.leaderboard_16x16_);
                case 18:
                    return activity.getString(R.string.leaderboard_18x18_);
                case 20:
                    return activity.getString(R.string.leaderboard_20x20_);
            }
        }

        // Matching is exact and case-sensitive against the value stored in preferences, which
        // comes from the values array.
        if ("portugese".equals(wordListDatabase)) {
            switch (boardSize) {
                case 4:
                    return activity.getString(R.string.leaderboard_4x4_portugus);
                case 6:
                    return activity.getString(R.string.leaderboard_6x6_portugus);
                case 8:
                    return activity.getString(R.string.leaderboard_8x8_portugus);
                case 10:
                    return activity.getString(R.string.leaderboard_10x10_portugus);
                case 12:
                    return activity.getString(R.string.leaderboard_12x12_portugus);
                case 14:
                    return activity.getString(R.string.leaderboard_14x14_portugus);
                case 16:
                    return activity.getString(R.string.leaderboard_16x16_portugus);
                case 18:
                    return activity.getString(R.string.leaderboard_18x18_portugus);
                case 20:
                    return activity.getString(R.string.leaderboard_20x20_portugus);
            }
        }
        // Reached for any database value outside the seven checked, or any size not in 4 to 20 in
        // steps of 2; callers must handle null.
        return null;
    }
}
