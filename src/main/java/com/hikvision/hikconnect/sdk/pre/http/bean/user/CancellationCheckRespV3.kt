package com.hikvision.hikconnect.sdk.pre.http.bean.user

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Answer of the check before an account cancellation.
 */
class CancellationCheckRespV3 : BaseRespV3()
