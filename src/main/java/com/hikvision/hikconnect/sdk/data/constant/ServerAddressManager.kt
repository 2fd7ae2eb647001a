package com.hikvision.hikconnect.sdk.data.constant

import android.content.Context

import unnamed.AppContext
import unnamed.CloudDomainProvider

/**
 * Where the app's cloud requests go. Before an area is chosen that is the configured entry
 * server (the "server_address" setting); afterwards it is the API domain fetched for the area.
 */
object ServerAddressManager {
    private const val DEFAULT_SERVER_ADDRESS = "http://localhost:8080/"

    @Volatile
    private var baseUrl: String? = null

    private fun prefs() =
        AppContext.instance.context.getSharedPreferences("server_address", Context.MODE_PRIVATE)

    /**
     * The configured entry server.
     */
    @JvmStatic
    fun getServerAddress(): String =
        prefs().getString("server_address", null) ?: DEFAULT_SERVER_ADDRESS

    @JvmStatic
    fun setServerAddress(address: String) {
        prefs().edit().putString("server_address", address).commit()
        reset()
    }

    /**
     * The configured server of the alarm voice packs (the "voice_server_address" setting), or null
     * while none is set and the app picks its own by area.
     */
    @JvmStatic
    fun getVoiceServerAddress(): String? = prefs().getString("voice_server_address", null)

    @JvmStatic
    fun setVoiceServerAddress(address: String?) {
        prefs().edit().putString("voice_server_address", address).commit()
    }

    /**
     * The base URL of the API, with a scheme and a trailing slash.
     */
    @JvmStatic
    fun getBaseUrl(): String {
        var url = baseUrl
        if (url == null) {
            url = CloudDomainProvider.getDomain().ifEmpty { getServerAddress() }
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "https://$url"
            }
            if (!url.endsWith("/")) {
                url = "$url/"
            }
            baseUrl = url
        }
        return url
    }

    /**
     * The fixed entry server, or the current base URL.
     */
    @JvmStatic
    fun getServAddr(isFixed: Boolean, apiv3: Boolean): String =
        if (isFixed) getServerAddress() else getBaseUrl()

    /**
     * Forgets the cached base URL, so the next request reads the stored domain again.
     */
    @JvmStatic
    fun reset() {
        baseUrl = null
    }

    /**
     * Whether the area's servers have a known domain (from which the device domains derive).
     */
    @JvmStatic
    fun supportsDevDomain(areaId: Int) = DomainEnum.getDomain(areaId, "").isNotEmpty()

    object DomainEnum {
        /**
         * The host of the stored API domain when it serves the given area, else the default.
         */
        @JvmStatic
        fun getDomain(areaId: Int, defaultDomain: String): String {
            val domain = CloudDomainProvider.getDomain()
            if (domain.isEmpty() || areaId != CloudDomainProvider.getServerAreaId()) {
                return defaultDomain
            }
            return domain.substringAfter("://").substringBefore('/').substringBefore(':')
        }
    }
}
