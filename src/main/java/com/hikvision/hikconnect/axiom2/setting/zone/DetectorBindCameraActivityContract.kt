package com.hikvision.hikconnect.axiom2.setting.zone

import unnamed.CardReaderSettingView

class DetectorBindCameraActivityContract {
    /** The page that picks the camera a zone is linked to. */
    interface View : CardReaderSettingView
}
