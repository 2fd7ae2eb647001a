/*
 * Forwards each call to the matching android.util.Log level under the given tag. Because toString
 * is called on the nullable message, a null message is logged as the text "null".
 */
package com.ys.ezplayer.utils

import android.util.Log

/**
 * Log of the player library; the forms that take a lambda build the message only when called.
 */
object LogHelper {
    @JvmStatic fun d(tag: String?, content: String?) { Log.d(tag, content.toString()) }
    @JvmStatic fun d(tag: String?, content: String?, t: Throwable?) { Log.d(tag, content.toString(), t) }
    /**
     * Runs the lambda at once and logs its result through the string form above, so the message is
     * built on every call.
     */
    @JvmStatic fun d(tag: String?, content: () -> String?) = d(tag, content())
    @JvmStatic fun i(tag: String?, content: String?) { Log.i(tag, content.toString()) }
    @JvmStatic fun i(tag: String?, content: () -> String?) = i(tag, content())
    @JvmStatic fun w(tag: String?, content: String?) { Log.w(tag, content.toString()) }
    /**
     * Logs the throwable's stack trace with no message of its own.
     */
    @JvmStatic fun w(tag: String?, t: Throwable?) { Log.w(tag, t) }
    @JvmStatic fun w(tag: String?, content: () -> String?) = w(tag, content())
    @JvmStatic fun e(tag: String?, content: String?) { Log.e(tag, content.toString()) }
    @JvmStatic fun e(tag: String?, content: String?, t: Throwable?) { Log.e(tag, content.toString(), t) }
    @JvmStatic fun e(tag: String?, content: () -> String?) = e(tag, content())
}
