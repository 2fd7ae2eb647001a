/*
 * Holds the views of one shared-device list row, each looked up once when the holder is created so
 * binding doesn't search the view tree again. Every ID must be present in the row layout; a
 * missing one throws at construction, since the fields are non-null.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShareDeviceViewHolder(itemView: View) : BaseViewHolder(itemView) {
    @JvmField
    val nameText: TextView = itemView.findViewById<TextView>(R.id.name_tv)
    @JvmField
    val shareHint: TextView = itemView.findViewById<TextView>(R.id.share_hint)
    @JvmField
    val deviceImage: ImageView = itemView.findViewById<ImageView>(R.id.device_image_iv)
    @JvmField
    val baseLayout: ViewGroup = itemView.findViewById<ViewGroup>(R.id.line_adapter_base_layout)
    @JvmField
    val disableMaskLayout: ViewGroup = itemView.findViewById(R.id.disable_mask_layout1)
}
