/*
 * Looks up, once per row view, the tick box, more button, share area and status text of a device
 * row, on top of the base device holder's views.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

/** A device row with a tick box (line_adapter_checkbox_device_item). */
class CameraCheckboxViewHolder(view: View) : BaseListAdapter.DeviceViewHolder(view) {
    val checkBox: CheckBox = view.findViewById(R.id.device_check_box)
    val moreButton: View = view.findViewById(R.id.device_more_btn)
    val shareContainer: View = view.findViewById(R.id.device_share_layout)
    val shareButton: View = view.findViewById(R.id.device_share_btn)
    val statusText: TextView = view.findViewById(R.id.device_status_tv)
}
