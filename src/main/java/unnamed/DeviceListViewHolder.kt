/*
 * Looks up a device list row's extra views once, when the holder is built. The nullable fields may
 * be missing from the layout, but a missing id behind a non-null field makes construction throw.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

class DeviceListViewHolder(view: View) : DeviceItemViewHolder(view) {

    val operateLayout: ViewGroup? = view.findViewById(R.id.operate_layout)
    val hostedIcon: ImageView? = view.findViewById(R.id.device_hosted_iv)
    val healthStatusIcon: ImageView = view.findViewById(R.id.device_health_status_iv)
    val statusLayout: LinearLayout = view.findViewById(R.id.device_status_ll)
    val disableMaskLayout: ViewGroup? = view.findViewById(R.id.disable_mask_layout)

    val riskStatusIcon: ImageView = view.findViewById(R.id.device_risk_status_iv)
}
