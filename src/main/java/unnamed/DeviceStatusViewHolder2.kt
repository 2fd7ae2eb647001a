/*
 * Holds a device list row's child views, each looked up by id once when the holder is built so
 * binding code can reach them directly.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class DeviceStatusViewHolder2(view: View) : DeviceItemViewHolder(view) {

    val hostedIv = view.findViewById<ImageView>(ViewIds2.device_hosted_iv)
    /**
     * Fields typed non-null here throw at construction when the id is absent from the layout;
     * untyped ones keep a platform type with no such check.
     */
    val healthStatusIv: ImageView = view.findViewById(ViewIds2.device_health_status_iv)
    val statusLayout: LinearLayout = view.findViewById(ViewIds2.device_status_ll)
    val dotLineView = view.findViewById<View>(ViewIds2.dot_line_view)
    val lock1Iv = view.findViewById<ImageView>(ViewIds2.vis_lock1_iv)
    val lock2Iv = view.findViewById<ImageView>(ViewIds2.vis_lock2_iv)
    val channelList = view.findViewById<RecyclerView>(ViewIds2.vis_channel_list_rv)
    val visLayout = view.findViewById<ViewGroup>(ViewIds2.vis_layout)
    val disableMaskLayout = view.findViewById<ViewGroup>(ViewIds2.disable_mask_layout)
    val riskStatusIv: ImageView = view.findViewById(ViewIds2.device_risk_status_iv)
}
