package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import unnamed.CardReaderSettingView

class CommonVoiceContract {
    /** The custom voice page: the voice the panel plays on its calls, and what it takes. */
    interface View2 : CardReaderSettingView {
        fun showCustomAudio(cap: CustomAudioCapResp?, config: CustomAudioResp?)
    }
}
