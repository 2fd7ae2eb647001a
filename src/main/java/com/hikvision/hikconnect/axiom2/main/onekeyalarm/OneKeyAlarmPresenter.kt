package com.hikvision.hikconnect.axiom2.main.onekeyalarm

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import unnamed.DeviceManager2
import unnamed.OneKeyAlarmSubscriber

/**
 * Sends the one-key alarm (panic) to the panel, with sound or silent.
 */
class OneKeyAlarmPresenter(val view: OneKeyAlarmContract.OneKeyAlarmView, val activity: Context) : BasePresenter(view) {

    /**
     * mode is normal (with sound) or abnormal (silent).
     */
    fun sendAlarm(mode: String) {
        view.showWaitingDialog()
        subscribeOnMainThread(Axiom2HttpUtil.oneKeyAlarm(DeviceManager2.getInstance().deviceId, mode), OneKeyAlarmSubscriber(this, view))
    }
}
