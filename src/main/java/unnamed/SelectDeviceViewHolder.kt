/*
 * Holds the views of one row on the select device page; the hint text, the inherited container and
 * the disable mask are looked up once, when the holder is created.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * 选择设备页面的ViewHolder
 */
class SelectDeviceViewHolder(view: View) : DeviceViewHolderBase(view) {
    val selectHintTv: TextView

    val disableMaskLayout: ViewGroup

    init {
        selectHintTv = view.findViewById(R.id.select_hint_tv)
        containerLayout = view.findViewById(R.id.line_adapter_select_device_layout)
        disableMaskLayout =
            view.findViewById(R.id.disable_mask_layout)
    }
}
