/*
 * Runs the live wallpaper and the home-screen widget under Robolectric and checks what they put on
 * screen. The wallpaper test gives the engine a BitmapHolder through ShadowEngine and drives the
 * surface callbacks. It then uses await to wait for the drawing thread to lock and post a frame,
 * and scans the bitmap's pixels for the board's placement and a green marked word. The widget test
 * binds two widget ids, sends an update naming only one of them, and clicks each clock.
 */
package com.fensavel.wordSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.AnalogClock;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/** As on a device, the holder the engine is created with is the one it draws on. */
	@Implements(WallpaperService.Engine.class)
	public static class ShadowEngine {
		/**
		 * Null until onCreate runs; the test calls onCreate with its BitmapHolder before any
		 * surface callback, so every later getSurfaceHolder returns that holder.
		 */
		private SurfaceHolder holder;
		@Implementation protected void onCreate(SurfaceHolder h) { holder = h; }
		@Implementation protected SurfaceHolder getSurfaceHolder() { return holder; }
	}

	/** A surface that gives no canvas until it has a bitmap, as a surface not ready yet. */
	static final class BitmapHolder implements SurfaceHolder {
		/**
		 * Volatile because the test thread sets it while the wallpaper's drawing thread reads it
		 * in lockCanvas; while it is null, lockCanvas gives no canvas.
		 */
		volatile Bitmap bitmap;
		/**
		 * locks counts every lockCanvas call, including ones that return null; posts counts frames
		 * handed back, so posts reaching 1 means a frame was drawn into the bitmap.
		 */
		final AtomicInteger locks = new AtomicInteger(), posts = new AtomicInteger();
		public Canvas lockCanvas() { locks.incrementAndGet(); return bitmap == null ? null : new Canvas(bitmap); }
		/**
		 * Delegates so dirty-rect locks are counted and behave the same as full locks.
		 */
		public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		public void unlockCanvasAndPost(Canvas c) { posts.incrementAndGet(); }
		public void addCallback(Callback c) {}
		public void removeCallback(Callback c) {}
		public boolean isCreating() { return false; }
		public void setType(int type) {}
		public void setFixedSize(int w, int h) {}
		public void setSizeFromLayout() {}
		public void setFormat(int format) {}
		public void setKeepScreenOn(boolean on) {}
		public Rect getSurfaceFrame() { return null; }
		public Surface getSurface() { return null; }
	}

	/**
	 * Polls every 10 ms until count reaches atLeast and fails once 5 s have passed; a count
	 * already high enough returns at once without sleeping.
	 */
	static void await(AtomicInteger count, int atLeast) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; count.get() < atLeast; Thread.sleep(10))
			assertTrue("wallpaper thread stalled", System.currentTimeMillis() < end);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(shadows = ShadowEngine.class)
	public void wallpaperDrawsABoardFromTheSettingsCentredAndMarksAWord() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Board size 4 is what the gap check after the pixel scan relies on.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString(app.getString(R.string.pref_board_size_key), "4")
				.putString(app.getString(R.string.pref_word_list_database_key), "english").commit();
		WallpaperService.Engine engine = Robolectric.setupService(WordSearchWallpaper.class).onCreateEngine();
		BitmapHolder holder = new BitmapHolder();
		// Reaches ShadowEngine.onCreate, which stores the holder for getSurfaceHolder.
		engine.onCreate(holder);
		try {
			engine.onSurfaceCreated(holder);
			// 160 x 280 is a portrait surface: the square board fits the 160 px width and leaves
			// (280 - 160) / 2 = 60 px of margin above and below, which the pixel scan checks.
			engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 160, 280);
			// The first pass builds the board but finds no canvas: it retries in 500 ms, and that
			// pass marks a word, then draws.
			await(holder.locks, 2);
			// The surface gets a bitmap only after two lock attempts, so the test shows the
			// wallpaper keeps retrying after a null canvas instead of giving up.
			holder.bitmap = Bitmap.createBitmap(160, 280, Bitmap.Config.ARGB_8888);
			await(holder.posts, 1);
		} finally {
			// In finally so the engine is destroyed even when an await fails.
			engine.onDestroy();
		}
		Bitmap b = holder.bitmap;
		// inGap counts ink in the bands x 34-46 and y 94-106 (that is, 34-46 offset by the 60 px
		// margin), which lie between the first and second columns and rows of a 4x4 board with 160
		// / 4 = 40 px cells.
		int dark = 0, marked = 0, outside = 0, inGap = 0;
		for (int y = 0; y < 280; y++)
			for (int x = 0; x < 160; x++) {
				// Pixels outside the y 60-219 square must stay white; inside it, a pixel whose
				// channels sum below 300 counts as letter ink, and a green-dominant one as the
				// marked word's highlight.
				int p = b.getPixel(x, y), r = Color.red(p), g = Color.green(p), bl = Color.blue(p);
				if (y < 60 || y >= 220) outside += p == Color.WHITE ? 0 : 1;
				else if (r + g + bl < 300) { dark++; inGap += x >= 34 && x <= 46 || y >= 94 && y <= 106 ? 1 : 0; }
				else if (g > 200 && r < 200 && bl < 200) marked++;
			}
		assertEquals("margins above and below the square stay white", 0, outside);
		assertTrue("letters drawn", dark > 0);
		// A 4x4 board in the square from y 60: cells 0 and 1 span x 10-30 and 50-70, y 70-90 and
		// 110-130, so no letter between them.
		assertEquals("a 4x4 board in the square", 0, inGap);
		assertTrue("one word marked (green)", marked > 0);
	}

	/**
	 * Two ids are bound but the update names only id 2, so both clocks being present shows the
	 * widget updates every bound instance, not just the ids in the extra.
	 */
	@Test
	public void widgetUpdateGivesEveryInstanceAClockThatOpensTheGame() {
		Application app = RuntimeEnvironment.getApplication();
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		ComponentName provider = new ComponentName(app, WordSearchWidget.class);
		shadowOf(manager).bindAppWidgetId(1, provider);
		shadowOf(manager).bindAppWidgetId(2, provider);
		// A second widget is added: the platform names only the new one.
		new WordSearchWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {2}));
		for (int id = 1; id <= 2; id++) {
			View clock = shadowOf(manager).getViewFor(id).findViewById(R.id.analogClock);
			assertTrue(clock instanceof AnalogClock);
			// performClick fires the clock's click intent; idling the main looper lets the start
			// be recorded, and getNextStartedActivity consumes it, so each id is checked against
			// its own start.
			assertTrue(clock.performClick());
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		}
	}
}
