package unnamed

/**
 * Added to every queued task: when the task ends, either way, it leaves ConvergenceQueue.running.
 */
class ConvergenceCallback(private val task: ConvergenceTask<*>) : ConvergenceTask.Callback {
    override fun onStart() {
    }

    override fun onSuccess() {
        ConvergenceQueue.finish(task)
    }

    override fun onError(e: Exception) {
        Logger2.logWarn("ConvergenceTask", "Failed [" + task.key + "]", e)
        ConvergenceQueue.finish(task)
    }
}
