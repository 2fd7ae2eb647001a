package com.hikvision.hikconnect.devicesetting.safemode

import com.hikvision.hikconnect.sdk.restful.bean.resp.DeviceConfigRequest

/** What the safe mode password's reset presenters tell their page (ResetPasswordActivity). */
interface ResetPasswordContract {
    interface View {
        fun showWaitingDialog()
        fun dismissWaitingDialog()
        fun showToast(resId: Int)
        fun handleErrorCode(errorCode: Int)
        fun onConfigLoaded(config: DeviceConfigRequest)
        /** One second of the reset's time has passed. */
        fun onCountdownTick()
        fun onPasswordReset()
    }
}
