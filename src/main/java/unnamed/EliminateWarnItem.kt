/*
 * A toolbar entry on the play page that sends an alarm-clearing command for the current device
 * channel. onDeviceChanged decides whether the entry is shown and whether it can act, and the bar
 * reads those results through the overridden getters. onAction takes the serial and channel from
 * the current source and sends the command through EliminateWarnManager, but only when the page
 * controller is an EliminateWarnController.
 */
package unnamed

import android.util.Log
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup

class EliminateWarnItem(component: PlayPageController) : ToolbarConfigBase(component) {

    /**
     * Reported as the selected state. Nothing in this class sets it.
     */
    var eliminateActive: Boolean = false
    var eliminateEnabled: Boolean = false
    private var shown: Boolean = false
    private val pageComponent: PlayPageController = component
    private val key = "main_live_eliminate_warn"
    private val nameRes = R.string.hostmsg_alarm_clearing
    private var savedValue = 6
    private val icon: Int = R.drawable.disalarm

    // The bar reads these under its own names.
    override fun getKey(): String = key

    override fun getNameRes(): Int = nameRes

    override fun getIconId(): Int = icon

    override fun isVisible(): Boolean = shown

    override fun setVisible(visible: Boolean) {
        shown = visible
    }

    override fun isSelected(): Boolean = eliminateActive

    override fun isActionEnabled(): Boolean = eliminateEnabled

    override fun getRecordFunctionId(): Int {
        return 110271
    }

    override fun getLiveFunctionId(): Int {
        return 110177
    }

    override fun getPlaybackFunctionId(): Int {
        return 110438
    }

    override fun onDeviceChanged(dj: DeviceCameraItem?, windowMode: WindowMode) {
        Log.d("devtrace", "enumModel: " + DeviceModelGroup.NVR.isBelong(dj?.deviceInfoEx?.getEnumModel()))
        // The entry is shown only for non-local, non-shared devices whose supportRemoteQuiet
        // equals 1. The cast throws if deviceInfo is not a DeviceInfoEx.
        shown = dj != null && !dj.isLocal && (dj.deviceInfo as DeviceInfoEx).deviceSupport.supportRemoteQuiet == 1 && !dj.isShared && !dj.isLocal
        // The action is enabled only while the controller is playing and the device is online. A
        // null controller disables it.
        eliminateEnabled = dj != null &&
                (pageComponent.controller != null && pageComponent.controller!!.isPlaying()) &&
                dj.isOnline
    }

    override fun onAction() {
        super.onAction()

        val source = pageComponent.currentSource
        val dj = source?.playInfo
        val controller = pageComponent.controller as? EliminateWarnController

        if (controller != null) {
            // When device info is missing, the command is still sent, with an empty serial and
            // channel 0.
            val serial = dj?.deviceInfoEx?.deviceSerial ?: ""
            val channelNo = dj?.cameraInfo?.channelNo ?: 0
            val activity = controller.component?.fragment?.activity

            EliminateWarnManager(activity).sendEliminateWarn(serial, channelNo, 1)
        }
    }
}
