/*
 * Opens the alarm-output page for the device in the current play info, choosing between two ways
 * of fetching the outputs. When the device has a saved login name, a saved password and a
 * successful last login, AlarmOutputTask logs in directly through the network SDK. It reads each
 * port's state and name, logs out, and then opens AlarmOutputActivity. Otherwise an
 * AlarmOutputLoader2 request runs on that loader's executor, and an AsyncListener handles the
 * result or error. Both paths show and dismiss the waiting dialog and put the same extras on the
 * intent.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.AsyncTask
import android.text.TextUtils

import com.hikvision.hikconnect.liveplay.base.component.alarm.page.AlarmOutputActivity
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.exception.HCNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceAlarmOutputInfo
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.netsdk.HCNetSDK
import com.hikvision.netsdk.NET_DVR_ALARMOUTCFG_V30
import com.hikvision.netsdk.NET_DVR_ALARMOUTSTATUS_V30
import com.elvoro.iVMS.base.ByteArrayUtil
import com.elvoro.iVMS.base.NetStatusUtil
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

import java.util.ArrayList

/**
 * 配置报警输出管理类
 */
class AlarmOutputLoader(livePlayController: PlayerControl) : LivePlayFeature(livePlayController) {

    override fun refreshAlarmOutputs(forceRefresh: Boolean) {
        if (getPlayInfo() == null) {
            return
        }

        // The direct path needs all three conditions; a saved password of "" or a false
        // lastLoginStatus sends the request down the else branch instead.
        if (!TextUtils.isEmpty(getPlayInfo()!!.deviceInfoEx!!.getLoginName())
                && !TextUtils.isEmpty(getPlayInfo()!!.deviceInfoEx!!.getLoginPassword())
                && getPlayInfo()!!.deviceInfoEx!!.lastLoginStatus) {
            // AlarmOutputTask shows its own waiting dialog in onPreExecute, so this branch shows
            // none before execute().
            AlarmOutputTask(getContext(), getPlayInfo()!!.deviceInfoEx!!, getPlayInfo()!!.cameraInfoEx!!).execute()
        } else {
            // Every path out of the listener (onError and onResult) dismisses this dialog.
            getPlayView().showWaitingDialog()

            val loader = AlarmOutputLoader2(getPlayInfo()!!.deviceInfoEx!!.deviceSerial
                    , getPlayInfo()!!.deviceInfoEx!!.deviceIP)

            loader.mExecutor.execute(AlarmOutputLoader2.AsyncRequestRunnable(loader, object : AsyncListener<ArrayList<DeviceAlarmOutputInfo>, Exception> {
                override fun onError(exception: Exception) {
                    getPlayView().dismissWaitingDialog()
                    // A YSNetSDKException gives the generic failure text followed by its code in
                    // parentheses, such as "<fail text> (<code>)". An HCNetSDKException is turned
                    // into text by ErrorCodeHelper, and any other exception gives only the generic
                    // failure text.
                    if (exception is YSNetSDKException) {
                        getPlayView().showToast("${getContext().getString(R.string.hc_public_operational_fail)} (" +
                                "${exception.getErrorCode()})")
                    } else if (exception is HCNetSDKException) {
                        getPlayView().showToast(ErrorCodeHelper.getInstance().getErrorString(exception.getErrorCode()))
                    } else {
                        getPlayView().showToast(R.string.hc_public_operational_fail)
                    }
                }

                override fun onResult(result: ArrayList<DeviceAlarmOutputInfo>?, from: From) {
                    val outputAlarmList = result
                    getPlayView().dismissWaitingDialog()

                    // The result is asserted non-null. An empty list shows the kZeroAlarmOutput
                    // toast instead of opening the page.
                    if (outputAlarmList!!.size > 0) {
                        var intent = Intent(getContext(), AlarmOutputActivity::class.java)
                        // The device type extra is always 1 here, and the channel number comes
                        // from the camera in the current play info.
                        intent.putExtra("OutputAlarmConfigs", outputAlarmList)
                                .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", getPlayInfo()!!.deviceInfoEx!!.deviceSerial)
                                .putExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", getPlayInfo()!!.cameraInfoEx!!.channelNo)
                                .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", 1)
                        getContext().startActivity(intent)
                        // Transitions are applied only when the context is an Activity: slide-left
                        // animations in landscape, popup animations otherwise.
                        if (getContext() is Activity) {
                            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                (getContext() as Activity).overridePendingTransition(
                                        R.anim.push_left_in, R.anim.push_left_out);
                            } else {
                                (getContext() as Activity).overridePendingTransition(R.anim.popup_show,
                                        R.anim.popup_dismiss);
                            }
                        }
                    } else {
                        getPlayView().showToast(R.string.kZeroAlarmOutput)
                    }
                }
            }))
        }

    }

    /**
     * onPreExecute shows the dialog, and doInBackground fills alarmOutputs and possibly errorCode.
     * onPostExecute then reads both to open the page or show an error, so these fields are only
     * meaningful after doInBackground has finished.
     */
    inner class AlarmOutputTask(val context: Context, val device: DeviceInfoEx, camera: CameraInfoEx) : AsyncTask<Any, Any, Any>() {
        var alarmOutputs = ArrayList<DeviceAlarmOutputInfo>()
        var errorCode: Int = 0

        override fun onPreExecute() {
            getPlayView().showWaitingDialog()
        }

        /**
         * Returns a Boolean boxed as Any, which onPostExecute casts back. Only the true result
         * leads to the activity.
         */
        override fun doInBackground(vararg params: Any): Any {
            // 先判断网
            if (!NetStatusUtil.isNetworkAvailable()) {
                // The code is recorded in ErrorCodeHelper and in the errorCode field, from which
                // onPostExecute formats its message.
                ErrorCodeHelper.getInstance().setLastErrorCode(5600)
                errorCode = 5600
                return false
            }

            // The outer finally calls logoutDevice on every exit from this block, including the
            // login-failure returns and the failed alarm-out query.
            try {
                try {
                    // A result of -1 returns false without setting errorCode, so onPostExecute
                    // formats whatever errorCode already holds.
                    if (device.loginDevice() == -1) {
                        return false
                    }
                } catch (e: HCNetSDKException) {
                    e.printStackTrace()
                    errorCode = e.getErrorCode()
                    return false
                }

                val output = NET_DVR_ALARMOUTSTATUS_V30()
                // On failure the SDK's last error is recorded in ErrorCodeHelper only; errorCode
                // is not set here.
                if (!HCNetSDK.getInstance().NET_DVR_GetAlarmOut_V30(device.loginID, output)) {
                    val errorcode = HCNetSDK.getInstance().NET_DVR_GetLastError()
                    ErrorCodeHelper.getInstance().setLastErrorCode(errorcode)
                    return false
                }
                // Builds one entry per output port, indices 0 to num-1. With num = 2 this gives
                // "<label> 0" and "<label> 1", each marked on when its Output slot is above 0.
                val num = device.netDeviceInfo.byAlarmOutPortNum
                if (num > 0) {
                    var i = 0
                    while (i < num) {
                        val alarmName = (AppContextHolder.appContext.resources
                                .getString(R.string.action_aclarm_output) + " " + i)
                        val info = DeviceAlarmOutputInfo(i, true, output.Output[i] > 0,
                                alarmName)
                        alarmOutputs.add(info)
                        i++
                    }
                }

                // A second pass asks the device for each port's configuration by its alarmNumber.
                // When the call succeeds, the default name is replaced with the name bytes as a
                // string. A failed call keeps the default name and does not fail the task.
                for (info in alarmOutputs) {
                    val vcaConfig = NET_DVR_ALARMOUTCFG_V30()
                    val rt = HCNetSDK.getInstance().NET_DVR_GetDVRConfig(device.loginID,
                            1026, info.alarmNumber,
                            vcaConfig)
                    if (rt) {
                        info.setName(ByteArrayUtil.bytesToString(vcaConfig.sAlarmOutName))
                    }
                }
                return true
            } finally {
                device.logoutDevice()
            }
        }

        override fun onPostExecute(result: Any) {
            getPlayView().dismissWaitingDialog()
            if (result as Boolean) {
                // This checks the port count from netDeviceInfo, not the size of alarmOutputs;
                // both are zero together, since the list gets one entry per port.
                if (device.netDeviceInfo.byAlarmOutPortNum > 0) {
                    // Same extras and transitions as the listener path in refreshAlarmOutputs.
                    var intent = Intent(getContext(), AlarmOutputActivity::class.java)
                    intent.putExtra("OutputAlarmConfigs", alarmOutputs)
                            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", getPlayInfo()!!.deviceInfoEx!!.deviceSerial)
                            .putExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", getPlayInfo()!!.cameraInfoEx!!.channelNo)
                            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", 1)
                    getContext().startActivity(intent)
                    if (getContext() is Activity) {
                        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            (getContext() as Activity).overridePendingTransition(
                                    R.anim.push_left_in, R.anim.push_left_out);
                        } else {
                            (getContext() as Activity).overridePendingTransition(R.anim.popup_show,
                                    R.anim.popup_dismiss);
                        }
                    }
                } else {
                    // Uses the task's own context and Utils.showToast rather than the play view's
                    // toast.
                    Utils.showToast(context,
                            context.resources.getString(R.string.kZeroAlarmOutput))
                }
            } else {
                // Builds "<deviceName>: [<message>]", for example "Gate: [<text for errorCode>]".
                val errorMessage = ErrorCodeHelper.getInstance().getErrorString(errorCode)
                val buffer = StringBuffer()
                buffer.append(device.deviceName).append(":")
                buffer.append(" [")
                        .append(errorMessage).append("]")
                Utils.showToast(context, buffer.toString())
            }
        }
    }
}
