/*
 * Applies a tap in the arm/disarm authority sheet: it builds the presenter's keypad request, sets
 * the chosen item's value and sends it through CommonHelpers.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

/**
 * Sets the keypad's arm/disarm authority to the chosen one.
 */
internal class ArmDisarmSelectListener(private val activity: KeyPadSettingActivity) : ActionSheetListDialog.OnSelectListener {
    override fun onSelect(position: Int) {
        val presenter = activity.presenter ?: return
        // Nothing is sent until the keypad's info has loaded.
        if (presenter.mKeypadInfo == null) return
        val req = presenter.createKeypadReq()
        req.keypad?.armAndDisarmAuthorityCfg = activity.armDisarmItems[position].value
        CommonHelpers.updateKeypadSetting(req.keypad?.id, presenter, req, 16)
    }
}
