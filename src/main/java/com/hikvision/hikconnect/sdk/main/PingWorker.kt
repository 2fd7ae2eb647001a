/*
 * Measures reachability of the session domain with the system ping command at most once a day.
 * When at least 24 hours have passed since LoginPrefs.pingNetTime, it sends four pings, parses the
 * received count and average round-trip time, stores the current time and logs an AppPingNetEvent.
 * A run that comes too early, finds no received count or throws returns Result.failure().
 */
package com.hikvision.hikconnect.sdk.main

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.hikvision.hikconnect.log.dclog.event.AppPingNetEvent
import com.ys.yslog.YsLog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern
import unnamed.Logger2
import unnamed.LoginPrefs
import unnamed.AppContext as SessionStore

class PingWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    companion object {
        val TAG = PingWorker::class.simpleName
    }

    @Throws(IOException::class)
    override fun doWork(): Result {
        // 1000 * 60 * 60 * 24 is 86,400,000 ms; pingNetTime moves only after a parsed summary, so
        // a failed run leaves the gate open.
        if (System.currentTimeMillis() - LoginPrefs.pingNetTime.get()!! >= 1000 * 60 * 60 * 24) {
            val target = SessionStore.instance.domain
            Logger2.logDebug(TAG, "target = $target")
            var result = false
            var avgTime = 0f
            // -1 means no summary line was seen; despite the name it holds the received packet
            // count.
            var errCount = -1
            var bufferedReader: BufferedReader? = null
            var process: Process? = null
            try {
                // -c 4 sends four packets, matching the 4f divisor below, and -w 10 caps the run
                // at 10 seconds.
                val command = "ping -c 4 -w 10 $target"

                process = Runtime.getRuntime().exec(command)
                val receivedPattern = Pattern.compile("(\\d+) received,")
                // For "rtt min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms" the group is
                // 10.1/12.3/15.0/1.2, which splits into four parts; index 1, 12.3, is taken as the
                // average.
                val rttPattern = Pattern.compile("= (\\S+) ms")
                bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
                var tempLine = bufferedReader!!.readLine()
                while (tempLine != null) {
                    val receivedMatcher = receivedPattern.matcher(tempLine)
                    if (receivedMatcher.find()) {
                        // For "4 packets transmitted, 3 received," this gives 3, later reported as
                        // 3 / 4f = 0.75.
                        errCount = receivedMatcher.group(1).toInt()
                        Logger2.logDebug(TAG, "receivedCount = $errCount")
                        tempLine = bufferedReader!!.readLine()
                        continue
                    }
                    val rttMatcher = rttPattern.matcher(tempLine)
                    if (rttMatcher.find()) {
                        val avgTimes = rttMatcher.group(1).split('/')
                        if (avgTimes.size > 2) {
                            avgTime = avgTimes[1].toFloat()
                            Logger2.logDebug(TAG, "avgTime = $avgTime")
                        }
                        tempLine = bufferedReader!!.readLine()
                        continue
                    }
                    tempLine = bufferedReader!!.readLine()
                }
                if (errCount > -1) {
                    result = true
                    LoginPrefs.pingNetTime.set(System.currentTimeMillis())
                    YsLog.log(AppPingNetEvent((avgTime), (errCount / 4f)))
                }
            } catch (e: Exception) {
                // Exceptions are logged, not rethrown, so result stays false and the worker fails.
                Logger2.logThrowable(TAG, e)
            } finally {
                process?.destroy()
                bufferedReader?.close()
            }
            if (result) {
                return Result.success()
            } else {
                return Result.failure()
            }
        } else {
            return Result.failure()
        }
    }
}
