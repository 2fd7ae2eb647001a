package com.hikvision.hikconnect.convergence.page.service.detail

import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp

/**
 * The service detail page's health monitoring tab: the hosted devices whose health an installer
 * monitors.
 */
class HealthMonitoringDeviceListFragment : TrustDeviceListFragment() {

    override fun select(devices: List<SaasDeviceInfoResp.DataEntity>): List<SaasDeviceInfoResp.DataEntity> =
        devices.filter { it.isHealthCheckEnable }
}
