package com.hikvision.hikconnect.sdk.cameralist

/**
 * How the home tab shows the devices: as cards or as a list of channels. The tag is what the
 * stored choice keeps; 0 means none was stored.
 */
enum class HomeMode(val tag: Int) {
    CARD(1),
    LINE(2);

    companion object {
        /** The mode of a stored tag, or null for an unknown one. */
        @JvmStatic
        fun getModeByTag(tag: Int?): HomeMode? = values().firstOrNull { it.tag == tag }
    }
}
