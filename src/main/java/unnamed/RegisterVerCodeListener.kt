/*
 * Handles the reply to a registration verification-code request. On success it stores the SMS
 * token, copies the contact details into the response type the view expects and reports success.
 * On failure it hides the waiting dialog and passes the error code to the view.
 */
package unnamed

import com.hikvision.hikconnect.account.register.base.RegisterPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.GetVercodeResp
import com.hikvision.hikconnect.sdk.pre.http.bean.user.RequestCodeMtRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

class RegisterVerCodeListener(private val presenter: RegisterPresenter) : AsyncListener<RequestCodeMtRespV3, YSNetSDKException>() {
    override fun onResult(response: RequestCodeMtRespV3?, from: From) {
        // When the response or its token is null, an empty string is saved, so the stored token is
        // never null.
        UserManager.saveSmsToken(response?.smsToken ?: "")

        presenter.view.dismissWaitingDialog()
        // Only the contact type and the masked contact are copied across. If the contact is null,
        // both fields stay null and the view still gets a success call.
        val interHttpResp = GetVercodeResp()
        val interContact = GetVercodeResp.Contact()
        interContact.type = response?.contact?.type
        interContact.fuzzyContact = response?.contact?.fuzzyContact
        interHttpResp.contact = interContact
        presenter.view.onGetVerCodeSuccess(interHttpResp)
    }

    override fun onError(e: YSNetSDKException) {
        presenter.view.dismissWaitingDialog()
        presenter.view.onGetVerCodeFail(e.errorCode)
    }
}
