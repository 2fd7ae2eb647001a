/*
 * Declares the delayed-arm view contract: countdown time updates and a finish callback.
 */
package com.hikvision.hikconnect.axiom2.main

import unnamed.CardReaderSettingView

class DelayArmContract {

    interface DelayArmView : CardReaderSettingView {

        fun updateDelayTime(time: Int)

        fun onDelayFinished()

    }
}
