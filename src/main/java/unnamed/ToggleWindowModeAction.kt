/*
 * Toggles the live-play fragment's window layout between single-window mode and a remembered
 * layout, which is kept in pendingWindowMode.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.WindowMode

class ToggleWindowModeAction(
    val fragment: MainLivePlayFragment
) : Function0<Unit> {

    // Switches between a single window and the previously used layout
    override fun invoke() {
        val currentWindowMode = fragment.windowModeLiveData.value
        val liveData = fragment.windowModeLiveData
        // Leaving ONE restores the saved layout, or FOUR if none was saved.
        val newWindowMode: WindowMode = if (liveData.value == WindowMode.ONE) {
            fragment.pendingWindowMode ?: WindowMode.FOUR
        } else {
            WindowMode.ONE
        }
        liveData.setValue(newWindowMode)
        // Switching to ONE saves the previous layout and leaving ONE clears it, so FOUR to ONE
        // saves FOUR for the next toggle.
        fragment.pendingWindowMode =
            if (fragment.windowModeLiveData.value != WindowMode.ONE) null else currentWindowMode
    }
}
