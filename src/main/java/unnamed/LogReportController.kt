package unnamed

/**
 * A component that reports the call's events (answered 5, hung up 7, refused 10) of call [callId]
 * on [deviceSerial] to the cloud's log, with a [value]; the ring page's buttons look for it under
 * ComponentKey.LOG_REPORT.
 */
interface LogReportController {
    fun reportEvent(event: Int, callId: String?, deviceSerial: String?, value: String)
}
