package com.hikvision.hikconnect.liveplay.main.component.title.widget

/** The rows of a live page's "more" menu. */
enum class LiveMoreMode {
    LIVE_PLAYBACK,
    SHARE_DEVICE,
    DEVICE_SETTING,
    CHANGCE_CHANNEL,
    SWITCH_ACCOUNT
}
