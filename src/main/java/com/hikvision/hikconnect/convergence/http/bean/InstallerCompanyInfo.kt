/*
 * Holds read-only installer company details: nullable profile fields plus non-null bindFlag and
 * email.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * Unlike the commented fields, bindFlag and email are non-null, so every constructor call must
 * supply both; email is a separate field from companyEmail.
 */
data class InstallerCompanyInfo(
    //地址
    val address: String?,
    //应用key
    val appKey: String?,
    //邮箱
    val companyEmail: String?,
    //公司Id
    val companyId: String?,
    //公司名称
    val companyName: String?,
    //公司描述
    val desc: String?,
    //公司logo
    val logo: String?,
    //公司电话
    val phone: String?,
    //公司logo展示开关
    val showLogo: Boolean?,
    //公司网址
    val webAddress: String?,
    val bindFlag:Boolean,
    val email: String
) : ProguardFree
