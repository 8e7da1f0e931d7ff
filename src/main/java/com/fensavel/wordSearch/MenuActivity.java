/*
 * Runs the main menu screen: it builds the menu layout, sends taps to the play screen, the
 * settings screen or the game sign-in flow, and switches between a sign-in bar and a sign-out bar
 * as sign-in results arrive. onCreate connects the game client, builds the views and creates the
 * settings object. onResume reloads the preferences into that object and replays the header and
 * menu animations. initViews can run again at any time because it re-attaches every click listener
 * to the newly inflated views.
 */
package com.fensavel.wordSearch;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.example.games.basegameutils.BaseGameActivity;

import app.core.ActivityTracker;
import app.core.GameClientManager;
import app.core.GameSettings;
import app.core.ResumePauseHandler;

public class MenuActivity extends BaseGameActivity implements View.OnClickListener {

	private GameSettings settings;

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		try {
			// Any throwable from connecting is caught and dropped, so the menu is still built when
			// the connection setup fails.
			GameClientManager.getInstance().connect(this, true, true);
		} catch (Throwable t) {
		}
		// While this screen is in front, the hardware volume keys change the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		initViews();
		// This is created in onCreate, which always runs before onResume, so settings is never
		// null when onResume reloads it.
		settings = new GameSettings(this);
		ActivityTracker.track(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		ResumePauseHandler.onResume(MenuActivity.this);

		settings.loadPreferences(this);

		View header = this.findViewById(R.id.imageViewMenuHeader);
		// The header is animated only when the current layout contains that view.
		if (header != null) {
			Animation headerAnimation = AnimationUtils.loadAnimation(this,
					R.anim.main_menu_header_animation);
			header.startAnimation(headerAnimation);
		}
		View menuLayout = this.findViewById(R.id.linearLayoutMenu);
		Animation menuAnimation = AnimationUtils.loadAnimation(this,
				R.anim.main_menu_animation);
		menuLayout.startAnimation(menuAnimation);
	}

	@Override
	public void onPause() {
		super.onPause();
		ResumePauseHandler.onPause(MenuActivity.this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Coming back from another activity re-inflates the layout, which also resets the two
		// sign-in bars to their visibility in the layout file.
		initViews();
	}

	/**
	 * Each call replaces the whole view tree, so the four click listeners must be set again after
	 * setContentView, and all of them route to onClick below.
	 */
	private void initViews() {
		setContentView(R.layout.menu_activity_layout);
		this.findViewById(R.id.textViewPlay).setOnClickListener(this);
		this.findViewById(R.id.textViewSettings).setOnClickListener(this);
		this.findViewById(R.id.button_sign_in).setOnClickListener(this);
		this.findViewById(R.id.button_sign_out).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.textViewPlay:
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.textViewSettings:
			startActivity(new Intent(this, WordSearchPreferenceActivity.class));
			break;

		case R.id.button_sign_in:
			// start the sign-in flow
			beginUserInitiatedSignIn();
			break;
		case R.id.button_sign_out:
			// sign out.
			signOut();
			// The bars are swapped here directly, giving the same state that onSignInFailed sets.
			findViewById(R.id.sign_in_bar).setVisibility(View.VISIBLE);
			findViewById(R.id.sign_out_bar).setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public final void onSignInFailed() {
		findViewById(R.id.sign_in_bar).setVisibility(View.VISIBLE);
		findViewById(R.id.sign_out_bar).setVisibility(View.GONE);
	}

	@Override
	public final void onSignInSucceeded() {
		findViewById(R.id.sign_in_bar).setVisibility(View.GONE);
		findViewById(R.id.sign_out_bar).setVisibility(View.VISIBLE);
	}
}
