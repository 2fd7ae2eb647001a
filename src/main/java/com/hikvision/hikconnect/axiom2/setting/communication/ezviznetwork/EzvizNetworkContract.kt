/*
 * Declares the callbacks the presenter uses to show a load error, show the loaded settings with
 * their capability, and report a completed save.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork

import com.hikvision.hikconnect.axiom2.http.bean.EZVIZNetworkCap
import com.hikvision.hikconnect.axiom2.http.bean.NetworkEZVIZBean

import unnamed.CardReaderSettingView

class EzvizNetworkContract {
    interface View : CardReaderSettingView {
        fun showError()
        fun showNetworkConfig(network: NetworkEZVIZBean?, cap: EZVIZNetworkCap?)
        fun onSaveSuccess()
    }

}
