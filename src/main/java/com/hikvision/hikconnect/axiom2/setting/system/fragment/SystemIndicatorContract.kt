/*
 * Declares View2, which extends CardReaderSettingView with one callback that gets advanced
 * configuration and its capability together.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.AdvancedParameterCap
import unnamed.CardReaderSettingView

class SystemIndicatorContract {
    interface View2 : CardReaderSettingView {
        fun showAdvanceConfig(
            advanceConfigInfo: AdvanceConfigInfo,
            advancedParameterCap: AdvancedParameterCap
        )
    }
}
