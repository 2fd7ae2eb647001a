/*
 * Maps Wi-Fi signal strength, NONE and then levels 1 to 4, to each one's drawable.
 */
package com.hikvision.hikconnect.cameralist.home.card2.page.axpro

import unnamed.R


enum class WifiSignalLevel(val resId: Int) {
    NONE(R.drawable.ic_info_wifi_0),
    LEVEL_1(R.drawable.ic_info_wifi_1),
    LEVEL_2(R.drawable.ic_info_wifi_2),
    LEVEL_3(R.drawable.ic_info_wifi_3),
    LEVEL_4(R.drawable.ic_info_wifi_4);

    companion object {
    }
}
