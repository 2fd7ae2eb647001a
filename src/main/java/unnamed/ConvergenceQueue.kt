package unnamed

import java.util.concurrent.Executors

/**
 * 汇聚任务队列: the tasks waiting to run and the tasks running, by key (ConvergenceTask.equals).
 * dispatch() hands every pending task to a background thread; a task leaves running when its
 * ConvergenceCallback hears success or error, so the same key can be queued again.
 */
object ConvergenceQueue {
    val pending = ArrayDeque<ConvergenceTask<*>>()
    val running = HashSet<ConvergenceTask<*>>()
    val listeners = ArrayList<ConvergenceListener>()

    private val executor = Executors.newSingleThreadExecutor()

    fun dispatch() {
        val tasks = synchronized(this) {
            val ready = ArrayList(pending)
            pending.clear()
            running.addAll(ready)
            ready
        }
        tasks.forEach { executor.execute(it) }
    }

    fun finish(task: ConvergenceTask<*>) {
        synchronized(this) {
            running.remove(task)
        }
    }

    interface ConvergenceListener {
        fun onEnqueued(task: ConvergenceTask<*>)
    }
}
