// Stand-in for the ad banner view: no network; once a request is loaded it shows a plain
// grey banner with the text "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here, while the Mobile Ads SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

	static final int BANNER_HEIGHT_DP = 50;

	public boolean loaded;
	public boolean paused;
	public boolean destroyed;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
	}

	/** Loads the request: the banner becomes visible. Ignored after destroy. */
	public void loadAd(AdRequest request) {
		// Only sets a flag and redraws, with no network request, unlike the SDK, which fetches an
		// ad.
		if (destroyed || request == null) return;
		loaded = true;
		requestLayout();
		invalidate();
	}

	/** Destroys the banner. */
	public void destroy() {
		destroyed = true;
		loaded = false;
		requestLayout();
		invalidate();
	}

	/** Resumes. */
	public void resume() {
		paused = false;
	}

	/** Pauses. */
	public void pause() {
		paused = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = loaded ? (int) (BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density) : 0;
		setMeasuredDimension(
				getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!loaded) return;
		canvas.drawColor(Color.LTGRAY);
		float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
		canvas.drawText("Ad", getWidth() / 2f, y, textPaint);
	}

}
