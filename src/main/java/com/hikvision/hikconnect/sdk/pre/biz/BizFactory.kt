/*
 * Hands each caller one shared business object per interface. create looks the interface up in the
 * creators table, builds the object on the first request, and keeps it in instances, so later
 * calls for the same interface return that same object.
 */
package com.hikvision.hikconnect.sdk.pre.biz

import com.hikvision.hikconnect.sdk.pre.biz.areaSupport.IAreaSupportAbilityBiz
import com.hikvision.hikconnect.sdk.pre.biz.areaSupport.impl.AreaSupportAbilityBiz
import com.hikvision.hikconnect.sdk.pre.biz.device.IDeviceBiz
import com.hikvision.hikconnect.sdk.pre.biz.device.IEntraceGuardBiz
import com.hikvision.hikconnect.sdk.pre.biz.device.impl.DeviceBiz
import com.hikvision.hikconnect.sdk.pre.biz.device.impl.EntraceGuardBiz
import com.hikvision.hikconnect.sdk.pre.biz.domain.IGetDomainBiz
import com.hikvision.hikconnect.sdk.pre.biz.domain.impl.GetDomainBiz

/**
 * Hands out the business objects by their interface, one shared instance each.
 */
object BizFactory {
    private val creators: Map<Class<*>, () -> Any> = mapOf(
        IGetDomainBiz::class.java to { GetDomainBiz() },
        IAreaSupportAbilityBiz::class.java to { AreaSupportAbilityBiz() },
        IDeviceBiz::class.java to { DeviceBiz() },
        IEntraceGuardBiz::class.java to { EntraceGuardBiz() }
    )

    private val instances = HashMap<Class<*>, Any>()

    @JvmStatic
    @Synchronized
    fun <T> create(type: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return instances.getOrPut(type) {
            // If the interface is missing from creators, this throws IllegalStateException and
            // nothing is cached, so a later call fails the same way.
            checkNotNull(creators[type]) { "no business object for ${type.name}" }()
        } as T
    }
}
