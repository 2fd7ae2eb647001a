/*
 * Defines both sides of the signal test screen: the view callbacks the presenter drives, and the
 * wake-up status request the view can trigger.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.app.Activity
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.http.bean.SignalStrengthResp
import unnamed.AXProViewContract
import unnamed.BaseView
import unnamed.CardReaderSettingView

class SignalTestContract {
    interface SignalTestView : BaseView, CardReaderSettingView {
        fun onSignalStrengthResult(result: SignalStrengthResp?)

        fun onDetectionStarted(result: DetectionResp)

        /**
         * finishActivity tells the view to close; result is null when the stop request failed.
         */
        fun onStopDetectionResult(result: DetectionResp?, finishActivity: Boolean)

        fun getActivity(): Activity?

        fun showSleepCountdown(remainingSeconds: Int)

        fun hideSleepPanel()
    }

    interface SignalTestPresenterContract : AXProViewContract {
        /**
         * The defaults show a loading dialog without a toast; the activity's refresh button passes
         * showToast true.
         */
        fun requestWakeupStatus(showLoading: Boolean = true, showToast: Boolean = false)
    }
}
