package com.hikvision.hikconnect.axiom2.extdev.extset

import unnamed.CardReaderSettingView
import unnamed.ExtDevOptionItem

class ExtDevSettingListContract {
    /** An output module's page: its settings as rows, or that they could not be read. */
    interface View : CardReaderSettingView {
        fun showOptions(items: List<ExtDevOptionItem>)
        fun showLoadFailed()
    }
}
