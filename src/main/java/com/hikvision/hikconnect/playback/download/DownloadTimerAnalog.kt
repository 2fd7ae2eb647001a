package com.hikvision.hikconnect.playback.download

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The download button's progress while a clip downloads: the download reports no progress of its
 * own, so the progress runs with time up to 80 % (state 1), then waits (state 2) until
 * [notifyDownloadCompleted] brings it to 100 % (state 4). State 0 is idle.
 */
class DownloadTimerAnalog {

    interface ScheduleCallback {
        fun onScheduleEnd(first: Int, progress: Int, scheduleInfo: ScheduleInfo)

        fun onProgressUpdate(duration: Int, progress: Int, scheduleInfo: ScheduleInfo)
    }

    interface TimerListener {
        fun onTimerUpdate(state: Int, currentTime: Long, totalTime: Long)
    }

    /** How far the run has come, in milliseconds. */
    class ScheduleInfo(var currentTime: Long, var totalTime: Long)

    var state = 0
    var progress = 0
    val initialTime = 0L
    var currentTime = initialTime
    val totalTime = 10000L
    val scheduleInfo = ScheduleInfo(currentTime, totalTime)
    var executor: ScheduledThreadPoolExecutor? = null
    var scheduleCallback: ScheduleCallback? = null
    var timerListener: TimerListener? = null
    private var task: ScheduledFuture<*>? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Starts the run from the current time, a tick each 100 ms, reported on the main thread. */
    @Synchronized
    fun startTimerTask() {
        val executor = executor?.takeUnless { it.isShutdown } ?: ScheduledThreadPoolExecutor(1).also { executor = it }
        task = executor.scheduleAtFixedRate({ tick() }, TICK, TICK, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    fun cancelTimerTask() {
        task?.cancel(false)
        task = null
    }

    @Synchronized
    fun stop() {
        cancelTimerTask()
        executor?.shutdown()
    }

    @Synchronized
    private fun tick() {
        if (state != 1) return
        currentTime = minOf(currentTime + TICK, totalTime * 80 / 100)
        progress = (currentTime * 100 / totalTime).toInt()
        report()
    }

    /** The download finished: the progress is full. */
    @Synchronized
    fun notifyDownloadCompleted() {
        stop()
        state = 4
        currentTime = totalTime
        progress = 100
        report()
    }

    private fun report() {
        scheduleInfo.currentTime = currentTime
        scheduleInfo.totalTime = totalTime
        val progress = progress
        mainHandler.post { scheduleCallback?.onProgressUpdate(totalTime.toInt(), progress, scheduleInfo) }
    }

    companion object {
        private const val TICK = 100L
    }
}
