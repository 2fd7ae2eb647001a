/*
 * Feeds download progress from a DownloadTimerAnalog to a DownloadView. At construction the
 * presenter builds a ScheduleCallback and installs it on its own timer, so each progress tick the
 * timer reports reaches the view. Device and camera are read from static fields on
 * PlaybackDownloadActivity, which must be set before the presenter is built. Each tick also asks
 * MediaDownloadManager whether a download is still running, and stops the timer when none is.
 */
package com.hikvision.hikconnect.playback.download

import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import java.util.concurrent.ScheduledThreadPoolExecutor
import unnamed.AliasNamePresenterContract
import unnamed.DownloadView

class DownloadPresenter(view: DownloadView) : BasePresenter(view), AliasNamePresenterContract {

    val view = view
    /**
     * The !! throws NullPointerException at construction if the activity's static has not been set
     * yet; cameraInfo below has the same precondition.
     */
    var deviceInfo: DeviceInfoEx = PlaybackDownloadActivity.deviceInfo!!
    var cameraInfo: CameraInfoEx = PlaybackDownloadActivity.cameraInfo!!
    var timerAnalog: DownloadTimerAnalog = DownloadTimerAnalog()

    init {
        val scheduleCallback = object : DownloadTimerAnalog.ScheduleCallback {
            override fun onScheduleEnd(
                first: Int,
                progress: Int,
                scheduleInfo: DownloadTimerAnalog.ScheduleInfo
            ) {
            }

            override fun onProgressUpdate(
                duration: Int,
                progress: Int,
                scheduleInfo: DownloadTimerAnalog.ScheduleInfo
            ) {
                // Stopping the timer does not end this call: the tick's progress is still passed
                // to the view below.
                if (!MediaDownloadManager.isDownloading()) {
                    timerAnalog.stop()
                }

                // at 80 % a running timer is switched to state 2, its executor is shut down and the end callback fires
                if (progress >= 80) {
                    val timer = timerAnalog
                    if (timer.state == 1) {
                        synchronized(timer) {
                            timer.state = 2
                            val executor: ScheduledThreadPoolExecutor? = timer.executor
                            executor?.shutdown()
                            timer.scheduleCallback?.onScheduleEnd(timer.state, timer.progress, timer.scheduleInfo)
                        }
                    }
                }

                view.run {
                    updateDownloadProgress(progress)
                    // Completion is reported only when the timer's state reads 4 on this tick.
                    if (timerAnalog.state == 4) {
                        onDownloadCompleted()
                    }
                }
            }
        }

        timerAnalog.scheduleCallback = scheduleCallback
    }
}
