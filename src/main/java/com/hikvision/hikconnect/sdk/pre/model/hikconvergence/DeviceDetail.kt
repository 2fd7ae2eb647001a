package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

/**
 * @param serial        设备序列号
 * @param deviceCategory 设备品类
 * @param healthCheckEnable 设备是否可健康巡检	true是、false否
 * @param cloudStorageEnable 设备是否可开通云存储	true是、false否
 * @param deviceNumber 设备数量
 */
data class DeviceDetail(
    val serial: String?,
    val deviceCategory: Int?,
    val healthCheckEnable: Boolean?,
    val cloudStorageEnable: Boolean?,
    val deviceNumber: Int?,
    val policys: List<NewPolicy>?,
    val thirdPartyCompanyName: String?, // 第三方公司名称
)
