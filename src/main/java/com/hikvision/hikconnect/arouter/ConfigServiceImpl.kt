/*
 * Derives configuration strings from the server area id. When ServerAddressManager reports a dev
 * domain for that area, overseas mode is true, and the server URL and app key are that area's
 * domain prefixed with "litedev." and "dev." respectively. Otherwise both strings are empty.
 */
package com.hikvision.hikconnect.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.arouter.ConfigService
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager

import unnamed.CloudDomainProvider

@Route(path = "/common/config")
class ConfigServiceImpl : ConfigService {
    override fun isOverseasMode(): Boolean {
        val areaId = CloudDomainProvider.getServerAreaId()
        return ServerAddressManager.supportsDevDomain(areaId)
    }

    override fun getServerUrl(): String {
        val areaId = CloudDomainProvider.getServerAreaId()
        return if (ServerAddressManager.supportsDevDomain(areaId)) {
            "litedev." + ServerAddressManager.DomainEnum.getDomain(areaId, "")
        } else {
            ""
        }
    }

    override fun getAppKey(): String {
        val areaId = CloudDomainProvider.getServerAreaId()
        return if (ServerAddressManager.supportsDevDomain(areaId)) {
            "dev." + ServerAddressManager.DomainEnum.getDomain(areaId, "")
        } else {
            ""
        }
    }

    /**
     * Does nothing on init; each getter reads the area id again on every call.
     */
    override fun init(context: Context?) {
    }

}
