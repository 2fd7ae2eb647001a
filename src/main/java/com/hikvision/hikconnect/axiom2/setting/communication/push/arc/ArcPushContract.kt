package com.hikvision.hikconnect.axiom2.setting.communication.push.arc

import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemInfo
import unnamed.CardReaderSettingView

class ArcPushContract {
    /** The ARC push page: the events of the chosen centre, drawn anew after a failed save. */
    interface View : CardReaderSettingView {
        fun updatePushList(list: List<PushItemInfo>)
    }
}
