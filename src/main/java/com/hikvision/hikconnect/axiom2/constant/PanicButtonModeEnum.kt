package com.hikvision.hikconnect.axiom2.constant

import unnamed.R

/**
 * What a panic button does when pressed (its workMode): raise an alarm, or switch the outputs it
 * is linked to (auto control), with its label.
 */
enum class PanicButtonModeEnum(val type: String, val nameResId: Int) {
    Alarm("alarm", R.string.panic_button_mode_alarm),
    AutoControl("autoControl", R.string.panic_button_mode_auto_control)
}
