/*
 * Request body wrapping one optional BaseSaasAccountRequest under the hcAccount field.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

import com.hikvision.hikconnect.network.bean.ProguardFree

class ConvergenceEntranceRequest : ProguardFree {
    var hcAccount: BaseSaasAccountRequest? = null
}
