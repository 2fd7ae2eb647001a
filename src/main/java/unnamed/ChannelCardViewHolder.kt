/*
 * Holds a device card's channel views: it wraps the base channel item in a CameraLayoutBinding and
 * keeps the operate area and an optional disable mask.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class ChannelCardViewHolder(rootView: View) : DeviceCardViewHolder(rootView) {
    val channelItem: CameraLayoutBinding
    val operateLayout = rootView.findViewById<View>(R.id.card_operate_layout) as ViewGroup
    /**
     * Null when the inflated layout has no disable mask view, so callers must check before use.
     */
    val disableMaskLayout: LinearLayout? = rootView.findViewById<View>(R.id.disable_mask_layout) as LinearLayout?

    init {
        val channelItemBinding = rootView.findViewById<View>(R.id.base_channel_item1)
        channelItem = CameraLayoutBinding(channelItemBinding)
    }
}
