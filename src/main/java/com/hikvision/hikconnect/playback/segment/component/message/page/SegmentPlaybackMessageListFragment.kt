/*
 * Builds a pull-to-refresh list in code once the view exists, derives the day's start and end
 * strings from the start-time argument, and starts the first load through the same action a pull
 * uses. Results come back through onMessagesLoaded or onMessagesFailed. isRefresh decides whether
 * a result replaces the rows or is added to them. A result that replaces the rows selects the
 * first alarm without playing it. The companion's static getters give Java code the listener, the
 * device and the otherwise private presenter.
 */
package com.hikvision.hikconnect.playback.segment.component.message.page

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.PlaybackMessageRefreshAction
import unnamed.R
import unnamed.SegmentAlarmCheckCallback

/**
 * The segment page's list of the camera's alarms on the day it was opened at
 * (EXTRA_DEVICE_ID, EXTRA_START_TIME): a pull at the top loads the day again, one at the foot loads
 * the older ones, and a tap marks the alarm seen and plays its clip.
 */
class SegmentPlaybackMessageListFragment : Fragment(), SegmentPlaybackMessageListPresenter.View {

    /** Told of the alarm picked, and whether its clip plays at once. */
    interface Listener {
        fun onMessageSelected(alarm: AlarmLogInfoEx, play: Boolean)
    }

    var listener: Listener? = null
    private val presenter = SegmentPlaybackMessageListPresenter(this)
    private var deviceId: String? = null

    /** Whether the load under way is the day again (true) or the older alarms (false). */
    var isRefresh = true
    lateinit var dayStartTime: String
    lateinit var dayEndTime: String
    val messages = ArrayList<AlarmLogInfoEx>()
    private var selectedPosition = -1
    private var refreshView: PullToRefreshBase<ListView>? = null
    private val adapter = MessageAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener comes only from a parent fragment that implements Listener. Otherwise it
        // stays null and selections are not reported.
        listener = parentFragment as? Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.segment_playback_message_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deviceId = arguments?.getString("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
        val day = Calendar.getInstance()
        // getLong gives 0 for a missing extra, so a value of 0 or below keeps the current day; any
        // other value uses the day of that moment.
        arguments?.getLong("com.hikvision.hikconnect.EXTRA_START_TIME")?.takeIf { it > 0 }?.let { day.timeInMillis = it }
        // Locale.ENGLISH keeps the digits ASCII. For a day D written as yyyyMMdd, the bounds
        // become "D 000000" and "D 235959", which is the whole day in the device's time zone.
        val format = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        dayStartTime = format.format(day.time) + " 000000"
        dayEndTime = format.format(day.time) + " 235959"

        val list = object : PullToRefreshBase<ListView>(requireContext()) {
            override fun createRefreshableView(context: Context, attrs: AttributeSet?): View = ListView(context, attrs)
        }
        // BOTH lets a pull at the top and a pull at the foot reach the same listener, which tells
        // them apart.
        list.mode = IPullToRefresh.Mode.BOTH
        list.setOnRefreshListener(PlaybackMessageRefreshAction(this))
        list.refreshableView.adapter = adapter
        // The alarm and its row index go to SegmentAlarmCheckCallback, and the position indexes
        // messages directly.
        list.refreshableView.setOnItemClickListener { _, _, position, _ ->
            SegmentAlarmCheckCallback(this).invoke(messages[position], position)
        }
        view.findViewById<FrameLayout>(R.id.message_list_container).addView(list)
        refreshView = list
        PlaybackMessageRefreshAction(this).invoke(list, true)
    }

    /**
     * The device is looked up on every call. It is null before the arguments are read or when the
     * device is not known locally.
     */
    fun getDevice(): DeviceInfoExt? = deviceId?.let { DeviceManager.getDevice(it).local() as DeviceInfoExt? }

    /** Marks the row picked and hands its alarm to the page. */
    fun selectMessage(position: Int, alarm: AlarmLogInfoEx, play: Boolean) {
        // The highlight moves before the page is told. With play false, the alarm is shown without
        // its clip starting.
        selectedPosition = position
        adapter.notifyDataSetChanged()
        listener?.onMessageSelected(alarm, play)
    }

    override fun onMessagesLoaded(alarms: List<AlarmLogInfoEx>) {
        // A result that arrives after the view was destroyed is dropped; requireView below would
        // throw without this check.
        if (view == null) return
        refreshView?.onRefreshComplete()
        // A refresh replaces the rows and clears the highlight; a load at the foot keeps both and
        // adds rows.
        if (isRefresh) {
            messages.clear()
            selectedPosition = -1
        }
        // Alarms whose alarmLogId is already listed are skipped. Because messages grows during
        // filterTo, repeats within one batch are skipped too: ids 1,2 shown plus a batch of 2,3,3
        // give 1,2,3.
        alarms.filterTo(messages) { alarm -> messages.none { it.alarmLogId == alarm.alarmLogId } }
        adapter.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.failure).visibility = View.GONE
        // The empty label reflects the merged list, so a foot load that adds nothing still shows
        // the earlier rows.
        requireView().findViewById<TextView>(R.id.no_message).visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
        // The day's latest alarm is in the window when the page opens, ready to play.
        if (isRefresh && messages.isNotEmpty()) {
            selectMessage(0, messages[0], false)
        }
    }

    override fun onMessagesFailed() {
        if (view == null) return
        // The rows already shown stay; only the failure label appears.
        refreshView?.onRefreshComplete()
        requireView().findViewById<TextView>(R.id.failure).visibility = View.VISIBLE
    }

    /** Each alarm's time and type; the one picked is highlighted and an unseen one is bold. */
    inner class MessageAdapter : BaseAdapter() {
        override fun getCount(): Int = messages.size
        override fun getItem(position: Int): Any = messages[position]
        /**
         * Row ids are just positions.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows are reused, and every field below is set again so nothing of the
            // previous alarm remains.
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.segment_playback_message_item, parent, false)
            val alarm = messages[position]
            // Only the last 8 characters are kept, so a start time ending in "12:30:45" shows just
            // that.
            view.findViewById<TextView>(R.id.message_time).text = alarm.alarmStartTime.takeLast(8)
            view.findViewById<TextView>(R.id.message_type).apply {
                // Any exception while resolving the type's text falls back to the unknown-type
                // text.
                text = try {
                    getString(alarm.enumAlarmType.textResId)
                } catch (e: Exception) {
                    getString(R.string.alarm_type_unknown)
                }
                // An alarm with checkState 0 is drawn bold.
                paint.isFakeBoldText = alarm.checkState == 0
            }
            // Only the row at selectedPosition gets the light highlight; -1 highlights none.
            view.setBackgroundColor(if (position == selectedPosition) Color.parseColor("#FFE3F2FD") else Color.TRANSPARENT)
            return view
        }
    }

    companion object {
        @JvmStatic
        fun getListener(fragment: SegmentPlaybackMessageListFragment): Listener? = fragment.listener

        /**
         * This goes through getDevice, so it repeats the DeviceManager lookup each time.
         */
        @JvmStatic
        fun findDevice(fragment: SegmentPlaybackMessageListFragment): DeviceInfoExt? = fragment.getDevice()

        /**
         * This exposes the private presenter to callers outside the fragment.
         */
        @JvmStatic
        fun getPresenter(fragment: SegmentPlaybackMessageListFragment): SegmentPlaybackMessageListPresenter = fragment.presenter
    }
}
