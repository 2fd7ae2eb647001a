/*
 * Installer company details returned after binding an account, extending the SaaS base response;
 * all fields are nullable except desc.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

data class BindAccountResponse(
    val id: String?,
    val logo: String?,
    val companyName: String?,
    val desc: String,
    val email: String?,
    val phone: String?,
    val address: String?,
    val webAddress: String?,
    val appKey: String?,
    val installerEmail: String?,
    val companyId: String?
) : BaseRespSaaS(), ProguardFree
