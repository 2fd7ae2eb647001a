/*
 * Logs the outcome of the asynchronous cloud-enable request: failures with their throwable,
 * replies as JSON.
 */
package com.hikvision.hikconnect.test

import com.hikvision.hikconnect.network.bean.BaseResp
import com.hikvision.hikconnect.utils.JsonUtils

import unnamed.ApiCall2
import unnamed.ApiCallback
import unnamed.Logger2

class CloudEnableCallback : ApiCallback {
    override fun onFailure(call: ApiCall2<*>, throwable: Throwable) {
        Logger2.f("fgd", "testCloudEnable failed", throwable)
    }

    override fun onResponse(call: ApiCall2<*>, resp: Any?) {
        // Assumes the reply is a BaseResp or null; any other type makes this cast throw.
        Logger2.d("fgd", JsonUtils.toJson(resp as BaseResp?))
    }

    override fun onComplete(call: ApiCall2<*>) {
    }
}
