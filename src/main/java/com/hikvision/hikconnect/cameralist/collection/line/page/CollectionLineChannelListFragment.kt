/*
 * Runs the channel picker for a new favourite on the shared expandable list base, whose checked
 * set this fragment reads and changes through isCameraChecked, removeCheckedCamera and
 * replaceCheckedCamera. Before checking anything, it asks its presenter whether one more channel
 * or a whole device would go past the limit. Every tap redraws the adapter. Confirm hands a copy
 * of the checked set to the camera list service, which asks for the name and reports back whether
 * the favourite was saved.
 */
package com.hikvision.hikconnect.cameralist.collection.line.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.base.adapter.manager.PickerChannelRowManager
import com.hikvision.hikconnect.cameralist.base.adapter.manager.PickerDeviceRowManager
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.BaseExpandMultiItemAdapter
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListExpandListViewFragment
import com.hikvision.hikconnect.cameralist.home.line.adapter.HomeLineChannelListAdapter
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import unnamed.ChannelDevice
import unnamed.DeviceCameraPair2
import unnamed.DeviceInfo2
import unnamed.R
import unnamed.ViewIds2

/**
 * Picks the channels of a new favourite: the devices with channels that no favourite holds yet
 * are the groups, their channels the checkable rows (a tap on a device checks as many of its
 * channels as the limit allows). Confirming asks for the favourite's name; once it is saved the
 * page closes.
 */
class CollectionLineChannelListFragment : BaseChannelListExpandListViewFragment(), CollectionLineChannelListContract.View {

    /**
     * Lazy so that createPresenter and the limit checks below share one presenter instance, built
     * on first use once the fragment exists.
     */
    private val collectionPresenter by lazy { CollectionLineChannelListPresenter(this) }

    override fun createAdapter(): BaseExpandMultiItemAdapter = HomeLineChannelListAdapter()

    override fun createPresenter(): BaseChannelListContract.Presenter = collectionPresenter

    override fun registerItemTypes() {
        // The same channel row manager is registered for channel rows and also given to the device
        // row manager, so both use one check predicate and one tap handler.
        val channels = PickerChannelRowManager(::isCameraChecked) { toggle(it.cameraInfo) }
        adapter.registerManager(DeviceInfo2::class.java, PickerDeviceRowManager(::checkDevice, channels))
        adapter.register(DeviceCameraPair2::class.java, channels)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base method still runs, but its returned view is dropped in favour of this layout,
        // which holds the cancel and confirm buttons looked up in onViewCreated.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.camera_list_expand_list_live_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(ViewIds2.reset_tv).setOnClickListener { activity?.finish() }
        view.findViewById<View>(ViewIds2.certain_tv).setOnClickListener { confirm() }
    }

    private fun toggle(camera: ChannelDevice) {
        if (isCameraChecked(camera)) {
            removeCheckedCamera(camera)
        } else if (collectionPresenter.interceptAddChannelChild(camera)) {
            showToast(getString(R.string.channel_select_max, collectionPresenter.maxSelectCount))
        } else {
            replaceCheckedCamera(camera)
        }
        // Redrawn on every branch, the refused one included, so the rows match the checked set.
        adapter.notifyDataSetChanged()
    }

    /** A long tap on a device checks its free channels, up to the limit. */
    private fun checkDevice(device: DeviceInfo2) {
        // When the presenter intercepts, none of the device's channels is checked, not even those
        // that would still fit under the limit.
        if (!collectionPresenter.interceptAddChannel(device)) {
            collectionPresenter.getSelectableCameraList(device).forEach { replaceCheckedCamera(it) }
        }
        adapter.notifyDataSetChanged()
    }

    private fun confirm() {
        val checked = ArrayList<ChannelDevice>(getCheckCameraList())
        if (checked.isEmpty()) {
            showToast(R.string.channel_not_selected)
            return
        }
        // If no camera list service is registered, the confirm tap does nothing.
        val service = ARouter.getInstance().navigation(CameraListService::class.java) ?: return
        // The page closes only when the callback reports the favourite saved; otherwise it stays
        // open with its checks intact.
        service.showCameraPicker(requireContext(), checked) { saved -> if (saved) activity?.finish() }
    }
}
