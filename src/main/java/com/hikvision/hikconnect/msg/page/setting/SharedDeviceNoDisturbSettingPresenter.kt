/*
 * Handles the result of a request that turns the no-disturb setting of a shared device on or off.
 * Both callbacks close the waiting dialog first. The switch in the view changes only when the
 * response carries HTTP code 200. Any failure shows a generic failure toast. The push API client
 * is created from the shared Retrofit instance on first access.
 */
package com.hikvision.hikconnect.msg.page.setting

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import unnamed.MessagePresenter
import unnamed.PushNoDisturbApi
import unnamed.R

class SharedDeviceNoDisturbSettingPresenter(
        val mView: SharedDeviceNoDisturbSettingContract.NoDisturbView) : BasePresenter(mView), MessagePresenter {
    private val view = mView
    val messageSettingApi: PushNoDisturbApi by lazy {
        RetrofitFactory.getRetrofit().create(PushNoDisturbApi::class.java)
    }

    fun onPushMessageDisturbEnableSet(isChecked: Boolean, resp: BaseRespV3?) {
        view.dismissWaitingDialog()
        // A null response or any other code leaves the switch unchanged, though the dialog is
        // still closed.
        if (resp?.httpCode == 200)
            view.setNoDisturbChecked(isChecked)
    }

    fun onPushMessageDisturbEnableSetError(it: Throwable?) {
        view.dismissWaitingDialog()
        view.showToast(R.string.hc_public_operational_fail)
    }
}
