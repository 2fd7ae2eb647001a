package com.hikvision.hikconnect.sdk.arouter.temp

/**
 * What a caller of HikConnectSDKService.setUser hands in to hear how the session refresh ended.
 * (unnamed.ResultCallback is another class, the alarm panel card's login callback.)
 */
interface ResultCallback<T> {
    fun onResult(result: T)

    fun onError(error: Throwable)
}
