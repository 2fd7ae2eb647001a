package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import unnamed.CardReaderSettingView

/**
 * The keypad settings page and its presenter.
 */
interface KeyPadSettingContract {

    interface KeyPadSettingView : CardReaderSettingView {
        /** Shows the keypad's settings, the rows its capability offers and its module lock. */
        fun showKeypadInfo(keypadInfo: KeypadInfo?, keypadCap: KeypadCapResp.KeypadCap?, moduleLock: ModuleLockResp.ModuleLock?)
    }
}
