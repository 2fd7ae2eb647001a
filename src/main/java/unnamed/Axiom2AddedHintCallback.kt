package unnamed

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.search.SerialNumSearchActivity
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView

/**
 * The "added by others" hint of the search page for an alarm panel that can be unbound: a user
 * who doesn't own it may ask to unbind it or for a share.
 */
class Axiom2AddedHintCallback(private val activity: SerialNumSearchActivity) : (Boolean) -> Unit {
    override fun invoke(isOwner: Boolean) {
        activity.findViewById<LinearLayout>(R.id.device_has_added_hint_layout).visibility = View.VISIBLE
        if (!isOwner) {
            activity.findViewById<Button>(R.id.quit_add_btn).visibility = View.GONE
            activity.findViewById<Button>(R.id.unbind_device_btn).visibility = View.VISIBLE
            activity.findViewById<Button>(R.id.request_share_device_btn).visibility = View.VISIBLE
        }
        activity.findViewById<BottomLineTextView>(R.id.has_add_link_tips).visibility = View.GONE
    }
}
