/*
 * Describes a screen-capture control whose title and description ids depend on the play mode. It
 * keeps visibility, selection and enabled flags that the setters overwrite directly. refresh
 * recomputes visibility and selection from the component's play mode and its current controller,
 * read as a PictureCaptureHandler. release runs the base release before asking that handler for
 * storage permission.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.page.WindowMode

public class CapturePlayControl (public val component: PlayComponent):
    BasePlayControl(component) {

    private var isVisible: Boolean = false
    private var selected: Boolean = false
    private var enable: Boolean = false
    private var iconResId: Int = R.drawable.ic_opt_screenshot
    private var mCaptureTag: String = "main_live_capture"

    override val captureTag: String
        get() = this.mCaptureTag

    override fun getCaptureTitleId(): Int {
        // Any play mode other than the three listed yields 0.
        return when (currentPlayMode) {
            PlayMode.LIVE_PLAY_MAIN -> 110006
            PlayMode.PLAY_BACK_EVENT -> 230007
            PlayMode.PLAY_BACK_MAIN -> 120017
            else -> 0
        }
    }

    override fun getIconResId(): Int {
        return this.iconResId
    }

    override fun isEnabled(): Boolean {
        return this.enable
    }

    override fun isSelected(): Boolean {
        return this.selected
    }

    override fun getType(): Int {
        return 3
    }

    override fun isVisible(): Boolean {
        return this.isVisible
    }

    override fun onStatusChanged(status: Int) {
    }

    override fun refresh(cameraItem: DeviceCameraItem?, windowMode: WindowMode) {
        // A missing camera hides the control but leaves the selected flag as it was.
        if (cameraItem == null) {
            this.isVisible = false
            return
        }
        // Only event playback shows the control; LIVE_PLAY_MAIN, for example, hides it despite
        // having a title id.
        this.isVisible = component.getPlayMode() == PlayMode.PLAY_BACK_EVENT
        // A null controller casts to null and leaves the control unselected; a non-null controller
        // of another type makes the cast throw.
        val captureHandler: PictureCaptureHandler? =
            this.component.currentController as PictureCaptureHandler?
        this.selected = captureHandler != null && captureHandler.isVisibly()
    }

    override fun release() {
        super.release()
        val captureHandler: PictureCaptureHandler? =
            this.component.currentController as PictureCaptureHandler?
        captureHandler?.requestStoragePermission()
    }

    override fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    override fun setVisible(visible: Boolean) {
        this.isVisible = visible
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /**
     * Matches the title ids except in LIVE_PLAY_MAIN.
     */
    override fun getCaptureDescId(): Int {
        return when (currentPlayMode) {
            PlayMode.LIVE_PLAY_MAIN -> 110416
            PlayMode.PLAY_BACK_EVENT -> 230007
            PlayMode.PLAY_BACK_MAIN -> 120017
            else -> 0
        }
    }
}
