package unnamed

/** The record listener under the name the door station's operate controller gives it. */
typealias RecordListener = RecordCallback
