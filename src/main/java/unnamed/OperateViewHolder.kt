/*
 * Holds a device card's operate layout and disable mask layout, both looked up once from the card
 * view.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class OperateViewHolder(val view: View) : DeviceCardViewHolder(view) {
    val disableMaskLayout: ViewGroup
    val operateLayout: ViewGroup = view.findViewById(R.id.operate_layout)

    init {
        disableMaskLayout = view.findViewById(R.id.disable_mask_layout)
    }
}
