package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import com.hikvision.hikconnect.axiom2.setting.model.MailingCapabilitiesViewModel
import unnamed.CardReaderSettingView

class EmailNotificationContract {
    /**
     * The e-mail notification page: the loaded settings, a failed load, a receiver's test and a save.
     */
    interface EmailNotificationView : CardReaderSettingView {
        fun bindViewModel(viewModel: MailingCapabilitiesViewModel)
        fun showErrorView()
        fun showTestResult(mailSuccess: Boolean)
        fun onSaveSuccess()
    }
}
