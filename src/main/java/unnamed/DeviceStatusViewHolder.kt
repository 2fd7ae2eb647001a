/*
 * Holds a device row's status and operation views, looked up by ID from the row view once when the
 * holder is created, extending DeviceItemViewHolder.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

class DeviceStatusViewHolder(view: View) : DeviceItemViewHolder(view) {
    val operateLayout: ViewGroup?
    val deviceHostedIv: ImageView?
    val deviceHealthStatusIv: ImageView
    val deviceStatusLayout: LinearLayout
    val disableMaskLayout: ViewGroup?
    val chimeDisturbIv: ImageView

    /**
     * Lookups run once at construction, so every bind reuses these references; the nullable-typed
     * fields stay null when the layout has no view with that ID.
     */
    init {
        operateLayout = view.findViewById<ViewGroup>(ViewIds2.operate_layout)
        deviceHostedIv = view.findViewById<ImageView>(ViewIds2.device_hosted_iv)
        deviceHealthStatusIv = view.findViewById<ImageView>(ViewIds2.device_health_status_iv)
        deviceStatusLayout = view.findViewById<LinearLayout>(ViewIds2.device_status_ll)
        disableMaskLayout = view.findViewById<ViewGroup>(ViewIds2.disable_mask_layout)
        chimeDisturbIv = view.findViewById<ImageView>(ViewIds2.iv_chime_disturb)
    }
}
