/*
 * Looks up the device from the serial in the intent, builds the day picker and the hour-grouped
 * list, then asks the presenter for the days with recordings. The public show, set and on methods
 * below are how results reach the page. Arrow steps, calendar picks, pulls, retries and single
 * deletes all lead to loadVideoList with the day string that DateSelectView holds, so that view is
 * the one source of the day shown. The outcome leaves through setResult, so the opener reads the
 * chosen start time when this page returns.
 */
package com.hikvision.hikconnect.playback.cloud.list

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.R

/**
 * A camera's cloud recordings, a day at a time, grouped by hour: the days with recordings to pick
 * from, a tap on a recording plays it (its start time goes back to the playback page), a long tap
 * deletes it, and the title bar deletes them all.
 */
class CloudVideoCalendarActivity : BaseActivity(), CloudVideoListContract.View {

    lateinit var deviceInfo: DeviceInfoEx
    var channelNo = 0
    /** Set once recordings were deleted (the searches the app keeps of the camera are updated with it). */
    var dataChanged = false
    lateinit var dateSelectView: DateSelectView
    lateinit var videoListView: AppBarPullToRefreshRecyclerView
    lateinit var statusView: StatusView
    lateinit var emptyViewStub: ViewStub
    val videoSpaceHelper = VideoSpaceHelper()
    var calendarPopupWindow: CalendarPopupWindow? = null
    private lateinit var presenter: CloudVideoListPresenter
    private val adapter = HourAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page closes before setContentView when there is no serial or no locally known
        // device. Every lateinit field is still unset at that point, so nothing past this return
        // may run.
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
        val device = serial?.let { DeviceManager.getDevice(it).local() as DeviceInfoExt? }
        if (device == null) {
            finish()
            return
        }
        deviceInfo = device.deviceInfoEx
        // A missing channel extra falls back to channel 0.
        channelNo = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 0)
        setContentView(R.layout.cloud_video_calendar_activity)
        findViewById<TitleBar>(R.id.title_bar).apply {
            addBackButton()
            // This asks first and then deletes every recording of the channel, not only those of
            // the day shown.
            addRightButton(getString(R.string.delete)) { confirmDeleteAll() }
        }
        dateSelectView = findViewById(R.id.date_select_view)
        // DateSelectView calls this only when an arrow steps to a day with recordings, and the
        // list for that day is then reloaded.
        dateSelectView.onDateSelected = { loadVideoList(it) }
        // A long press on the date opens the popup of all days last loaded into videoSpaceHelper.
        findViewById<View>(R.id.date_select_view).setOnLongClickListener { showCalendar(); true }
        videoListView = findViewById(R.id.video_list_view)
        videoListView.appBarLayout = findViewById(R.id.app_bar_layout)
        videoListView.refreshableView.layoutManager = LinearLayoutManager(this)
        videoListView.refreshableView.adapter = adapter
        // A pull reloads the day shown. That day is null until the days with recordings are known,
        // and null is passed on as it is.
        videoListView.setOnRefreshListener { _, _ -> loadVideoList(dateSelectView.currentDateString) }
        statusView = findViewById(R.id.status_view)
        emptyViewStub = findViewById(R.id.empty_view_stub)
        presenter = CloudVideoListPresenter(this)
        loadVideoDays()
    }

    fun loadVideoDays() {
        presenter.hasVideoDays(deviceInfo.deviceSerial, channelNo)
    }

    fun loadVideoList(date: String?) {
        presenter.getVideoList(deviceInfo.deviceSerial, channelNo, date)
    }

    /**
     * A true value leaves the current rows alone; only false clears them.
     */
    fun setHasVideo(hasVideo: Boolean) {
        if (!hasVideo) {
            adapter.setGroups(emptyList())
        }
    }

    /** Shows the day's recordings, by hour, and scrolls to the group at position. */
    fun showHistoryCloudFiles(groups: List<HistoryCloudFile>, position: Int) {
        // Ends any running pull-to-refresh spinner. The inflated empty view is kept in the stub's
        // tag, so it is hidden only if it was ever inflated.
        videoListView.onRefreshComplete()
        (emptyViewStub.tag as View?)?.visibility = View.GONE
        statusView.visibility = View.GONE
        videoListView.visibility = View.VISIBLE
        adapter.setGroups(groups)
        // Headers and recordings share one row numbering, so position counts rows of both kinds.
        videoListView.refreshableView.scrollToPosition(position)
    }

    /**
     * After deletions, the days are asked for again rather than the list, because the set of days
     * with recordings may have changed.
     */
    fun refreshAfterDelete() {
        loadVideoDays()
    }

    /**
     * The rows are emptied locally and nothing is reloaded.
     */
    fun onAllCloudFilesDeleted() {
        dataChanged = true
        adapter.setGroups(emptyList())
    }

    fun onCloudFilesDeleted(files: List<CloudFile>?) {
        dataChanged = true
        // The whole day shown is loaded again instead of rows being removed locally.
        loadVideoList(dateSelectView.currentDateString)
    }

    private fun showCalendar() {
        // The popup is built once and then reused. Picking a day there also moves DateSelectView,
        // so its arrows and currentDateString match the list that loads.
        val popup = calendarPopupWindow ?: CalendarPopupWindow(this) { day ->
            dateSelectView.select(day)
            loadVideoList(day)
        }.also { calendarPopupWindow = it }
        // The day list is refreshed from videoSpaceHelper on every show, so the popup reflects the
        // days last loaded.
        popup.setVideoDays(videoSpaceHelper.videoDays)
        popup.popupWindow.showAsDropDown(dateSelectView)
    }

    private fun confirmDeleteAll() {
        AlertDialog.Builder(this)
            .setMessage(R.string.delete_confirm)
            .setNegativeButton(R.string.hc_public_cancel, null)
            .setPositiveButton(R.string.hc_public_ok) { _, _ -> presenter.deleteAllCloudFile(deviceInfo.deviceSerial, channelNo) }
            .show()
    }

    private fun confirmDelete(file: CloudFile) {
        AlertDialog.Builder(this)
            .setMessage(R.string.delete_confirm)
            .setNegativeButton(R.string.hc_public_cancel, null)
            .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                presenter.deleteCloudFiles(listOf(file), deviceInfo.deviceSerial, channelNo)
            }
            .show()
    }

    private fun play(file: CloudFile) {
        // The start time travels back as the result and the page closes. The opener sees it only
        // if it started this page for a result.
        setResult(Activity.RESULT_OK, Intent().putExtra("com.hikvision.hikconnect.EXTRA_CLOUDFILE_SELECT_TIME", file.startTime))
        finish()
    }

    /** One row an hour ("MM/dd HH:00"), then a row for each recording of it. */
    inner class HourAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Headers (HistoryCloudFile) and recordings (CloudFile) are mixed here in display order.
         * For example, two hours with 3 and 1 recordings give 6 rows: header, 3 files, header, 1
         * file.
         */
        private val rows = ArrayList<Any>()
        private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

        fun setGroups(groups: List<HistoryCloudFile>) {
            rows.clear()
            groups.forEach { group ->
                rows.add(group)
                rows.addAll(group.cloudFiles)
            }
            notifyDataSetChanged()
        }

        /**
         * Only the recordings, with the headers left out; the list is built anew on each read.
         */
        val files: List<CloudFile> get() = rows.filterIsInstance<CloudFile>()

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context)
            // The padding is in pixels, not dp.
            view.setPadding(24, 24, 24, 24)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as TextView
            // Views are recycled across both row kinds, so a header clears any click listeners a
            // recording row left on the same TextView.
            when (val row = rows[position]) {
                is HistoryCloudFile -> {
                    // The hour is not padded, so hour "9" ends the header with " 9:00".
                    view.text = "${row.date} ${row.hour}:00"
                    view.setOnClickListener(null)
                    view.setOnLongClickListener(null)
                }
                is CloudFile -> {
                    // Start and stop are epoch milliseconds, shown as clock times in the device's
                    // time zone, for example "08:15:00 - 08:20:30".
                    view.text = timeFormat.format(Date(row.startTime)) + " - " + timeFormat.format(Date(row.stopTime))
                    view.setOnClickListener { play(row) }
                    view.setOnLongClickListener { confirmDelete(row); true }
                }
            }
        }
    }
}
