/*
 * Holds one highscore result in four public final fields and converts it to and from the
 * JSONObject that HighscoreTable stores as one element of a level's array; toJson and fromJson
 * must use the same four keys for saved tables to read back.
 */
package app.core;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One result in a level's highscore table.
 */
public final class HighscoreEntry {
	/** These JSON key names are part of saved tables. */
	private static final String LEVEL = "level";
	private static final String DATE = "date";
	private static final String NAME = "name";
	private static final String SCORE = "score";

	public final String level;
	public final Date date;
	public final String name;
	public final float score;

	public HighscoreEntry(String level, Date date, String name, float score) {
		this.level = level;
		this.date = date;
		this.name = name;
		this.score = score;
	}

	/**
	 * The date is kept as milliseconds. A NaN or infinite score cannot be stored in JSON and throws
	 * JSONException.
	 */
	JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put(LEVEL, level);
		json.put(DATE, date.getTime());
		json.put(NAME, name);
		// The float score widens to a double here and fromJson narrows it back, which returns the
		// same float.
		json.put(SCORE, score);
		return json;
	}

	/** A missing name reads as "". */
	static HighscoreEntry fromJson(JSONObject json) throws JSONException {
		// Level, date and score are required and a missing one throws JSONException; only the name
		// has a default.
		return new HighscoreEntry(json.getString(LEVEL), new Date(json.getLong(DATE)),
				json.optString(NAME, ""), (float) json.getDouble(SCORE));
	}
}
