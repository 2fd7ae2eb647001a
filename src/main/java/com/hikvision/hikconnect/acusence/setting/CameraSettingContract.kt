package com.hikvision.hikconnect.acusence.setting

import unnamed.BaseView

/** The AcuSense recorder's channels page. */
interface CameraSettingContract {
    interface View : BaseView
}
