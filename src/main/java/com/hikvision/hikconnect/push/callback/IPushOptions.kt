package com.hikvision.hikconnect.push.callback

/** What the push SDK asks the app for: the phone, the account and the push server it connects to. */
interface IPushOptions {
    fun getPhoneId(): String

    fun getAppType(): String

    fun getServerPort(): Int

    fun getServerAddress(): String?

    fun getUserId(): String?

    fun getSession(): String

    fun isEnableLog(): Boolean

    fun getConfigPath(): String

    fun getIPushLogCallback(): IPushLogCallback<IPushLogEvent>
}
