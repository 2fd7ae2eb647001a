package com.hikvision.hikconnect.axiom2.extdev.extset.extmod

import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import unnamed.CardReaderSettingView

class ExtensionSettingContract {
    interface ExtensionSettingView : CardReaderSettingView {
        /** The module and the capability, or null for either when it could not be read. */
        fun showDeviceInfo(moduleBean: ExtensionModuleResp?, cap: ExtensionModuleCapResp.ExtensionModuleCap?)
    }
}
