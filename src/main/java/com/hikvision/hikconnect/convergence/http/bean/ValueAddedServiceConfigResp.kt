/*
 * Response listing the feature type strings configured for the service package.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

data class ValueAddedServiceConfigResp(
    //服务包功能配置
    val serverType: List<String>
): ProguardFree
