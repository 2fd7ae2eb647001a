/*
 * Handles the reply to a cloud-user list request for the device login presenter. A missing or
 * empty list makes the presenter add a cloud user at its user level. Otherwise the first entry's
 * two salts are stored on the presenter. In salt mode that entry is then sent back for update. In
 * the other mode the current account's password is encrypted with the salts, applied, and a login
 * check follows.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.impl.http.BaseAxiomException
import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import com.hikvision.hikconnect.cameralist.home.card2.page.axpro.AxproSubcriber
import com.hikvision.hikconnect.cameralist.home.card2.page.axpro.DeviceLoginPresenter
import com.hikvision.hikconnect.utils.EncryptUtils

class CloudUserManageSubscriber(
    val presenter: DeviceLoginPresenter,
    val isSaltMode: Boolean,
    view: HomeCard2ChannelListContract.View2?,
    subTag: String?,
    callerFlag: String?
) : AxproSubcriber<Any>(view, false, subTag, callerFlag, 2) {
    override fun onError(e: Throwable) {
        // An arming-forbidden error is reported through the presenter's callback as code 3 and any
        // other failure as code 2, both with the presenter's user name, auth info and nonce; the
        // return stops the second call from also running.
        if (e is BaseAxiomException && e.errorCode == ErrorHandler.ERROR_CODE.ARMING_FORBIDDEN.getErrorCode()) {
            presenter.callback(3, presenter.userName, presenter.authInfo, presenter.nonce)
            return
        }
        presenter.callback(2, presenter.userName, presenter.authInfo, presenter.nonce)
    }

    override fun onNext(t: Any) {
        val resp = t as CloudUserManageListResp
        val cloudUserManageList = resp.list
        if (cloudUserManageList == null || cloudUserManageList.isEmpty()) {
            presenter.addCloudUser(presenter.userLevel)
            return
        }
        // The salts are set before the branch below because the non-salt path reads them back from
        // the presenter to encrypt the password; either may be null.
        presenter.salt =
            resp.list!![0].cloudUserManage?.salt
        presenter.salt2 =
            resp.list!![0].cloudUserManage?.salt2
        if (isSaltMode) {
            presenter.updateCloudUser(resp.list!![0], false)
        } else {
            val userInfo = UserManager.getUserInfo()
            val pswdInfo: String =
                EncryptUtils.encryptPassword(userInfo.username, presenter.salt, presenter.salt2, userInfo.password)
            presenter.applyPassword(pswdInfo)
            // The login check comes after applyPassword, so it runs once the encrypted password
            // has been set.
            presenter.checkLogin(false)
        }
    }

}
