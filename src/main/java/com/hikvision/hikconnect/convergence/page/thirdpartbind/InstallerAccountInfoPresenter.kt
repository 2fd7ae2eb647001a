/*
 * Sends the unbind request for the currently bound account and reports the outcome to the view.
 * unbind takes the id from BindAccountHelper, shows a waiting dialog and makes the call on the IO
 * scheduler. The result is delivered on the main thread, and both handlers dismiss the waiting
 * dialog before anything else.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartbind

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.convergence.http.bean.DeleteBindAccountRequest
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException

import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.BindAccountHelper
import unnamed.ConvergenceApi
import unnamed.IoScheduler
import unnamed.MessagePresenter

class InstallerAccountInfoPresenter(
    mView: InstallerAccountInfoContract.View,
) : BasePresenter(mView), MessagePresenter {

    private val view = mView

    private val apiService by lazy {
        RetrofitFactory.getRetrofit().create(ConvergenceApi::class.java)
    }

    fun unbind() {
        // With no bound account there is no id, so it returns without showing the dialog or
        // calling the server.
        val id = BindAccountHelper.bindAccountResponse?.id ?: return
        view.showWaitingDialog()
        apiService.deleteBindAccount(DeleteBindAccountRequest(id)).asObservable()
            .subscribeOn(IoScheduler.IO)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleUnbindResponse, ::handleUnbindError)
    }

    private fun handleUnbindResponse(response: BaseSaasResponse<*>) {
        view.dismissWaitingDialog()
        // Only errorCode "0" counts as success; the view is closed and the shared bound account is
        // cleared, so later reads find no binding.
        if (response.errorCode == "0") {
            view.onDismiss()
            BindAccountHelper.bindAccountResponse = null
        } else {
            view.onUnbindFailed(response.errorCode)
        }
    }

    private fun handleUnbindError(e: Throwable) {
        view.dismissWaitingDialog()
        // A YSNetSDKException passes its numeric code on as text; any other throwable is reported
        // as "-1".
        val errorCode = if (e is YSNetSDKException) {
            e.errorCode.toString()
        } else {
            "-1"
        }
        view.onUnbindFailed(errorCode)
    }
}
