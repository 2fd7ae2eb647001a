/*
 * Carries a read-only list of device serial strings; the type allows an empty list.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

data class DevicesInstallerLogoRequest(val deviceSerials: List<String>) : ProguardFree
