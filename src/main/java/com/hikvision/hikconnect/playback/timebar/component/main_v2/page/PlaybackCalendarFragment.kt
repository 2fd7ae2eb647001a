/*
 * Shows the current playback date, with the time when isShowingTime is set, and lets the user
 * change the day through a popup date menu or previous/next day buttons. Opening the menu queries
 * the recorded days of the shown month on an IO thread and marks them enabled; changing the month
 * in the menu queries again. The single dateQueryTask field holds the latest query, each new query
 * disposes the previous one, and onDestroyView disposes what is left. Every date change goes
 * through selectDate, and source or time callbacks from the controller refresh the label.
 */
package com.hikvision.hikconnect.playback.timebar.component.main_v2.page

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.hikvision.hikconnect.playback.timebar.PlaybackFileProvider
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.utils.times.DateTimeUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

import unnamed.DateSelectMenu
import unnamed.PlayComponent
import io.reactivex.disposables.Disposable
import unnamed.R

/**
 * @desc 展示区日期选择
 */
open class PlaybackCalendarFragment : PlaybackTimeComponentFragment(), PlayComponent.SourceChangeListener {
    //lazy property. 日历选择的范围控制
    val earliestSelectableTime = lazy {
        // Computed once on first read of value, three months before that moment, so the lower
        // bound does not move while this instance lives.
        val c = Calendar.getInstance()
        c.add(Calendar.MONTH, -3)
        c.timeInMillis
    }
    var dateSelectMenu: DateSelectMenu? = null //日期选择菜单.
    var dateQueryTask: Disposable? = null

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        // When invalid, the activity is closed before any listener is registered, so nothing here
        // needs cleanup.
        if (isInvalid) {
            activity?.finish()
            return
        }
        // Paired with removeSourceChangeListener in onDestroyView.
        controller?.addSourceChangeListener(this)
        updateDateText()
        // opens the date menu and marks the days that have records
        val onSelectDateViewClick: (View) -> Unit = { anchor ->
            val menu = DateSelectMenu(anchor.context, earliestSelectableTime.value)
            dateSelectMenu = menu
            menu.onMonthChanged = { year, month, callback ->
                dateQueryTask?.dispose()
                dateQueryTask = Observable.create<List<Date>> { emitter ->
                    val fileProvider = PlaybackFileProvider.instance
                    // A null serial or channel throws inside create, which RxJava routes to
                    // onError, so the menu callback receives an empty list.
                    val serial = cameraInfo?.deviceInfoEx?.deviceSerial!!
                    val channelNo = cameraInfo?.cameraInfoEx?.channelNo!!
                    // The month is passed as month - 1, the same offset queryMonthDates applies
                    // before building its Calendar.
                    val dates = fileProvider.getRecordDates(serial, channelNo, year, month - 1)
                    // Skips emitting when the query was disposed meanwhile, for example after
                    // another month change replaced it.
                    if (!emitter.isDisposed) {
                        emitter.onNext(dates)
                        emitter.onComplete()
                    }
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ callback(it) }, { e ->
                        callback(emptyList())
                        e.printStackTrace()
                    })
            }
            menu.onDateSelected = { calendar -> selectDate(calendar) }
            val current = playbackSource?.getCurrentPlayTime() ?: Calendar.getInstance()
            val showEnabledDays: (List<Date>) -> Unit = { menu.setEnabledDates(it) }
            dateQueryTask?.dispose()
            dateQueryTask = queryMonthDates(current[Calendar.YEAR], current[Calendar.MONTH] + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showEnabledDays(it) }, { e ->
                    showEnabledDays(emptyList())
                    e.printStackTrace()
                })
            menu.show(anchor, current)
        }
        dateTextView?.setOnClickListener {
            onSelectDateViewClick(it)
        }
        this.view?.findViewById<View>(R.id.select_date_left)?.setOnClickListener {
            if (playSource == null) {
                return@setOnClickListener
            }
            // Stepping back is refused unless the play time is at least one day after the earliest
            // bound: with earliest at 10:00 on some day, 09:00 the next day is refused and 11:00
            // goes back.
            val calendar = playbackSource!!.getCurrentPlayTime()!!
            if (calendar.timeInMillis < (earliestSelectableTime.value.toLong() + 1000 * 60 * 60 * 24)) {
                //不能超过最大查询范围
                return@setOnClickListener
            }
            // Works on a clone so the Calendar returned by getCurrentPlayTime is not modified.
            val clone = calendar.clone() as Calendar
            clone.add(Calendar.DAY_OF_MONTH, -1)
            selectDate(clone)
        }
        this.view?.findViewById<View>(R.id.select_date_right)?.setOnClickListener {
            if (playSource == null) {
                return@setOnClickListener
            }
            val currentSecond = playbackSource!!.getCurrentPlayTime()!!
            // Stepping forward is refused once the play time falls on today's date, so future days
            // cannot be reached.
            if (DateTimeUtil.isSameDay(currentSecond, Calendar.getInstance())) {
                //不能超过最大查询范围
                return@setOnClickListener
            }
            val clone = currentSecond.clone() as Calendar
            // Calendar.add rolls over month and year, so the 31st of January becomes the 1st of
            // February.
            clone.add(Calendar.DAY_OF_MONTH, 1)
            selectDate(clone)
        }
    }

    override val parentComponent: ComponentFragment?
        get() = parentFragment as? ComponentFragment

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.playback_calendar_component, container, false)
    }

    fun selectDate(calendar: Calendar) {
        val source = playbackSource
        // Playback is only moved when the day differs; picking the same day only refreshes the
        // label.
        if (!DateTimeUtil.isSameDay(calendar, source?.getCurrentPlayTime())) {
            updatePlaybackDate(calendar)
        }

        updateDateText()
    }

    fun queryMonthDates(year: Int, month: Int): Observable<List<Date>> {
        val temp = Calendar.getInstance()
        // Sets year, zero-based month and day 1 together; the time of day keeps the current clock
        // time.
        temp[year, month - 1] = 1
        val searchDate = temp.time
        //1.query
        return Observable.create<Set<Int>> { emitter ->
            val fileProvider = PlaybackFileProvider.instance
            val serial = cameraInfo?.deviceInfoEx?.deviceSerial!!
            val channelNo = cameraInfo?.cameraInfoEx?.channelNo!!
            // The add type falls back to 1 when the device info lacks it.
            val days = fileProvider.getRecordDays(
                serial,
                channelNo, searchDate, cameraInfo?.deviceInfoEx?.deviceAddType ?: 1
            )
            if (!emitter.isDisposed) {
                emitter.onNext(days)
                emitter.onComplete()
            }
        }
            //2.map
            .map { rawDays ->
                val calendar = Calendar.getInstance()
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = month - 1
                val finalDays = ArrayList<Date>()
                for (day in rawDays) {
                    calendar[Calendar.DAY_OF_MONTH] = day
                    finalDays.add(calendar.time)
                }
                return@map finalDays
            }
    }

    /**
     * Looked up on every access; null while the fragment has no view.
     */
    val dateTextView: TextView? get() = view?.findViewById<View>(R.id.select_date) as TextView?

    @SuppressLint("SetTextI18n")
    fun updateDateText() {
        // Callbacks can arrive while the fragment is detached, when no view text should be set.
        if (!isAdded) {
            return
        }
        playSource?.let {
            // Without a current play time the label keeps its previous text.
            val calendar = playbackSource?.getCurrentPlayTime() ?: return@let
            val date = DateFormat.format("yyyy-MM-dd", calendar)
            val time = if (isShowingTime) {
                date.toString() + " " + DateFormat.format("kk:mm:ss", calendar)
            } else {
                date.toString()
            }
            dateTextView?.text = time
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only a landscape change closes the open menu; the popup stays in portrait.
            dateSelectMenu?.popupWindow?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        controller?.removeSourceChangeListener(this)
        // Disposing stops a pending query from calling back into a menu whose view is gone.
        dateQueryTask?.dispose()
        dateQueryTask = null
    }

    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
        updateDateText()
    }

    override fun onTimeChanged(time: Calendar, trigger: Any) {
        // Keeps the label, including the time part, in step with playback progress.
        updateDateText()
    }
}
