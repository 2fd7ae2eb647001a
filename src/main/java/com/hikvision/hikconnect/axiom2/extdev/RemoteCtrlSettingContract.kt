package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import unnamed.CardReaderSettingView

class RemoteCtrlSettingContract {
    /** A keyfob's page: its name, serial and the user it belongs to. */
    interface View : CardReaderSettingView {
        fun showRemoteCtrlInfo(remoteCtrl: ConfigRemoteCtrlInfo.RemoteCtrlItem?)
    }
}
