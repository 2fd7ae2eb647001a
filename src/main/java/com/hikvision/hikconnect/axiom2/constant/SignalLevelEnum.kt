package com.hikvision.hikconnect.axiom2.constant

import unnamed.R

/**
 * A wireless device's signal strength as the level icon of its status row. The panel reports the
 * strength from 0 to 255; 80 or less shows red on the status page.
 */
enum class SignalLevelEnum(val resId: Int) {
    LEVEL_0(R.drawable.ic_info_signal_strength_0),
    LEVEL_1(R.drawable.ic_info_signal_strength_1),
    LEVEL_2(R.drawable.ic_info_signal_strength_2),
    LEVEL_3(R.drawable.ic_info_signal_strength_3),
    LEVEL_4(R.drawable.ic_info_signal_strength_4),
    LEVEL_5(R.drawable.ic_info_signal_strength_5),
    ;

    companion object {
        fun fromSignal(signal: Int): SignalLevelEnum = when {
            signal <= 0 -> LEVEL_0
            signal <= 40 -> LEVEL_1
            signal <= 80 -> LEVEL_2
            signal <= 120 -> LEVEL_3
            signal <= 160 -> LEVEL_4
            else -> LEVEL_5
        }
    }
}
