/*
 * Generates a new word board on a background thread and installs it into MainActivity.
 * onPreExecute shows the game screen and a wait dialog that cannot be cancelled. doInBackground
 * builds a square board from the settings' word list assets. onPostExecute closes the dialog and
 * hands the activity the board, its title and its time, and clears the move history.
 */
package com.fensavel.wordSearch;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import app.core.AssetWordSource;
import app.core.BoardGenerator;
import app.core.WordBoard;

final class LoadBoardTask extends AsyncTask<Void, Void, WordBoard> {
		final MainActivity activity;
		ProgressDialog progressDialog;
		String boardTitle;

		LoadBoardTask(MainActivity activity) {
			this.activity = activity;
		}

		protected final WordBoard doInBackground(Void... params) {
			// The title uses the same "%s (%s)" format that MainActivity compares in
			// onActivityResult, so a changed size or word list is detected there.
			boardTitle = String.format("%s (%s)", activity.settings.boardSizeName, activity.settings.wordListName);

			return BoardGenerator.generate(new AssetWordSource( activity, "db/" + activity.settings.wordListDatabase + "/database" ),
					activity.settings.boardSize, activity.settings.boardSize);
		}

		protected final void onPostExecute(WordBoard nb) {
			// The result is installed only while the dialog reference is still set; once
			// onCancelled has cleared it, the board is dropped.
			if (progressDialog != null) {
				try {
					progressDialog.dismiss();
				} catch (Throwable e) {} finally {
					progressDialog = null;
				}

				activity.board = nb;
				activity.boardLevel = boardTitle;
				activity.boardView.setBoard(activity.board);
				activity.setGameState(MainActivity.GameState.Playing);
				activity.refreshWordLists(false);
				activity.boardProgressView.setTimeSeconds((int)(activity.board.solvingTimeMilli / 1000));
				activity.moveHistory.clear();

			
		}
		}

		protected final void onPreExecute() {
			activity.showScreen(R.id.screen_game);
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage(activity.getString(R.string.please_wait));
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		protected final void onCancelled() {
			try {
				progressDialog.dismiss();
			} catch (Throwable e) {
			} finally {
				progressDialog = null;
			}
		}

	}
