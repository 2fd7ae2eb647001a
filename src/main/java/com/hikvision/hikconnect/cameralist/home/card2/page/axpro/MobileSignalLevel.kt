/*
 * Maps six mobile signal strength levels, 0 to 5, each to the drawable resource that a view shows
 * for it.
 */
package com.hikvision.hikconnect.cameralist.home.card2.page.axpro

import unnamed.R


enum class MobileSignalLevel(val resId: Int) {
    LEVEL_0(R.drawable.ic_info_signal_strength_0),
    LEVEL_1(R.drawable.ic_info_signal_strength_1),
    LEVEL_2(R.drawable.ic_info_signal_strength_2),
    LEVEL_3(R.drawable.ic_info_signal_strength_3),
    LEVEL_4(R.drawable.ic_info_signal_strength_4),
    LEVEL_5(R.drawable.ic_info_signal_strength_5);

    companion object {
    }
}
