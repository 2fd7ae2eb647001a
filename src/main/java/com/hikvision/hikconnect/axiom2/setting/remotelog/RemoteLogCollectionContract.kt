/*
 * Declares the callbacks through which remote log results reach the page: enable and disable
 * success, fetched log details, error and cleared.
 */
package com.hikvision.hikconnect.axiom2.setting.remotelog

import unnamed.CardReaderSettingView

class RemoteLogCollectionContract {
    interface View2 : CardReaderSettingView {
        fun onEnableSuccess()
        fun onDisableSuccess()
        fun onMandateLogInfo(detail: AuthorizationDetail?)
        fun onMandateLogError()
        fun onMandateLogCleared()
    }
}
