package com.hikvision.hikconnect.sdk.eventbus

import unnamed.ChannelDevice


/**
 * Asks the device list to refresh. type 2 and 3 also drop cameras from the checked selection (the
 * given list, or the one camera), type 4 refreshes with the refreshing layout shown.
 */
class RefreshChannelListViewEvent(val type: Int = 0) {
    var unCheckCameraInfoList: List<ChannelDevice> = emptyList()
    var unCheckCameraInfo: ChannelDevice? = null
}
