package unnamed

import com.hikvision.hikconnect.playui.base.page.WindowMode

/** The first lock's open-door button, under the name its manager line's class gives it. */
typealias PlayFragmentPresenterImpl = DoorLockPlayComponent

/**
 * The custom bar's second open-door button ("main_live_door_lock_2", slot 23 of the bar), like the
 * first lock's [DoorLockPlayComponent]: shown for a channel that can unlock and has two locks; a tap
 * opens the second lock (index 1) through the window's [DoorUnlockPresenter]. It reports the first
 * lock's statistics ids.
 */
class PlayFragmentController(private val component: PlayComponent) : ToolbarConfigBase(component) {
    private var visible = false
    private var available = false

    override fun refresh(device: DeviceCameraItem?, windowMode: WindowMode) {
        visible = device != null && device.canUnlock() != false && (device.cameraInfoEx?.lockNum ?: 0) >= 2
        available = device != null && device.isOnline && component.currentController?.isPlaying() == true
    }

    override fun getName() = "main_live_door_lock_2"
    override fun getPort() = 110033
    override fun getOpenCode() = 110436
    override fun getCloseCode() = 110269
    override fun getIconRes() = R.drawable.ic_opt_open_door
    override fun getNameRes() = R.string.action_opendoor2
    override fun isVisible() = visible
    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }
    override fun isAvailable() = available

    override fun onClick() {
        super.onClick()
        val device = component.currentSource?.playInfo ?: return
        val deviceInfoExt = device.deviceInfoEx.deviceInfoExt ?: return
        (component.currentController as DoorUnlockPresenter?)?.openDoor(1, deviceInfoExt, device.cameraInfo.channelNo)
    }
}
