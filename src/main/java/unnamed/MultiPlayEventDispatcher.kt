/*
 * Fans play lifecycle events out to every registered component. On creation it registers itself
 * and an anonymous ButtonBarHost. Of that host's callbacks, only start, stop and pause do
 * anything, and each forwards to this class, which loops over components and calls the same method
 * on each.
 */
package unnamed

import android.os.Message

class MultiPlayEventDispatcher(playController: PlayController) : ComponentController(playController),
    PlayComponentBase {
    override fun handleMessage(what: Int, msg: Message): Boolean {
        // Returns false for every message, so this dispatcher handles none.
        return false
    }

    override fun onCreate() {
        addListener(this)
        // The host's start, stop and pause callbacks reach the components through the overrides
        // below, and its other callbacks do nothing.
        addListener(object : ButtonBarHost {
            override fun onPreviewClick() {
            }

            override fun onSelectChanged(isSelect: Int) {
            }

            override fun onFullScreenChanged(isFullScreen: Boolean) {
            }

            override fun onCaptureClick() {
            }

            override fun onRecordClick() {
            }

            override fun onVolumeChanged(volume: Int) {
            }

            override fun onTalkClick() {
            }

            override fun onPlayStart() {
                this@MultiPlayEventDispatcher.onPlayStart()
            }

            override fun onSizeChanged(width: Int, height: Int) {
            }

            override fun onPlayStop() {
                this@MultiPlayEventDispatcher.onPlayStop()
            }

            override fun onPlayPause() {
                this@MultiPlayEventDispatcher.onPlayPause()
            }

            override fun onRatioChanged(displayRatio: Int, screenRatio: String?) {
            }

            override fun onSoundClick() {
            }

            override fun onPtzClick() {
            }

        })
    }

    override fun onPlayStart() {
        for (component in components) {
            component.onPlayStart()
        }
    }

    override fun onPlayStop() {
        for (component in components) {
            component.onPlayStop()
        }
    }

    override fun onPlayPause() {
        for (component in components) {
            component.onPlayPause()
        }
    }
}
