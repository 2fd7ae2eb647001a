package com.hikvision.hikconnect.sdk.eventbus

import unnamed.CameraInfo2

/**
 * Asks the device list to refresh. type 2 and 3 also drop cameras from the checked selection (the
 * given list, or the one camera), type 4 refreshes with the refreshing layout shown.
 */
class RefreshChannelListViewEvent(val type: Int = 0) {
    var unCheckCameraInfoList: List<CameraInfo2> = emptyList()
    var unCheckCameraInfo: CameraInfo2? = null
}
