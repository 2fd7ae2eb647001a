package com.hikvision.hikconnect.playui.base.component.speed.controller

/**
 * A playback speed: [speed] is the player's rate (a positive rate plays that many times faster, a
 * negative one that many times slower), [text] its label on the speed page.
 */
enum class PlaySpeed(val speed: Int, val text: String) {
    RATE_1_8(-8, "1/8X"),
    RATE_1_4(-4, "1/4X"),
    RATE_1_2(-2, "1/2X"),
    RATE_0(1, "1X"),
    RATE_2(2, "2X"),
    RATE_4(4, "4X"),
    RATE_8(8, "8X");

    companion object {
        /** The speeds a memory card's recording plays at. */
        @JvmStatic
        val sdSpeedTextList: List<String> = values().map { it.text }

        /** A cloud recording plays at its own speed or faster. */
        @JvmStatic
        val cloudSpeedTextList: List<String> = listOf(RATE_0, RATE_2, RATE_4, RATE_8).map { it.text }
    }
}
