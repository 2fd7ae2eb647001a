package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

/**
 * 设备政策返回实体
 */
data class HcPolicy(
    var type: Int?,
    var status: Int?
)
