/*
 * Handles any uncaught exception on its thread by ending the whole process with exit status 2.
 */
package com.valnedex.psyclone_common;

final class ChartExceptionHandler implements Thread.UncaughtExceptionHandler {
    final Psyclone_chart owner;

    ChartExceptionHandler(Psyclone_chart context) {
        this.owner = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        System.exit(2);
    }
}
