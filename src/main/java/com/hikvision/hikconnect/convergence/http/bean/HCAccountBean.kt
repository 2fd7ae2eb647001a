/*
 * Groups account email, phone and userName; any of them may be null.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

data class HCAccountBean(
    val email: String?,
    val phone: String?,
    val userName: String?
) : ProguardFree
