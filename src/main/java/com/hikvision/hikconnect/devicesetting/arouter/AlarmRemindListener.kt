/*
 * Receives the outcome of the motion-area query that gotoAlarmRemindSetting starts for an IPC
 * without ISAPI support. On either outcome it closes that method's waiting dialog and opens the
 * alarm reminder page through ReactNativeRouterService. Success opens the page with both feature
 * flags true, while an error falls back to the motion and sensitivity flags captured in the
 * constructor.
 */
package com.hikvision.hikconnect.devicesetting.arouter

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.arouter.reactnative.ReactNativeRouterService
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.MotionAreaResult
import com.hikvision.hikconnect.sdk.util.UtilTemp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

class AlarmRemindListener(private val activity: Activity, private val deviceSerial: String, private val globalStatus: Int, private val hasMotionDetection: Boolean, private val hasSensitivityAdjust: Boolean) : AsyncListener<MotionAreaResult, YSNetSDKException>() {

    override fun onError(error: YSNetSDKException) {
        super.onError(error)
        UtilTemp.dismissWaitingDialog(activity)
        // If no ReactNativeRouterService is registered, the ?. call skips navigation, but the
        // dialog is already dismissed.
        ARouter.getInstance().navigation(ReactNativeRouterService::class.java)?.toAlarmRemindPage(hasMotionDetection, hasSensitivityAdjust, activity, deviceSerial, 1, globalStatus)
    }

    override fun onResult(value: MotionAreaResult?, from: From) {
        UtilTemp.dismissWaitingDialog(activity)
        // The returned MotionAreaResult is never read; reaching this callback is enough to pass
        // true for both flags.
        ARouter.getInstance().navigation(ReactNativeRouterService::class.java)?.toAlarmRemindPage(true, true, activity, deviceSerial, 1, globalStatus)
    }

}
