package unnamed

/** One alarm trigger of a camera: "start" or "stop", and the schedule the camera reported for it. */
class Trigger {
    var triggerType: String? = null
    var audioTriggerSchedule: Any? = null
}
