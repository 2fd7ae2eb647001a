package unnamed

import com.hikvision.hikconnect.playui.common.ComponentKey

class PlaybackRecordingController(playController: PlayController) : ComponentController(playController), RecordCallback {

    private var recording = false

    /**
     * Also subscribes to the record component's callbacks so that record events reach this
     * controller.
     */
    override fun onAttach() {
        register(this)
        val component = component
        if (component != null) {
            val recordComponent = component.findComponent(ComponentKey.RECORD) as PlayComponent?
            recordComponent?.callbackController?.addCallback(this)
        }
    }

    /**
     * Listeners are notified before the recording flag is cleared.
     */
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
     * The component is refreshed only when it is a PlayComponent.
     */
    override fun onRecordStarted() {
        recording = true
        val component = component
        if (component is PlayComponent) {
            component.refresh()
        }
    }

    /**
     * Replays only the started state, so a listener that joins mid-recording learns of it. Nothing
     * is sent while idle.
     */
    override fun dispatchState() {
        if (recording) {
            for (callback in listeners) {
                if (callback is RecordCallback) {
                    callback.onRecordStarted()
                }
            }
        }
    }
}
