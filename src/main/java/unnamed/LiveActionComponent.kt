/*
 * Capture on the live page: its fixed-bar button asks the selected window's capture controller for
 * storage permission, and each window gets a PictureCaptureHandler whose saved-picture callback
 * opens MainCaptureFragment for that window's play source. The page is the same in both
 * orientations and is not reshown on resume, kept over a configuration change or restored.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.liveplay.mainlive.component.capture.page.MainCaptureFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * Capture: its button on the fixed bar takes a picture of the selected window, and the picture
 * saved is shown on the capture page for a few seconds.
 */
class LiveActionComponent(fragment: PlayFragment) : PlayPageController(fragment), ModelProvider {

    private val button = object : ComponentButton(this, "main_live_capture", 1, R.drawable.ic_opt_screenshot, R.string.fixed_button_capture) {
        // With no window selected the cast yields null and the tap does nothing.
        override fun performClick() {
            (currentController as PictureCaptureHandler?)?.requestStoragePermission()
        }
    }

    override fun getModel(): FixedButton = button

    override fun getComponentKey(): ComponentKey = ComponentKey.CAPTURE

    override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
        PictureCaptureHandler(playController).also {
            // Only a saved picture opens the page, and it opens for the source of the window that
            // took it.
            it.addCallback(object : CaptureListener {
                override fun onCaptureSaved(path: String) {
                    openPage(playController.playSource)
                }
            })
        }

    override fun createPortraitUi(): PlayPageUi = MainCaptureFragment()

    override fun createLandscapeUi(): PlayPageUi = MainCaptureFragment()

    /**
     * Both orientations hide the page after the same delay of 3.
     */
    override fun getPortraitAutoHideDelay(): Int = 3

    override fun getLandscapeAutoHideDelay(): Int = 3

    override fun shouldShowOnResume(): Boolean = false

    override fun isFullyVisible(): Boolean = false

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false

    /**
     * Nothing is drawn on the windows themselves; only the page shows the picture.
     */
    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
}
