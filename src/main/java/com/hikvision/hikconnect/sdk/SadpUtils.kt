package com.hikvision.hikconnect.sdk

import com.hikvision.sadp.Sadp
import unnamed.LogUtil

/** The trace of the local network search (SADP): each call made to the SADP library is logged by its name. */
object SadpUtils {
    private const val TAG = "SADP"

    @JvmStatic
    fun trace(call: String) = LogUtil.d(TAG, call)

    /** Asks the network again while a search runs: the devices already told are forgotten and a new inquiry is sent. */
    @JvmStatic
    fun inquireAgain(sadp: Sadp) {
        sadp.SADP_Clearup()
        trace("SADP_Clearup()")
        sadp.SADP_SendInquiry()
        trace("SADP_SendInquiry()")
    }
}
