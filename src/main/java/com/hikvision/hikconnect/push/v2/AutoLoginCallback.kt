/*
 * When login succeeds, onResult starts an IntercomTask for the alarm's device and channel and runs
 * LoginDoPreIntercomTaskAction on the task's executor. A failed login is only logged with its
 * error code.
 */
package com.hikvision.hikconnect.push.v2

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import unnamed.IntercomTask
import unnamed.Logger2

/** Signed in again after a pushed call found the session lapsed: asks once more who is calling. */
class AutoLoginCallback(private val alarm: AlarmLogInfoEx) : AsyncListener<LoginRespV3, YSNetSDKException>() {

    override fun onResult(result: LoginRespV3?, from: From?) {
        // A null result ends here silently, with no log.
        if (result == null) return
        // Channel 0 is taken as channel 1; any other number is kept.
        val task = IntercomTask(alarm.deviceSerial, if (alarm.channelNo == 0) 1 else alarm.channelNo)
        task.mExecutor.execute(IntercomTask.RunTask(task, LoginDoPreIntercomTaskAction(alarm, false)))
    }

    override fun onError(e: YSNetSDKException?) {
        Logger2.logDebug(HcPushReceiverHandler.TAG, "auto login failed: ${e?.errorCode}")
    }
}
