/*
 * Shows the "device already added" hint layout and chooses which buttons and link tip appear from
 * a nullable flag. When the flag is false, quit is hidden and unbind and request-share are shown.
 * In that case the link tip is shown only when a searchDevice exists, its model belongs to the NVR
 * group and Config.supportLinkTips is set. A true or null flag only hides the link tip and leaves
 * the buttons as they were.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.hikvision.hikconnect.add.search.SerialNumSearchActivity
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView

internal class DeviceAddedHintUpdater(private val ui: SerialNumSearchActivity) : (Boolean?) -> Unit {
    override fun invoke(b: Boolean?) {
        ui.findViewById<LinearLayout>(R.id.device_has_added_hint_layout).setVisibility(View.VISIBLE)
        if (b == false) {
            ui.findViewById<Button>(R.id.quit_add_btn).setVisibility(View.GONE)
            ui.findViewById<Button>(R.id.unbind_device_btn).setVisibility(View.VISIBLE)
            ui.findViewById<Button>(R.id.request_share_device_btn).setVisibility(View.VISIBLE)
            // Hiding the tip first means it stays gone when searchDevice is null, because the let
            // block below is then skipped.
            ui.findViewById<BottomLineTextView>(R.id.has_add_link_tips).setVisibility(View.GONE)
            ui.searchDevice?.let {
                ui.findViewById<BottomLineTextView>(R.id.has_add_link_tips).run {
                    visibility = if (DeviceModelGroup.NVR.isBelong(it.deviceModel) && Config.supportLinkTips) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        } else {
            ui.findViewById<BottomLineTextView>(R.id.has_add_link_tips)
                .setVisibility(View.GONE)
        }
    }
}
