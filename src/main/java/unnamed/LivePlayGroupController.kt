/*
 * Groups live-play components and relays the player's start and stop events to them. initChildren
 * registers an adapter that forwards the callback's onStart and onStop to this group, which passes
 * each one on to every component in turn.
 */
package unnamed

import android.os.Message

open class LivePlayGroupController(livePlayController: PlayerControl): BaseLiveComponent(livePlayController),
    ControllerGroupListener {


    override fun initChildren() {
        registerPlayCallback(ControllerCallbackAdapter(this))
    }

    fun isSoundEnabled(): Boolean {
        return playerControl.isSoundEnabled()
    }

    override fun onStart() {
        // Each component must implement ControllerGroupListener; any other type makes this cast
        // throw.
        components.forEach {
            (it as ControllerGroupListener).onStart()
        }
    }

    override fun onStop() {
        components.forEach {
            (it as ControllerGroupListener).onStop()
        }
    }

    /**
     * Returns false, so this group never consumes a message.
     */
    override fun handleMessage(playWndIndex: Int, msg: Message): Boolean {
        return false
    }


    /**
     * Only start and stop are forwarded; every other player event is dropped here.
     */
    class ControllerCallbackAdapter(private val group: LivePlayGroupController) : LivePlayCallback {
        override fun onStart() {
            group.onStart()
        }

        override fun onStop() {
            group.onStop()
        }

        override fun onStatusChanged(isPlaying: Boolean, showLoading: Boolean) {}
        override fun onWindowIndexChanged(index: Int) {}
        override fun onFullscreenChanged(orientation: Int) {}
        override fun onBufferChanged(percent: Int) {}
        override fun onReset() {}
    }

}
