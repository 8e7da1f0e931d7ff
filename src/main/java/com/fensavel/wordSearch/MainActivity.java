/*
 * Runs the word-search game screen. onResume restores a board saved by onPause in shared
 * preferences, or generates a new one through LoadBoardTask. A 100 ms handler clock adds elapsed
 * time to the board while the state is Playing. setGameState keeps that clock and the visible
 * screen in step with gameState. BoardView selection callbacks fill a short move history, which
 * the release handler replays to retry recent selections. When no words remain, the game-over
 * dialog records local and online scores and starts the next board.
 */
package com.fensavel.wordSearch;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fensavel.wordSearch.gui.BoardProgressView;
import com.fensavel.wordSearch.gui.BoardView;
import com.fensavel.wordSearch.gui.WordsView;
import com.garvorix.games.gui.BaseGameActivityEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import app.core.AdPolicy;
import app.core.AnalyticsClient;
import app.core.AppComponentFactory;
import app.core.ActivityTracker;
import app.core.CellPosition;
import app.core.GameRequestsApi;
import app.core.GameSettings;
import app.core.HighscoreEntry;
import app.core.HighscoreTable;
import app.core.Move;
import app.core.PlacedWord;
import app.core.RateLauncher;
import app.core.RatePrompt;
import app.core.ResumePauseHandler;
import app.core.ScreenUpdater;
import app.core.SendRequestOptions;
import app.core.WordBoard;
import app.core.Word;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import sp.app.util.HighscoresDisplayActivity;

public class MainActivity extends BaseGameActivityEx {

	BoardView boardView;
	BoardProgressView boardProgressView;
	private WordsView wordsView;

	/**
	 * Package-private so LoadBoardTask can read settings and replace board, boardLevel and the
	 * move history contents.
	 */
	GameSettings settings;
	/**
	 * Recent selection moves, oldest first and at most 10; recreated in each onResume and emptied
	 * after every release and every new board.
	 */
	ArrayList<Move> moveHistory;
	WordBoard board;
	/**
	 * Title of the current board's level; persisted as mBoardLevel and compared in
	 * onActivityResult to detect a settings change.
	 */
	String boardLevel;

	private View gameScreen;
	private View pauseScreen;

	private SoundPool soundPool;
	private int wordCompletedSoundId;
	private int wordMarkedSoundId;
	private AdView adView;
	private AlertDialog dialog;
	private AnalyticsClient tracker;

	private GameState gameState;

	enum GameState {
        GameOver,
		Playing,
		Paused,
	}

	/**
	 * Game clock: each message 1 adds the wall time since the previous tick to
	 * board.solvingTimeMilli and reschedules itself only while the state is Playing, so any other
	 * state lets the chain lapse.
	 */
	@SuppressLint("HandlerLeak")
	private Handler timerHandler = new Handler() {
		// Starts at 0, so the first tick's measured step is huge and falls back to the nominal 100
		// ms.
		private long lastTickMillis = 0;

		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				if (gameState.equals(GameState.Playing)) {
					if (board == null) return;

					long currentSampleTime = System.currentTimeMillis();
					long timeStep = currentSampleTime - lastTickMillis;
					// Use the nominal 100 ms step when the measured step is not within (0, 200] ms.
					if (timeStep <= 0 || timeStep > 200) {
						timeStep = 100;
					}

					// Captured before the step is added so the screen refreshes only on the tick
					// where the hint becomes ready; e.g. nextTimeForHint 30000 and time 29950 plus
					// 100 gives 30050, crossing exactly once.
					boolean nextHintWasReady = board.nextTimeForHint <= board.solvingTimeMilli;

					board.solvingTimeMilli += timeStep;
					updateTimerDisplay();

					if (!nextHintWasReady && board.nextTimeForHint <= board.solvingTimeMilli) {
						ScreenUpdater.update(MainActivity.this);
					}

					// Drops any queued tick so only one chain of timer messages runs at a time.
					removeMessages(1);

					// Part of the step left after this handler's own work; if the work used up the
					// whole step, the next tick is posted at once instead of after 100 ms.
					long nextTickAt = timeStep - (System.currentTimeMillis() - currentSampleTime);

					if (nextTickAt > 0) {
						// Ten times per second
						sendEmptyMessageDelayed(1, 100);
					} else {
						sendEmptyMessage(1);
					}
					lastTickMillis = currentSampleTime;
				}
			}
			break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		adView = findViewById(R.id.adView);
        // Ads are requested only when AdPolicy allows; a SecurityException while loading is
        // ignored so the activity still starts.
        if (AdPolicy.shouldShowAds(this)) {
		// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder()
				.build();

		// Hand the request to the ad view.
			try {
				adView.loadAd( adRequest);
			}
			catch (SecurityException e) {}
		}
        settings = new GameSettings(this);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Up to 4 simultaneous sounds on the music stream, the same stream the volume keys were
		// bound to above.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		wordMarkedSoundId = this.soundPool.load(this, R.raw.word_marked, 1);
		wordCompletedSoundId = this.soundPool.load(this, R.raw.word_search_completed, 1);

