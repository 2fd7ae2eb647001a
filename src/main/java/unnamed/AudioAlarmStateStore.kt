package unnamed

/**
 * What the live page learnt of each camera's audio alarm, by "serial-channel": whether it has one
 * (1 yes, 2 no, 3 not known, asked again), the schedule it reported, the failed asks, and the last
 * switch the camera took ("start" or "stop").
 */
object AudioAlarmStateStore {
    val statusByKey = HashMap<String, Int>()
    val triggerSchedules = HashMap<String, Any?>()
    val retryCounts = HashMap<String, Int>()
    val actionByKey = HashMap<String, String>()

    /** Whether each camera has an audio alarm, under the name the older live page's button gives it. */
    val states get() = statusByKey
}
