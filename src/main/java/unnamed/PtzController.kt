/*
 * Maps the PTZ panel's direction, zoom and lock actions onto device requests for the current
 * camera item. Direction and zoom values go through sendPresetCommand as preset indexes. That
 * method resolves the channel, may show a waiting dialog and posts a SET, CLE or GOTO preset
 * config through the device biz; on failure it shows the error code and calls onPtzStopped. Lock
 * toggles the device's TRACKING switch and updates the local status only after the repository
 * reports success.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.device.IDeviceBiz
import com.hikvision.hikconnect.utils.Utils
import com.ys.devicemgr.data.datasource.SwitchStatusInfoRepository
import com.ys.devicemgr.model.filter.DeviceSwitchType
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import io.reactivex.observers.DefaultObserver

/**
 * ptz控制实现
 */
class PtzController(livePlayController: PlayController) : PtzControllerBase(livePlayController) {

    val deviceBizLazy: Lazy<IDeviceBiz> = lazy {
        BizFactory.create(IDeviceBiz::class.java)
    }

    /**
     * Command 12 maps to CLE_PRESET, so this clears the preset at index ptzDirection.
     */
    override fun setPtzDirection(ptzDirection: Int) {
        sendPresetCommand(12, livePlayController.getCameraItem(), ptzDirection)
    }

    /**
     * Falls back to 5 when the camera item or its device info is missing.
     */
    override fun getPtzSpeed(): Int {
        return livePlayController.getCameraItem()?.deviceInfoEx?.ptzSpeed ?: 5
    }

    /**
     * Command 13 is neither 11 nor 12, so it becomes GOTO_PRESET.
     */
    override fun sendPtzDirection(ptzDirection: Int) {
        sendPresetCommand(13, livePlayController.getCameraItem(), ptzDirection)
    }

    /**
     * Command 11 maps to SET_PRESET.
     */
    override fun setPtzZoom(ptzDirection: Int) {
        sendPresetCommand(11, livePlayController.getCameraItem(), ptzDirection)
    }

    /**
     * Stores the value as the device's ptzSpeed without sending any request; getPtzSpeed reads it
     * back.
     */
    override fun setPtzFocus(ptzDirection: Int) {
        livePlayController.getCameraItem()?.deviceInfoEx?.ptzSpeed = ptzDirection
    }

    override fun setPtzLock(isLock: Boolean, listener: ResultCallback2<Void?>?) {
        // Requires a current camera item; the !! throws when there is none.
        val deviceInfo = livePlayController.getCameraItem()!!.deviceInfoEx
        playView.showWaitingDialog()
        SwitchStatusInfoRepository.setSwitchStatus(deviceInfo.deviceSerial, DeviceSwitchType.TRACKING, isLock)
            .asyncGet(object :
                AsyncListener<Null, Exception>() {
                // The cached TRACKING status changes only here, so a failed request leaves the
                // local state as it was.
                override fun onResult(result: Null?, from: From) {
                    playView.dismissWaitingDialog()
                    deviceInfo.setSwitchStatus(DeviceSwitchType.TRACKING, isLock)
                    listener?.onSuccess(null)
                }

                override fun onError(error: Exception) {
                    super.onError(error)
                    playView.dismissWaitingDialog()
                    // Only a YSNetSDKException gets a toast, made of the failure text, " (", the
                    // error code and ")"; other errors reach the listener without a toast.
                    if (error is YSNetSDKException) {
                        val builder = StringBuilder()
                        CommonHelpers.appendStringRes(context, R.string.video_intercom_operation_failed, builder, " (")
                        playView.showToast(builder.append(error.errorCode).append(')').toString())
                    }
                    listener?.onFailure(error)
                }
            })
    }

    /**
     * 发送预置点指令
     * @param command 指令（11 设置，12 清除，其他 调用）
     * @param cameraItem 预览通道
     * @param index 预置点索引
     */
    fun sendPresetCommand(command: Int, cameraItem: DeviceCameraItem?, index: Int) {
        if (cameraItem == null) return
        // For deviceAddType 2, channel info comes from the gateway box API by serial and channel
        // number; otherwise the camera's own info is used. A null result or a value that is not a
        // CameraInfoEx ends the call without a request.
        val cameraSdk = livePlayController.getCameraItem()?.cameraInfoEx?.let {
            if (livePlayController.getCameraItem()?.cameraInfoEx?.deviceAddType == 2) {
                if (it.deviceSerial != null) {
                    ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.getChannelStatus(
                        it
                            .deviceSerial,
                        it.channelNo
                    )
                } else {
                    null
                }
            } else {
                it
            }
        } as? CameraInfoEx ?: return
        // silent hides the waiting dialog and toasts, but the success and stop callbacks still
        // run.
        if (!silent) {
            playView.showWaitingDialog()
        }
        val action = when (command) {
            11 -> "SET_PRESET"
            12 -> "CLE_PRESET"
            else -> "GOTO_PRESET"
        }
        deviceBizLazy.value.setPresetConfig(
            action,
            cameraSdk.channelNo,
            cameraSdk.deviceSerial,
            index
        )
            .compose(Utils::applySchedulers)
            .subscribe(object : DefaultObserver<Unit>() {
                override fun onComplete() {
                    if (!silent) {
                        playView.dismissWaitingDialog()
                    }
                }

                override fun onError(throwable: Throwable) {
                    if (!silent) {
                        playView.dismissWaitingDialog()
                    }
                    // Reading errorCode depends on the failure arriving as a YSNetSDKException.
                    val error = throwable as YSNetSDKException
                    if (!silent) {
                        playView.showToast(context.getString(R.string.video_intercom_operation_failed) + " (" + error.errorCode + ")")
                    }
                    onPtzStopped()
                    Logger2.logDebug("PtzController", "预置点操作失败" + error.errorCode)
                }

                // Success is reported for each emitted item with the original command and index;
                // onComplete only closes the dialog.
                override fun onNext(unit: Unit) {
                    onPtzOperationDone(command, index)
                    Logger2.logDebug("PtzController", "预置点操作成功")
                }
            })

    }


}
