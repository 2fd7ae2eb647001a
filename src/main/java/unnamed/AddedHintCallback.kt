package unnamed

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.search.SerialNumSearchActivity
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView

/**
 * Shows the "added by others" hint of the search page once the cloud says whether the user owns
 * the device: a user who doesn't may ask to unbind it or for a share, and a recorder's page links
 * to the unbind help.
 */
class AddedHintCallback(private val activity: SerialNumSearchActivity) : (Boolean) -> Unit {
    override fun invoke(isOwner: Boolean) {
        activity.findViewById<LinearLayout>(R.id.device_has_added_hint_layout).visibility = View.VISIBLE
        val link = activity.findViewById<BottomLineTextView>(R.id.has_add_link_tips)
        link.visibility = View.GONE
        if (!isOwner) {
            activity.findViewById<Button>(R.id.quit_add_btn).visibility = View.GONE
            activity.findViewById<Button>(R.id.unbind_device_btn).visibility = View.VISIBLE
            activity.findViewById<Button>(R.id.request_share_device_btn).visibility = View.VISIBLE
            activity.searchDevice?.let {
                link.visibility = if (!DeviceModelGroup.NVR.isBelong(it.deviceModel) || !Config.SHOW_NVR_UNBIND_LINK) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }
}
