/*
 * Handles the user-manage list returned during Axiom verification. An empty or null list only sets
 * the user role, Operator or Administrator. Otherwise the salts of the first entry are stored on
 * the presenter. In verify-only mode the entry is checked, and in the other mode the current
 * user's credentials are encrypted with those salts and submitted.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.alarmhost.axiom2.main.VerifyContract
import com.hikvision.hikconnect.alarmhost.axiom2.main.VerifyPresenter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.impl.http.BaseAxiomException
import com.hikvision.hikconnect.utils.EncryptUtils

class VerifyCallbackSubscriber(private val presenter: VerifyPresenter, private val verifyOnly: Boolean, private val operationType: Int, callback: VerifyContract.View
) : Axiom2Subscriber<CloudUserManageListResp>(callback) {

    override fun onError(e: Throwable) {
        // Only a BaseAxiomException with the ARMING_FORBIDDEN code takes this path. Other
        // exceptions fall through.
        if (e is BaseAxiomException && e.errorCode == ErrorHandler.ERROR_CODE.ARMING_FORBIDDEN.errorCode) {
            presenter.view.dismissWaitingDialog()
            presenter.view.showArmingForbidden()
        } else {
            // For operationType 9 the error is shown as ISAPI error text from the routed
            // Axiom2Service. super.onError and onVerifyFailed are skipped in this case.
            if (operationType == 9) {
                presenter.view.showIsapiError((ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service).getISAPIError(e))
            } else {
                super.onError(e)
                presenter.view.onVerifyFailed()
            }
        }
    }

    override fun onNext(t: CloudUserManageListResp) {
        val list = t.list
        if (list == null || list.isEmpty()) {
            if (DeviceManager2.getInstance().isOperator) {
                presenter.setUserRole("Operator")
            } else {
                presenter.setUserRole("Administrator")
            }
        } else {
            // Only the first entry is used. The salts are stored first because encryptPassword
            // reads them back from the presenter.
            presenter.salt = list[0].cloudUserManage?.salt
            presenter.salt2 = list[0].cloudUserManage?.salt2
            if (verifyOnly) {//仅仅是验证
                presenter.verifyWithUserManage(operationType, list[0], false)
            } else {//加密用户名和密码后提交
                val user = UserManager.getCurrentUser()
                // The encrypted credential is put on the DeviceManager2 instance before
                // submitVerify is called.
                DeviceManager2.getInstance().encryptedCredential = EncryptUtils.encryptPassword(user.username, presenter.salt, presenter.salt2, user.password)
                presenter.submitVerify(operationType, false)
            }
        }
    }
}
