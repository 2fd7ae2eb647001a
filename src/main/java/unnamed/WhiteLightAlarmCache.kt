package unnamed

/**
 * What the app learnt of each camera's white light alarm, by the key its presenter is given: the
 * schedule the camera reported, and the failed asks; the button keeps whether it has one (1 yes, 2
 * no, 3 not known) and the last switch the camera took ("start" or "stop").
 */
object WhiteLightAlarmCache {
    val statusByKey = HashMap<String, Int>()
    val actionByKey = HashMap<String, String>()
    val triggerSchedules = HashMap<String, Any?>()
    val retryCounts = HashMap<String, Int>()
}
