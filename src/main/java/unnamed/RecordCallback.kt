package unnamed

/**
 * Told when the local recording of a play window starts, stops and is saved.
 */
interface RecordCallback : PlayCallback {
    fun onRecordStarted() {}

    fun onRecordStopped() {}

    fun onRecordSaved(filePath: String?, thumbnailPath: String?, saved: Boolean) {}
}

/** A record listener, under the name the record pages give it. */
typealias PlayerCallback = RecordCallback
