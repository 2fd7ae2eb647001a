/*
 * Adapts the untyped callback passed to setUser into an AsyncListener for RefreshRespV3. Each
 * result or error is forwarded only when the callback is a ResultCallback and is dropped
 * otherwise.
 */
package com.hikvision.hikconnect.sdk.arouter.temp

import com.hikvision.hikconnect.network.bean.RefreshRespV3
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.hikvision.hikconnect.sdk.arouter.temp.ResultCallback

class SdkCallbackListener(val callback: Any) : AsyncListener<RefreshRespV3, YSNetSDKException>() {
    override fun onResult(result: RefreshRespV3?, from: From) {
        // The cast is unchecked, so the callback's type argument is not verified.
        if (callback is ResultCallback<*>) {
            (callback as ResultCallback<RefreshRespV3?>).onResult(result)
        }
    }

    override fun onError(error: YSNetSDKException) {
        if (callback is ResultCallback<*>) {
            (callback as ResultCallback<YSNetSDKException?>).onError(error)
        }
    }
}
