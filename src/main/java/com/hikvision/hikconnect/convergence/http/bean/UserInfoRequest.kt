/*
 * Request body with optional lookup keys (login name, email, phone, area), a required session id
 * and an optional bind-only flag.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

data class UserInfoRequest(
    //登录名
    val userName: String?,
    //邮箱
    val email: String?,
    //手机
    val phone: String?,
    //应用会话id
    val sessionId: String,
    //区域id
    val areaId: Int?,
    //是否只拉绑定用户信息
    val onlyHcBind : Boolean?
): ProguardFree
