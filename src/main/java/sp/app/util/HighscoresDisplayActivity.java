/*
 * Lists one level's saved highscores. onCreate reads the level and the display options from the
 * starting intent, loads the entries through HighscoreTable and hands them to EntryAdapter, which
 * fills one row per entry. Rows follow the entries' saved order.
 */
package sp.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.List;

import app.core.AppResources;
import app.core.HighscoreEntry;
import app.core.HighscoreTable;

/**
 * Shows one level's highscore table. Extras: EXTRA_LEVEL (the table's level), EXTRA_LEVEL_NAME
 * (the title), EXTRA_HIGHEST_FIRST, EXTRA_MAX_RESULTS and EXTRA_SCORE_DISPLAY_FORMAT (a
 * String.format pattern for the score, e.g. "%.1f").
 */
public class HighscoresDisplayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String level = intent.getStringExtra("EXTRA_LEVEL");
		String levelName = intent.getStringExtra("EXTRA_LEVEL_NAME");
		// These are the defaults when an extra is absent: highest first and 10 results. getEntries
		// uses neither value, so they do not change what is listed.
		boolean highestFirst = intent.getBooleanExtra("EXTRA_HIGHEST_FIRST", true);
		int maxResults = intent.getIntExtra("EXTRA_MAX_RESULTS", 10);
		String scoreFormat = intent.getStringExtra("EXTRA_SCORE_DISPLAY_FORMAT");

		setTitle(levelName);
		setContentView(AppResources.LayoutIds.highscores_layout);

		List<HighscoreEntry> entries = new HighscoreTable(this, highestFirst, maxResults).getEntries(level);
		ListView listView = findViewById(AppResources.ViewIds.listViewHighscores);
		listView.setAdapter(new EntryAdapter(this, entries, scoreFormat));
	}

	/**
	 * One highscore_simple_item per entry: position ("1."), date and formatted score.
	 */
	static final class EntryAdapter extends ArrayAdapter<HighscoreEntry> {
		private final String scoreFormat;
		private final DateFormat dateFormat;

		EntryAdapter(Context context, List<HighscoreEntry> entries, String scoreFormat) {
			super(context, AppResources.LayoutIds.highscore_simple_item, entries);
			this.scoreFormat = scoreFormat;
			// Follows the device's date settings.
			this.dateFormat = android.text.format.DateFormat.getDateFormat(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A recycled row is refilled rather than inflated again; all three texts are set every
			// time, so nothing from the row's earlier entry remains.
			if (view == null) {
				view = LayoutInflater.from(getContext()).inflate(
						AppResources.LayoutIds.highscore_simple_item, parent, false);
			}
			// The rank shown is position plus one, so the first row reads "1.". The score goes
			// through the intent's format pattern; GameTest shows a stored 4.25 displayed as 4.3.
			HighscoreEntry entry = getItem(position);
			((TextView) view.findViewById(AppResources.ViewIds.highscorePosition)).setText((position + 1) + ".");
			((TextView) view.findViewById(AppResources.ViewIds.highscoreDate)).setText(dateFormat.format(entry.date));
			((TextView) view.findViewById(AppResources.ViewIds.highscoreScore)).setText(String.format(scoreFormat, entry.score));
			return view;
		}
	}
}
