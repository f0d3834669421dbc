/*
 * Wraps android.util.Log behind one static on/off switch. init sets the switch, and each level
 * method logs only while it is on, using the tag "Logger" when no tag is given. showLogCompletion
 * ignores the switch and splits long text into debug entries of at most 4000 characters.
 */
package com.cysanor.library.utils;

import android.util.Log;

public class Logger {
  private static boolean isOpen = true;

  /**
   * Any value other than "open" (case ignored), null included, turns logging off; before init the
   * switch is on.
   */
  public static void init(String open_status) {
    if ("open".equalsIgnoreCase(open_status)) {
      isOpen = true;
    } else {
      isOpen = false;
    }
  }

  public static void v(String tag, String msg) {
    if (isOpen) {
      Log.v(tag, msg);
    }
  }

  public static void i(String msg) {
    if (isOpen) {
      Log.i("Logger", msg);
    }
  }

  public static void i(String tag, String msg) {
    if (isOpen) {
      Log.i(tag, msg);
    }
  }

  public static void d(String msg) {
    if (isOpen) {
      Log.d("Logger", msg);
    }
  }

  public static void d(String tag, String msg) {
    if (isOpen) {
      Log.d(tag, msg);
    }
  }

  public static void w(String msg) {
    if (isOpen) {
      Log.w("Logger", msg);
    }
  }

  public static void w(String tag, String msg) {
    if (isOpen) {
      Log.w(tag, msg);
    }
  }

  public static void e(String msg) {
    if (isOpen) {
      Log.e("Logger", msg);
    }
  }

  public static void e(String tag, String msg) {
    if (isOpen) {
      Log.e(tag, msg);
    }
  }

  public static void e(Exception e) {
    if (isOpen) {
      // A null exception is logged as the text "e = null" instead of throwing.
      Log.e("Logger", e != null ? e.toString() : "e = null");
    }
  }

  public static void e(String tag, Exception e) {
    if (isOpen) {
      Log.e(tag, e != null ? e.toString() : "e = null");
    }
  }

  /**
   * Logs long content in chunks of 4000 characters, regardless of isOpen
   */
  public static void showLogCompletion(String TAG, String content) {
    // Example: 9000 characters logs the first 4000, then recurses on "\n" plus the remaining 5000
    // (5001 characters), which logs 4000 more and then the last 1001.
    if (content.length() > 4000) {
      Log.d(TAG, "\n" + content.substring(0, 4000));
      if (content.length() - 4000 > 4000) {
        showLogCompletion(TAG, "\n" + content.substring(4000, content.length()));
      } else {
        Log.d(TAG, "\n" + content.substring(4000, content.length()));
      }
    } else {
      Log.d(TAG, "\n" + content);
    }
  }

}
