/*
 * Pairs an HCAccountBean with a non-null userId; equality compares both, including every field of
 * the nested data class.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

data class InstallerCompanyInfoReq(val hcAccount: HCAccountBean, val userId: String) : ProguardFree
