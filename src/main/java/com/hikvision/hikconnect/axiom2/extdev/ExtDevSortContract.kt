/*
 * Adds a navigateToMain callback to CardReaderSettingView for the sort screen.
 */
package com.hikvision.hikconnect.axiom2.extdev

import unnamed.CardReaderSettingView

class ExtDevSortContract {
    interface ExtDevSortView : CardReaderSettingView {
        fun navigateToMain()
    }
}
