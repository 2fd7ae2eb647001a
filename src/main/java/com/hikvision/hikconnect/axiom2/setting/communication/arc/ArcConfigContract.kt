package com.hikvision.hikconnect.axiom2.setting.communication.arc

import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import unnamed.CardReaderSettingView

class ArcConfigContract {
    /** The alarm receiving centre page: the panel's centres, drawn anew after a save. */
    interface View : CardReaderSettingView {
        fun showArcConfig(arcConfig: ArcConfigListResp?)
        fun update()
    }
}
