// Stand-in for a Play Games pending result: the result is ready at once, so it is handed
// to the callback as soon as one is set.
package app.core;

public class PendingResult {

	public void setResultCallback(ResultCallback callback) {
		if (callback != null) {
			callback.onResult(this);
		}
	}

}
