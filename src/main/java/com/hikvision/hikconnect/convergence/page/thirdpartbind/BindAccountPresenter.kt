/*
 * Maps the outcome of a bind request onto the view. Both handlers first dismiss the waiting
 * dialog. They then report onAuthSuccess only for error code "0", and onAuthError with a code
 * string otherwise.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartbind

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException

import unnamed.AppUtils
import unnamed.ConvergenceApi
import unnamed.MessagePresenter

class BindAccountPresenter(mView: BindAccountContract.BindAccountView) : BasePresenter(mView), MessagePresenter {
    val view: BindAccountContract.BindAccountView
    /**
     * The Retrofit service is built lazily on first access; the activity calls it directly to send
     * the bind request.
     */
    val bindApi by lazy {
        RetrofitFactory.getRetrofit().create(ConvergenceApi::class.java)
    }

    init {
        this.view = mView
    }

    fun onBindResponse(response: BaseSaasResponse<*>) {
        this.view.dismissWaitingDialog()
        // A null response is reported as error code "-1".
        if (AppUtils.isNull(response)) {
            this@BindAccountPresenter.view.onAuthError("-1")
        } else {
            if (response.getErrorCode().equals("0")) {
                this@BindAccountPresenter.view.onAuthSuccess()
            } else {
                this@BindAccountPresenter.view.onAuthError(response.getErrorCode()!!)
            }
        }
    }

    fun onBindError(e: Throwable) {
        this.view.dismissWaitingDialog()
        // Network SDK exceptions pass their numeric code as text; any other throwable becomes
        // "-1".
        this.view.onAuthError(if (e is YSNetSDKException) e.getErrorCode().toString() else "-1")
    }
}
