/*
 * Builds the preference screen from an XML resource and attaches click listeners to three credit
 * entries, each of which opens a web address stored as a string resource. The three blocks are
 * identical apart from the key and address resources they read, so a new credit entry needs its
 * own key in the XML plus a matching block here.
 */
package com.garvorix.games.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import app.core.AppResources;

public class BasePreferencesActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Load the preferences from an XML resource
		addPreferencesFromResource(AppResources.XmlIds.preferences);

        // Stars
        {
            // Key and address both come from string resources; the address is final so the
            // anonymous listener can capture it.
            String key = getString(AppResources.StringIds.pref_credits_stars_key);
            final String url = getString(AppResources.StringIds.pref_credits_stars_url);

            // The key must name a preference in the loaded XML, because findPreference returns
            // null otherwise and setting the listener would then throw, stopping onCreate.
            Preference stars = getPreferenceScreen().findPreference(key);
            stars.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    // Any failure to start the viewer, such as no installed app handling the
                    // address, is shown to the user as a long toast with the exception message
                    // instead of ending the activity.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Throwable exc) {
                        Context context = preference.getContext();
                        Toast.makeText(context, exc.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    // Returning false reports the click as not handled, so the preference's
                    // default click handling still runs.
                    return false;
                }
            });
        }

        // Blocks
        {
            String key = getString(AppResources.StringIds.pref_credits_blocks_key);
            final String url = getString(AppResources.StringIds.pref_credits_blocks_url);

            // Same pattern as the block above, using the blocks credit key and address.
            Preference blocks = getPreferenceScreen().findPreference(key);
            blocks.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Throwable exc) {
                        Context context = preference.getContext();
                        Toast.makeText(context, exc.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    return false;
                }
            });
        }

        // Bubbles
        {
            String key = getString(AppResources.StringIds.pref_credits_bubbles_key);
            final String url = getString(AppResources.StringIds.pref_credits_bubbles_url);

            Preference bubbles = getPreferenceScreen().findPreference(key);
            bubbles.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Throwable exc) {
                        Context context = preference.getContext();
                        Toast.makeText(context, exc.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    return false;
                }
            });
        }

	}

}
