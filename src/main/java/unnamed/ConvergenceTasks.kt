package unnamed

/**
 * The kinds of background task that the task executors run.
 */
object ConvergenceTasks {

    /** A task about one device: tasks of the same device are the same task, named by its serial. */
    interface DeviceTask {
        val deviceSerial: String

        val name: String
            get() = deviceSerial
    }
}
