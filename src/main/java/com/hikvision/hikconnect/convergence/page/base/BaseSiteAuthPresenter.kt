package com.hikvision.hikconnect.convergence.page.base

import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasMoveDeviceSiteResp
import com.hikvision.hikconnect.utils.JsonUtils
import io.reactivex.Observable
import unnamed.SiteAuthView

/**
 * Base of the presenters that answer a site's requests (trust, transfer): the page they report
 * to and the request bodies they share.
 */
open class BaseSiteAuthPresenter(private val authView: SiteAuthView) {

    fun getAuthView(): SiteAuthView = authView

    /**
     * The grant as the trust calls take it: the site and, per device, the policies selected (type
     * and time type). A device with none selected is sent with an empty list.
     */
    fun buildPermissionAuthorizeInfo(groupId: String?, devices: List<SaasMessageInfo.DevicesEntity>?): String {
        val deviceList = devices.orEmpty().map { device ->
            mapOf(
                "deviceSerial" to device.deviceSerial,
                "policys" to device.expPolicy.orEmpty().filter { it.isSelected == 1 }
                    .map { mapOf("type" to it.type, "timeType" to it.timeType) }
            )
        }
        return JsonUtils.toJson(mapOf("groupId" to (groupId ?: ""), "devices" to deviceList))
    }

    companion object {
        /**
         * The move detail of a group transfer: the status response with each device's display name
         * filled in (its serial when the cloud has none). Without a device list, or when the names
         * can't be had, the response is passed on as it is.
         */
        @JvmStatic
        fun requestMoveDeviceDetail(api: HikConvergenceApi, response: SaasMoveDeviceSiteResp): Observable<SaasMoveDeviceSiteResp> {
            val devices = response.data?.deviceMoveInfo?.deviceMoveDetails
            if (devices.isNullOrEmpty() || devices.all { !it.deviceName.isNullOrEmpty() }) {
                return Observable.just(response)
            }
            return api.getGroupDeviceNames("", devices.joinToString(",") { it.deviceSerial })
                .map { names ->
                    devices.filter { it.deviceName.isNullOrEmpty() }.forEach {
                        it.deviceName = names.deviceNames?.get(it.deviceSerial) ?: it.deviceSerial
                    }
                    response
                }
                .onErrorReturnItem(response)
        }
    }
}
