/*
 * Relays record start, stop and save events from the record component to each RecordCallback among
 * the listeners. It remembers whether recording is active, so listeners attached later still hear
 * a start event once components load.
 */
package unnamed

import com.hikvision.hikconnect.playui.common.ComponentKey

class PlaybackRecordingController(playController: PlayController) : TrafficController(playController), RecordCallback {

    /**
     * Set when recording starts and cleared on stop or save; onComponentsLoaded reads it to replay
     * the start event.
     */
    private var recording = false

    override fun onCreate() {
        registerCallback(this)
        val component = component
        // The record component is only looked up, and this controller only registered on it, while
        // a component is attached.
        if (component != null) {
            getComponent<PlayController3>(ComponentKey.RECORD)?.addCallback(this)
        }
    }

    override fun onRecordSaved(filePath: String?, thumbnailPath: String?, saved: Boolean) {
        for (callback in listeners) {
            if (callback is RecordCallback) {
                callback.onRecordSaved(filePath, thumbnailPath, saved)
            }
        }
        recording = false
    }

    override fun onRecordStopped() {
        super.onRecordStopped()
        for (callback in listeners) {
            if (callback is RecordCallback) {
                callback.onRecordStopped()
            }
        }
        recording = false
    }

    /**
     * The component is shown again only when it is a page controller.
     */
    override fun onRecordStarted() {
        recording = true
        for (callback in listeners) {
            if (callback is RecordCallback) {
                callback.onRecordStarted()
            }
        }
        val component = component
        if (component is PlayPageController) {
            component.show()
        }
    }

    /**
     * Replays only the start event; a stop or save that happened earlier leaves recording false,
     * so nothing is replayed.
     */
    override fun onComponentsLoaded() {
        if (recording) {
            for (callback in listeners) {
                if (callback is RecordCallback) {
                    callback.onRecordStarted()
                }
            }
        }
    }
}
