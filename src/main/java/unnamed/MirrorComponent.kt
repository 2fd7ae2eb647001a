/*
 * Provides the mirror toolbar button for the live, playback and record views. A click shows the
 * controller's waiting dialog and runs a CENTER PTZ flip on a ThreadManager thread. Visibility and
 * the mirrored flag are recomputed from the camera item and from whether the current controller is
 * playing.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.utils.ThreadManager

class MirrorComponent(private val component: PlayComponent) : ToolbarConfigBase(component), PlayCallback {

    override fun getName(): String = "main_live_mirror"

    override fun getTitleId(): Int = R.string.play_view_button_name_mirror

    override fun getIconId(): Int = R.drawable.ic_opt_mirror

    override fun getLiveFunctionId(): Int = 110009

    override fun getPlaybackFunctionId(): Int = 110433

    override fun getRecordFunctionId(): Int = 110266

    /**
     * When the current controller is null, nothing happens beyond super.onClick(). When it is a
     * controller of another type, the cast throws ClassCastException.
     */
    override fun onClick() {
        super.onClick()
        val controller = component.currentController as PtzFlipController?
        if (controller != null) {
            controller.view.showWaitingDialog()
            ThreadManager.getInstance().execute { controller.runPtzFlip("CENTER") }
        }
    }

    /**
     * When the item is missing or lacks PTZ center mirror support, only visible changes and
     * mirrored keeps its previous value.
     */
    override fun updateVisibility(item: DeviceCameraItem?, windowMode: WindowMode) {
        if (item != null && item.supportsPtzCenterMirror()) {
            val controller = component.currentController as PtzFlipController?
            mirrored = controller != null && controller.isPlaying()
            visible = true
        } else {
            visible = false
        }
    }

    override fun isVisible(): Boolean = visible

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    private var visible: Boolean = false

    override fun isSelectable(): Boolean = selectable

    override fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    override fun setMirrored(mirrored: Boolean) {
        this.mirrored = mirrored
    }

    override fun isMirrored(): Boolean = mirrored

    private var selectable: Boolean = false

    private var mirrored: Boolean = false
}
