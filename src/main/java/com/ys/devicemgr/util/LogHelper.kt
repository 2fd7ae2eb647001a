/*
 * Sends each log message to Android logcat and to a local logger looked up through ARouter. Logcat
 * output needs the DEBUG init flag and a non-empty message. The local logger gets a message
 * whenever both tag and message are non-empty, whatever DEBUG says. The long-named methods do the
 * work and the one-letter overloads forward to them. getLocalLog looks up the local logger lazily,
 * on first need.
 */
package com.ys.devicemgr.util

import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.log.route.api.LogCommonAPI
import com.ys.devicemgr.DeviceManager
import unnamed.LocalLogger

object LogHelper {

    /**
     * Read once, when the object is first used. It gates logcat output only, never the local
     * logger.
     */
    val DEBUG = DeviceManager.getInitParam().log

    @JvmStatic
    fun verboseLog(tag: String?, content: String?) {
        if (DEBUG && !TextUtils.isEmpty(content)) {
            Log.v(tag, content!!)
        }
        tag?.takeIf { it.isNotEmpty() }?.let { t1 ->
            content?.takeIf { it.isNotEmpty() }?.let { c1 ->
                getLocalLog()?.d(t1, c1)
            }
        }
    }

    @JvmStatic
    fun debugLog(tag: String?, content: String?) {
        if (DEBUG && !TextUtils.isEmpty(content)) {
            Log.d(tag, content!!)
        }
        tag?.takeIf { it.isNotEmpty() }?.let { t1 ->
            content?.takeIf { it.isNotEmpty() }?.let { c1 ->
                getLocalLog()?.d(t1, c1)
            }
        }
    }

    @JvmStatic
    fun debugLog(tag: String?, content: String?, t: Throwable) {
        if (DEBUG && !TextUtils.isEmpty(content)) {
            Log.d(tag, content, t)
        }
        tag?.takeIf { it.isNotEmpty() }?.let { t1 ->
            content?.takeIf { it.isNotEmpty() }?.let { c1 ->
                getLocalLog()?.d(t1, c1)
            }
        }

    }

    @JvmStatic
    fun infoLog(tag: String?, content: String?) {
        if (DEBUG && !TextUtils.isEmpty(content)) {
            Log.i(tag, content!!)
        }
        tag?.takeIf { it.isNotEmpty() }?.let { t1 ->
            content?.takeIf { it.isNotEmpty() }?.let { c1 ->
                getLocalLog()?.d(t1, c1)
            }
        }
    }

    @JvmStatic
    fun warnLog(tag: String?, content: String?) {
        if (DEBUG && !TextUtils.isEmpty(content)) {
            Log.w(tag, content!!)
        }
        tag?.takeIf { it.isNotEmpty() }?.let { t1 ->
            content?.takeIf { it.isNotEmpty() }?.let { c1 ->
                getLocalLog()?.w(t1, c1)
            }
        }
    }

    @JvmStatic
    fun warnLog(tag: String?, content: String?, t: Throwable) {
        if (DEBUG && !TextUtils.isEmpty(content)) {
            Log.w(tag, content, t)
        }
        tag?.takeIf { it.isNotEmpty() }?.let { t1 ->
            content?.takeIf { it.isNotEmpty() }?.let { c1 ->
                getLocalLog()?.w(t1, c1)
                getLocalLog()?.logThrowable(t1, t)
            }
        }
    }

    @JvmStatic
    fun warnLog(tag: String?, t: Throwable?) {
        if (DEBUG && null != t) {
            Log.w(tag, t)
        }
        tag?.takeIf { it.isNotEmpty() }?.let { t1 ->
            t?.let { throwable ->
                getLocalLog()?.logThrowable(t1, throwable)
            }
        }
    }


    @JvmStatic
    fun errorLog(tag: String?, content: String?) {
        if (DEBUG && !TextUtils.isEmpty(content)) {
            Log.e(tag, content!!)
        }
        tag?.takeIf { it.isNotEmpty() }?.let { t1 ->
            content?.takeIf { it.isNotEmpty() }?.let { c1 ->
                getLocalLog()?.e(t1, c1)
            }
        }
    }

    @JvmStatic
    fun errorLog(tag: String?, content: String?, t: Throwable) {
        if (DEBUG && !TextUtils.isEmpty(content)) {
            Log.e(tag, content, t)
        }

        tag?.takeIf { it.isNotEmpty() }?.let { t1 ->
            content?.takeIf { it.isNotEmpty() }?.let { c1 ->

                getLocalLog()?.e(t1, c1)
                getLocalLog()?.logThrowable(t1, t)

            }
        }

    }

    @JvmStatic
    fun makeLogTag(cls: Class<*>): String? {
        return "Androidpn_" + cls.simpleName
    }


    @Volatile
    private var localLogField: LocalLogger? = null

    @Volatile
    private var isInit = false

    private var lock: Any = Object()

    /**
     * Resolves the local logger through ARouter once; stays null if ARouter is not initialised yet.
     */
    @JvmStatic
    fun getLocalLog(): LocalLogger? {
        // The unlocked check lets calls skip the lock once a lookup has succeeded. The second
        // check stops two threads that both passed the first from navigating twice.
        if (!isInit && localLogField == null) {
            synchronized(lock) {
                if (!isInit && localLogField == null) {
                    try {
                        localLogField = ARouter.getInstance().navigation(LogCommonAPI::class.java)?.logger
                        isInit = true
                    } catch (e: InitException) {
                        isInit = false
                    }
                }
            }
        }

        return localLogField
    }

    @JvmStatic
    fun v(tag: String?, content: String?) {
        verboseLog(tag, content)
    }

    @JvmStatic
    fun v(tag: String?, callback: () -> String?) {
        v(tag, callback().orEmpty())
    }

    @JvmStatic
    fun d(tag: String?, content: String?) {
        debugLog(tag, content)
    }

    @JvmStatic
    fun d(tag: String?, content: String?, t: Throwable) {
        debugLog(tag, content, t)
    }

    @JvmStatic
    fun d(tag: String?, callback: () -> String?) {
        d(tag, callback().orEmpty())
    }

    @JvmStatic
    fun i(tag: String?, content: String?) {
        infoLog(tag, content)
    }

    @JvmStatic
    fun i(tag: String?, callback: () -> String?) {
        i(tag, callback().orEmpty())
    }

    @JvmStatic
    fun w(tag: String?, callback: () -> String?) {
        w(tag, callback().orEmpty())
    }


    @JvmStatic
    fun w(tag: String?, content: String?) {
        warnLog(tag, content)
    }

    @JvmStatic
    fun w(tag: String?, t: Throwable) {
        warnLog(tag, t)
    }

    @JvmStatic
    fun e(tag: String?, content: String?) {
        errorLog(tag, content)
    }

    @JvmStatic
    fun e(tag: String?, callback: () -> String?) {
        e(tag, callback().orEmpty())
    }

    @JvmStatic
    fun e(tag: String?, content: String?, t: Throwable) {
        errorLog(tag, content, t)
    }


}
