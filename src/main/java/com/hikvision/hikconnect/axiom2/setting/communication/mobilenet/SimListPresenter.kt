package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import unnamed.SimListSubscriber

/**
 * Asks the panel which SIM card it uses (its communication status); while it names none, asks
 * again after five seconds, three times at most (SimListSubscriber).
 */
class SimListPresenter(val view: SimListContract.View) : BasePresenter(view) {
    var connectedSim: String? = null
    var retryCount = 0
    val handler = Handler(Looper.getMainLooper()) {
        retryCount++
        loadConnectedSim()
        true
    }

    fun loadConnectedSim() {
        val req = AlarmHostStatusCondInfo().apply {
            alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond(communiStatus = true)
        }
        subscribe(Axiom2HttpUtil.getExternalDeviceStatus(mDeviceId, req), SimListSubscriber(this, view))
    }
}
