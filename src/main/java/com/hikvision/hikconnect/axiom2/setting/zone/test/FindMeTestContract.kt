/*
 * Declares the callbacks the find-me presenter uses to report a test starting and stopping.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import unnamed.CardReaderSettingView

class FindMeTestContract {

    interface FindMeView : CardReaderSettingView {
        fun onTestStarted(seconds: Int)
        fun onTestStopped()
    }
}
