package com.hikvision.hikconnect.devicesetting.widget

import unnamed.R

/** A battery device's power consumption modes, as the consumption mode dialog lists them. */
enum class ConsumptionModeEnum(val mode: Int, val nameRes: Int) {
    PERFORMANCE(0, R.string.consumption_mode_performance),
    POWER_SAVING(1, R.string.consumption_mode_power_saving),
    SUPER_POWER_SAVING(2, R.string.consumption_mode_super_power_saving)
}
