/*
 * Builds a keypad update request from the presenter's current keypad info with the picked mode and
 * sends it.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.constant.OperationMode

/**
 * Sets the keypad's operation mode to the chosen one.
 */
internal class OperationModeListener(private val activity: KeyPadSettingActivity) : (OperationMode) -> Unit {
    override fun invoke(mode: OperationMode) {
        val presenter = activity.presenter ?: return
        // Without loaded keypad info no request can be built, so the choice is dropped.
        if (presenter.mKeypadInfo == null) return
        val req = presenter.createKeypadReq()
        req.keypad?.operationMode = mode.value
        CommonHelpers.updateKeypadSetting(req.keypad?.id, presenter, req, 21)
    }
}
