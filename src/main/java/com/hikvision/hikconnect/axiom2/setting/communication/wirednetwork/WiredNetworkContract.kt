/*
 * Declares the view contract for the wired network screen: a loading state, an empty state and a
 * state that shows one WiredNetworkViewModel.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wirednetwork

import com.hikvision.hikconnect.axiom2.setting.model.WiredNetworkViewModel

import unnamed.CardReaderSettingView

class WiredNetworkContract {
    interface WiredNetworkView : CardReaderSettingView {
        fun showLoading()
        fun showEmpty()
        fun showViewModel(model: WiredNetworkViewModel)
    }
}
