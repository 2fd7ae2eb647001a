/*
 * Runs the live view's multi-channel picker on the shared expandable list base, keeping its own
 * checked list instead of the base's. setUp, called through newInstance, must supply the defaults
 * and callbacks before the list loads, because onListDataChanged turns the default serial and
 * channel pairs into checked rows only once. Taps on channel rows toggle entries up to the limit.
 * The confirm and cancel buttons report through the callbacks and then call close, which
 * LiveOneLineChannelListFragment reuses by overriding only the tap.
 */
package com.hikvision.hikconnect.cameralist.live.line.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.cameralist.base.adapter.manager.PickerChannelRowManager
import com.hikvision.hikconnect.cameralist.base.adapter.manager.PickerDeviceRowManager
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.BaseExpandMultiItemAdapter
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListExpandListViewFragment
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.cameralist.home.line.adapter.HomeLineChannelListAdapter
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import java.util.ArrayList
import unnamed.ChannelDevice
import unnamed.DeviceCameraPair2
import unnamed.DeviceInfo2
import unnamed.R
import unnamed.ViewIds2

/**
 * Picks the channels that the live view plays: devices are the groups, their channels the
 * checkable rows, the channels already playing start checked. Confirming hands the checked
 * channels to the select callback, cancelling calls the complete callback; with autoClose the
 * picker then removes itself.
 */
open class LiveLineChannelListFragment : BaseChannelListExpandListViewFragment() {

    /**
     * The checked channels in the order they were checked; this list, not the base class's, is
     * what confirm sends.
     */
    protected val checkedCameras = ArrayList<ChannelDevice>()
    /**
     * Serial and channel pairs to check on the first listing; emptied once applied.
     */
    private var defaultChecked: List<SimpleDeviceCameraPair> = emptyList()
    protected var autoClose = false
    private var selectCallback: CameraListService.SelectCallback? = null
    protected var completeCallback: CameraListService.CompleteCallback? = null

    override fun createAdapter(): BaseExpandMultiItemAdapter = HomeLineChannelListAdapter()

    override fun createPresenter(): BaseChannelListContract.Presenter = LiveLinePresenter(this)

    override fun registerItemTypes() {
        // Unlike the favourite picker, the device row manager is given only the channel row
        // manager and no device handler of its own.
        val channels = PickerChannelRowManager(::isChecked) { onChannelClick(it.cameraInfo) }
        adapter.registerManager(DeviceInfo2::class.java, PickerDeviceRowManager(channelRow = channels))
        adapter.register(DeviceCameraPair2::class.java, channels)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The base method still runs, but this layout, with its cancel and confirm buttons,
        // replaces the view it returns.
        return inflater.inflate(R.layout.camera_list_expand_list_live_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(ViewIds2.reset_tv).setOnClickListener {
            // Completion is reported before close, so the callback runs even when autoClose is off
            // and the picker stays.
            completeCallback?.onComplete()
            close()
        }
        view.findViewById<View>(ViewIds2.certain_tv).setOnClickListener { confirm() }
    }

    /** The channels of the default list start checked, once they are listed. */
    override fun onListDataChanged() {
        if (defaultChecked.isEmpty()) return
        for (group in adapter.items) {
            if (group !is DeviceInfo2) continue
            // A channel matches by its group's serial plus its channel number: a default pair with
            // serial S and channel 2 checks channel 2 only under the group whose serial is S.
            // Channels already checked are skipped, so none is added twice.
            group.cameraListObj.filter { camera ->
                defaultChecked.any { it.deviceSerial == group.deviceSerial && it.channelNo == camera.channelNo }
            }.forEach { if (!isChecked(it)) checkedCameras.add(it) }
        }
        // Cleared so that a later reload of the list does not re-check channels the user has since
        // unchecked.
        defaultChecked = emptyList()
        adapter.notifyDataSetChanged()
    }

    /**
     * Matches on device id and channel number, so a channel from a reloaded list counts as checked
     * even when it is a new object.
     */
    fun isChecked(camera: ChannelDevice) =
        checkedCameras.any { it.deviceId == camera.deviceId && it.channelNo == camera.channelNo }

    /** A tap on a channel checks or unchecks it. */
    open fun onChannelClick(camera: ChannelDevice) {
        if (isChecked(camera)) {
            // removeAll drops every entry with the same id and channel, even if there are several.
            checkedCameras.removeAll { it.deviceId == camera.deviceId && it.channelNo == camera.channelNo }
        } else if (checkedCameras.size >= MAX_CHANNELS) {
            showToast(getString(R.string.channel_select_max, MAX_CHANNELS))
        } else {
            checkedCameras.add(camera)
        }
        adapter.notifyDataSetChanged()
    }

    private fun confirm() {
        if (checkedCameras.isEmpty()) {
            showToast(R.string.channel_not_selected)
            return
        }
        // With no select callback the checks go nowhere, but close still runs.
        selectCallback?.onSelected(CameraListUtils.toDeviceCameraPairs(checkedCameras))
        close()
    }

    /** With autoClose the picker leaves the page that holds it. */
    protected fun close() {
        // With autoClose off, leaving is up to whatever holds the picker.
        if (autoClose) closePage()
    }

    /** Lists the user's own devices with their channels; nothing else. */
    private class LiveLinePresenter(view: BaseChannelListContract.View) : BaseChannelListPresenter(view), BaseChannelListContract.Presenter {
        override fun isFavoriteVisible(): Boolean = false
        override fun isMyDeviceVisible(): Boolean = true
        override fun isFilterByCamera(): Boolean = true
        override fun hasMemoryChannels(): Boolean = false
        override fun isBannerEnabled(): Boolean = false
        /**
         * Gives the presenter the same limit that the taps enforce.
         */
        override fun getMaxChannelCount(): Int = MAX_CHANNELS
    }

    companion object {
        /** The live view plays at most 256 channels (see CameraListLauncher). */
        const val MAX_CHANNELS = 256

        @JvmStatic
        fun newInstance(
            defaultCheckedCameraList: ArrayList<SimpleDeviceCameraPair>,
            autoClose: Boolean,
            selectCallback: CameraListService.SelectCallback?,
            completeCallback: CameraListService.CompleteCallback?
        ): LiveLineChannelListFragment = LiveLineChannelListFragment().also {
            // setUp is shared with the single-channel subclass; the select callback is private to
            // this class, so it is set here directly.
            it.setUp(defaultCheckedCameraList, autoClose, completeCallback)
            it.selectCallback = selectCallback
        }
    }

    /**
     * Internal so the subclass in the other package can reuse it. It must run before the list
     * first loads, since onListDataChanged reads the defaults only once.
     */
    internal fun setUp(defaultCheckedCameraList: List<SimpleDeviceCameraPair>, autoClose: Boolean,
                        completeCallback: CameraListService.CompleteCallback?) {
        defaultChecked = defaultCheckedCameraList
        this.autoClose = autoClose
        this.completeCallback = completeCallback
    }
}
