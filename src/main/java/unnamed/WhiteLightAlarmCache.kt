package unnamed

/**
 * What the app learnt of each camera's white light alarm, by the key its presenter is given: the
 * schedule the camera reported, and the failed asks.
 */
object WhiteLightAlarmCache {
    val triggerSchedules = HashMap<String, Any?>()
    val retryCounts = HashMap<String, Int>()
}
