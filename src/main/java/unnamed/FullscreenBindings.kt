/*
 * Hooks into the fullscreen component and forwards each visibility change to every component that
 * implements VisibilityAwareCallback, calling onShow when visible and onHide otherwise.
 */
package unnamed

import com.hikvision.hikconnect.playui.common.ComponentKey

class FullscreenBindings(controller: PlayController) : PlayController3(controller) {

    override fun bindComponents() {
        currentHandler = this
        // If no fullscreen component is registered, no callback is added and visibility changes
        // are not forwarded.
        getComponent<FullscreenComponent>(ComponentKey.FULLSCREEN)?.addCallback(object: FullscreenCallback {

            override fun onVisibilityChanged(visible: Boolean) {
                for (c in components) {
                    if (c is VisibilityAwareCallback) {
                        if (visible) {
                            c.onShow()
                        } else {
                            c.onHide()
                        }
                    }
                }
            }
        })
    }
}
