/*
 * Defines the callbacks a zone test screen implements to show its test modes, the start of a test
 * with its length in seconds, its stop, and detection status.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import unnamed.BaseView
import unnamed.CardReaderSettingView
import unnamed.ZoneTestItem

class ZoneTestModContract {
    interface View2 : BaseView, CardReaderSettingView {
        fun showTestModes(list: MutableList<ZoneTestItem>, scrollable: Boolean)
        fun onTestStarted(seconds: Int)
        fun onTestStopped()
        fun onDetectionStatus(status: String?)
    }

}
