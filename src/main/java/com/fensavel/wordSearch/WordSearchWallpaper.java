/*
 * Draws a word-search board as a live wallpaper. Each engine starts a background thread that waits
 * for the surface, generates a board from the saved settings, and then every ten seconds marks one
 * random placed word found and redraws. A new board is generated when there is no board yet or it
 * has no words. The surface callbacks and onDestroy control the thread through the surfaceReady
 * and destroyed flags, and the board changes and all drawing lock on the surface holder.
 */
package com.fensavel.wordSearch;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.fensavel.wordSearch.gui.BoardView;

import java.util.ArrayList;
import java.util.Random;

import app.core.AssetWordSource;
import app.core.BoardGenerator;
import app.core.GameSettings;
import app.core.PlacedWord;
import app.core.WordBoard;

public class WordSearchWallpaper extends WallpaperService {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	final class WallpaperEngine extends Engine {

		private WordBoard board;
		private Random random;
		private Thread thread;
		private BoardView boardView;
		private boolean surfaceReady;
		private boolean destroyed;

		@Override
		public final void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Seeded from the clock, so each engine picks words in a different order.
			random = new Random(System.currentTimeMillis());
			boardView = new BoardView(getApplicationContext());
			surfaceHolder.setFormat(PixelFormat.RGBA_8888);
			surfaceReady = false;
			destroyed = false;
			thread = new Thread(new Runnable() {

				@Override
				public final void run() {

					// Zero on the first pass, so the first check happens at once.
					int waitPeriod = 0;
					while (destroyed == false) {
						try {
							Thread.sleep(waitPeriod);
						} catch (InterruptedException ie) {
							// onDestroy interrupts the thread, so a sleep cut short ends the loop.
							break;
						}
						if (surfaceReady == false) {
							// Until onSurfaceCreated sets the flag, the thread checks again every
							// 100 ms and does no work.
							waitPeriod = 100;
							continue;
						}
						waitPeriod = 10000;
						// Null before the first board exists, which sends the first pass to the
						// generation branch.
						final ArrayList<PlacedWord> words = board == null ? null
								: board.words;
						if (words != null && words.size() > 0) {
							// nextInt(size) gives an index from 0 to size - 1; for example, with
							// 12 words it gives 0 to 11.
							PlacedWord word = words.get(random.nextInt(words
									.size()));
							// The board changes under the holder's lock, which drawing holds.
							synchronized (getSurfaceHolder()) {
								board.markWordFound(word.start, word.end, false);
							}
						} else {
							// The settings are read again for each new board, so a change to board
							// size or word list applies from the next board.
							final GameSettings gs = new GameSettings(
									getApplicationContext());
							gs.loadPreferences(getApplicationContext());
							final AssetWordSource wordSource = new AssetWordSource(
									getApplicationContext(),
									"db/" + gs.wordListDatabase + "/database");
							// The board is square, with boardSize on both sides, and its words
							// come from the asset path db/<wordListDatabase>/database.
							board = BoardGenerator.generate(wordSource,
									gs.boardSize, gs.boardSize);
							synchronized (getSurfaceHolder()) {
								boardView.setBoard(board);
							}
						}
						final boolean drawn = drawBoard();
						// When there is no holder or no canvas, the thread tries again after 500
						// ms instead of the full ten seconds.
						if (!drawn)
							waitPeriod = 500;
					}
				}
			});
			thread.start();
		}

		@Override
		public final void onDestroy() {
			super.onDestroy();
			if (thread != null) {
				// The flag stops the loop at its next check, and the interrupt cuts short any
				// sleep in progress.
				destroyed = true;
				thread.interrupt();
				thread = null;
			}
		}

		@Override
		public final void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
		}

		@Override
		public final void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// The board view is laid out as a square on the shorter side; for example, a 1080x1920
			// surface gives 1080x1080.
			final int minDimension = Math.min(width, height);
			synchronized (getSurfaceHolder()) {
				boardView.layout(0, 0, minDimension, minDimension);
			}
			drawBoard();
		}

		@Override
		public final void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			// The loop thread reads this flag and only builds boards and draws while it is true.
			surfaceReady = true;
		}

		@Override
		public final void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			surfaceReady = false;
		}

		@Override
		public final void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
		}

		@Override
		public final void onVisibilityChanged(boolean visible) {
		}

		/**
		 * Returns true only when a canvas was locked, drawn and posted.
		 */
		private boolean drawBoard() {
			final SurfaceHolder sh = getSurfaceHolder();
			if (sh == null)
				return false;
			// Serializes drawing from the loop thread with drawing from onSurfaceChanged, and with
			// the board's changes.
			synchronized (sh) {
				final Canvas c = sh.lockCanvas();
				if (c != null) {
					// Paints the whole canvas white first, so the areas outside the square board
					// stay white.
					c.drawRGB(255, 255, 255);
					final int w = c.getWidth();
					final int h = c.getHeight();
					final int minDimension = Math.min(w, h);
					final int sc = c.save();
					// Centres a square on the shorter side and clips to it; for example, at w=1080
					// and h=1920 the offsets are 0 and 420, and the clip is x 0..1080, y
					// 420..1500.
					c.clipRect((w - minDimension) / 2,
							(h - minDimension) / 2, (w - minDimension) / 2
									+ minDimension, (h - minDimension) / 2
									+ minDimension);
					c.translate((w - minDimension) / 2,
							(h - minDimension) / 2);
					boardView.draw(c);
					// The saved state is restored before the canvas is posted, so the clip and
					// translate end with this frame.
					c.restoreToCount(sc);
					sh.unlockCanvasAndPost(c);
					return true;
				}
			}

			return false;
		}
	}
}
