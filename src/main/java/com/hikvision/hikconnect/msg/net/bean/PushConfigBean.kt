/*
 * Immutable holder for two nullable push switches, one for exception messages and one for log
 * messages.
 */
package com.hikvision.hikconnect.msg.net.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

data class PushConfigBean
constructor(
    // 异常信息
    val exceptionEnable: Int?,
    // 日志信息
    val logEnable: Int?
) : ProguardFree
