/*
 * Holds a list row's checkbox, selection area, device area and disabling mask, each looked up once
 * by id when the holder is built so binding can reuse them.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CheckableViewHolder(view: View) : BaseViewHolder(view) {
    val checkBox: CheckBox = view.findViewById(R.id.select_cb)
    val selectLayout: ViewGroup = view.findViewById(R.id.select_layout)
    val deviceLayout: ViewGroup = view.findViewById(R.id.line_adapter_checkbox_device_layout)
    val disableMaskLayout: ViewGroup = view.findViewById(R.id.disable_mask_layout)
}
