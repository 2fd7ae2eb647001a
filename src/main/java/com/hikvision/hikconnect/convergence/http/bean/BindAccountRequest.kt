/*
 * Request body binding a user to an installer, with optional phone, email and user name.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

data class BindAccountRequest(
    val installerId: String,
    val userId: String,
    val phone: String?,
    val email: String?,
    val userName: String?,
):ProguardFree
