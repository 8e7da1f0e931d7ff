// Stand-in for the crash reporter: installs a default uncaught-exception handler that logs
// the throwable with ErrorLogger, then hands it to the handler installed before.
package app.core;

import android.content.Context;

public final class CrashReporter {

	private CrashReporter() {
	}

	/** Installs the handler once; later calls keep the one already installed. The context and
	 * logger are not needed: ErrorLogger.log is static. */
	public static void init(Context context, ErrorLogger logger) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current instanceof Handler) return;
		Thread.setDefaultUncaughtExceptionHandler(new Handler(current));
	}

	static final class Handler implements Thread.UncaughtExceptionHandler {

		private final Thread.UncaughtExceptionHandler previous;

		Handler(Thread.UncaughtExceptionHandler previous) {
			this.previous = previous;
		}

		@Override
		public void uncaughtException(Thread thread, Throwable e) {
			try {
				ErrorLogger.log(e);
			}
			catch (Throwable ignored) {
			}
			if (previous != null) {
				previous.uncaughtException(thread, e);
			}
		}

	}

}
