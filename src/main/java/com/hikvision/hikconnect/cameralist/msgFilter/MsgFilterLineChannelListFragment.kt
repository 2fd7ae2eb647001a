/*
 * Shows a channel picker where checked channels must all belong to one device. The selection lives
 * in the base class's checked-camera and checked-device lists. Every selection handler here
 * changes those lists and then calls adapter.notifyDataSetChanged so the rows redraw from them.
 * Select-all and expanding are turned off. The bottom control bar is hidden, and the reset and
 * confirm buttons send their clicks to this fragment. registerItemTypes binds pair rows and three
 * group header types, and all of them share one listener list.
 */
package com.hikvision.hikconnect.cameralist.msgFilter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.BaseExpandMultiItemAdapter
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.model.ProxyAgencyInfo
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListExpandListViewFragment
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.elvoro.iVMS.entity.LocalDevice

import unnamed.ChannelDevice
import unnamed.CameraCheckboxItemAdapter
import unnamed.DeviceCameraPair2
import unnamed.DeviceCameraPairBinder
import unnamed.DeviceInfo2
import unnamed.GroupItemBinder
import unnamed.R
import unnamed.ViewIds2

class MsgFilterLineChannelListFragment : BaseChannelListExpandListViewFragment(), MsgFilterLineChannelListContract.Callback2 {

    /**
     * Created lazily so createPresenter and later calls get the same instance, with this fragment
     * as its view callback.
     */
    private val presenter: MsgFilterLineChannelListPresenter by lazy { MsgFilterLineChannelListPresenter(this) }

    override fun isSelectAllEnabled(): Boolean {
        return false
    }

    override fun isExpandable(): Boolean {
        return false
    }

    override fun createAdapter(): BaseExpandMultiItemAdapter {
        return MsgFilterCheckBoxChannelListAdapter()
    }

    override fun createPresenter(): BaseChannelListContract.Presenter {
        return presenter
    }

    /**
     * Empties both selection lists before redrawing, so no device stays marked without its
     * channels.
     */
    override fun resetSelection() {
        getCheckCameraList().clear()
        getCheckDeviceList().clear()
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.camera_list_expand_list_live_fragment, null)
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared bottom control item is hidden here.
        val bottom = getView()?.findViewById<View>(ViewIds2.layout_camera_list_control_bottom_item)
        bottom!!.visibility = View.GONE

        (getView()?.findViewById<View>(ViewIds2.reset_tv) as TextView).setOnClickListener(this)
        (getView()?.findViewById<View>(ViewIds2.certain_tv) as TextView).setOnClickListener(this)
    }

    override fun registerItemTypes() {
        adapter.register(DeviceCameraPair2::class.java, DeviceCameraPairBinder(this))

        val itemEventListenerList = ArrayList<Any>()
        // One checkbox listener instance is shared by all three group binders below.
        itemEventListenerList.add(CameraCheckboxItemAdapter(this, null))
        adapter.registerProvider(DeviceInfoEx::class.java, DeviceInfoExItemBinder(itemEventListenerList))
        adapter.registerProvider(ProxyAgencyInfo::class.java, ProxyAgencyItemBinder(itemEventListenerList))
        adapter.registerProvider(LocalDevice::class.java, LocalDeviceItemBinder( itemEventListenerList))
    }

    /**
     * Each group binder returns view type 0 for every item of its type.
     */
    class DeviceInfoExItemBinder(listeners: List<Any>) : GroupItemBinder<DeviceInfoEx>(listeners) {
        override fun getItemViewType(data: DeviceInfoEx): Int {
            return 0
        }
    }

    class ProxyAgencyItemBinder (listeners: List<Any>) : GroupItemBinder<ProxyAgencyInfo>(listeners) {
        override fun getItemViewType(data: ProxyAgencyInfo): Int {
            return 0
        }
    }

    class LocalDeviceItemBinder (listeners: List<Any>) : GroupItemBinder<LocalDevice>(listeners) {
        override fun getItemViewType(data: LocalDevice): Int {
            return 0
        }
    }

    override fun onCameraChecked(iDeviceInfo: DeviceInfo2, iCameraInfo: ChannelDevice) {
        // 判断两个选择列表是否是同一个设备下面的
        val isSameDevice = getCheckCameraList().find { d -> d.deviceId == iDeviceInfo.getDeviceSerial() } != null
        // A match on the device serial means the tap stays within the current device and toggles
        // that channel. Otherwise the selection moves to the new device. For example, with two
        // channels of device A checked, tapping a channel of device B clears both lists, marks B,
        // and checks only that channel.
        if (isSameDevice) {
            if (isCameraChecked(iCameraInfo)) {
                removeCheckedCamera(iCameraInfo)
                // When the last checked channel is removed from a device that has channels, the
                // device mark is cleared too, so its checkbox does not stay ticked with nothing
                // under it.
                if (getCheckCameraList().isEmpty() && iDeviceInfo.cameraListSize > 0) {
                    // 设备下的所有通道均被删除
                    getCheckDeviceList().clear()
                }
            } else {
                replaceCheckedCamera(iCameraInfo)
            }
        } else {
            getCheckDeviceList().clear()
            getCheckCameraList().clear()
            addCheckedDevice(iDeviceInfo)
            replaceCheckedCamera(iCameraInfo)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Selection is looked up by device serial, the same key the device list is checked against in
     * onDeviceChecked.
     */
    override fun isDeviceSelected(iDeviceInfo: DeviceInfo2) = getCheckDeviceList().contains(iDeviceInfo.deviceSerial)

    /**
     * Both device entry points share the toggle below.
     */
    override fun onDeviceSelect(iDeviceInfo: DeviceInfo2) = onDeviceChecked(iDeviceInfo)

    /**
     * Tapping the marked device clears everything. Tapping any other device replaces the selection
     * with that device and every channel in its camera list.
     */
    override fun onDeviceChecked(iDeviceInfo: DeviceInfo2) {
        if (getCheckDeviceList().contains(iDeviceInfo.getDeviceSerial())) {
            getCheckDeviceList().clear()
            getCheckCameraList().clear()
        } else {
            getCheckDeviceList().clear()
            getCheckCameraList().clear()
            addCheckedDevice(iDeviceInfo)
            for (ir in iDeviceInfo.getCameraListObj()) {
                replaceCheckedCamera(ir)
            }
        }

        adapter.notifyDataSetChanged()
    }
}
