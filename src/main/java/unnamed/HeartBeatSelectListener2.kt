/*
 * Builds a keypad request from the presenter, sets its heartbeat interval to the picked item's
 * value and sends it through CommonHelpers.updateKeypadSetting; without a presenter or loaded
 * keypad info the pick is ignored.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

/**
 * Sets the keypad's heartbeat interval to the chosen number of seconds.
 */
internal class HeartBeatSelectListener2(private val activity: KeyPadSettingActivity) : ActionSheetListDialog.OnSelectListener {
    override fun onSelect(position: Int) {
        val presenter = activity.presenter ?: return
        if (presenter.mKeypadInfo == null) return
        val req = presenter.createKeypadReq()
        req.keypad?.heartBeatInterval = activity.heartBeatItems[position].value?.toInt()
        CommonHelpers.updateKeypadSetting(req.keypad?.id, presenter, req, 7)
    }
}
