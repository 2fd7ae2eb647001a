/*
 * A response type that extends BaseRespSaaS and carries four device counts in a nested Data
 * object.
 */
package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class SaasTrustStatisticResp : BaseRespSaaS() {
    /**
     * Starts as an empty Data, so data is never null and each count reads zero until it is
     * assigned.
     */
    var data: Data = Data()

    class Data {
        var totalTrustDeviceNum: Int = 0
        var totalHealthyDeviceNum: Int = 0
        var arcDeviceNum: Int = 0
        var cloudStorageDeviceNum: Int = 0
    }
}
