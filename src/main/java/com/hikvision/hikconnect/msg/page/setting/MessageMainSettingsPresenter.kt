/*
 * Reads and changes push notification settings through PushNoDisturbApi and reports each outcome
 * to MessageMainSettingsView as (loaded, checked) pairs. Requests run on the io scheduler and
 * deliver on the main scheduler to a pair of success and error handlers, and each subscription
 * joins the base presenter's disposables. Every set handler first dismisses the waiting dialog,
 * which setNoDisturb shows.
 */
package com.hikvision.hikconnect.msg.page.setting

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.msg.net.bean.PushConfigBean
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.DeviceNoDisturbResp
import unnamed.AppSchedulers
import unnamed.CollectionUtils
import unnamed.MainSchedulers
import unnamed.MessageMainSettingsView
import unnamed.MessagePresenter
import unnamed.PushNoDisturbApi
import unnamed.R

class MessageMainSettingsPresenter(val mView: MessageMainSettingsView)
    : BasePresenter(mView), MessagePresenter {
    /**
     * lazy takes the MessageApiFactory object as its initializer because that object is a () ->
     * PushNoDisturbApi, so the API is created on first use.
     */
    val messageSettingApi: PushNoDisturbApi by lazy(MessageApiFactory)

    fun onDeviceNoDisturbLoaded(resp: DeviceNoDisturbResp?) {
        // A response with msgType counts as loaded, and the switch is checked when nodisturb is 0,
        // so checked means not muted; a null resp gives (false, false).
        if (CollectionUtils.isNotNull(resp?.msgType)) {
            mView.setCallNotificationState(true, resp?.msgType?.nodisturb == 0)
        } else {
            mView.setCallNotificationState(false, false)
        }
    }
    fun onDeviceNoDisturbError(e: Throwable) {
        mView.setCallNotificationState(false, false)
    }

    fun onPushConfigLoaded(response: BaseSaasResponse<*>?) {
        // errorCode is compared with the string "0"; exceptionEnable and logEnable each mean
        // checked only when they equal exactly 1.
        if (response?.errorCode == "0") {
            mView.setDeviceExceptionState(true, (response?.data as PushConfigBean).exceptionEnable == 1)
            mView.setInstallerState(true, (response?.data as PushConfigBean).logEnable == 1)
        } else {
            mView.setDeviceExceptionState(false, false)
            mView.setInstallerState(false, false)
        }
    }
    fun onPushConfigError(e: Throwable) {
        mView.setDeviceExceptionState(false, false)
        mView.setInstallerState(false, false)
    }

    fun onExceptionNoDisturbLoaded(resp: DeviceNoDisturbResp?) {
        if (CollectionUtils.isNotNull(resp?.msgType)) {
            mView.setDeviceNotificationState(true, resp?.msgType?.nodisturb == 0)
        } else {
            mView.setDeviceNotificationState(false, false)
        }
    }

    fun onExceptionNoDisturbError(e: Throwable) {
        mView.setDeviceNotificationState(false, false)
    }

    fun onCallNoDisturbSet(enable: Boolean, v: BaseRespV3?) {
        mView.dismissWaitingDialog()
        // On failure the call row keeps its state and only a toast appears, whereas the exception
        // and log handlers mark their rows as failed.
        if (v?.httpCode == 200) {
            mView.setCallNotificationState(true, enable)
        } else {
            mView.showToast(R.string.network_anomaly)
        }
    }

    fun onCallNoDisturbSetError(e: Throwable) {
        mView.dismissWaitingDialog()
        mView.showToast(R.string.network_anomaly)
    }

    fun onExceptionNoDisturbSet(enable: Boolean, response: BaseSaasResponse<*>?) {
        mView.dismissWaitingDialog()
        if (response?.errorCode == "0") {
            mView.setDeviceExceptionState(true, enable)
        } else {
            mView.setDeviceExceptionState(false, false)
        }
    }
    fun onExceptionNoDisturbSetError(e: Throwable) {
        mView.dismissWaitingDialog()
        mView.setDeviceExceptionState(false, false)
    }

    private fun onDeviceNoDisturbSet(enable: Boolean, v: BaseRespV3?) {
        mView.dismissWaitingDialog()
        if (v?.httpCode == 200) {
            mView.setDeviceNotificationState(true, enable)
        } else {
            mView.showToast(R.string.network_anomaly)
        }
    }

    private fun onDeviceNoDisturbSetError(e: Throwable) {
        mView.dismissWaitingDialog()
        mView.showToast(R.string.network_anomaly)
    }

    fun onLogNoDisturbSet(enable: Boolean, response: BaseSaasResponse<*>?) {
        mView.dismissWaitingDialog()
        if (response?.errorCode == "0") {
            mView.setInstallerState(true, enable)
        } else {
            mView.setInstallerState(false, false)
        }
    }

    fun onLogNoDisturbSetError(e: Throwable) {
        mView.dismissWaitingDialog()
        mView.setInstallerState(false, false)
    }

    fun checkPushConfig() {
        // The result goes to onPushConfigLoaded, which fills both the device exception row and the
        // installer row from one response.
        messageSettingApi.getPushConfig()
            .asObservable()
            .subscribeOn(AppSchedulers.io)
            .observeOn(MainSchedulers.main())
            .subscribe(this::onPushConfigLoaded, this::onPushConfigError).apply {
                addDisposable(this)
            }
    }

    /**
     * enable is inverted into the third argument; setNoDisturb(false), called from the activity
     * dialog, sends true and, on httpCode 200, shows device notification switched off.
     */
    fun setNoDisturb(enable: Boolean) {
        mView.showWaitingDialog()
        messageSettingApi
            .setMessageNoDisturb(null, 24, !enable)
            .asObservable()
            .subscribeOn(AppSchedulers.io)
            .observeOn(MainSchedulers.main())
            .subscribe(
                {
                    onDeviceNoDisturbSet(enable, it)
                },
                this::onDeviceNoDisturbSetError
            ).apply {
                addDisposable(this)
            }
    }
}
