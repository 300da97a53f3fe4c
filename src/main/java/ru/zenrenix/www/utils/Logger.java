/*
 * Writes to the Android log under one tag at debug, info, warning or error level; String.valueOf
 * turns a null message into "null", and the Throwable form adds the stack trace.
 */
package ru.zenrenix.www.utils;

import android.util.Log;

public final class Logger {

    private static final String TAG = "TMDriver";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warning(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
