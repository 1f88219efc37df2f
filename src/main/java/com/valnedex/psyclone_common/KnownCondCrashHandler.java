/*
 * On any uncaught throwable it handles, exits the process with status 2 and takes no other action.
 */
package com.valnedex.psyclone_common;

final class KnownCondCrashHandler implements Thread.UncaughtExceptionHandler {

    final Psyclone_knowncond activity;

    KnownCondCrashHandler(Psyclone_knowncond a) {

        activity = a;

    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {

        System.exit(2);

    }

}
