package com.hikvision.hikconnect.push.v2

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.device.doorbell.CallerInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import unnamed.Logger2

/**
 * The caller of a pushed call is known: the call rings. A lapsed session (99997) signs in again
 * first, once (autoLogin), and then asks again.
 */
class LoginDoPreIntercomTaskAction(
    private val alarm: AlarmLogInfoEx,
    private val autoLogin: Boolean = true
) : AsyncListener<CallerInfo, YSNetSDKException>() {

    override fun onResult(result: CallerInfo?, from: From?) {
        result?.let { HcPushReceiverHandler.handleVideoStateSuccess(it, alarm) }
    }

    override fun onError(e: YSNetSDKException?) {
        Logger2.logDebug(HcPushReceiverHandler.TAG, "caller info failed: ${e?.errorCode}")
        if (autoLogin && e?.errorCode == 99997) {
            HcPushReceiverHandler.autoLogin(alarm)
        }
    }
}
