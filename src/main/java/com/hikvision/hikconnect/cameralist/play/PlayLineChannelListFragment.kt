/*
 * Shows a channel list where the user picks cameras and, outside playback mode, a date and time,
 * then hands the chosen device-camera pairs and that Calendar to cameraListCallback. In
 * multi-select mode, taps toggle channels or whole devices into the base class's checked list, and
 * the reset and confirm buttons act on it; single-select returns one pair at once.
 * currentPlaybackDate is one shared Calendar that the date popup and time dialog both edit in
 * place. playbackMode, isMultiSelect and showTitleBar must be set before the fragment is created,
 * since onCreate, adapter setup and view setup read them.
 */
package com.hikvision.hikconnect.cameralist.play

import android.app.AlertDialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.hikvision.hikconnect.cameralist.base.adapter.manager.TitleExpandViewManager
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.BaseExpandMultiItemAdapter
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.model.ProxyAgencyInfo
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListExpandListViewFragment
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.cameralist.home.line.adapter.manager.TitlePhoneLineExViewManager
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.utils.times.DateTimeUtil
import com.elvoro.iVMS.entity.LocalDevice
import com.ys.yslog.YsLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import unnamed.AppContext
import unnamed.AppUtils
import unnamed.ChannelDevice
import unnamed.ChannelExpandAdapter
import unnamed.CommonHelpers
import unnamed.DatePickerPopup
import unnamed.DeviceCameraPair2
import unnamed.DeviceInfo2
import unnamed.DeviceSelectAdapter
import unnamed.Logger2
import unnamed.MultiCameraPairItemViewManager
import unnamed.MultiCameraPairViewManager
import unnamed.R
import unnamed.SingleCameraPairViewManager
import unnamed.TimePickerDialog
import unnamed.TitleDataSource
import unnamed.TitleItem
import unnamed.ViewIds2
import com.hikvision.hikconnect.cameralist.play.PlayLineChannelListContract.PlayLineChannelListView

