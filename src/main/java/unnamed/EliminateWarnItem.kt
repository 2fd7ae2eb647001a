package unnamed

import android.util.Log
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup

class EliminateWarnItem(component: PlayPageController) : ToolbarConfigBase(component) {

    override var eliminateActive: Boolean = false
    override var eliminateEnabled: Boolean = false
    override var isVisible: Boolean = false
    private val pageComponent: PlayPageController = component
    override val key = "main_live_eliminate_warn"
    override val timeout = PlayStringRes.hostmsg_alarm_clearing
    override var savedValue = 6
    override val icon: Int = PlayDrawableRes.disalarm

    override fun getButtonId(): Int {
        return 110271
    }

    override fun getItemId(): Int {
        return 110177
    }

    override fun getMenuItemId(): Int {
        return 110438
    }

    override fun onDeviceChanged(dj: DeviceCameraItem?, windowMode: WindowMode) {
        // Logging only; the NVR check has no effect on visibility.
        Log.d("devtrace", "enumModel: " + DeviceModelGroup.NVR.isBelong(dj?.deviceInfoEx?.getEnumModel()))
        // Visible only for non-local, non-shared devices with supportRemoteQuiet equal to 1.
        // deviceInfo must be a DeviceInfoEx or the cast throws.
        isVisible = dj != null && !dj.isLocal && (dj.deviceInfo as DeviceInfoEx).deviceSupport.supportRemoteQuiet == 1 && !dj.isShared && !dj.isLocal
        // Enabled only while the page's controller is playing and the device is online.
        eliminateEnabled = dj != null &&
                (pageComponent.controller != null && pageComponent.controller!!.isPlaying) &&
                dj.isOnline
    }

    override fun onAction() {
        super.onAction()

        val source = pageComponent.currentSource
        val dj = source?.playInfo
        val controller = pageComponent.controller as? EliminateWarnController

        // Nothing is sent unless the page's controller is an EliminateWarnController.
        if (controller != null) {
            val serial = dj?.deviceInfoEx?.deviceSerial ?: ""
            val channelNo = dj?.cameraInfo?.channelNo ?: 0
            val activity = controller.component?.fragment?.activity

            EliminateWarnManager(activity).sendEliminateWarn(serial, 1, 1)
        }
    }
}
