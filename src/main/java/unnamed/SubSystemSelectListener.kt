/*
 * The keypad request is rebuilt from the presenter's current state, and only its subsystem list is
 * replaced before the update goes out.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

/**
 * Links the keypad to the subsystems checked in the dialog (the select-all row aside).
 */
internal class SubSystemSelectListener(private val activity: KeyPadSettingActivity) : MultiSelectDialog.OnConfirmListener {
    override fun onConfirm(items: List<MultiSelectDialog.ItemInfo>) {
        val presenter = activity.presenter ?: return
        // With no presenter or no loaded keypad, the confirmation is dropped silently.
        if (presenter.mKeypadInfo == null) return
        val req = presenter.createKeypadReq()
        // If the request has no keypad, the list is not set, but the update is still sent.
        req.keypad?.subSystem = items.filter { it.checked && !it.isSelectAll }.map { it.id }.toMutableList()
        CommonHelpers.updateKeypadSetting(req.keypad?.id, presenter, req, 3)
    }
}
