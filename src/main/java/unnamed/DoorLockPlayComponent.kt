/*
 * This toolbar entry opens a door from the live play page. refresh derives whether it is visible
 * and available from the camera item and the player state. A click asks the current controller,
 * treated as a DoorUnlockPresenter, to open door 0 on the playing channel. The setters can
 * override these flags until the next refresh.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.hikvision.hikconnect.playui.base.page.WindowMode

class DoorLockPlayComponent(private val component: PlayComponent) : ToolbarConfigBase(component) {
    private var available: Boolean = false
    private var pressed: Boolean = false
    private var visible: Boolean = false

    private val componentKey: String = "main_live_door_lock_1"

    @DrawableRes
    private val iconRes: Int = R.drawable.ic_opt_open_door

    @StringRes
    private val textRes: Int = R.string.action_opendoor

    override fun refresh(data: DeviceCameraItem?, windowMode: WindowMode) {
        // A null canUnlock counts as allowed, and a null cameraInfoEx passes the lock check
        // because null is not 0.
        visible = data != null && data.canUnlock() != false && data.cameraInfoEx?.lockNum != 0
        // A null controller, or one that is not playing, makes the entry unavailable.
        available = data != null && data.isOnline && component.currentController?.isPlaying() == true
    }

    override fun getPort(): Int = 110033

    override fun isVisible(): Boolean = visible

    override fun getName(): String = componentKey

    override fun setPressed(pressed: Boolean) {
        this.pressed = pressed
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun getOpenCode(): Int = 110436

    override fun isPressed(): Boolean = pressed

    override fun setAvailable(available: Boolean) {
        this.available = available
    }

    override fun getCloseCode(): Int = 110269

    @DrawableRes
    override fun getIconRes(): Int = iconRes

    override fun isAvailable(): Boolean = available

    @StringRes
    override fun getNameRes(): Int = textRes

    override fun onClick() {
        super.onClick()

        // The click does nothing without play info or a device info extension.
        val player = component.currentSource?.playInfo ?: return
        val deviceInfoExt = player.deviceInfoEx.deviceInfoExt ?: return

        // A null controller turns the call into a no-op.
        val presenter = component.currentController as DoorUnlockPresenter?
        presenter?.openDoor(0, deviceInfoExt, player.cameraInfo.channelNo)
    }
}
