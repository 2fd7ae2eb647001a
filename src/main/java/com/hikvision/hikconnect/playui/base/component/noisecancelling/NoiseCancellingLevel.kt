package com.hikvision.hikconnect.playui.base.component.noisecancelling

import unnamed.AppContext
import unnamed.R

/**
 * How strongly the player cancels the noise of a window's sound: [level] is what the player takes,
 * 0 (DISABLE) turns noise cancelling off.
 */
enum class NoiseCancellingLevel(val level: Int) {
    DISABLE(0),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5);

    /** The level's name in the level lists. */
    val text: String
        get() {
            val context = AppContext.instance.context
            return if (this == DISABLE) context.getString(R.string.noise_cancelling_off) else context.getString(R.string.noise_cancelling_level, level)
        }

    /** The bar button's icon at this level. */
    val resourceNew: Int
        get() = R.drawable.ic_opt_noise_reduction_3

    /** The window button's icon at this level (the older live page's): the bar's icon while noise is cancelled. */
    val resource: Int
        get() = if (this == DISABLE) R.drawable.play_noise_cancelling_default_selector else resourceNew

    companion object {
        /** The level the player takes as [level]; DISABLE when none matches. */
        @JvmStatic
        fun of(level: Int): NoiseCancellingLevel = values().firstOrNull { it.level == level } ?: DISABLE
    }
}
