/*
 * Chains two requests: starting the test gives its id, which is kept in testId, and that id
 * fetches the result.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import unnamed.DialNetTestSubscriber

/** Starts a SIM card's network test and follows it (DialNetTestSubscriber asks until it ends). */
class DialNetSettingPresenter(val view: DialNetSettingContract.View) : BasePresenter(view) {
    val deviceSerial: String
        get() = mDeviceId
    var testId: String? = null

    fun startNetTest(simId: Int) {
        view.showWaitingDialog()
        val test = Axiom2HttpUtil.startNetTest(mDeviceId, simId).flatMap {
            // testId is set before the result request, so the subscriber can read it through the
            // presenter.
            testId = it.testID
            Axiom2HttpUtil.getNetTestResult(mDeviceId, testId)
        }
        subscribe(test, DialNetTestSubscriber(this, view))
    }
}