		gameScreen = findViewById(R.id.screen_game);
		gameScreen.setKeepScreenOn(true);
		pauseScreen = findViewById(R.id.screen_pause);

		wordsView = findViewById(R.id.wordsView1);
		boardProgressView = findViewById(R.id.boardProgressView1);
		boardView = findViewById(R.id.boardView1);

		View resumeButton = findViewById(R.id.buttonResume);
		resumeButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { 
			// Ignored unless paused, so a stray tap cannot restart the clock after GameOver.
			if (!gameState.equals(GameState.Paused)) return;
			setGameState(GameState.Playing);
		} } );

		boardView.setOnBoardWordMarkedListener(new BoardView.WordMarkedListener() {
			public void onSelectionUpdated(CellPosition start, CellPosition end, int color) {
				// A null end point means no active selection, which clears the preview.
				if (start == null || end == null) {
					boardProgressView.setSelectedRegion(null, -1);
					return;
				}
				int startColumn = start.column;
				int endColumn = end.column;
				int startRow = start.row;
				int endRow = end.row;
				// Each delta is -1, 0 or 1, the sign of the span, and the length is the longer
				// span plus one; e.g. start (2,3) to end (5,6) gives deltas 1,1 and length 4,
				// reading (2,3),(3,4),(4,5),(5,6) from row-major boardData.
				int deltaRow = startRow == endRow ? 0 : (endRow - startRow) / Math.abs(endRow - startRow);
				int deltaColumn = startColumn == endColumn ? 0 : (endColumn - startColumn) / Math.abs(endColumn - startColumn);
				int stringLength = Math.max(Math.abs(endRow - startRow), Math.abs(endColumn - startColumn)) + 1;
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < stringLength; i ++) {
					int r = startRow + deltaRow * i;
					int c = startColumn + deltaColumn * i;
					char ch = board.boardData[r * board.columns + c];
					sb.append(ch);
				}
				String markedWord = sb.toString();
				boardProgressView.setSelectedRegion(markedWord, color);

				// Caps the history at 10: the oldest moves are removed and undone before the new
				// one is appended.
				while(moveHistory.size() >= 10) {
					moveHistory.remove(0).undo();
				}

				moveHistory.add(Move.create(start, end, System.currentTimeMillis()));
			}

			public void onWordMarked(CellPosition start, CellPosition end) {
				CellPosition lastStart = start, lastEnd = end;
				long lastMoveTime;
				boolean foundWord = board.markWordFound(lastStart, lastEnd, settings.backwardMatching);

				// On a miss, walk back through the history newest first, undoing each move; a move
				// made within 100 ms of the release is retried as a word, and the walk stops at a
				// match or at the first older move.
				if (!foundWord) {
					long currentTime = System.currentTimeMillis();
					while (moveHistory.size() > 0) {
						Move move = moveHistory.remove(moveHistory.size() - 1);
						lastStart = move.start;
						lastEnd = move.end;
						lastMoveTime = move.time;
						move.undo();
						
						if (currentTime - lastMoveTime > 100) {
							break;
						}
						
						foundWord = board.markWordFound(lastStart, lastEnd, settings.backwardMatching);

						if (foundWord) {
							break;
						}
					}
				}

				// Emptied after every release, found or not, so the next selection starts fresh.
				while(moveHistory.size() > 0) {
					moveHistory.remove(0).undo();
				}
				
				// Only a found word plays the sound and refreshes with confetti enabled, which
				// lets showGameOver record the score if it was the last word.
				if (foundWord) {
					boardView.invalidate();
					if (settings.playSound) soundPool.play(wordMarkedSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
					refreshWordLists(true);
				}
			}
		});

		boardView.setOnSizeChangedListener(new BoardView.SizeChangedListener() {
			public void onSizeChanged() {
				refreshWordLists(false);    			
			}
		});

		boardView.setUseBoldFont(settings.useBoldFont);
		boardProgressView.setDisplayTimer(settings.displayTimer);

        ActivityTracker.track(this);
	}

	/**
	 * Every change cancels pending ticks first; only Playing restarts the clock.
	 */
	void setGameState(GameState state) {
		this.gameState = state;
		timerHandler.removeMessages(1);
		switch (state) {
		case Playing:
			// Falls through to GameOver on purpose, so Playing also shows the game screen.
			timerHandler.sendEmptyMessageDelayed(1, 100);
		case GameOver:
			showScreen(R.id.screen_game);
			break;
		case Paused:
			showScreen(R.id.screen_pause);
			break;
		}

		ScreenUpdater.update(this);
	}

    @Override
    public void onStart() {
        super.onStart();
        // tracker stays null until onStart; every analytics call below checks for null.
        tracker = ((WordSearchApplication)getApplication()).getAppComponent();
        AppComponentFactory.from(this).register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppComponentFactory.from(this).unregister();
    }

	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();

		try {
			// A failure while releasing is swallowed so teardown still completes.
			if (soundPool!= null) soundPool.release();
		}
		catch (Throwable e) {}
	}

	@Override
	public void onResume() {
		super.onResume();
		ResumePauseHandler.onResume(this);
		adView.resume();

		// A fresh history on each resume, so moves from before a pause are never replayed.
		this.moveHistory = new ArrayList<Move>();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The board saved by onPause as JSON; if none is stored, a new board is generated in the
		// background, otherwise the saved level, state and time are restored.
		String boardData = prefs.getString("mBoard", null);
		try {
			board = boardData != null ? 
				WordBoard.fromJson((JSONObject) new JSONTokener(boardData).nextValue()) : 
					null;
				} catch (JSONException e) {
					// Unparseable saved JSON is rethrown unchecked rather than replaced by a new
					// board.
					throw new RuntimeException("JSONException", e);
				}

				if (board == null) {

					new LoadBoardTask(this).execute();
				}
				else {
					String savedBoardLevel =  prefs.getString("mBoardLevel", "");
					// Defaults to Playing when absent; the stored string must be an enum name, as
					// onPause writes with toString.
					GameState savedBoardState = GameState.valueOf(prefs.getString("mGameState", GameState.Playing.toString()));
					boardLevel = savedBoardLevel;
					setGameState(savedBoardState);
					
					boardView.setBoard(board);
					// A restored finished board reaches showGameOver with confetti disabled, which
					// re-shows the dialog without replaying the sound or resubmitting scores.
					refreshWordLists(false);
					boardProgressView.setTimeSeconds((int)(board.solvingTimeMilli / 1000));
				}
	}

	@Override
	public void onPause() {
		adView.pause();
		super.onPause();
		ResumePauseHandler.onPause(this);

        // Saved only when a board exists; commit writes synchronously, before onPause returns.
        if (board != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("mGameState", gameState.toString());
            editor.putString("mBoard", board.toJson().toString());
            editor.putString("mBoardLevel", boardLevel);
            editor.commit();
        }

		// The clock stops while in the background; setGameState in onResume restarts it when
		// Playing.
		timerHandler.removeMessages(1);

		// The dialog is closed here; a finished board re-shows it on resume through
		// refreshWordLists.
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Throwable e) {}
			finally {
				dialog = null;
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private void updateTimerDisplay() {
		boardProgressView.setTimeSeconds((int)(board.solvingTimeMilli / 1000));
	}

	void refreshWordLists(boolean confettiEnabled) {
		// Closes any open game-over dialog first, so repeated calls never stack dialogs.
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Throwable e) {}
			finally {
				dialog = null;
			}
		}

		if (board == null) return;

		ArrayList<Word> markedWords = board.getWords(true);
		ArrayList<Word> remainingWords = board.getWords(false);

		// Only remaining words are sorted; marked words keep the order getWords returns.
		Collections.sort(remainingWords, new Word.WordComparator());

		int maxWordCount = markedWords.size() + remainingWords.size();
		int words = markedWords.size();
		boardProgressView.setWordsProgress(maxWordCount, words);

		wordsView.setWordsLists(markedWords, remainingWords);

		// An empty remaining list ends the game. confettiEnabled is true only right after the last
		// word is marked, and false for restores, resizes and new boards.
		if (remainingWords.size() == 0) {
			showGameOver(confettiEnabled);
		}
	}

	private void showGameOver(boolean confettiEnabled) {
        setGameState(GameState.GameOver);

		int wordsFound = board.wordsFound.size();
		// Seconds per word is the score, and lower is better; with no words found it becomes
		// Float.MAX_VALUE. E.g. 90000 ms over 6 words gives 15.0.
		float secondsPerWord = wordsFound == 0 ? Float.MAX_VALUE : (board.solvingTimeMilli / 1000.0f / wordsFound);		
		
		boolean isNewHighScore = false;
		// Sound, local highscore, analytics and online score happen only on a live finish, never
		// when the dialog is shown again.
		if (confettiEnabled) {
			if (settings.playSound) soundPool.play(wordCompletedSoundId, 1.0f, 1.0f, 1, 0, 1.0f);

			HighscoreTable highscoreTable = new HighscoreTable(
					this, false, 10);

			String levelName = String.format("%s (%s)", settings.boardSizeName, settings.wordListName);
			isNewHighScore = highscoreTable.submit(new HighscoreEntry(levelName, new Date(), "", secondsPerWord));

			if (tracker != null) {
				// Analytics value in hundredths of a second per word: 15.0 becomes 1500.
				long longTime = (long) (secondsPerWord * 100f);
				tracker.logEvent(new SendRequestOptions.RequestBuilder()
					.setCategory("Puzzle Completed")
					.setAction(settings.wordListName)
					.setLabel(settings.boardSizeName)
					.setValue(longTime)
					.build());
			}			

			submitScore();
		}

		// Snapshot of the finished board on a white background for the dialog; a zero-sized view
		// or any drawing failure leaves the preview hidden.
		Bitmap bitmap = null;
		try {
			if (boardView.getWidth() > 0 && boardView.getHeight() > 0) {
				bitmap = Bitmap.createBitmap(boardView.getWidth(), boardView.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(bitmap);
				c.drawColor(0xffffffff);
				boardView.draw(c);
			}
		}
		catch (Throwable e) {
			bitmap = null;
		}

		AlertDialog.Builder gameOverDialogBuilder = new AlertDialog.Builder(this);
		gameOverDialogBuilder.setTitle(R.string.congratulations);

		final StringBuilder gameOverMessage = new StringBuilder();
		// The format receives the size name, words found, whole seconds and seconds per word.
		gameOverMessage.append(String.format(getString(R.string.game_over_message), settings.boardSizeName,
				wordsFound, board.solvingTimeMilli / 1000, secondsPerWord));


		if (confettiEnabled && isNewHighScore) {
			gameOverMessage.append(" \n");
			gameOverMessage.append(getString(R.string.new_high_score));
		}


		View gameOverLayout = getLayoutInflater().inflate(R.layout.game_over_layout, null);
		TextView gameOverTextView = gameOverLayout.findViewById(R.id.textViewGameOverMessage);
		ImageView boardPreviewImageView = gameOverLayout.findViewById(R.id.imageViewBoardPreview);
		Button leaderboardButton = gameOverLayout.findViewById(R.id.buttonOpenLeaderboard);
		leaderboardButton.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View view) {
				if (!getGameHelper().isSignedIn()) {
					showSignInDialog();
					return;
				}
				openLeaderboard();
			}
		}
				);

		gameOverTextView.setText(gameOverMessage.toString());

		if (bitmap != null) {
			boardPreviewImageView.setImageBitmap(bitmap);
			boardPreviewImageView.setVisibility(View.VISIBLE);
		}
		else {
			boardPreviewImageView.setVisibility(View.GONE);
		}

		gameOverDialogBuilder.setView(gameOverLayout);

		gameOverDialogBuilder.setNeutralButton(R.string.highscores,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				openHighscores();
			} } );

		gameOverDialogBuilder.setNegativeButton(R.string.share, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name_universal));
				shareIntent.putExtra(Intent.EXTRA_TEXT,
						new StringBuilder().append(gameOverMessage.toString())
						.append(" \nhttp://link.example/wordsearch").toString());
				startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
			} } );

		// OK and cancel both start a new board and try the size achievement. board still holds the
		// finished board at that point, because the task installs its result later, in
		// onPostExecute on this same thread.
		gameOverDialogBuilder.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				new LoadBoardTask(MainActivity.this).execute();
				dialog.dismiss();
				MainActivity.this.dialog = null;
				unlockBoardAchievement();
			} } );
		gameOverDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
				new LoadBoardTask(MainActivity.this).execute();
				dialog.dismiss();
				MainActivity.this.dialog = null;
				unlockBoardAchievement();
			}
		} );
		dialog = gameOverDialogBuilder.create();
		dialog.show();

		if (!RatePrompt.shouldPrompt(this, getString(R.string.app_name_universal),tracker)) {
			RateLauncher.launch(this,getString(R.string.app_name_universal));
		}

	}

	/**
	 * Only square boards of even size from 4 to 20 have an achievement; other sizes, and players
	 * who are signed out, unlock nothing.
	 */
	private void unlockBoardAchievement() {
		if (!getGameHelper().isSignedIn()) return;
		if (board.rows != board.columns) return;

		String achievementId = null;

		switch (board.rows) {
		case 20:
			achievementId = getString(R.string.achievement_20x20);
			break;
		case 18: 
			achievementId = getString(R.string.achievement_18x18);
			break;
		case 16: 
			achievementId = getString(R.string.achievement_16x16);
			break;
		case 14: 
			achievementId = getString(R.string.achievement_14x14); 
			break;
		case 12: 
			achievementId = getString(R.string.achievement_12x12); 
			break;
		case 10: 
			achievementId = getString(R.string.achievement_10x10); 
			break;
		case 8: 
			achievementId = getString(R.string.achievement_8x8); 
			break;
		case 6: 
			achievementId = getString(R.string.achievement_6x6); 
			break;
		case 4:
			achievementId = getString(R.string.achievement_4x4); 
		}

		if (achievementId != null) {
			GameRequestsApi.achievements.unlock(getGameHelper(), achievementId);
		}
	}

	/**
	 * Submits the average milliseconds per word using integer division, e.g. 90000 ms over 6 words
	 * gives 15000. Skipped when signed out or when no word was found.
	 */
	private void submitScore() {
		if (!getGameHelper().isSignedIn()) {
			return;
		}

		long wordsFound = board.wordsFound.size();
		if (wordsFound == 0) {
			return;
		}
		long averageTime = board.solvingTimeMilli / wordsFound;
		String leaderboardId = settings.getLeaderboardId(this);
		if (leaderboardId != null) {
			GameRequestsApi.leaderboards.submit(getGameHelper(), leaderboardId, averageTime);
			if (tracker != null) {
				tracker.logEvent(new SendRequestOptions.RequestBuilder()
					.setCategory("Google Play Game Services")
					.setAction("Submit Score")
					.setLabel(String.format("%s (%s)", settings.boardSizeName, settings.wordListName))
					.setValue(0)
					.build());
			}
		}
	}

	/**
	 * Pause is enabled only while playing a board, and hint only when the solving time has also
	 * reached nextTimeForHint; achievement and leaderboard items are always shown.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		boolean enablePause;
		if (board != null && gameState.equals(GameState.Playing)) {
			enablePause = true;
		}
		else {
			enablePause = false;
		}
		if (menu != null) {
			MenuItem item = menu.findItem(R.id.action_pause);
			if (item != null) {
				item.setEnabled(enablePause);
			}
		}

		if (board != null && gameState.equals(GameState.Playing)) {
			boolean isHintReady = board.nextTimeForHint <= board.solvingTimeMilli;
			if (menu != null) {
				MenuItem item = menu.findItem(R.id.action_hint);
				if (item != null) {
					item.setEnabled(isHintReady);
				}
			}
		}
		else {
			boolean isHintReady = false;
			if (menu != null) {
				MenuItem item = menu.findItem(R.id.action_hint);
				if (item != null) {
					item.setEnabled(isHintReady);
				}
			}
		}

		if (menu != null) {
			MenuItem item = menu.findItem(R.id.action_view_achievements);
			if (item != null) {
				item.setVisible(true);
			}
		}

		if (menu != null) {
			MenuItem item = menu.findItem(R.id.action_view_leaderboard);
			if (item != null) {
				item.setVisible(true);
			}
		}

		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Marks the first entry of the view's word list as the hint range, redraws, then posts
		// message 1 to the view's hintHandler after 500 ms.
		case R.id.action_hint: {
			// Highlight the first remaining word on the board for a short time.
			BoardView view = boardView;
			if (view.board != null) {
				ArrayList<PlacedWord> words = view.board.words;
				if (words != null && words.size() != 0) {
					PlacedWord firstWord = words.get(0);
					view.hintStart = firstWord.start;
					view.hintEnd = firstWord.end;
					view.invalidate();
					view.hintHandler.sendEmptyMessageDelayed(1, 500);
				}
			}
			// The time penalty grows with the cell count: 15x15 = 225 falls in the 196 band for 30
			// s, 20x20 = 400 gives 45 s, and under 36 cells gives 5 s.
			int boardCellCount = board.rows * board.columns;
			long timePenalty =
				(boardCellCount >= 400)? (20 + 20 + 5 ) * 1000 :
					(boardCellCount >= 324)? (20 + 15 + 5) * 1000 :
						(boardCellCount >= 256)? (20 + 10 + 5) * 1000 :
							(boardCellCount >= 196)? (20 + 5 + 5) * 1000 :
								(boardCellCount >= 144)? (20 + 0 + 5) * 1000 :
									(boardCellCount >= 100)? (15 + 5) * 1000 :
										(boardCellCount >= 64)? (10 + 5) * 1000 :
											(boardCellCount >= 36)? (5 + 5) * 1000 :
												(0 + 5) * 1000;
			board.solvingTimeMilli += timePenalty;
			// The next hint becomes ready 15 s of solving time after the penalized total.
			board.nextTimeForHint = board.solvingTimeMilli + 15 * 1000;
			ScreenUpdater.update(this);

			boardProgressView.setTimeSeconds((int)(board.solvingTimeMilli / 1000));
			return true;
		}
		case R.id.action_pause:
			if (gameState.equals(GameState.Playing)) {
				setGameState(GameState.Paused);
			}
			return true;
		// Generates a replacement board at once; the current board is replaced without recording a
		// score.
		case R.id.action_new_game:
			new LoadBoardTask(this).execute();
			return true;
		case R.id.action_highscores:
			openHighscores();
			return true;

		case R.id.action_view_achievements:
			if (!getGameHelper().isSignedIn()) {
				showSignInDialog();
			}
			else {
				startActivityForResult(
						GameRequestsApi.achievements.intent(getGameHelper()),
						2);
			}
			return true;
		case R.id.action_view_leaderboard:
			if (!getGameHelper().isSignedIn()) {
				showSignInDialog();
			}
			else {
				openLeaderboard();
			}
			return true;

		case R.id.action_settings:
			Intent settingsIntent = new Intent(this, WordSearchPreferenceActivity.class);
			startActivityForResult(settingsIntent, 1);
			return true;
		default:
			return false;
		}
	}

	/**
	 * If the settings map to a leaderboard, that one is opened and the event is logged; otherwise
	 * the full leaderboard list opens.
	 */
	private void openLeaderboard() {
		String leaderboardId = settings.getLeaderboardId(this);
		if (leaderboardId != null) {
			startActivityForResult(
					GameRequestsApi.leaderboards.intent(
							getGameHelper(), 
							leaderboardId),
							3);

			if (tracker != null) {
				tracker.logEvent(new SendRequestOptions.RequestBuilder()
					.setCategory("Google Play Game Services")
					.setAction("Open Leaderboard")
					.setLabel(String.format("%s (%s)", settings.boardSizeName, settings.wordListName))
					.setValue(0)
					.build());
			}
		}
		else {
			startActivityForResult(
					GameRequestsApi.leaderboards.intent(getGameHelper()),
					3);
		}
	}

	@Override
	public final void onSignInFailed() {
	}

	@Override
	public final void onSignInSucceeded() {
		ScreenUpdater.update(this);
	}

	/**
	 * The level name matches the one submitted in showGameOver, so the list shows scores for the
	 * current size and word list, lowest first, to one decimal place.
	 */
	private void openHighscores() {
		Intent showHighscoreIntent = new Intent(this, HighscoresDisplayActivity.class);
		String levelName = String.format("%s (%s)", settings.boardSizeName, settings.wordListName);
		showHighscoreIntent.putExtra("EXTRA_LEVEL", levelName);
		showHighscoreIntent.putExtra("EXTRA_LEVEL_NAME", levelName);
		showHighscoreIntent.putExtra("EXTRA_HIGHEST_FIRST", false);
		showHighscoreIntent.putExtra("EXTRA_MAX_RESULTS", 10);
		showHighscoreIntent.putExtra("EXTRA_SCORE_DISPLAY_FORMAT", "%.1f");
		startActivity(showHighscoreIntent);
	}


	/**
	 * Any id other than the game screen shows the pause screen.
	 */
	void showScreen(int id) {
		if (id == R.id.screen_game) {
			gameScreen.setVisibility(View.VISIBLE);
			pauseScreen.setVisibility(View.GONE);
		}
		else {
			gameScreen.setVisibility(View.GONE);
			pauseScreen.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 returns from settings: display preferences apply at once, and a new board is
		// generated only when the size or word list changed the level title.
		switch (requestCode) {
		case 1:
			settings.loadPreferences(this);
			boardProgressView.setDisplayTimer(settings.displayTimer);
			boardView.setUseBoldFont(settings.useBoldFont);
			boardView.invalidate();


			String s = String.format("%s (%s)", settings.boardSizeName, settings.wordListName);
			if (!s.equals(boardLevel)) {
				new LoadBoardTask(this).execute();
			}
			break;
		}
	}
}
