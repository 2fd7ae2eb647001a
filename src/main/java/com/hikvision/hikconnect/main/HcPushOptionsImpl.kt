/*
 * Supplies the push module's connection, identity and storage settings, reading each value from
 * the current server info and user session on every call.
 */
package com.hikvision.hikconnect.main

import com.hikvision.hikconnect.push.callback.IPushLogCallback
import com.hikvision.hikconnect.push.callback.IPushLogEvent
import com.hikvision.hikconnect.push.callback.IPushOptions
import com.hikvision.hikconnect.utils.MD5Util

import java.io.File

import unnamed.AppHolder
import unnamed.AppContext
import unnamed.UserManager
import unnamed.AppManager

class HcPushOptionsImpl : IPushOptions {
    override fun getPhoneId(): String {
        return AppContext.instance.getPhoneId()
    }

    override fun getAppType(): String {
        return "WENA"
    }

    override fun getServerPort(): Int {
        // With no server info the port falls back to 0, while the address getter returns null.
        return AppManager.getInstance().getServerInfo()?.pushDasPort ?: 0
    }

    override fun getServerAddress(): String? {
        return AppManager.getInstance().getServerInfo()?.pushDasDomain
    }

    override fun getUserId(): String? {
        return UserManager.getUserInfo()?.userId
    }

    override fun getSession(): String {
        // The session id is handed over only as its MD5 digest.
        return MD5Util.getMD5(UserManager.getSessionId())
    }

    override fun isEnableLog(): Boolean {
        return false
    }

    override fun getConfigPath(): String {
        // Each user gets a folder named by user id under the app's files directory.
        return AppHolder.appContext.filesDir.absolutePath + File.separator + UserManager.getUserInfo()?.userId
    }

    override fun getIPushLogCallback(): IPushLogCallback<IPushLogEvent> {
        return HcPushCallbackImpl()
    }
}
