/*
 * Extends the game base activity with a sign-in prompt: showSignInDialog opens a dialog only while
 * the game helper reports no signed-in user, and the dialog's button starts the user-initiated
 * sign-in flow on this activity.
 */
package com.garvorix.games.gui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.example.games.basegameutils.BaseGameActivity;

import app.core.AppResources;

public abstract class BaseGameActivityEx extends BaseGameActivity {

    /**
     * Display sign-in dialog if needed.
     */
	public final void showSignInDialog() {
		
		if (!getGameHelper().isSignedIn()) {
			SignInDialog dialog = new SignInDialog(this);
			dialog.show();
		}
		
	}
	
	/**
	 * Custom dialog with clickable sign-in button.
	 */
	final class SignInDialog extends AlertDialog {

		protected SignInDialog(BaseGameActivityEx outer) {
			super(outer);
			
			this.setTitle(AppResources.StringIds.common_signin_button_text);
			
			// The inflated layout must contain the button_sign_in view, since its click listener
			// is attached right after inflation.
			View view = getLayoutInflater().inflate(
					AppResources.LayoutIds.google_play_services_login_dialog_layout, null);
			this.setView(view);
			
			// Starts sign-in on the outer activity, then closes this dialog.
			view.findViewById(AppResources.ViewIds.button_sign_in).setOnClickListener(new View.OnClickListener() { 
                public void onClick(View view) {
                    // Sign-in runs on the enclosing activity, and the dialog is dismissed
                    // afterwards so it does not remain open once sign-in starts.
                    BaseGameActivityEx.this.beginUserInitiatedSignIn();
                    dismiss();
                }
            });
			
			this.setButton(DialogInterface.BUTTON_NEGATIVE, 
					outer.getString(android.R.string.cancel), 
					new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss(); 
                        }
					});
			
		}
		
	}
	
}
