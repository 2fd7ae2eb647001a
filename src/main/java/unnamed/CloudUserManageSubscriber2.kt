/*
 * Takes the device's cloud user list during verification and stores login data in DeviceManager2's
 * shared instance. A non-empty nonce replaces the stored one; the first list entry supplies both
 * salts, from which the password is encrypted together with the username. Verification then
 * completes at once or is submitted again when nicknames differ, and an empty list leads to role
 * selection.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.alarmhost.axiom2.main.VerifyContract
import com.hikvision.hikconnect.alarmhost.axiom2.main.VerifyPresenterV2
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo
import com.hikvision.hikconnect.utils.EncryptUtils

/**
 * Handles the cloud user list returned while verifying the user on the device.
 */
class CloudUserManageSubscriber2(@JvmField val verifyPresenter: VerifyPresenterV2,
                                 @JvmField val userInfo: UserInfo,
                                 callback: VerifyContract.Callback) : Axiom2Subscriber<CloudUserManageListResp>(callback) {
    override fun onNext(resp: CloudUserManageListResp) {
        if (!resp.nonce.isNullOrEmpty()) {
            DeviceManager2.getInstance().nonce = resp.nonce
        }
        val list = resp.list
        // Only entry 0 is used; any further entries are ignored.
        if (list != null && list.isNotEmpty()) {
            verifyPresenter.userManageResp = list[0]
            verifyPresenter.salt = verifyPresenter.userManageResp?.cloudUserManage?.salt
            verifyPresenter.salt2 = verifyPresenter.userManageResp?.cloudUserManage?.salt2
            DeviceManager2.getInstance().encryptedPassword = EncryptUtils.encryptPassword(userInfo.username, verifyPresenter.salt, verifyPresenter.salt2, userInfo.password)
            DeviceManager2.getInstance().username = userInfo.username
            if (UserManager.currentUser().nikeName != null) {
                // A nickname that differs from the current user's resubmits verification with
                // true; loginMode and userManageResp must be non-null here or the !! throws.
                if (verifyPresenter.userManageResp?.cloudUserManage?.userNickName != UserManager.currentUser().nikeName) {
                    verifyPresenter.submitUserVerify(verifyPresenter.loginMode!!, verifyPresenter.userManageResp!!, true)
                } else {
                    verifyPresenter.onVerifySuccess()
                }
            } else {
                verifyPresenter.onVerifySuccess()
            }
        } else {
            // With a null or empty list, the operator flag chooses between the "Operator" and
            // "Administrator" roles.
            if (DeviceManager2.getInstance().operator) {
                verifyPresenter.navigateToRole("Operator")
            } else {
                verifyPresenter.navigateToRole("Administrator")
            }
        }
    }

    override fun onError(e: Throwable) {
        val mode = verifyPresenter.loginMode
        // Login mode 9 shows the ISAPI error text from the Axiom2Service route and leaves loading
        // as it is; other modes use the base handling and then dismiss loading.
        if (mode != null && mode == 9) {
            verifyPresenter.view.showErrorMessage(ARouter.getInstance().navigation(Axiom2Service::class.java).getISAPIError(e))
        } else {
            super.onError(e)
            verifyPresenter.view.dismissLoading()
        }
    }
}
