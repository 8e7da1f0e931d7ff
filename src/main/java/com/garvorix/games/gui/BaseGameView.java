/*
 * SurfaceView base that registers for its own surface callbacks and passes touches and
 * instance-state saving to a TouchHandler supplied by the subclass.
 */
package com.garvorix.games.gui;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.core.TouchHandler;

public abstract class BaseGameView extends SurfaceView implements SurfaceHolder.Callback {

	private TouchHandler delegate;
	
	/** Must create delegate here. */
	protected abstract TouchHandler createDelegate();
	
	/** Convenience. */
	private SurfaceHolder holder = getHolder();

	public BaseGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		holder.addCallback(this);
		// Called from the constructor, before subclass field initializers run, so createDelegate
		// must not depend on subclass fields.
		delegate = createDelegate();
	}

	public BaseGameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		holder.addCallback(this);
		delegate = createDelegate();
	}

	@Override	
	protected Parcelable onSaveInstanceState() {
	    super.onSaveInstanceState();
	    // Saves the delegate's state in place of the super result.
	    return delegate.createSavedState();
	}
	
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
	    // Restoring casts the state to BaseSavedState, so the state the delegate saves must be
	    // one.
	    super.onRestoreInstanceState(((BaseSavedState) state).getSuperState());
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		return delegate.recordEvent(motionEvent);
	}

}
