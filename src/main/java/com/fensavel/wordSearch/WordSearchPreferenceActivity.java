/*
 * Shows the settings screen from the preferences XML and keeps the summaries of the board-size and
 * word-list choices equal to the labels of their current values. The summaries are set once when
 * the screen opens, then again from the change listener each time the default SharedPreferences
 * change.
 */
package com.fensavel.wordSearch;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class WordSearchPreferenceActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	private ListPreference boardSizePreference;
	private ListPreference wordListPreference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(WordSearchPreferenceActivity.this);
		// The PreferenceActivity writes its settings to these default SharedPreferences, so every
		// edit on this screen reaches onSharedPreferenceChanged.
		prefs.registerOnSharedPreferenceChangeListener(this);
		boardSizePreference = (ListPreference) getPreferenceScreen()
				.findPreference(getString(R.string.pref_board_size_key));
		wordListPreference = (ListPreference) getPreferenceScreen()
				.findPreference(getString(R.string.pref_word_list_database_key));
		// Sets the starting summaries; the key test always matches here, because each key is read
		// from the same preference it is compared with.
		ListPreference p = boardSizePreference;
		String key = boardSizePreference.getKey();
		if (p != null && p.getKey().equals(key))
			p.setSummary(p.getEntry());
		ListPreference p1 = wordListPreference;
		String key1 = wordListPreference.getKey();
		if (p1 != null && p1.getKey().equals(key1))
			p1.setSummary(p1.getEntry());
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Only the list whose key changed gets a new summary; getEntry gives the shown label of
		// the selected value, not the stored value.
		ListPreference p = boardSizePreference;
		if (p != null && p.getKey().equals(key))
			p.setSummary(p.getEntry());
		ListPreference p1 = wordListPreference;
		if (p1 != null && p1.getKey().equals(key))
			p1.setSummary(p1.getEntry());
	}
}
