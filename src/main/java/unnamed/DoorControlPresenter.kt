/*
 * Drives remote door open and close for an access-control device on the screen supplied through
 * context. verifyAndOperateDoor confirms the user either by fingerprint or by an OK/Cancel dialog.
 * operateDoor then sends the command with an empty password behind a non-cancelable loading
 * dialog. DoorOperateCallback dismisses the dialog and reports through showOperationFailed or
 * onDoorOperateSuccess, which shows a toast and refreshes the camera list.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.hikvision.hikconnect.entrance.main.EntranceDoorOperateDialog
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import com.hikvision.hikconnect.utils.Utils
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

abstract class DoorControlPresenter(val deviceInfo: DeviceInfoEx) : DoorOperation {
    /**
     * Must be set before any method here runs, since each one shows UI with it.
     */
    lateinit var context: Context

    fun openDoorOperateDialog() {
        val doorStatus = deviceInfo.statusInfo?.optionals?.acsDoorStatus ?: -1
        // A door status of 1 selects operation 0; any other status, including a missing one read
        // as -1, selects 1.
        val operate = if (doorStatus == 1) 0 else 1
        EntranceDoorOperateDialog(context, deviceInfo.deviceInfoExt, operate)
    }

    fun showOperationFailed() {
        Utils.showToast(context, R.string.hc_public_operational_fail)
    }

    fun onDoorOperateSuccess(isOpen:Boolean) {
        if (isOpen) {
            Utils.showToast(context, R.string.opendoor_success)
        } else {
            Utils.showToast(context, R.string.closedoor_success)
        }
        FingerprintPromptHelper.showFingerprintPrompt(deviceInfo.deviceSerial, deviceInfo.isShared, deviceInfo.enumModel, context)
        // The second argument tells the use case whether the device already has camera infos.
        InterfaceCameraUseCase(deviceInfo.deviceSerial, !deviceInfo.cameraInfos.isNullOrEmpty()).rxGet()
            .compose(Utils::applySchedulers)
            .subscribe(CameraListObserver(deviceInfo))
    }

        /**
         * Built per request. It always dismisses the loading dialog before reporting, and treats
         * anything but a non-null result with statusCode 1 as a failure.
         */
        private class DoorOperateCallback(private val dialog: LoadingDialog, private val presenter: DoorControlPresenter, private val open:Boolean) :  AsyncListener<NormalIsapiRes, YSNetSDKException>() {

            override fun onError(error: YSNetSDKException) {
                super.onError(error)
                dialog.dismiss()
                presenter.showOperationFailed()
            }

            override fun onResult(data: com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes?, from: com.ys.ezdatasource.From
            ) {
                dialog.dismiss()
                if (AppUtils.isNotNull(data) && data!!.statusCode == 1) {
                    presenter.onDoorOperateSuccess(open)
                } else {
                    presenter.showOperationFailed()
                }
            }
        }

    fun verifyAndOperateDoor(isOpen:Boolean) {
        //指纹
        if (isFingerprintEnabled()) {
            // On success it stops fingerprint listening first and then sends the command without a
            // password.
            val authListener = object : FingerprintHelper.AuthListener(context, 3) {
                override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                    FingerprintHelper.stopListening()
                    operateDoor(isOpen, "")
                }

                override fun onNoEnrolledFingerprints() {
                    // Having no enrolled fingerprints turns password-free mode off for this device
                    // serial before the default handling runs.
                    FingerprintPromptHelper.setPasswordFreeEnabled(deviceInfo.deviceSerial, false)
                    super.onNoEnrolledFingerprints()
                }
            }
            FingerprintHelper.startListening(authListener)
            // With fingerprint enabled, the confirmation dialog is skipped.
            return
        }

        val message = if (isOpen) R.string.execute_open_door else R.string.execute_close_door
        AlertDialog.Builder(context)
            .setMessage(message)
            .setNegativeButton(R.string.hc_public_cancel) { dialog, _ ->
                dialog?.dismiss()
            }
            .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                operateDoor(isOpen, "")
            }
            .show()
    }

    open fun operateDoor(isOpen:Boolean, password:String) {
        val loadingDialog = LoadingDialog(context, R.style.hc_waiting_dialog)
        // Not cancelable, so only DoorOperateCallback dismisses it.
        loadingDialog.setCancelable(false)
        loadingDialog.show()
        // Channel 1 and door 1 are fixed for every command.
        val childChannelNo = 1
        val command = if (isOpen) "open" else "close"
        val door = 1
        val dataRequest = DoorControlApi.remoteControlDoor(deviceInfo.deviceSerial, childChannelNo, command, door, password)
        val callback = DoorOperateCallback(loadingDialog, this, isOpen)
        // Run the request on its own executor and report to the callback
        val request = dataRequest as DoorControlApi.ControlDoorRequest
        request.mExecutor.execute(DoorControlApi.ControlDoorRequest.ExecuteTask(request, callback))
    }
}
