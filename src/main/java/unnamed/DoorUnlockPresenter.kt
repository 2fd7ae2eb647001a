/*
 * Opens a door lock from the live play page by one of three routes chosen from the device.
 * Entrance-door models go to EntranceGuardService, devices with ISAPI support send a
 * DeviceUnlockTask, and all others go through requestUnlock with a VideoIntercomUnlockRequest.
 * Both request routes show a waiting dialog. On success they dismiss it and show a toast; on
 * failure they dismiss it and offer a retry dialog that repeats the same call with the same
 * arguments.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.arouter.EntranceGuardService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

class DoorUnlockPresenter(iPlayController: PlayController) : PlayController3(iPlayController) {


    /**
     * 开门
     */
    /** [openDoor] under the name the older live page's lock buttons give it. */
    fun unlock(lockIndex: Int, deviceInfoExt: DeviceInfoExt, channelNo: Int) = openDoor(lockIndex, deviceInfoExt, channelNo)

    /**
     * lockIndex is zero-based: the ISAPI route adds one to it, while the intercom route passes it
     * unchanged along with door id 1.
     */
    fun openDoor(lockIndex: Int, deviceInfoExt: DeviceInfoExt, channelNo: Int) {
        if (DeviceModelGroup.ENTRANCE_DOOR.isBelong(deviceInfoExt.deviceModel)) {
            // Hands the click to the entrance guard service, which needs context() to be an
            // Activity; this route shows no waiting dialog.
            ARouter.getInstance().navigation(EntranceGuardService::class.java)
                .onDeviceCellClick(context() as Activity, deviceInfoExt.deviceInfoEx)

        } else if (deviceInfoExt.deviceSupport.supportIsapi == 1) {
            playController().showWaitingDialog()
            val deviceSerial = deviceInfoExt.deviceSerial
            // For lockIndex 0, this sends lock number 1 with command open for the given channel.
            val unlockRequest =
                DeviceUnlockTask(deviceSerial, lockIndex + 1, channelNo, Int.MIN_VALUE, "open", 1)

            // The task runs on its own executor. Both listener callbacks dismiss the waiting
            // dialog shown above.
            unlockRequest.mExecutor.execute(DeviceUnlockTask.AsyncRunnable(unlockRequest, object : AsyncListener<Void, BaseException>() {
                override fun onError(e: BaseException) {
                    super.onError(e)
                    playController().dismissWaitingDialog()
                    val context = context()
                    // No dialog is built once the activity is destroyed, though the waiting dialog
                    // is still dismissed.
                    if (context is Activity && context.isDestroyed) {
                        return
                    }
                    // 开锁失败，弹出一个Dialog提示重试或取消
                    val builder = AlertDialog.Builder(context)
                        .setMessage(R.string.video_intercom_failed_in_unlock)
                        .setPositiveButton(R.string.hc_public_retry) { _, _ ->
                            openDoor(
                                lockIndex,
                                deviceInfoExt,
                                channelNo
                            )
                        }
                        .setNegativeButton(
                            R.string.hc_public_cancel
                        ) { dialog, _ -> dialog.dismiss() }
                    AppUtils.showBuilderIfNotFinishing(builder);
                }

                override fun onResult(result: Void?, from: From) {
                    playController().dismissWaitingDialog()
                    playController().showToast(R.string.unlock_success)
                }
            }))
        } else {
            val deviceSerial = deviceInfoExt.deviceSerial
            requestUnlock(1, deviceSerial, channelNo, lockIndex)
        }
    }

    /**
     * 开锁操作
     */
    private fun requestUnlock(doorId: Int, deviceSerial: String, channelNo: Int, lockIndex: Int) {
        // Each call, including a retry from the failure dialog, shows a fresh waiting dialog that
        // onResult or onError later dismisses.
        playController().showWaitingDialog()
        val unlockRequest =
            VideoIntercomUnlockRequest(doorId, deviceSerial, channelNo, lockIndex)

        unlockRequest.mExecutor.execute(VideoIntercomUnlockRequest.AsyncRunnable(unlockRequest, object : AsyncListener<Void, BaseException>() {
            override fun onResult(result: Void?, from: From) {
                playController().dismissWaitingDialog()
                playController().showToast(R.string.unlock_success)
            }

            override fun onError(e: BaseException) {
                super.onError(e)
                playController().dismissWaitingDialog()
                val context = context()
                if (context is Activity && context.isDestroyed) {
                    return
                }
                // 开锁失败，弹出一个Dialog提示重试或取消
                val builder = AlertDialog.Builder(context)
                    .setMessage(R.string.video_intercom_failed_in_unlock)
                    .setPositiveButton(R.string.hc_public_retry) { _, _ ->
                        requestUnlock(
                            doorId,
                            deviceSerial,
                            channelNo,
                            lockIndex
                        )
                    }
                    .setNegativeButton(R.string.hc_public_cancel) { dialog, _ -> dialog.dismiss() }
                AppUtils.showBuilderIfNotFinishing(builder);
            }
        }))
    }


}
