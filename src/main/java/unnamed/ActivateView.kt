package unnamed

import com.hikvision.hikconnect.add.component.activate.ActivateContract

/** The activation page, as its presenter drives it. */
interface ActivateView : BaseView2 {
    fun showActivating()
    fun onActivateResult(result: ActivateContract.ActivateResult, deviceFullSN: String, password: String)
    /** The cloud platform opened with the verify code (success), or the device's error code. */
    fun onSecondStepResult(success: Boolean, reason: Int)
    fun onSetPasswordError(resultCode: Int)
}
