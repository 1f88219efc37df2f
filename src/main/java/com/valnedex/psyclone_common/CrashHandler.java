package com.valnedex.psyclone_common;

/**
 * Used as the handler for uncaught exceptions from Psyclone_default.
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {

	final Psyclone_default owner;

	CrashHandler (Psyclone_default instance) {

		owner = instance;
	}

	/**
	 * Closes the app with exit status 2 on any uncaught exception.
	 */

	@Override
	public final void uncaughtException (Thread thread, Throwable throwable) {

		// Ends the process at once without any logging or saving of state.
		System.exit(2);
	}
}
