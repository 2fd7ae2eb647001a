/*
 * Runs the playback picker on the shared expandable list base, with its own checked list capped at
 * four and a Calendar holding the chosen moment. The date and time dialogs change that Calendar,
 * and showTime writes it into the two labels. Every change to the checks goes through
 * onSelectionChanged, which redraws the list and sends a copy to the camera list listener. Confirm
 * either opens the playback list itself and finishes the activity, or, with autoClose off, hands
 * channel pairs and the time in milliseconds to the playback callback.
 */
package com.hikvision.hikconnect.cameralist.playback.line.page

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.base.adapter.manager.PickerChannelRowManager
import com.hikvision.hikconnect.cameralist.base.adapter.manager.PickerDeviceRowManager
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.BaseExpandMultiItemAdapter
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListExpandListViewFragment
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.cameralist.home.line.adapter.HomeLineChannelListAdapter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.arouter.PlaybackService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import unnamed.ChannelDevice
import unnamed.DeviceCameraPair2
import unnamed.DeviceInfo2
import unnamed.R
import unnamed.ViewIds2

/**
 * Picks the channels and the moment whose recordings are played back: devices are the groups,
 * their channels the checkable rows; confirming hands the checked channels and the chosen time to
 * the playback callback.
 */
class PlaybackLineChannelListFragment : BaseChannelListExpandListViewFragment() {

    /**
     * Starts at the current moment; newInstance may overwrite it, and the pickers change only the
     * fields they set.
     */
    private val playbackTime: Calendar = Calendar.getInstance()
    private val checkedCameras = ArrayList<ChannelDevice>()
    /**
     * Serial and channel pairs checked on the first listing, then emptied.
     */
    private var defaultChecked: List<SimpleDeviceCameraPair> = emptyList()
    /**
     * Told of every change to the checks, including reset and the default checks.
     */
    private var cameraListListener: BaseChannelListFragment.CameraListListener? = null
    private var playbackCallback: CameraListService.PlaybackCallback? = null
    /** Started to create playback (the home tab's playback button): confirming opens it and closes the picker. */
    private var autoClose = true

    override fun createAdapter(): BaseExpandMultiItemAdapter = HomeLineChannelListAdapter()

    override fun createPresenter(): BaseChannelListContract.Presenter = PlaybackLinePresenter(this)

