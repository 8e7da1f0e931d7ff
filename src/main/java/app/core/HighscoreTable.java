/*
 * Keeps each level's ranked results as one JSON array string in a private SharedPreferences file,
 * under "level." followed by the level name. submit reads the level's list through getEntries,
 * finds the insertion point with isBetter, trims the list to maxResults and writes the whole list
 * back. Nothing is cached, so every instance built on the same context sees the same tables.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Best results per level, kept across runs in SharedPreferences as one JSON array string per
 * level.
 */
public final class HighscoreTable {
	private static final String PREFS_NAME = "highscores";
	private static final String KEY_PREFIX = "level.";

	private final SharedPreferences prefs;
	private final boolean highestFirst;
	private final int maxResults;

	/**
	 * @param highestFirst true when a higher score is better, false when a lower one is
	 * @param maxResults entries kept per level
	 */
	public HighscoreTable(Context context, boolean highestFirst, int maxResults) {
		this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		this.highestFirst = highestFirst;
		this.maxResults = maxResults;
	}

	/**
	 * Adds the entry to its level's table, after any equal score, and keeps the best maxResults.
	 * Returns true when it is the level's new best, that is ranked first; an entry that only ties
	 * the best is not.
	 */
	public boolean submit(HighscoreEntry entry) {
		ArrayList<HighscoreEntry> entries = getEntries(entry.level);
		int position = 0;
		// Stops at the first saved entry that the new one strictly beats, so the new entry goes
		// after every equal score. For example, with lowest first, a cap of 3 and saved [20, 25,
		// 30], a new 20 passes the 20, stops at 25 and goes in at position 1; the trim then drops
		// 30.
		while (position < entries.size() && !isBetter(entry, entries.get(position))) {
			position++;
		}
		// A position at or past the cap means the entry would be trimmed at once, so nothing is
		// written.
		if (position >= maxResults) {
			return false;
		}
		entries.add(position, entry);
		while (entries.size() > maxResults) {
			entries.remove(entries.size() - 1);
		}
		JSONArray array = new JSONArray();
		try {
			for (HighscoreEntry e : entries) {
				array.put(e.toJson());
			}
		} catch (JSONException e) {
			throw new RuntimeException("JSONException", e);
		}
		prefs.edit().putString(KEY_PREFIX + entry.level, array.toString()).apply();
		return position == 0;
	}

	/**
	 * The level's entries as saved, best first. A level without a table has none.
	 */
	public ArrayList<HighscoreEntry> getEntries(String level) {
		ArrayList<HighscoreEntry> entries = new ArrayList<HighscoreEntry>();
		try {
			JSONArray array = new JSONArray(prefs.getString(KEY_PREFIX + level, "[]"));
			for (int i = 0; i < array.length(); i++) {
				entries.add(HighscoreEntry.fromJson(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			throw new RuntimeException("JSONException", e);
		}
		return entries;
	}

	private boolean isBetter(HighscoreEntry a, HighscoreEntry b) {
		return highestFirst ? a.score > b.score : a.score < b.score;
	}
}
