package com.hikvision.hikconnect.play.mainplay.task

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import unnamed.ConvergenceTask2

/**
 * Runs queued tasks in the background, at most [maxRunning] at a time: callers add a task to
 * [pendingTasks] and call [scheduleNext]; a task's callback takes it off [runningTasks] when it
 * ends and schedules the next one.
 */
class TaskExecutor(private val maxRunning: Int) {

    val tag = "TaskExecutor"

    val pendingTasks = ArrayDeque<ConvergenceTask2<*>>()

    val runningTasks = ArrayList<ConvergenceTask2<*>>()

    val listeners = ArrayList<Listener>()

    private val executor: ExecutorService = Executors.newFixedThreadPool(maxRunning)

    /** Starts pending tasks while fewer than [maxRunning] run. */
    fun scheduleNext() {
        while (true) {
            val task = synchronized(this) {
                if (runningTasks.size >= maxRunning) {
                    return
                }
                pendingTasks.removeFirstOrNull()?.also { runningTasks.add(it) }
            } ?: return
            executor.execute(task)
        }
    }

    interface Listener {
        fun onTaskAdded(task: ConvergenceTask2<*>)
    }
}
