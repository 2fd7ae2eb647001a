/*
 * Registers this controller and, when a fullscreen component exists, relays its fullscreen changes
 * to every controller in controllers that implements FullscreenAware.
 */
package unnamed

import com.hikvision.hikconnect.playui.common.ComponentKey

class FullscreenComponent2(iPlayController: PlayController) : ComponentController(iPlayController) {
    override fun onCreate() {
        registerController(this)
        // Without a fullscreen component nothing is relayed, though this controller has already
        // been registered.
        val basePlayComponent: BasePlayComponent? = getComponent(ComponentKey.FULLSCREEN) as FullscreenPlayComponent?
        if (basePlayComponent != null) {
            // forward fullscreen changes to the controllers that react to them
            basePlayComponent.addCallback(object : SimplePlayStateChangeCallback {
                override fun onFullscreenChange(isFullscreen: Boolean) {
                    // The list is read when each change arrives. Controllers that are not
                    // FullscreenAware are skipped.
                    for (componentController in controllers) {
                        if (componentController is FullscreenAware) {
                            if (isFullscreen) {
                                componentController.onEnterFullscreen()
                            } else {
                                componentController.onExitFullscreen()
                            }
                        }
                    }
                }
            })
        }
    }
}
