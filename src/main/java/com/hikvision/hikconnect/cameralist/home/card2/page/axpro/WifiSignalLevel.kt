package com.hikvision.hikconnect.cameralist.home.card2.page.axpro

import unnamed.ImageDrawables

/**
 * NONE takes ordinal 0, so each LEVEL_n has ordinal n.
 */
enum class WifiSignalLevel(val resId: Int) {
    NONE(ImageDrawables.ic_info_wifi_0),
    LEVEL_1(ImageDrawables.ic_info_wifi_1),
    LEVEL_2(ImageDrawables.ic_info_wifi_2),
    LEVEL_3(ImageDrawables.ic_info_wifi_3),
    LEVEL_4(ImageDrawables.ic_info_wifi_4);

    companion object {
    }
}
