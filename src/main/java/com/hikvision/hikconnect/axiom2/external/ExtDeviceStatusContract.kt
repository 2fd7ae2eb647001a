/*
 * Declares what an external device status screen must show, extending CardReaderSettingView with a
 * progress toggle, a status item list, and ways to report failures and result codes.
 */
package com.hikvision.hikconnect.axiom2.external

import unnamed.CardReaderSettingView
import unnamed.ExternalDeviceItemInfo

class ExtDeviceStatusContract {
    interface ExtDeviceStatusView : CardReaderSettingView {
        fun setProgressVisible(visible: Boolean)

        fun showZoneStatusList(externalDeviceItems: List<ExternalDeviceItemInfo>)

        /**
         * errorCode may be null, while errorMsg must be present.
         */
        fun showZoneStatusFailure(errorCode: Int?, errorMsg: String)

        fun showStatusCode(resultCode: Int?)

        fun showErrorMessage(resultDesc: String)

    }
}
