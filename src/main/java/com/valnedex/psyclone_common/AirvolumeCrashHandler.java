/*
 * Ends the process with exit status 2 on any uncaught throwable it receives, and does nothing
 * else.
 */
package com.valnedex.psyclone_common;

final class AirvolumeCrashHandler implements Thread.UncaughtExceptionHandler {

    final Psyclone_airvolume activity;

    AirvolumeCrashHandler(Psyclone_airvolume a) {

        activity = a;

    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {

        System.exit(2);

    }
}