class PlayLineChannelListFragment : BaseChannelListExpandListViewFragment(), PlayLineChannelListView,
    DatePickerPopup.DateSelectListener, DatePickerPopup.TimeSelectListener {
    /**
     * The presenter is built on first use, so calls through getPresenter before then create it
     * with this fragment as its view.
     */
    private val presenterLazy = lazy {
        PlayLineChannelListPresenter(this)
    }
    private var datePopup: DatePickerPopup? = null
    // 是否多选
    var isMultiSelect = true
    // 是否显示标题栏
    var showTitleBar = true
    /**
     * When true, the date and time pickers are hidden, currentPlaybackDate stays null and the
     * play-permission checks are skipped.
     */
    var playbackMode = false
    /**
     * Edited in place by onDateSelected and the time dialog; the same object is passed to
     * cameraListCallback on confirm or single selection.
     */
    var currentPlaybackDate: Calendar? = null
    /**
     * Receives the chosen pairs on confirm or single selection and onCancel from the title back
     * button; when null, those actions do nothing.
     */
    var cameraListCallback: CameraListService.TimeCallback? = null
    /**
     * Single-select passes the shared selectedList so the adapter marks the current choice, while
     * multi-select starts from a new empty list.
     */
    override fun createAdapter(): BaseExpandMultiItemAdapter {
        return ChannelExpandAdapter(if (!isMultiSelect) selectedList else ArrayList(), false)
    }

    /**
     * Child rows use a different view manager per mode, and the three group-row providers share
     * one item list.
     */
    override fun initAdapters() {
        // Holds exactly one child manager, chosen by isMultiSelect, and is given to all three
        // providers below.
        val itemDataList = ArrayList<Any>()
        if (isMultiSelect) {
            getItemManager().register(DeviceCameraPair2::class.java, MultiCameraPairViewManager(this))
            itemDataList.add(MultiCameraPairItemViewManager(this, null))
        } else {
            getItemManager().register(DeviceCameraPair2::class.java, SingleCameraPairViewManager(this))
            itemDataList.add(DeviceSelectAdapter(this))
        }
        getItemManager().registerManager(TitleItem::class.java, TitlePhoneLineExViewManager())
        getItemManager().registerManager(TitleDataSource::class.java, TitleExpandViewManager())
        // Each provider returns view type 0 and receives the same one-element list, so
        // DeviceInfoEx, ProxyAgencyInfo and LocalDevice groups render their children alike.
        getItemManager().registerProvider(DeviceInfoEx::class.java, DeviceInfoExViewManager(itemDataList))
        getItemManager().registerProvider(ProxyAgencyInfo::class.java, ProxyAgencyInfoViewManager(itemDataList))
        getItemManager().registerProvider(LocalDevice::class.java, LocalDeviceViewManager(itemDataList))
    }

    /**
     * playbackMode must already be set here, because it decides whether a date is kept at all.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument yields null, which falls back to the current time below.
        val playbackDate = arguments?.getSerializable("com.hikvision.hikconnect.EXTRA_PLAYBACK_DATE") as Calendar?
        currentPlaybackDate = if (playbackMode) {
            null
        } else {
            playbackDate ?: DateTimeUtil.toCalendar(Calendar.getInstance().time)
        }
    }

    override fun getPresenter(): PlayLineChannelListPresenter {
        return presenterLazy.value
    }

    override fun refreshSelection() {
        super.refreshSelection()
        updateTitleBar()
    }

    /**
     * Must run after the view exists because it uses requireView; it is called again after every
     * selection change to keep the count current.
     */
    private fun updateTitleBar() {
        if (showTitleBar) {
            requireView().findViewById<TitleBar>(ViewIds2.title_bar).visibility = View.VISIBLE
            if (requireView().findViewById<TitleBar>(ViewIds2.title_bar).visibility == View.VISIBLE) {
                if (isMultiSelect) {
                    // With 3 channels checked the title becomes the selected string followed by
                    // "(3)"; with none it falls back to the select-option prompt.
                    if (checkedCameraList.isNotEmpty()) {
                        requireView().findViewById<TitleBar>(ViewIds2.title_bar)
                            .setTitleText(resources.getString(R.string.selected) + "(" + checkedCameraList.size + ")")
                    } else {
                        requireView().findViewById<TitleBar>(ViewIds2.title_bar).setTitleRes(R.string.select_option)
                    }
                } else {
                    requireView().findViewById<TitleBar>(ViewIds2.title_bar).setTitleRes(R.string.kSelectChannel)
                }
            }
        } else {
            requireView().findViewById<TitleBar>(ViewIds2.title_bar).visibility = View.GONE
        }
    }

    override fun isPlaybackEnabled(): Boolean {
        return playbackMode
    }

    override fun supportsSearch(): Boolean {
        return false
    }

    override fun supportsRefresh(): Boolean {
        return false
    }

    /**
     * Each button logs its event id before acting, and the date and time rows open their pickers.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            ViewIds2.reset_tv -> {
                YsLog.log(AppBtnEvent(110038))
                resetSelectedChannels()
            }
            ViewIds2.certain_tv -> {
                YsLog.log(AppBtnEvent(110039))
                // Confirm needs at least one checked channel; otherwise only a toast appears and
                // the callback is not called.
                if (checkedCameraList.isEmpty()) {
                    showToast(R.string.channel_not_selected)
                } else {
                    // The checked channels are converted into device-camera pairs and returned
                    // together with the current date, which is null in playback mode.
                    if (cameraListCallback != null) {
                        val selectCameraList = CameraListUtils.toDeviceCameraPairs(checkedCameraList)
                        cameraListCallback!!.onTimeSelected(selectCameraList, currentPlaybackDate)
                    }
                }
            }
            ViewIds2.select_dateitem_layout -> showDatePicker()
            ViewIds2.select_timeitem_layout -> {
                selectTime()
            }
        }
    }

    /**
     * Dims the host window while the popup is open; restoreWindowAlpha undoes the alpha and the
     * dim flag.
     */
    private fun showDatePicker() {
        val activity = activity ?: return
        YsLog.log(AppBtnEvent(120003))
        // The attributes are changed and then set back on the window, because changing the
        // returned object alone does not update the window.
        val windowAlpha = activity.window?.attributes
        windowAlpha?.alpha = 0.7f
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window?.attributes = windowAlpha
        val metrics = activity.resources.displayMetrics
        // The popup is half the screen height, for example 960 px on a 1920 px display, and opens
        // on the current date when there is one.
        datePopup = DatePickerPopup(
            activity,
            view?.findViewById<ViewGroup>(ViewIds2.playback_item_list_fragment),
            metrics.heightPixels / 2,
            currentPlaybackDate?.time
        )

        // The popup is stored so onConfigurationChanged can find it and rebuild it.
        datePopup!!.dateSelectListener = this
        datePopup!!.timeSelectListener = this

    }

    /**
     * Does nothing when there is no date, which is the case in playback mode.
     */
    private fun selectTime() {
        // tempTime refers to currentPlaybackDate itself, so the chosen hour and minute change the
        // shared Calendar.
        val tempTime = currentPlaybackDate ?: return
        YsLog.log(AppBtnEvent(120004))
        val builder = TimePickerDialog.Builder(activity)
        // The dialog passes an array of hour then minute to onTimeSelected.
        builder.params.onTimeSelectListener = TimePickerDialog.OnTimeSelectListener { time ->
            onTimeSelected(tempTime, time)
        }
        // The dialog opens on the current hour and minute, with an empty title when the fragment
        // has no activity.
        builder.create(
            tempTime.get(Calendar.HOUR_OF_DAY),
            tempTime.get(Calendar.MINUTE),
            activity?.getString(R.string.select_time) ?: ""
        ).run {
            // The dialog window is made fullscreen before it is shown.
            window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            show()
        }

    }

    /**
     * A rotation changes the screen height, so the open popup is dismissed and rebuilt at half the
     * new height, dimming the window again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 切换横竖屏需要重现显示一次日期选择框
        if (datePopup != null && datePopup!!.popupWindow!!.isShowing) {
            datePopup!!.popupWindow.dismiss()
            showDatePicker()
        }
    }

    /**
     * The hour and minute of currentPlaybackDate are kept; only its calendar date is replaced.
     */
    override fun onDateSelected(popup: PopupWindow?, date: Date?) {
        // Only handle the selection while the popup is still showing
        if (popup == null || !popup.isShowing) {
            return
        }

        popup.dismiss()
        // A fresh Calendar is used to read the date fields out of the chosen Date.
        val newSelectedDate = Calendar.getInstance()
        newSelectedDate.time = date
        requireView().findViewById<TextView>(ViewIds2.date_select_tv).text = DateTimeUtil.formatDate(date)
        // If currentPlaybackDate is null, only the label text changes.
        currentPlaybackDate?.set(Calendar.DAY_OF_YEAR, newSelectedDate.get(Calendar.DAY_OF_YEAR))
        currentPlaybackDate?.set(Calendar.MONTH, newSelectedDate.get(Calendar.MONTH))
        currentPlaybackDate?.set(Calendar.YEAR, newSelectedDate.get(Calendar.YEAR))

    }

    /**
     * time[0] is the hour and time[1] is the minute.
     */
    private fun onTimeSelected(tempTime: Calendar, time: IntArray) {
        var timeHourStr = CommonHelpers.appendIntString(StringBuilder(), time[0], "")
        var timeMinuteStr = CommonHelpers.appendIntString(StringBuilder(), time[1], "")

        // Single digits get a leading zero, so hour 9 and minute 5 show as "09:05".
        if (timeHourStr.length == 1) timeHourStr = "0$timeHourStr"
        if (timeMinuteStr.length == 1) timeMinuteStr = "0$timeMinuteStr"
        requireView().findViewById<TextView>(ViewIds2.hour_select_tv).text = "$timeHourStr:$timeMinuteStr"
        tempTime.set(Calendar.HOUR_OF_DAY, time[0])
        tempTime.set(Calendar.MINUTE, time[1])

    }

    /**
     * Binds the date and time labels, wires the click listeners and sets up the bottom bar and
     * title for the current mode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In playback mode the whole date/time row is hidden, so currentPlaybackDate, which is
        // null there, is never formatted.
        if (playbackMode) {
            requireView().findViewById<LinearLayout>(ViewIds2.select_date_layout).visibility = View.GONE
        } else {
            // Outside playback mode onCreate has set currentPlaybackDate, so the non-null
            // assertion below holds.
            requireView().findViewById<TextView>(ViewIds2.date_select_tv).text =
                DateTimeUtil.formatCalendarDate(currentPlaybackDate)
            requireView().findViewById<TextView>(ViewIds2.hour_select_tv).text =
                SimpleDateFormat("HH:mm").format(currentPlaybackDate!!.time)
        }
        requireView().findViewById<LinearLayout>(ViewIds2.select_dateitem_layout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds2.select_timeitem_layout).setOnClickListener(this)

        // Only multi-select uses the reset and confirm bar; single-select returns on the first
        // tap.
        if (isMultiSelect) {
            // 重置
            requireView().findViewById<TextView>(ViewIds2.reset_tv).setOnClickListener(this)
            // 确定
            requireView().findViewById<TextView>(ViewIds2.certain_tv).setOnClickListener(this)
            // 展示底部控制栏
            requireView().findViewById<View>(ViewIds2.layout_camera_list_control_bottom_item).visibility = View.VISIBLE
        } else {
            // 隐藏控制栏
            requireView().findViewById<View>(ViewIds2.layout_camera_list_control_bottom_item).visibility = View.GONE

        }

        // 刷新标题
        updateTitleBar()

        // The back button adds a 12 dp margin and calls onCancel on the callback.
        if (showTitleBar) {
            activity?.let { fragmentActivity ->
                requireView().findViewById<TitleBar>(ViewIds2.title_bar)
                    .addLeftButton(R.drawable.ic_common_play_btn_back, Utils.dp2px(fragmentActivity, 12.0f)) {
                        onTitleBackClick(it)
                    }
            }
        }
    }

    /**
     * The base view is built for its side effects, but this fragment returns its own layout
     * instead.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflating without a parent means layout params from the root element of the layout are
        // not applied.
        return inflater.inflate(R.layout.camera_list_expand_list_play_fragment, null)

    }

    private fun onTitleBackClick(view: View) {
        cameraListCallback?.onCancel()
    }

    /**
     * Checks run in order and the first failure returns: already selected, disabled tenant device,
     * missing remote playback on a shared channel, missing play permission, then the channel
     * limit.
     */
    override fun onAddChannel(deviceInfo: DeviceInfo2, cameraInfo: ChannelDevice) {
        // Picking a channel already in the selection only shows a toast.
        if (isChannelSelected(cameraInfo)) {
            showToast(R.string.channel_opened)
            return
        }
        // A disabled tenant device opens a dialog whose button just closes it, and nothing is
        // selected.
        if (AppUtils.isNotNull(deviceInfo) && deviceInfo.isTenant() && !deviceInfo.isEnable()) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(R.string.tmt_device_disable)
                .setPositiveButton(R.string.i_know) { _, _ -> }
                .show()
            return
        }
        // Outside playback mode, a shared CameraInfoEx needs remote play permission 1; the list is
        // refreshed to clear the tapped checkbox.
        if (!playbackMode && deviceInfo.isShared()) {
            if (cameraInfo is CameraInfoEx) {
                if (cameraInfo.getRemotePlayPermission() != 1) {
                    showToast(R.string.no_playback_permission)
                    refreshListView()
                    return
                }
            }
        }
        // The permission check is skipped in playback mode.
        if (!playbackMode && !getPresenter().hasPlayPermission(deviceInfo)) {
            showToast(R.string.no_playback_permission)
            refreshListView()
            return
        }
        val channelPresenter: BaseChannelListPresenter = getPresenter()
        Logger2.d(
            "HomeLineChannelListPresenter",
            "interceptAddChannelChild getCheckedCameraList : " + channelPresenter.baseChannelListView.getCheckCameraList().size
        )
        // A new channel is refused when it would exceed the maximum; for example, with a maximum
        // of 16 and 16 checked, 16 + 1 > 16.
        if (!channelPresenter.baseChannelListView.isCameraChecked(cameraInfo) &&
            channelPresenter.baseChannelListView.getCheckCameraList().size + 1 > channelPresenter.getMaxChannelCount()
        ) {
            showToast(getStringEx(R.string.channel_select_max, getPresenter().getMaxChannelCount()))
            refreshListView()
            return
        }
        // Multi-select toggles the channel and refreshes the title count, while single-select
        // returns the channel right away.
        if (isMultiSelect) {
            if (!isChannelSelected(cameraInfo)) {
                selectChannel(cameraInfo)
            } else {
                unselectChannel(cameraInfo)
            }
            super.refreshSelection()  // 刷新选中
            updateTitleBar()
        } else {
            // If the channel cannot be converted to a pair, nothing is returned and no message is
            // shown.
            val deviceCameraPair = CameraListUtils.toDeviceCameraPair(cameraInfo)
            if (deviceCameraPair != null) {
                cameraListCallback?.onTimeSelected(listOf(deviceCameraPair), currentPlaybackDate)
            }
        }
    }

    /**
     * Undoes the dimming from showDatePicker; the base class decides when it is called.
     */
    override fun restoreWindowAlpha() {
        val windowAlpha = activity?.window?.attributes
        windowAlpha?.alpha = 1.0f
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity?.window?.attributes = windowAlpha
    }


    /**
     * Applies one check or uncheck to all of a device's channels in multi-select, or returns its
     * first channel in single-select.
     */
    override fun onDeviceChecked(deviceInfo: DeviceInfo2) {
        if (getPresenter().interceptAddChannel(deviceInfo)) {
            showToast(AppContext.getInstance().context.getString(R.string.channel_select_max, getPresenter().getMaxChannelCount()))
            refreshListView()
            return
        }
        if (!playbackMode && !getPresenter().hasPlayPermission(deviceInfo)) {
            showToast(R.string.no_playback_permission)
            refreshListView()
            return
        }
        if (getPresenter().interceptAddChannel(deviceInfo)) {
            showToast(AppContext.getInstance().context.getString(R.string.channel_select_max, getPresenter().getMaxChannelCount()))
            refreshListView()
            return
        }
        if (isMultiSelect) {
            // The new device state is the opposite of whether the presenter sees any of its
            // cameras selected, so a partly selected device becomes unchecked.
            mSelectDeviceMap.put(deviceInfo, !getPresenter().hasSelectedCamera(deviceInfo))
            val playPresenter = getPresenter()
            // Only channels from getCameraListNoZero are toggled.
            var channelCameraList: List<ChannelDevice> = deviceInfo.getCameraListNoZero()
            // Shared devices only offer the channels that allow remote playback
            if (deviceInfo is DeviceInfoEx && deviceInfo.isShared() && !playPresenter.playView.isPlaybackEnabled()) {
                val permittedList = ArrayList<ChannelDevice>()
                for (camera in channelCameraList) {
                    if (camera.getRemotePlayPermission() == 1) {
                        permittedList.add(camera)
                    }
                }
                channelCameraList = permittedList
            }
            // For example, a shared device with channels A (permission 1) and B (permission 0),
            // outside playback mode, only toggles A.
            for (c in channelCameraList) {
                if (mSelectDeviceMap[deviceInfo]!!)
                    selectChannel(c)
                else
                    unselectChannel(c)
            }
            super.refreshSelection()  // 刷新选中
            updateTitleBar()
        } else {
            // In single-select, a device that already has a selected camera is not returned again.
            if (getPresenter().hasSelectedCamera(deviceInfo)) {
                showToast(R.string.channel_opened)
            } else {
                // A device with no channel list cannot be picked and shows a not-supported toast.
                if (deviceInfo.getCameraListObj() == null) {
                    showToast(R.string.kNetDvrErrorNoSupport)
                } else {
                    // Only the first channel is returned; an empty but non-null list would throw
                    // here.
                    val cameraInfo = deviceInfo.getCameraListObj()[0] as ChannelDevice
                    val deviceCameraPair = CameraListUtils.toDeviceCameraPair(cameraInfo)
                    if (deviceCameraPair != null) {
                        cameraListCallback?.onTimeSelected(listOf(deviceCameraPair), currentPlaybackDate)
                    }
                }
            }
        }
    }
}
