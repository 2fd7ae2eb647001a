package com.hikvision.hikconnect.sdk.pre.http.bean.user

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Answer of the account cancellation; only its envelope is read.
 */
class CancellationRespV3 : BaseRespV3()
