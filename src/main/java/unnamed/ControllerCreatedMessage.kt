package unnamed

import com.hikvision.hikconnect.playui.base.playview.PlayView

/**
 * Log line written when a component gets a controller for a play window.
 */
class ControllerCreatedMessage(private val view: PlayView, private val component: PlayComponent) {
    override fun toString() = "create controller ${component::class.simpleName} for ${view.playSource}"
}
