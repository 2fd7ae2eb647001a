package unnamed

import android.view.View
import android.view.ViewGroup

/** A door station's card: the device's title bar, its content and the mask of a disabled device. */
class DeviceCardHolder(view: View) : DeviceCardViewHolder(view) {
    val contentLayout: View = view.findViewById(R.id.content_layout)
    val disableMask: ViewGroup = view.findViewById(R.id.disable_mask_layout)
}
