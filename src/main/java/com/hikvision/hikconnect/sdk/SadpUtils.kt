package com.hikvision.hikconnect.sdk

import unnamed.LogUtil

/** The trace of the local network search (SADP): each call made to the SADP library is logged by its name. */
object SadpUtils {
    private const val TAG = "SADP"

    @JvmStatic
    fun trace(call: String) = LogUtil.d(TAG, call)
}
