/*
 * Keeps a private copy of the latest touch event under a lock, in a Runnable base class whose
 * subclasses also supply a saved view state.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class TouchHandler implements Runnable {
	private MotionEvent lastEvent ;
	private Lock lock = new ReentrantLock();

	final public boolean recordEvent(MotionEvent event) {
	    lock.lock();
	    try {
	        // The previous copy is recycled before being replaced, so only one obtained
	        // MotionEvent is held at a time; the method always returns true.
	        if (lastEvent != null) lastEvent.recycle() ;
	        lastEvent = MotionEvent.obtain(event) ;
	    } finally {
	        lock.unlock();
	    }
	    return true ;
	}

	public abstract View.BaseSavedState createSavedState();
}
