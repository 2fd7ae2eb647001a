/*
 * Shows the current play time as a label and lets the user pick a new hour and minute on the same
 * day. Play-time changes arrive through onPlayTimeChanged, which stores the time and redraws the
 * label. A tap in portrait opens a picker seeded from the stored time, or from the source's start
 * time before any change has arrived; the picked time is combined with that day and pushed to
 * attached components through notifyTimeChanged. Source callbacks are ignored.
 */
package com.hikvision.hikconnect.playback.timebar.component.main_v2.page

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.ys.yslog.YsLog

import java.util.Calendar

import unnamed.PlayCallback
import unnamed.PlayComponent
import unnamed.R
import unnamed.TimePickerDialog
import unnamed.ViewIds

class PlaybackTimeLabelFragment : PlaybackTimeComponentFragment(), PlayComponent.SourceChangeListener, PlayCallback {

    /**
     * Last time received; stored even while detached so a later tap can still use it.
     */
    private var playbackDate: Calendar? = null

    companion object {
        fun newInstance(componentFragment: ComponentFragment) = PlaybackTimeLabelFragment()
    }

    override val parentComponent: ComponentFragment?
        get() = parentFragment as? ComponentFragment

    override fun onCreateComponentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.playback_time_label_component, container, false)
    }

    override fun onComponentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)
        // An invalid component closes the activity.
        if (isInvalid) activity?.finish()
    }

    override fun initComponentView(view: View, savedInstanceState: Bundle?) {
        super.initComponentView(view, savedInstanceState)
        this.view?.findViewById<TextView>(R.id.time_bar_text)?.setOnClickListener(::onTimeLabelClicked)
    }

    private fun onTimeLabelClicked(view: View) {
        val orientation = resources.configuration.orientation
        // Taps outside portrait do nothing.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) return
        // With neither a stored time nor a source start time, no picker opens.
        val calendar = playbackDate ?: ((playSource as? PlaybackSource)?.startTime ?: return)
        // Logs the tap as a button event before the picker is built.
        YsLog.log(AppBtnEvent(120004))
        val timePicker = TimePickerDialog.Builder(activity)
        timePicker.params.onTimeSelectListener = TimePickerDialog.OnTimeSelectListener { onTimeSelected(calendar, it) }
        val dialog: Dialog = timePicker.create(calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], activity?.getString(R.string.select_time).orEmpty())
        // Keeps the dialog full-screen so it does not bring back the status bar.
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.show()
    }

    /**
     * Starts from the current clock, so seconds and milliseconds come from now: a stored day with
     * picked [14, 5] gives 14:05 on that day plus the current seconds.
     */
    private fun onTimeSelected(playbackDate: Calendar, times: IntArray) {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = playbackDate[Calendar.YEAR]
        calendar[Calendar.MONTH] = playbackDate[Calendar.MONTH]
        calendar[Calendar.DAY_OF_MONTH] = playbackDate[Calendar.DAY_OF_MONTH]
        calendar[Calendar.HOUR_OF_DAY] = times[0]
        calendar[Calendar.MINUTE] = times[1]
        notifyTimeChanged(calendar)
    }

    override fun onSourceSelected(source: PlaySource) = Unit

    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) = Unit
    override fun onPlayTimeChanged(time: Calendar, trigger: Any) {
        playbackDate = time
        // The time is stored before this check, so only the label update is skipped while
        // detached.
        if (!isAdded) return
        val text = DateFormat.format("kk:mm:ss", time)
        view?.findViewById<TextView>(R.id.time_bar_text)?.text = text
    }
}
