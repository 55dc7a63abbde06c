/*
 * Static wrappers around android.util.Log that write every message under one fixed tag at error,
 * verbose or debug level.
 */
package com.altetia.hodormobile.domain.util;

import android.util.Log;

public class Trace {

  public static void logException(Throwable throwable) {
    // Index 1 of a fresh stack trace is the method that called logException, so the prefix names
    // the caller's file and line, for example "(Foo.java:42)".
    StackTraceElement caller = new Throwable().getStackTrace()[1];
    String message = "("+caller.getFileName() + ":" + caller.getLineNumber() + ")\n";
    Log.e("Moobox", message + Log.getStackTraceString(throwable));
  }

  public static void logError(String msg) {
    Log.e("Moobox", msg);
  }

  public static void logVerbose(String message) {
    logVerboseMessage(message);
  }

  public static void logVerboseMessage(String message) {
    Log.v("Moobox", message);
  }
    public static void logDebug(String message) {
        Log.d("Moobox", message);
    }
}
