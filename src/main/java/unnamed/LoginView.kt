package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException

/** The sign-in page as its presenter sees it. */
interface LoginView {
    fun showWaitingDialog()

    fun dismissWaitingDialog()

    fun handleLoginSuccess(addDevice: Boolean)

    /** errorType is the app's error code of the failed sign-in. */
    fun handleLoginFail(errorType: Int, exception: YSNetSDKException)
}
