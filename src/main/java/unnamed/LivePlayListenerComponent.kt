/*
 * Forwards player pause and resume events to the component's items. registerListener adds a
 * callback whose onPlayPaused and onPlayResumed call onPause and onResume, which cast each item to
 * LivePlayListener2 and call the same method on it.
 */
package unnamed

import android.os.Message

class LivePlayListenerComponent(livePlayController: PlayerControl) :
    BaseLiveComponent(livePlayController), LivePlayListener2 {

    /**
     * Returns false for every message, so this component acts only through the play callback.
     */
    override fun handleMessage(what: Int, message: Message): Boolean {
        return false
    }

    override fun onPause() {
        for (item in items) {
            (item as LivePlayListener2).onPause()
        }
    }

    override fun onResume() {
        for (item in items) {
            (item as LivePlayListener2).onResume()
        }
    }

    override fun registerListener() {
        val livePlayCallback: LivePlayCallback = object : LivePlayCallback {

            override fun onPlayStateChanged(state: Int) {
            }

            override fun onPlayError(errorCode: Int) {
            }

            override fun onPlayPaused() {
                // The label sends the call to the component's onPause, which then calls onPause on
                // each item.
                this@LivePlayListenerComponent.onPause()
            }

            override fun onStreamChanged(streamType: Int) {
            }

            override fun onPlayStopped() {
            }

            override fun onPlayResumed() {
                onResume()
            }

            override fun onSoundChanged(enabled: Boolean, fromUser: Boolean) {
            }
        }
        addPlayCallback(livePlayCallback)
    }
}
