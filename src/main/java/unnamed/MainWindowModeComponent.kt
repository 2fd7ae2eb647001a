/*
 * A play control for the window mode entry, offered only in the main live-play and main playback
 * modes. Most getters return constants or private fields that the matching setters overwrite.
 * refreshWindow delegates to the page controller's changeWindowMode.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.page.WindowMode

class MainWindowModeComponent(
        private val component: PlayPageController
) : BasePlayControl(component), DeviceConfig {
    /**
     * Explicitly takes BasePlayControl's icon implementation.
     */
    override fun getIconResId(): Int = super<BasePlayControl>.getIconResId()

    override fun getMaxValue(): Int {
        return 0
    }

    override fun getPriority(): Int {
        return -1
    }

    override fun onWindowModeChanged(device: DeviceCameraItem?, windowMode: WindowMode) {}

    private var primary: Boolean = false
    override fun getWindowModeIconRes(): Int {
        return windowModeIconRes
    }

    override fun getWindowModeKey(): String {
        return windowModeKey
    }

    /** The label the bars and the shortcut editor show: the window mode page's title. */
    override fun getTitleId(): Int = R.string.media_play_split_screen_title

    override fun isVisible() = visible



    override fun isFlag(): Boolean {
        return flag
    }

    override fun refreshWindow() {
        component.changeWindowMode()
    }

    override fun setFlag(flag: Boolean) {
        this.flag = flag
    }

    /**
     * Always reports true, whatever AppUtils.isSupported returns.
     */
    override fun isSupported(): Boolean {
        AppUtils.isSupported(this)
        return true
    }

    override fun setPrimary(primary: Boolean) {
        this.primary = primary
    }

    override fun getSortOrder(): Int {
        return 0
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    /**
     * Requires isActive() and one of the two main play modes; every other mode, or an inactive
     * control, makes the entry unavailable.
     */
    override fun isAvailable() = isActive() && (getPlayMode() == PlayMode.PLAY_BACK_MAIN || getPlayMode() == PlayMode.LIVE_PLAY_MAIN)


    override fun isPrimary(): Boolean {
        return primary
    }

    /**
     * Key under which this control's window mode entry is identified.
     */
    private val windowModeKey = "main_window_mode"

    override fun getCount(): Int {
        return 0
    }

    /**
     * The control starts visible, with flag true and primary false, until the setters change them.
     */
    private var visible = true

    override fun setCount(count: Int) {}

    private val windowModeIconRes = R.drawable.play_window_mode_selector

    private var flag: Boolean = true

    override fun getRetryCount(): Int {
        return 0
    }

    override fun isEditable(): Boolean {
        return false
    }
}
