package com.hikvision.hikconnect.routertemp.api.constant

/**
 * Product switches of this build: a phone app with multi-window live view and landscape pages,
 * without co-branding or all-in-one layouts.
 */
object Constant {
    @JvmField var isPad = false
    @JvmField var isLargeScreen = false
    @JvmField var isMultiPlay = true
    @JvmField var isStandalone = false
    @JvmField var isAllInOne = false
    @JvmField var isVisPc = false
    @JvmField var freeWindowRatio = false
    @JvmField var FULL_SCREEN = false
    @JvmField var IS_TB = false
    @JvmField var HIDE_CO_BRANDING = false
    @JvmField var coBrandingDisabled = false
    @JvmField var useScrollLayout = false
    @JvmField var useCardChannelList = false
    @JvmField var landscapeEnabled = true
    @JvmField var showLandscapeTitle = true
    @JvmField var isLandscapeTitleEnabled = true
    @JvmField var titleButtonsFixed = false
    @JvmField var isCompactTitleMode = false

    /** Seconds since 1970 when this build was made. */
    @JvmField var buildTime = 1735689600L
}
