package unnamed

import android.Manifest
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.sdk.main.RootFragment

/**
 * The talk button of the custom button bar: shown for a camera that can talk, it opens the talk
 * page over the selected window and starts talk there, once the microphone is granted; it is
 * checked while talk runs.
 */
class IntercomPresenter(override val component: PlayPageController) : ToolbarConfigBase(component), TalkOwner {

    private var visible = false

    private val controller: CameraController?
        get() = component.currentController as CameraController?

    override fun getName(): String = "main_live_intercom"

    override fun getTitleId(): Int = R.string.play_view_button_name_intercom

    override fun getIconId(): Int = R.drawable.ic_opt_intercom

    override fun getLiveFunctionId(): Int = 110003

    override fun isVisible(): Boolean = visible

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isChecked(): Boolean = controller?.isTalking == true

    override fun updateVisibility(item: DeviceCameraItem?, windowMode: WindowMode) {
        visible = item != null && item.canTalk()
    }

    /** Talk needs the microphone; once it is granted, the talk type is chosen ([TalkPermissionCallback]). */
    override fun onClick() {
        (component.fragment as RootFragment).requestPermission(
            TalkPermissionCallback(component.currentSource?.playInfo, this), Manifest.permission.RECORD_AUDIO)
    }

    /** Opens the talk page over the selected window and starts talk; [type] is how it started. */
    fun startTalk(type: Int) {
        val controller = controller ?: return
        component.openPage(component.currentSource)
        controller.startTalk(type)
    }
}
