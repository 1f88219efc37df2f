/*
 * Handles any uncaught exception on its thread by ending the whole process with exit status 2.
 */
package com.valnedex.psyclone_common;

final class LoadsinExceptionHandler implements Thread.UncaughtExceptionHandler {
    final Psyclone_loadsin owner;

    LoadsinExceptionHandler(Psyclone_loadsin context) {
        this.owner = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable t) {
        System.exit(2);
    }
}
