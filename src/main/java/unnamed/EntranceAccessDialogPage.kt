/*
 * Opens the door-control dialog for an entrance access device, except for a shared device whose
 * door status is -1, which gets an informational message dialog with one OK button instead. The
 * context given to the constructor is the one later used to build that message dialog.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/**
 * * A helper class that encapsulates entrance access control dialog logic.
 * 这是一个辅助类，它封装了入口访问控制对话框逻辑。
 */
class EntranceAccessDialogPage(context: Context, deviceInfo: DeviceInfoEx) : DoorControlPresenter(deviceInfo) {

    init {
        // The context must be set here, because onPrepare builds its AlertDialog from
        // getContext().
        setContext(context)
    }
    
    public override fun onPrepare(isFullScreen: Boolean) {
        // Devices that are not shared skip the status check and always get the door dialog.
        if (deviceInfo.isShared) {
            var isNotSetOpenPwd = false
            // A missing device extension, status info or optional status leaves the flag false, so
            // the door dialog opens.
            if (deviceInfo.getDeviceInfoExt() != null) {
                val statusInfo = deviceInfo.getDeviceInfoExt().getStatusInfo()
                if (statusInfo != null) {
                    val optionalStatus = statusInfo.getOptionals()
                    if (optionalStatus != null && optionalStatus.acsDoorStatus == -1) {
                        isNotSetOpenPwd = true
                    }
                }
            }
            if (isNotSetOpenPwd) {
                AlertDialog.Builder(getContext())
                    .setMessage(R.string.entrance_access_not_set_open_password)
                    .setNegativeButton(R.string.hc_public_ok, null)
                    .show()
                return
            }
        }
        openDoorOperateDialog()
    }

    /**
     * This presenter always reports itself as disabled.
     */
    override fun isEnabled(): Boolean {
        return false
    }
}
