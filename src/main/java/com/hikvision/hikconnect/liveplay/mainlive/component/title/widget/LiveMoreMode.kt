package com.hikvision.hikconnect.liveplay.mainlive.component.title.widget

/** The rows of the older live page's "more" menu, in the order the live pages' menu lists them. */
enum class LiveMoreMode {
    PLAYBACK,
    SHARE,
    IMAGE_SETTING,
    QUICK_SWITCH,
    SWITCH_ACCOUNT
}
