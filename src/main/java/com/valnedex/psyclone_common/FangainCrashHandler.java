/*
 * Stops the whole process with status 2 whenever it handles an uncaught throwable, without logging
 * it.
 */
package com.valnedex.psyclone_common;

final class FangainCrashHandler implements Thread.UncaughtExceptionHandler {

    final Psyclone_fangain activity;

    FangainCrashHandler(Psyclone_fangain a) {

        activity = a;

    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {

        System.exit(2);

    }
}
