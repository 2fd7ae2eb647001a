/*
 * Binds each device row in a reorderable list. The icon is chosen from the model, detector type,
 * connection attribute, siren colour and camera link, and the row also shows the name and a
 * subsystem label. Tapping a row's top icon moves that device to the front of the adapter's list,
 * redraws every row and passes the device to the listener.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.SirenColorTypeEnum
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.ExtDeviceLinkType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import java.util.Collections
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * <p>
 * 设备排序 adapter
 */

class DeviceSortAdapter(list: List<DeviceInfo>
                        , val listener: DeviceSelectionListener) : BaseRecyclerAdapter<DeviceInfo>(R.layout.item_device_axiom2_sort_component,list) {

    override fun bindViewHolder(helper: BaseViewHolder, device: DeviceInfo?) {
        val ivTop = helper.getView(R.id.iv_top) as ImageView
        val ivDevice = helper.getView(R.id.iv_device) as ImageView
        val tvDeviceName = helper.getView(R.id.tv_device_name) as TextView
        val tvSubsystemName = helper.getView(R.id.tv_subsystem_name) as TextView
        // Without a model string the icon comes from the detector type if there is one, otherwise
        // from the type enum. Wired devices use its wired image and others its small image; a null
        // device throws here.
        if(device?.model.isNullOrEmpty()){
            if(device!!.detectorType == null){
                val attrib = device?.connectAttrib
                if(attrib == ExtDeviceLinkType.wired.name) {
                    ivDevice.setImageResource(device.typeEnum.wiredSmallResId)
                } else {
                    ivDevice.setImageResource(device.typeEnum.smallImgResId)
                }
            } else{
                ivDevice.setImageResource(device.detectorType!!.wiredSmallResId)
            }
        }else{
            // A model string that maps to no known model falls through to the detector-type or
            // type-enum icon at the end.
            val model = ExtDeviceModelEnum.fromModel(device?.model)
            if(model != null){
                //声信灯特殊处理
                if(model == ExtDeviceModelEnum.DS_PS1_E_WE || model == ExtDeviceModelEnum.DS_PS1_E_WB){
                    // A colour that maps to no known siren colour falls back to the model's small
                    // image.
                    val colorEnum = SirenColorTypeEnum.fromColor(device?.sirenColor)
                    ivDevice.setImageResource(colorEnum?.normalImgId?: model.smallImg)
                }else {
                    // A connected camera replaces the model image; the two listed PDQP15AM models
                    // get the 180 PIR camera image and all others the outdoor camera image.
                    if (device?.cameraConnected == true){
                        if (model == ExtDeviceModelEnum.DS_PDQP15AM_LM_WE || model == ExtDeviceModelEnum.DS_PDQP15AM_LM_WB) {
                            ivDevice.setImageResource(R.drawable.ax2_180_pircam_list_img)
                        } else {
                            ivDevice.setImageResource(R.drawable.axiom2_device_list_outdoor_camera)
                        }
                    } else {
                        ivDevice.setImageResource(model.smallImg)
                    }
                }

                // 传输器子设备
                if (device?.accessModuleType == AccessModuleTypeEnum.MULTI_TRANSMITTER.type) {
                    if (device?.detectorType != null) {
                        ivDevice.setImageResource(device.detectorType!!.wiredSmallResId)
                    } else {
                        ivDevice.setImageResource(device!!.typeEnum.smallImgResId)
                    }
                }
            } else{
                if(device?.detectorType != null){
                    ivDevice.setImageResource(device.detectorType!!.wiredSmallResId)
                } else{
                    ivDevice.setImageResource(device?.typeEnum!!.smallImgResId)
                }
            }
        }
        tvDeviceName.text = device?.name
        // The label is made INVISIBLE, keeping its space in the row, only when both subsystem name
        // and id are null or empty.
        if(device?.subSysName.isNullOrEmpty() && device?.subSysId.isNullOrEmpty()){
            tvSubsystemName.visibility = View.INVISIBLE
        }else{
            tvSubsystemName.visibility = View.VISIBLE
            // A null name falls back to the format string filled with the first element of the
            // subsystem id.
            tvSubsystemName.text = device?.subSysName ?: mContext.getString(R.string.subsystem_name_format,device?.subSysId?.get(0))
        }
        // The listener is replaced on every bind, so it always acts on the device now bound to
        // this row.
        ivTop.setOnClickListener {
            moveDeviceAndNotify(device, it)
        }
    }

    private fun moveDeviceAndNotify(device: DeviceInfo?, it: View? ) {
        // indexOf matches by equals; a device not in the list gives -1 and skips the move, but a
        // non-null device is still reported below.
        val fromPosition = mList.indexOf(device)
        if (fromPosition in mList.indices && mList.isNotEmpty()) {
            if (fromPosition < 0) {  // 向下
                for (i in fromPosition until 0) {
                    Collections.swap(mList, i, i + 1)
                }
            } else {
                // Swapping each position with the one before it carries the item to index 0 and
                // shifts the others back one, e.g. index 3 in [A,B,C,D] gives [D,A,B,C].
                for (i in  fromPosition downTo 1) {
                    Collections.swap(mList, i, i - 1)
                }
            }
            notifyDataSetChanged()
        }
        if (device != null) {
            listener.onDeviceSelected(device)
        }
    }

    /**
     * Called after the move with the tapped device.
     */
    interface DeviceSelectionListener {
        fun onDeviceSelected(device: DeviceInfo)
    }
}
