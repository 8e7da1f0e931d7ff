/*
 * Checks the menu screen. It verifies that the app runs under WordSearchApplication and that the
 * play and settings entries start their activities. It also checks that the sign-in and sign-out
 * bars follow GameClientManager's shared sign-in state, including across a fresh start of the
 * menu.
 */
package com.fensavel.wordSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.GameClientManager;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void launcherOpensTheMenu() {
		// Robolectric builds the application class named in the manifest, so this checks the
		// manifest wiring.
		assertTrue(RuntimeEnvironment.getApplication() instanceof WordSearchApplication);
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.textViewPlay).getVisibility());
		menu.findViewById(R.id.textViewPlay).performClick();
		// The click's intent is only recorded by Robolectric, not launched.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void settingsOpensTheSettingsAndSignInSwitchesTheBars() {
		// GameClientManager is reached through getInstance and its state outlives a single
		// activity, so the test signs out first to start from the signed-out bars whatever ran
		// before.
		GameClientManager.getInstance().signOut();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.textViewSettings).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(WordSearchPreferenceActivity.class.getName(), started.getComponent().getClassName());

		assertEquals(View.VISIBLE, menu.findViewById(R.id.sign_in_bar).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.sign_out_bar).getVisibility());
		// The click signs in and switches the bars on the same activity, with no restart.
		menu.findViewById(R.id.button_sign_in).performClick();
		assertTrue(GameClientManager.getInstance().isSignedIn());
		assertEquals(View.GONE, menu.findViewById(R.id.sign_in_bar).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.sign_out_bar).getVisibility());

		// The next start of the menu shows the player still signed in.
		MenuActivity again = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertEquals(View.GONE, again.findViewById(R.id.sign_in_bar).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.sign_out_bar).getVisibility());

		// Sign-out on the second instance clears the shared state and brings back the sign-in bar.
		again.findViewById(R.id.button_sign_out).performClick();
		assertFalse(GameClientManager.getInstance().isSignedIn());
		assertEquals(View.VISIBLE, again.findViewById(R.id.sign_in_bar).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.sign_out_bar).getVisibility());
	}
}
