/*
 * Binds list cards for multi-device items. It reuses DeviceCardAdapter's fillViewHolder to fill
 * each card and picks the card's icon from the device model.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

class MultiDeviceItemManager(clickListener: CameraListItemClickListener, context: Context) : DeviceCardAdapter(clickListener, context) {

    override fun getLayoutId(): Int {
        return R.layout.card2_adapter_multidevice_item
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return OperateViewHolder(createItemView(parent))
    }

    override fun bindData(item: Any, viewHolder: BaseViewHolder) {
        val model = item as MultiDeviceItemModel
        val operateViewHolder = viewHolder as OperateViewHolder
        // The same deviceInfo is passed both inside the model and on its own.
        fillViewHolder(operateViewHolder, model, model.deviceInfo)
        // The listener is set again on every bind, so a recycled holder's click reports the device
        // it currently shows.
        operateViewHolder.operateLayout.setOnClickListener{
            clickListener.onItemClick(model.deviceInfo)
        }
    }

    /**
     * Icon checks run from top to bottom, and the first one that matches decides the drawable.
     */
    override fun getDeviceIcon(deviceInfo: DeviceInfo2): Int {
        val deviceInfoEx = deviceInfo as? DeviceInfoEx
        // A device that is not a DeviceInfoEx, or a null one, gets the same cv1 icon as the final
        // fallback below.
        return if (AppUtils.isNull(deviceInfoEx)) {
            R.drawable.icon_industrial_waterproof_explosion_proof_alarm_box_cv1
        } else if (deviceInfoEx!!.model.startsWith("DS-PEA20-FC1")) {
            R.drawable.icon_non_visual_alarm_box
        } else if (CommonHelpers.modelStartsWith(deviceInfoEx, "deviceInfo!!.model", "DS-PEA22-F", false, 2, null)) {
            R.drawable.icon_visual_alarm_box_ds_pea22_f
        } else if (CommonHelpers.modelStartsWith(deviceInfoEx, "deviceInfo!!.model", "DS-PEA22-B", false, 2, null)) {
            R.drawable.icon_home_logo_alarm_box
        } else if (CommonHelpers.modelStartsWith(deviceInfoEx, "deviceInfo!!.model", "DS-PEA22-P", false, 2, null)) {
            R.drawable.icon_home_logo_alarm_column
        } else if (CommonHelpers.modelStartsWith(deviceInfoEx, "deviceInfo!!.model", "DS-PEA22-P/AIO", false, 2, null)) {
            R.drawable.icon_home_logo_alarm_column
        } else if (CommonHelpers.modelStartsWith(deviceInfoEx, "deviceInfo!!.model", "DS-PEA102", false, 2, null)) {
            R.drawable.icon_non_visual_alarm_box
        } else if (CommonHelpers.modelStartsWith(deviceInfoEx, "deviceInfo!!.model", "DS-PEAP-T", false, 2, null)) {
            R.drawable.icon_home_logo_visual_alarm_box
        } else if (CommonHelpers.modelStartsWith(deviceInfoEx, "deviceInfo!!.model", "DS-PEAP-CT", false, 2, null)) {
            R.drawable.icon_home_logo_visual_alarm_box
        } else if (CommonHelpers.modelStartsWith(deviceInfoEx, "deviceInfo!!.model", "DS-PEA801", false, 2, null)) {
            R.drawable.icon_window_intrcom_system
        } else {
            // Models that match no prefix are compared by exact name. For example, "DS-PEAP-CVS2E"
            // gives the cv2 icon, and an unlisted name gives the cv1 icon.
            when (deviceInfoEx.model) {
                "DS-PEAP-CVS1" -> R.drawable.icon_industrial_waterproof_explosion_proof_alarm_box_cv1
                "DS-PEAP-CVS2E" -> R.drawable.icon_industrial_waterproof_explosion_proof_alarm_box_cv2
                "DS-PEAP-CVSA1E" -> R.drawable.icon_industrial_waterproof_explosion_proof_alarm_box
                "DS-PEAP-CVSA2E" -> R.drawable.icon_industrial_waterproof_explosion_proof_alarm_box_cv2
                "DS-PEAP-CV2E" -> R.drawable.icon_industrial_waterproof_explosion_proof_alarm_box_cv2
                "DS-PEAP-CV1E" -> R.drawable.icon_industrial_waterproof_explosion_proof_alarm_box
                "DS-PEAP-CV1" -> R.drawable.icon_industrial_waterproof_explosion_proof_alarm_box_cv1
                "DS-PEAP-CVS1E" -> R.drawable.icon_industrial_waterproof_explosion_proof_alarm_box
                "DS-PEAP-CVSA1" -> R.drawable.icon_industrial_waterproof_explosion_proof_alarm_box_cv1
                else -> R.drawable.icon_industrial_waterproof_explosion_proof_alarm_box_cv1
            }
        }
    }
}
