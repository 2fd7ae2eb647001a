/*
 * Declares what the USSD screen must show: the allowed command length range, a query result, or an
 * error state.
 */
package com.hikvision.hikconnect.axiom2.setting.ussd

import com.hikvision.hikconnect.axiom2.http.bean.RangeResp
import unnamed.CardReaderSettingView

class USSDContract {
    interface View2 : CardReaderSettingView {

        fun showRemainderRange(remainder: RangeResp)

        fun showQueryResult(reminder: String, success: Boolean)

        fun showError()
    }
}
