/*
 * Gives the one-key alarm page the view type its presenter drives.
 */
package com.hikvision.hikconnect.axiom2.main.onekeyalarm

import unnamed.CardReaderSettingView

class OneKeyAlarmContract {
    interface OneKeyAlarmView : CardReaderSettingView
}
