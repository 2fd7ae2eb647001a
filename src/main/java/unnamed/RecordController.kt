package unnamed

import android.os.Message
import com.hikvision.hikconnect.playui.common.ComponentKey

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
    open fun onPlayStarted(thumbnailPath: String, recordPath: String, saved: Boolean) = onRecordSaved(thumbnailPath, recordPath, saved)

    /** The same step, under the name the time-bar record controller takes it. */
    open fun onRecordSaved(filePath: String?, url: String?, success: Boolean) {
        listeners.forEach { (it as? RecordCallback)?.onRecordSaved(filePath, url, success) }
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
                baseActivity.showToast(R.string.remoteplayback_record_fail)
                listeners.forEach { (it as? RecordCallback)?.onRecordStopped() }
            }
            else -> return false
        }
        return true
    }

    /** The window started playing (its first picture) or stops: its window tells it (PlayController2), it tells its views. */
    open fun onPlayStart() {
        listeners.forEach { it.onPlaySuccess() }
    }

    open fun onPlayStop() {
        listeners.forEach { it.onPlayStopped() }
    }

    /** The window's component view shows or goes; a controller that follows it takes these. */
    open fun onShow() {
    }

    open fun onHide() {
    }

    /** The controller of another component on the same window, under the name the time-bar record controller calls. */
    fun findComponent(key: ComponentKey): PlayController3? = getComponent(key)

    /** A recording does not outlive its controller. */
    override fun release() {
        stopRecord(true)
        super.release()
    }
}
