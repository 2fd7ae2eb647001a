package com.hikvision.hikconnect.sdk.exception

import com.ys.ezplayer.arouter.impl.PlayerCommonApi

/**
 * An error of the stream client (cloud record download), with the app's error code.
 */
class EZStreamClientException(val errorCode: Int) : Exception("stream client error $errorCode") {
    companion object {
        /** The stream client's raw code as the app's error code: the same ranges as the player SDK's. */
        @JvmStatic
        fun convertErrorCode(errorCode: Int): Int = PlayerCommonApi().convertSdkError(errorCode)
    }
}
