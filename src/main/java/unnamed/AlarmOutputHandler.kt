/*
 * Opens the alarm output page for the camera now playing, after collecting the device's alarm
 * outputs in one of two ways. refreshOutputs looks at the device's stored login. When the name or
 * password is empty or the last login failed, it passes the serial and IP to AlarmOutputLoader2
 * and waits on a listener. Otherwise it runs AlarmOutputTask, which logs in through HCNetSDK,
 * reads each output's status and name, and logs out. Both paths show the waiting dialog while
 * loading, then start AlarmOutputActivity with the list, serial and channel, or show a toast.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.AsyncTask
import android.text.TextUtils
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.playui.base.component.alarm.page.AlarmOutputActivity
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

/**
 * 报警输出
 *
 */
class AlarmOutputHandler(playController: PlayController) : BasePlayHandler(playController) {

    override fun refreshOutputs() {
        // Without a current play item, nothing is loaded and no dialog is shown.
        val controllerHolder = playController.getCurrentPlayInfo() ?: return

        // Any one of these three conditions sends the request through the loader instead of a
        // direct device login.
        if (TextUtils.isEmpty(controllerHolder.deviceInfoEx.loginName)
                || TextUtils.isEmpty(controllerHolder.deviceInfoEx.loginPassword)
                || !controllerHolder.deviceInfoEx.lastLoginStatus) {
            playView.showWaitingDialog()
            val alarmOutputLoader2 =
                    AlarmOutputLoader2(controllerHolder.deviceInfoEx.deviceSerial, controllerHolder.deviceInfoEx.deviceIP)
            val listener = object : AsyncListener<ArrayList<DeviceAlarmOutputInfo>, Exception>() {
                override fun onResult(configList: ArrayList<DeviceAlarmOutputInfo>?, from: From) {
                    playView.dismissWaitingDialog()
                    // An empty list shows the zero-output toast instead of opening the page.
                    if (configList!!.size > 0) {
                        val intent = Intent(context, AlarmOutputActivity::class.java)
                        intent.putExtra("OutputAlarmConfigs", configList)
                        intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", controllerHolder.deviceInfoEx.deviceSerial)
                        intent.putExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", controllerHolder.cameraInfoEx!!.channelNo)
                        intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", 1)
                        context.startActivity(intent)
                        if (context is Activity) {
                            // Landscape opens the page with a left push animation and portrait
                            // with a popup animation; onPostExecute in the task makes the same
                            // choice.
                            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                (context as Activity).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
                            } else {
                                (context as Activity).overridePendingTransition(R.anim.popup_show, R.anim.popup_dismiss)
                            }
                        }
                    } else {
                        playView.showToast(StringResourceIds.kZeroAlarmOutput)
                    }
                }

                override fun onError(e: Exception) {
                    playView.dismissWaitingDialog()
                    // Net SDK errors show the generic failure text with the code appended, e.g.
                    // code 7 gives "<failure text> (7)". Device SDK errors are turned into text by
                    // ErrorCodeHelper, and any other error shows only the failure text.
                    if (e is YSNetSDKException) {
                        playView.showToast(context.getString(StringResourceIds.hc_public_operational_fail) + " (" + e.errorCode + ')')
                    } else if (e is HCNetSDKException) {
                        playView.showToast(ErrorCodeHelper.getInstance().getErrorString(e.errorCode))
                    } else {
                        playView.showToast(StringResourceIds.hc_public_operational_fail)
                    }
                }

            }
            // The loader's own executor runs the load, and the outcome reaches the listener above
            // through onResult or onError.
            alarmOutputLoader2.mExecutor.execute(AlarmOutputLoader2.LoadRunnable(alarmOutputLoader2, listener))
        } else {
            AlarmOutputTask(context, controllerHolder.deviceInfoEx, controllerHolder.cameraInfoEx!!).execute()
        }

    }

    /**
     * Runs once per refresh: onPreExecute shows the waiting dialog, doInBackground fills
     * alarmOutputInfos, and onPostExecute reads that list and errorCode to choose between the page
     * and a toast.
     */
    inner class AlarmOutputTask(
            val context: Context,
            val device: DeviceInfoEx,
            cameraInfo: CameraInfoEx
    ) : AsyncTask<Void, Void, Boolean>() {
        /**
         * Set only when login throws HCNetSDKException; the other failure paths record their code
         * in ErrorCodeHelper, while onPostExecute reads this field.
         */
        var errorCode: Int = 0
        val alarmOutputInfos = ArrayList<DeviceAlarmOutputInfo>()

        override fun doInBackground(vararg voids: Void): Boolean? {
            // The network check comes before the try block, so this failure returns without the
            // logout in finally.
            if (!NetStatusUtil.isNetworkAvailable()) {
                ErrorCodeHelper.getInstance().setErrorCode(5600)
                return false
            }
            // The finally block logs out on every path past the network check, including a failed
            // login and each early return.
            try {
                try {
                    if (device.loginDevice() == -1) {
                        return false
                    }
                } catch (e: HCNetSDKException) {
                    e.printStackTrace()
                    errorCode = e.errorCode
                    return false
                }

                // 获取报警输出状态
                val alarmOutStatusV30 = NET_DVR_ALARMOUTSTATUS_V30()
                if (!HCNetSDK.getInstance().NET_DVR_GetAlarmOut_V30(device.loginID, alarmOutStatusV30)) {
                    val errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
                    ErrorCodeHelper.getInstance().setErrorCode(errorCode)
                    return false
                } else {
                    val deviceInfoV40 = device.netDeviceInfo
                    // create
                    val alarmOutputNum = deviceInfoV40.byAlarmOutPortNum.toInt()
                    // Builds one entry per port, numbered from 0. With 3 ports the entries are 0,
                    // 1 and 2, each named with the alarm output label plus its number, and marked
                    // on when its Output status byte is above zero.
                    if (alarmOutputNum > 0) {
                        var i = 0
                        do {
                            val alarmOutput = DeviceAlarmOutputInfo(
                                    i,
                                    true,
                                    alarmOutStatusV30.Output[i] > 0,
                                    GlobalContextHolder.appContext.resources.getString(R.string.action_aclarm_output) + " " + i)
                            alarmOutputInfos.add(alarmOutput)
                            i++
                        } while (i < alarmOutputNum)
                    }

                    // config
                    for (output in alarmOutputInfos) {
                        val alarmOutInfoV30 = NET_DVR_ALARMOUTCFG_V30()
                        val getRet = HCNetSDK.getInstance().NET_DVR_GetDVRConfig(
                                device.loginID, 1026, output.alarmNumber,
                                alarmOutInfoV30
                        )
                        if (getRet) {
                            output.name = ByteArrayUtil.byteArrayToString(alarmOutInfoV30.sAlarmOutName)
                        }
                    }
                    return true
                }
            } finally {
                device.logoutDevice()
            }
        }

        override fun onPostExecute(result: Boolean?) {
            playView.dismissWaitingDialog()
            if (result!!) {
                // The page opens when the device reports at least one port; this checks the port
                // count, not the list.
                if (device.netDeviceInfo.byAlarmOutPortNum > 0) {
                    val alarmOutputIntent = Intent(this@AlarmOutputHandler.context, AlarmOutputActivity::class.java)
                    alarmOutputIntent.putExtra("OutputAlarmConfigs", alarmOutputInfos)
                    alarmOutputIntent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", playController.getCurrentPlayInfo()!!.deviceInfoEx.deviceSerial)
                    alarmOutputIntent.putExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", playController.getCurrentPlayInfo()!!.cameraInfoEx!!.channelNo)
                    alarmOutputIntent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", 1)
                    this@AlarmOutputHandler.context.startActivity(alarmOutputIntent)
                    if (this@AlarmOutputHandler.context is Activity) {
                        if (this@AlarmOutputHandler.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            (this@AlarmOutputHandler.context as Activity).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
                        } else {
                            (this@AlarmOutputHandler.context as Activity).overridePendingTransition(R.anim.popup_show, R.anim.popup_dismiss)
                        }
                    }
                } else {
                    Utils.showToast(context, context.resources.getString(R.string.kZeroAlarmOutput))
                }
            } else {
                // The message is the device name, a colon, then the error text in brackets, e.g.
                // "Gate: [<error text>]".
                val errorMessage = StringBuffer()
                errorMessage.append(device.deviceName).append(":").append(" [").append(ErrorCodeHelper.getInstance().getErrorString(errorCode)).append("]")
                Utils.showToast(context, errorMessage.toString())
            }
        }

        override fun onPreExecute() {
            playView.showWaitingDialog()
        }
    }
}
