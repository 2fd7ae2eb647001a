package unnamed

import com.hikvision.hikconnect.play.mainplay.task.TaskExecutor

/**
 * Takes a task off its executor's running list when the task ends, well or not, and lets the
 * executor start the next pending one.
 */
class ExecutorTaskCallback(private val executor: TaskExecutor, private val task: ConvergenceTask2<*>) :
    ConvergenceTask2.Callback2 {

    override fun onStart() {
    }

    override fun onSuccess() = finish()

    override fun onError(e: Exception) = finish()

    private fun finish() {
        synchronized(executor) {
            executor.runningTasks.remove(task)
        }
        executor.scheduleNext()
    }
}
