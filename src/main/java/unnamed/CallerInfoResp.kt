/*
 * Carries the caller details the cloud returns, alongside the status fields of BaseRespV3.
 */
package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.sdk.pre.model.device.doorbell.CallerInfo

/** The cloud's answer to VideoIntercomApi.getCallerInfo. */
class CallerInfoResp : BaseRespV3() {
    var callerInfo: CallerInfo? = null
}
