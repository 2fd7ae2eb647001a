/*
 * Adds company contact, logo and app key fields to the BaseRespV3 base class.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Every field here is nullable and starts as null, so a value that is never set stays null,
 * including showLogo, which is a Boolean rather than a plain flag.
 */
class CheckCompanyInfoResponse : BaseRespV3() {
    //邮箱
    var companyEmail: String? = null

    //云appKey
    var appKey: String? = null

    //logo图片
    var logo: String? = null

    //地址
    var address: String? = null

    //电话
    var phone: String? = null

    //描述
    var desc: String? = null

    //公司名称
    var companyName: String? = null

    //网址
    var webAddress: String? = null

    //展示logo开关
    var showLogo: Boolean? = null
}
