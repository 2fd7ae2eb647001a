/*
 * Holds a device card's clickable operate layout and its disabled mask layout, looked up by id.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class OperateLayoutHolder(view: View) : DeviceCardViewHolder(view) {

    //可点击区域
    val operateLayout = view.findViewById<ViewGroup>(R.id.operate_layout)

    //不可点击的区域
    val disableMaskLayout = view.findViewById<ViewGroup>(R.id.disable_mask_layout)
}
