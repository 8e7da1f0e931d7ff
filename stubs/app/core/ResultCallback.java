// Stand-in for the Play Games result callback: receives a PendingResult once it is ready.
package app.core;

public interface ResultCallback {

	void onResult(PendingResult result);

}
