/*
 * Binds a device card's operate views. The two layouts are nullable and may be absent, but the
 * icon and entrance are non-null, so a layout lacking them fails at construction.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class DeviceOperateViewHolder(view: View) : DeviceCardViewHolder(view) {
    val operateLayout: ViewGroup? = view.findViewById(R.id.operate_layout)
    val disableMaskLayout: ViewGroup? = view.findViewById(R.id.disable_mask_layout)
    val disturbIcon: ImageView = view.findViewById(R.id.iv_device_operate_disturb)
    val entranceLayout: View = view.findViewById(R.id.ll_device_operate_entrance)
}
