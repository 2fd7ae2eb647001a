package unnamed

import androidx.lifecycle.MutableLiveData
import com.hikvision.hikconnect.playui.base.page.WindowMode

/**
 * A play page whose windows can be shown one, four, nine, twelve or sixteen at a time.
 */
interface WindowModeProvider {
    var windowMode: MutableLiveData<WindowMode>

    fun getWindowModeLiveData(): MutableLiveData<WindowMode> = windowMode

    /** Opens the channel list to change what the windows show. */
    fun showCameraListDefault()

    fun enterEditMode() = showCameraListDefault()

    fun exitMultiWindow() = showCameraListDefault()
}
