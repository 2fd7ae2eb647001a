/*
 * Declares an ARouter provider that exposes an overseas-mode flag, a server URL and an app key.
 */
package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface ConfigService : IProvider {

    fun isOverseasMode(): Boolean

    fun getServerUrl(): String

    fun getAppKey(): String
}
