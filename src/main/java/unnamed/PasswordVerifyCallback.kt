package unnamed

import com.hikvision.hikconnect.sdk.app.BaseActivity

/** The password typed for an encrypted device-group share code: asks for the group's devices with it. */
class PasswordVerifyCallback(private val activity: BaseActivity, private val qrId: String) : (String) -> Unit {
    override fun invoke(password: String) = GroupShareHelper.requestGroupDeviceShare(activity, qrId, password, 1)
}
