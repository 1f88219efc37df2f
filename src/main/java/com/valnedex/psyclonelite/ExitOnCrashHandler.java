/*
 * Installed by Psyclone_main as the default handler, it ends the whole process with exit status 2
 * whenever any thread throws an uncaught throwable.
 */
package com.valnedex.psyclonelite;

final class ExitOnCrashHandler implements Thread.UncaughtExceptionHandler {
    final Psyclone_main mainActivity;

    ExitOnCrashHandler (Psyclone_main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void uncaughtException (Thread thread, Throwable ex) {

        System.exit(2);
    }
}
