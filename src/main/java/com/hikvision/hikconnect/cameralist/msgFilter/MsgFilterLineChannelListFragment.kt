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
import unnamed.DDeviceCameraPair2
import unnamed.DeviceCameraPairBinder
import unnamed.DeviceInfo2
import unnamed.GroupItemBinder
import unnamed.LayoutRes2
import unnamed.ViewIds2

/**
 * Channel picker whose selection stays within one device: checking anything on another device
 * replaces the current selection.
 */
class MsgFilterLineChannelListFragment : BaseChannelListExpandListViewFragment(), MsgFilterLineChannelListContract.Callback2 {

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

    override fun resetSelection() {
        getSelectedCameras().clear()
        getSelectedDeviceSerials().clear()
        refreshSelectionState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutRes2.camera_list_expand_list_live_fragment, null)
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the bottom control bar; the !! throws if the layout lacks it. The reset and
        // confirm clicks below both go to this fragment as its View.OnClickListener.
        val bottom = getView()?.findViewById<View>(ViewIds2.layout_camera_list_control_bottom_item)
        bottom!!.visibility = View.GONE

        (getView()?.findViewById<View>(ViewIds2.reset_tv) as TextView).setOnClickListener(this)
        (getView()?.findViewById<View>(ViewIds2.certain_tv) as TextView).setOnClickListener(this)
    }

    override fun registerItemBinders() {
        getItemAdapter().registerChildBinder(DDeviceCameraPair2::class.java, DeviceCameraPairBinder(this))

        // One listener list is shared by all three group binders, so device, proxy and local
        // groups report checks to the same adapter.
        val itemEventListenerList = ArrayList<Any>()
        itemEventListenerList.add(CameraCheckboxItemAdapter(this, null))
        getItemAdapter().registerGroupBinder(DeviceInfoEx::class.java, DeviceInfoExItemBinder(itemEventListenerList))
        getItemAdapter().registerGroupBinder(ProxyAgencyInfo::class.java, ProxyAgencyItemBinder(itemEventListenerList))
        getItemAdapter().registerGroupBinder(LocalDevice::class.java, LocalDeviceItemBinder( itemEventListenerList))
    }

    /**
     * All group binders return view type 0, so every group kind shares one view type.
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
        val isSameDevice = getSelectedCameras().find { d -> d.getDeviceSerial() == iDeviceInfo.getDeviceSerial() } != null
        // A camera from the selected device toggles in place; a camera from any other device
        // starts a new selection of that device and camera.
        if (isSameDevice) {
            if (isCameraSelected(iCameraInfo)) {
                unselectCamera(iCameraInfo)
                // Unchecking the last selected camera also drops the device serial, leaving
                // nothing selected.
                if (getSelectedCameras().isEmpty() && iDeviceInfo.cameraListSize > 0) {
                    // 设备下的所有通道均被删除
                    getSelectedDeviceSerials().clear()
                }
            } else {
                selectCamera(iCameraInfo)
            }
        } else {
            // Both lists are cleared before selecting, so only this device and this camera remain
            // selected.
            getSelectedDeviceSerials().clear()
            getSelectedCameras().clear()
            selectDevice(iDeviceInfo)
            selectCamera(iCameraInfo)
        }
        refreshSelectionState()
    }

    override fun onDeviceChecked(iDeviceInfo: DeviceInfo2) {
        // Checking the selected device again clears everything; checking another device replaces
        // the selection with that device and all of its cameras.
        if (getSelectedDeviceSerials().contains(iDeviceInfo.getDeviceSerial())) {
            getSelectedDeviceSerials().clear()
            getSelectedCameras().clear()
        } else {
            getSelectedDeviceSerials().clear()
            getSelectedCameras().clear()
            selectDevice(iDeviceInfo)
            for (ir in iDeviceInfo.getCameraListObj()) {
                selectCamera(ir)
            }
        }

        refreshSelectionState()
    }
}
