/*
 * Turns events into JSON and adds the current user id and log server. Each line goes to the debug
 * log and is queued on one background thread that appends it to the file. enable, setLogServer,
 * login and logout change volatile state that later log calls read.
 */
package com.ys.yslog

import com.hikvision.hikconnect.utils.JsonUtils
import unnamed.AppContext
import unnamed.Logger2
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/**
 * The app's data log. While enabled, each event is written as one JSON line, with the logged-in
 * user, to yslog/events.log in the app's files, in the order logged.
 */
object YsLog {

    /**
     * A single thread runs the appends one after another in the order they were queued, so lines
     * from different callers never interleave.
     */
    private val writer = Executors.newSingleThreadExecutor()

    @Volatile
    private var enabled = true

    @Volatile
    private var logServer: String = ""

    @Volatile
    private var userId: String? = null

    @Volatile
    private var sessionId: String? = null

    @JvmStatic
    fun enable(enable: Boolean) {
        enabled = enable
    }

    @JvmStatic
    fun setLogServer(server: String?) {
        // A null server is stored as an empty string.
        logServer = server ?: ""
    }

    @JvmStatic
    fun login(userId: String?, sessionId: String?) {
        this.userId = userId
        this.sessionId = sessionId
    }

    @JvmStatic
    fun logout() {
        userId = null
        sessionId = null
    }

    @JvmStatic
    fun log(event: CommonEvent?) {
        event ?: return
        log(JsonUtils.toJson(event))
    }

    @JvmStatic
    fun log(json: String?) {
        if (!enabled || json == null) return
        // The uid and server are read when log is called, so an event logged before logout keeps
        // the old user even if it is written afterwards.
        val line = JsonUtils.combineJson(mapOf("uid" to userId, "server" to logServer), json)
        Logger2.logDebug("YsLog", line)
        // Without an app context the event reaches only the debug log and no write is queued.
        val dir = AppContext.getInstance().context?.filesDir ?: return
        writer.execute {
            try {
                File(dir, "yslog").apply { mkdirs() }.resolve("events.log").appendText(line + "\n")
            } catch (e: IOException) {
                Logger2.logDebug("YsLog", "write failed: " + e.message)
            }
        }
    }
}
