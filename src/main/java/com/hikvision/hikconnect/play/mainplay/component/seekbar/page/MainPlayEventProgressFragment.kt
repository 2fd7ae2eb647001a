/*
 * Shows a seek bar with time labels for playback of an alarm event, moves it once a second while
 * playback runs, and turns a finished drag into a seek. initViews sets a first range from the
 * alarm's start time, and onPlaySuccess replaces it with the source's lastPlayTime to playbackTime
 * range. ProgressHandler re-posts message 1 every second on the main looper, and each tick calls
 * updateProgress, which asks the controller for the OSD time. Pause, stop, failure, onStop, view
 * destruction and source changes remove message 1 before any new post, so only one tick chain
 * runs.
 */
package com.hikvision.hikconnect.play.mainplay.component.seekbar.page

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.utils.times.DateTimeUtil
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import unnamed.AlarmPlaybackSource
import unnamed.AppUtils
import unnamed.Logger2
import unnamed.PlayCallback
import unnamed.PlaybackController
import unnamed.PlayComponent
import unnamed.PlayPageController
import unnamed.R
import unnamed.ViewIdConstants

class MainPlayEventProgressFragment : ComponentFragment(), PlayComponent.SourceChangeListener,
    SeekBar.OnSeekBarChangeListener,
    PlayCallback {
    /**
     * Set while the user drags the thumb, so updateProgress leaves the bar and labels alone until
     * the drag ends.
     */
    var seeking = false
    /**
     * Latest OSD time that updateProgress received.
     */
    var currentTime: Calendar? = null
    var endTime: Calendar? = null
    /**
     * Base for seek targets. It is set from the alarm in initViews and replaced in onPlaySuccess,
     * while updateProgress reads the source's times directly.
     */
    var startTime: Calendar? = null
    var alarmInfo: AlarmLogInfo? = null

    /**
     * One handler per fragment; message 1 is the one-second tick.
     */
    val progressHandler: ProgressHandler =
        ProgressHandler(
            this
        )

    /**
     * Sets the bar's bottom margin by orientation (40 dp landscape, 0 portrait), seeds the range
     * from the alarm, and shows the bar only when the current controller's playController is a
     * PlaybackController.
     */
    override fun initViews(view: View) {
        //进度条
        if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            val params =
                requireView().findViewById<LinearLayout>(ViewIdConstants.remoteplayback_progress_ly).layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = Utils.dip2px(
                context,
                40f
            )
            requireView().findViewById<LinearLayout>(ViewIdConstants.remoteplayback_progress_ly).layoutParams =
                params
        } else {
            val params =
                requireView().findViewById<LinearLayout>(ViewIdConstants.remoteplayback_progress_ly).layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = Utils.dip2px(
                context,
                0f
            )
            requireView().findViewById<LinearLayout>(ViewIdConstants.remoteplayback_progress_ly).layoutParams =
                params
        }
        requireView().findViewById<SeekBar>(ViewIdConstants.remoteplayback_progress_seekbar).progress =
            0
        requireView().findViewById<SeekBar>(ViewIdConstants.remoteplayback_progress_seekbar)
            .setOnSeekBarChangeListener(this)

        // the event range starts 10 s before the alarm and lasts 70 s, or 130 s for an alarm of a related device
        val alarmPlaybackSource = eventSource
        alarmInfo = alarmPlaybackSource?.alarmInfo
        // Example: an alarm at 12:00:00 gives a start of 11:59:50. With matching serials the end
        // is 12:01:00 and the max is 70; otherwise the end is 12:02:00 and the max is 130.
        if (alarmInfo != null && AppUtils.isNotNull(
                alarmInfo!!.alarmStartTime
            )
        ) {
            startTime = DateTimeUtil.parseCalendar(
                alarmInfo!!.alarmStartTime
            )
            startTime!!.add(
                Calendar.SECOND,
                -10
            )
            // TextUtils.equals is also true when both serials are null.
            val isIpcAlarm =
                TextUtils.equals(
                    alarmInfo!!.deviceSerial,
                    alarmInfo!!.relatedDeviceSerial
                )
            requireView().findViewById<SeekBar>(ViewIdConstants.remoteplayback_progress_seekbar).max =
                (if (isIpcAlarm) 70 else 130)
            // Cloned so that adding seconds to endTime does not move startTime.
            endTime = startTime!!.clone() as? Calendar
            endTime?.add(
                Calendar.SECOND,
                if (isIpcAlarm) 70 else 130
            )
            val format = SimpleDateFormat("HH:mm:ss")
            val startTimeText =
                format.format(startTime!!.timeInMillis)
            val endTimeText =
                format.format(endTime?.timeInMillis)
            requireView().findViewById<TextView>(ViewIdConstants.remoteplayback_begin_time_tv)?.text =
                startTimeText
            requireView().findViewById<TextView>(ViewIdConstants.remoteplayback_end_time_tv)?.text =
                endTimeText
            Logger2.d(
                "PlaybackFileProvider",
                "init event playback start = $startTimeText, end = $endTimeText"
            )
        }

        //check controller not null and in playback mode
        val controller = component?.currentController
        if (controller != null && controller.playController is PlaybackController) {
            requireView().findViewById<LinearLayout>(ViewIdConstants.remoteplayback_progress_ly).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(ViewIdConstants.remoteplayback_progress_ly).visibility =
                View.GONE
        }
    }

    /**
     * Registers for source changes and play callbacks before inflating; the source listener is
     * removed again in onDestroyView.
     */
    override fun createView(inflater: LayoutInflater): View {
        component?.addSourceChangeListener(this)
        addCallback(this)
        return inflater.inflate(R.layout.main_event_progress_view, null, false)
    }

    /**
     * A pause only halts the tick; the bar stays visible.
     */
    override fun onPlayPause() {
        onPlayStopped()
    }

    override fun onPlayStopped() {
        progressHandler.removeMessages(1)
    }

    /**
     * Example: lastPlayTime 11:59:50 and playbackTime 12:01:00 give a max of 70. If either time is
     * null, the range from initViews stays.
     */
    override fun onPlaySuccess() {
        requireView().findViewById<LinearLayout>(ViewIdConstants.remoteplayback_progress_ly).visibility =
            View.VISIBLE
        val rangeStart = eventSource?.lastPlayTime
        val rangeEnd = eventSource?.playbackTime
        if (AppUtils.isNotNull(rangeStart) && AppUtils.isNotNull(rangeEnd)) {
            startTime = rangeStart
            endTime = rangeEnd
            val format = SimpleDateFormat("HH:mm:ss")
            val startTimeText = format.format(rangeStart!!.timeInMillis)
            val endTimeText = format.format(rangeEnd!!.timeInMillis)
            requireView().findViewById<TextView>(ViewIdConstants.remoteplayback_begin_time_tv).text =
                startTimeText
            requireView().findViewById<TextView>(ViewIdConstants.remoteplayback_end_time_tv).text =
                endTimeText
            // seek bar unit is one second
            val max = (rangeEnd.timeInMillis - rangeStart.timeInMillis).toInt() / 1000
            requireView().findViewById<SeekBar>(ViewIdConstants.remoteplayback_progress_seekbar).max =
                max
            Logger2.d(
                "PlaybackFileProvider",
                "init event playback start = $startTimeText, end = $endTimeText"
            )
        }
        updateProgress()
        // Removing first keeps a second chain from starting when the tick is already running.
        progressHandler.removeMessages(1)
        progressHandler.sendEmptyMessageDelayed(
            1,
            1000
        )
    }

    override fun onPlayResume() {
        updateProgress()
    }

    override fun onPlayProgressChanged() {
        updateProgress()
    }

    /**
     * onStop halted the tick, so the fragment re-syncs with the current play status when it
     * becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        when (controller?.playStatus) {
            PlayStatus.PLAYING -> {
                onPlaySuccess()
            }

            PlayStatus.PAUSE -> {
                onPlayStopped()
            }

            PlayStatus.LOADING -> {
                updateProgress()
            }

            else -> {
                onPlayStopped()
            }
        }
        updateProgress()

        // onPlaySuccess has already posted this tick for PLAYING; the removal here keeps it to a
        // single chain.
        if (controller?.playStatus == PlayStatus.PLAYING) {
            progressHandler.removeMessages(1)
            progressHandler.sendEmptyMessageDelayed(
                1,
                1000
            )
        }
    }

    /**
     * Hides the bar and stops ticking until a later onPlaySuccess shows it again.
     */
    override fun onPlayFail(surfaceIndex: Int) {
        requireView().findViewById<LinearLayout>(ViewIdConstants.remoteplayback_progress_ly).visibility =
            View.GONE
        progressHandler.removeMessages(1)
    }

    /**
     * Null when there is no component or the source is not an AlarmPlaybackSource; updateProgress
     * then does nothing.
     */
    val eventSource: AlarmPlaybackSource?
        get() = component?.currentSource as? AlarmPlaybackSource

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
    }

    /**
     * Needs the component to be a PlayPageController, or the cast throws. setVisible(true) here is
     * paired with setVisible(false) when the drag ends.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        (component as PlayPageController).setVisible(true)
        seeking = true
    }

    /**
     * Clears seeking only after the seek request, so the tick does not write the bar before then.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val progress =
            seekBar!!.progress
        // The seek target is startTime plus the progress in seconds, e.g. progress 25 gives start
        // + 25 s; a null startTime seeks nowhere.
        val tempTime = startTime?.clone() as? Calendar
        tempTime?.add(
            Calendar.SECOND,
            progress
        )
        // A null controller drops the seek silently.
        tempTime?.let { controller?.seek(false, it) }
        (component as PlayPageController).setVisible(false)
        seeking = false
    }

    /**
     * Halts the tick while the fragment is not started; onStart posts it again when playing.
     */
    override fun onStop() {
        super.onStop()
        progressHandler.removeMessages(1)
    }

    /**
     * Removes the pending tick before the view goes away, because updateProgress writes into the
     * view.
     */
    override fun onDestroyView() {
        component?.removeSourceChangeListener(this)
        progressHandler.removeMessages(1)
        super.onDestroyView()
    }

    /**
     * A new source starts ticking at once rather than after a delay. A null new source leaves the
     * tick stopped.
     */
    override fun onSourceChanged(
        oldSource: PlaySource?,
        newSource: PlaySource?
    ) {
        progressHandler.removeMessages(1)

        if (newSource != null) {
            updateProgress()

            progressHandler.sendEmptyMessage(1)
        }

    }

    /**
     * Holds the fragment weakly so a pending message does not keep it alive.
     */
    class ProgressHandler(fragment: MainPlayEventProgressFragment) :
        Handler(Looper.getMainLooper()) {
        var fragmentRef: WeakReference<MainPlayEventProgressFragment> =
            WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // Returning without re-posting ends the chain once the fragment has been
                    // collected.
                    val fragment = fragmentRef.get() ?: return
                    fragment.updateProgress()
                    sendEmptyMessageDelayed(
                        1,
                        1000
                    )
                }
            }
        }
    }

    /**
     * Example: lastPlayTime 11:59:50 and an OSD time of 12:00:15 give progress 25. The begin label
     * then shows the current time instead of the range start. Nothing changes if either range end
     * or the OSD time is null.
     */
    private fun updateProgress() {
        val startTime = eventSource?.lastPlayTime
        val endTime = eventSource?.playbackTime
        if (startTime != null && endTime != null) {
            // The OSD time arrives in a callback, so the view may already be gone; the null-safe
            // view lookups allow for that.
            controller?.requestOsd { currentTime ->
                if (currentTime != null) {
                    this@MainPlayEventProgressFragment.currentTime = currentTime
                    if (!seeking) {
                        val currentProgress = (currentTime.timeInMillis - startTime.timeInMillis).toInt() / 1000
                        view?.findViewById<SeekBar>(ViewIdConstants.remoteplayback_progress_seekbar)?.progress = currentProgress
                        val format = SimpleDateFormat("HH:mm:ss")
                        val currentTimeText = format.format(currentTime.timeInMillis)
                        val endTimeText = format.format(endTime.timeInMillis)
                        view?.findViewById<TextView>(ViewIdConstants.remoteplayback_begin_time_tv)?.text = currentTimeText
                        view?.findViewById<TextView>(ViewIdConstants.remoteplayback_end_time_tv)?.text = endTimeText
                    }
                }
            }
        }
    }
}
