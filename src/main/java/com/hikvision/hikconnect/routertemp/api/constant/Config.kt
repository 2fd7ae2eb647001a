package com.hikvision.hikconnect.routertemp.api.constant

/**
 * The build's switches: which features this build of the app offers.
 */
object Config {

    @JvmField
    var SHOW_NVR_UNBIND_LINK = true

    @JvmField
    var LOAD_CONVERGENCE_INFO = true

    @JvmField
    var SHOW_SHARE_GUIDE = true

    /** A build under the device maker's own brand. */
    @JvmField
    var isHikvisionBuild = false

    @JvmField
    var isHikvisionChannel = false

    @JvmField
    var isChinaRegion = false

    /** Turns the user surveys off. */
    @JvmField
    var isEnabled = false

    @JvmField
    var isSaasEnabled = true

    @JvmField
    var isCallTipsHidden = false

    @JvmField
    var useAlternateLogo = false

    @JvmField
    var supportLinkTips = true

    @JvmField
    var apConfigEnabled = true

    @JvmField
    var oldConvergenceEnabled = false

    @JvmField
    var cloudEnabled = true

    @JvmField
    var convergenceEnabled = true

    /** HTTPS hosts whose certificate name is checked against the platform's verifier. */
    @JvmField
    val trustedDomains = arrayOf<String>()
}
