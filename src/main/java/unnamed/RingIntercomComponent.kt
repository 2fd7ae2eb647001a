/*
 * Connects the ring playback page to the intercom presenter as a listener. Of the listener
 * callbacks, only an interruption does anything: it resets both operate buttons.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.common.ComponentKey

class RingIntercomComponent(iLivePlayController: PlayerControl) :
    LivePlayComponentBase(iLivePlayController), LivePlayListener {
    /**
     * Looked up again on every read, so the listener is added to whatever is registered when
     * registerListener runs. If nothing is registered, the result is null and no listener is
     * added.
     */
    private val intercomComponent: RingCallingPresenter?
        get() {
            return getComponent(ComponentKey.INTERCOM) as RingCallingPresenter?
        }

    override fun registerListener() {
        intercomComponent?.apply {
            addListener(this@RingIntercomComponent)
        }
    }

    override fun onStopped() {
        // empty
    }

    /**
     * Runs only when the button component implements IOperateButtonComponent. Either button may be
     * missing.
     */
    override fun onInterrupted() {
        (buttonComponent as? IOperateButtonComponent)?.apply {
            firstButton()?.reset()
            secondButton()?.reset()
        }
    }

    override fun onStatusChanged(status: Int) {
        // empty
    }

    override fun onStarted() {
        // empty
    }

    override fun onPaused() {
        // empty
    }

    override fun onResumed() {
        // empty
    }
}
