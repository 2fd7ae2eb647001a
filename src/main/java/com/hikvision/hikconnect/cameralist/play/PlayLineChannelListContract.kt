/*
 * Holds the playback channel list's view contract, which adds a playback-enabled query.
 */
package com.hikvision.hikconnect.cameralist.play

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

class PlayLineChannelListContract {
    interface PlayLineChannelListView : BaseChannelListContract.View2 {
        fun isPlaybackEnabled(): Boolean
    }
}