    override fun registerItemTypes() {
        // Channel rows read isChecked and toggle on tap; the device row manager gets only the
        // channel row manager.
        val channels = PickerChannelRowManager(::isChecked) { toggle(it.cameraInfo) }
        adapter.registerManager(DeviceInfo2::class.java, PickerDeviceRowManager(channelRow = channels))
        adapter.register(DeviceCameraPair2::class.java, channels)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The base method still runs, but this layout, with the date and time rows and both
        // buttons, replaces the view it returns.
        return inflater.inflate(R.layout.camera_list_expand_list_play_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This layout's own title bar is hidden.
        view.findViewById<TitleBar>(ViewIds2.title_bar).visibility = View.GONE
        view.findViewById<View>(ViewIds2.select_dateitem_layout).setOnClickListener { pickDate() }
        view.findViewById<View>(ViewIds2.select_timeitem_layout).setOnClickListener { pickTime() }
        view.findViewById<View>(ViewIds2.reset_tv).setOnClickListener {
            // Reset clears only the checks; the chosen time stays and the picker stays open.
            checkedCameras.clear()
            onSelectionChanged()
        }
        view.findViewById<View>(ViewIds2.certain_tv).setOnClickListener { confirm() }
        // Fills the labels with the starting time now that they exist.
        showTime()
    }

    /** The channels of [defaultChecked] start checked, once they are listed. */
    override fun onListDataChanged() {
        if (defaultChecked.isEmpty()) return
        for (group in adapter.items) {
            if (group !is DeviceInfo2) continue
            // A channel matches by its group's serial plus its channel number; channels already
            // checked are skipped, so none is added twice.
            group.cameraListObj.filter { camera ->
                defaultChecked.any { it.deviceSerial == group.deviceSerial && it.channelNo == camera.channelNo }
            }.forEach { if (!isChecked(it)) checkedCameras.add(it) }
        }
        // Cleared so later reloads keep the channels the user has unchecked.
        defaultChecked = emptyList()
        // Unlike the live picker, this also tells the listener about the default checks.
        onSelectionChanged()
    }

    /**
     * Matches on device id and channel number, so a channel from a reloaded list still counts as
     * checked.
     */
    private fun isChecked(camera: ChannelDevice) =
        checkedCameras.any { it.deviceId == camera.deviceId && it.channelNo == camera.channelNo }

    private fun toggle(camera: ChannelDevice) {
        if (isChecked(camera)) {
            checkedCameras.removeAll { it.deviceId == camera.deviceId && it.channelNo == camera.channelNo }
        } else if (checkedCameras.size < MAX_CHANNELS) {
            checkedCameras.add(camera)
        } else {
            showToast(getString(R.string.channel_select_max, MAX_CHANNELS))
        }
        onSelectionChanged()
    }

    private fun onSelectionChanged() {
        adapter.notifyDataSetChanged()
        // Sends a copy, so the listener's list does not change with later taps.
        cameraListListener?.onCameraListChanged(ArrayList(checkedCameras))
    }

    private fun confirm() {
        if (checkedCameras.isEmpty()) {
            showToast(R.string.channel_not_selected)
            return
        }
        // With autoClose the playback callback is not called: the picker opens the playback list
        // with a copy of the checks and the time in milliseconds, then finishes its activity.
        if (autoClose) {
            ARouter.getInstance().navigation(PlaybackService::class.java)
                .openPlaybackList(requireActivity(), playbackTime.timeInMillis, ArrayList(checkedCameras))
            requireActivity().finish()
            return
        }
        // Without autoClose the picker stays open after reporting.
        playbackCallback?.onPlaybackResult(CameraListUtils.toDeviceCameraPairs(checkedCameras), playbackTime.timeInMillis)
    }

    private fun pickDate() {
        DatePickerDialog(requireContext(), { _, year, month, day ->
            playbackTime.set(year, month, day)
            showTime()
        }, playbackTime.get(Calendar.YEAR), playbackTime.get(Calendar.MONTH), playbackTime.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun pickTime() {
        TimePickerDialog(requireContext(), { _, hour, minute ->
            playbackTime.set(Calendar.HOUR_OF_DAY, hour)
            playbackTime.set(Calendar.MINUTE, minute)
            showTime()
        }, playbackTime.get(Calendar.HOUR_OF_DAY), playbackTime.get(Calendar.MINUTE), true).show()
    }

    private fun showTime() {
        // If the view is gone when a dialog returns, the labels are skipped; the Calendar still
        // keeps the choice.
        val view = view ?: return
        // Both formats use the device locale: the date as year-month-day, the time as 24-hour
        // hours and minutes.
        view.findViewById<TextView>(ViewIds2.date_select_tv).text =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(playbackTime.time)
        view.findViewById<TextView>(ViewIds2.hour_select_tv).text =
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(playbackTime.time)
    }

    /** Lists the user's own devices with their channels; nothing else. */
    private class PlaybackLinePresenter(view: BaseChannelListContract.View) : BaseChannelListPresenter(view), BaseChannelListContract.Presenter {
        override fun isFavoriteVisible(): Boolean = false
        override fun isMyDeviceVisible(): Boolean = true
        override fun isFilterByCamera(): Boolean = true
        override fun hasMemoryChannels(): Boolean = false
        override fun isBannerEnabled(): Boolean = false
        /**
         * Keeps the presenter at the same four-channel limit that the taps enforce.
         */
        override fun getMaxChannelCount(): Int = MAX_CHANNELS
    }

    companion object {
        /** Playback shows at most four channels at once. */
        private const val MAX_CHANNELS = 4

        @JvmStatic
        fun newInstance(
            playbackDate: Calendar?,
            defaultCheckedCameraList: ArrayList<SimpleDeviceCameraPair>?,
            autoClose: Boolean,
            cameraListListener: BaseChannelListFragment.CameraListListener?,
            playbackCallback: CameraListService.PlaybackCallback?
        ): PlaybackLineChannelListFragment = PlaybackLineChannelListFragment().apply {
            // Only the millisecond value is copied, so the pickers never change the caller's
            // Calendar; a null date keeps the current moment.
            playbackDate?.let { playbackTime.timeInMillis = it.timeInMillis }
            // A null default list means nothing starts checked.
            defaultChecked = defaultCheckedCameraList.orEmpty()
            this.cameraListListener = cameraListListener
            this.playbackCallback = playbackCallback
            this.autoClose = autoClose
        }
    }
}
