/*
 * Wraps one non-null installerId; as a data class it gets value equality and copy.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

data class GetEmailByInstallerIdReq(
    val installerId : String
) : ProguardFree
