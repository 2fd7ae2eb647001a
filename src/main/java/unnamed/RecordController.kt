package unnamed

import android.os.Message

/**
 * Records the window's stream to a local file. The player reports the start (the video and cover
 * paths) or its failure; the window's record listeners learn when a recording starts and stops.
 */
open class RecordController(playController: PlayController) : PlayController3(playController) {

    var recording = false
    var recordFilePath: String? = null
    var thumbnailFilePath: String? = null

    /** The cover picture of the recording, which the record page shows. */
    val filePath: String? get() = thumbnailFilePath

    /** Only a window that plays can record. */
    fun isEnabled(): Boolean = playController.isPlaying()

    val isRecording: Boolean get() = recording

    fun startRecord(notify: Boolean) = startRecord()

    fun stopRecord() = stopRecord(true)

    fun stopRecording(notify: Boolean) = stopRecord(notify)

    fun startRecord() {
        if (!recording && isEnabled()) {
            playController.startRecord()
        }
    }

    /** Ends the recording; the listeners are told when [notify] is set. */
    fun stopRecord(notify: Boolean) {
        if (!recording) {
            return
        }
        playController.stopRecord()
        recording = false
        if (notify) {
            listeners.forEach { (it as? RecordCallback)?.onRecordStopped() }
            onPlayStarted(thumbnailFilePath.orEmpty(), recordFilePath.orEmpty(), true)
        }
    }

    /** Ends the recording, as the custom bar does before the page changes its play mode. */
    fun release(notify: Boolean) = stopRecord(notify)

    /** The recording is saved: its listeners learn its cover and video files. */
    open fun onPlayStarted(thumbnailPath: String, recordPath: String, saved: Boolean) {
        listeners.forEach { (it as? RecordCallback)?.onRecordSaved(thumbnailPath, recordPath, saved) }
    }

    /**
     * 110: the recording started, msg.obj holds the video and cover paths; 111: it could not start.
     */
    override fun handleMessage(what: Int, msg: Message): Boolean {
        when (what) {
            110 -> {
                val paths = msg.obj as Array<*>
                recordFilePath = paths[0] as String?
                thumbnailFilePath = paths[1] as String?
                recording = true
                listeners.forEach { (it as? RecordCallback)?.onRecordStarted() }
            }
            111 -> {
                recording = false
                baseActivity.showToast(CommonStrings.remoteplayback_record_fail)
                listeners.forEach { (it as? RecordCallback)?.onRecordStopped() }
            }
            else -> return false
        }
        return true
    }

    /** A recording does not outlive its controller. */
    override fun release() {
        stopRecord(true)
        super.release()
    }
}
