/*
 * Runs a keyed unit of work at most once at a time: enqueue refuses a task when an equal task is
 * already pending or running in ConvergenceQueue, and tasks are equal exactly when their keys are
 * equal. An accepted task gets a ConvergenceCallback added to its callbacks, queue listeners are
 * told, and the queue is asked to dispatch. When the task runs, every callback gets onStart, then
 * execute reports success or failure through a wrapper that forwards it to every callback, and an
 * exception thrown from execute is reported to every callback as onError.
 */
package unnamed

/**
 * 汇聚任务基类(所有相同key的任务会被汇总执行)
 * 注意:汇聚任务的 key 相同时执行体完全相同,在汇聚任务执行开始至结束期间相同 key 的任务不会再添加到队列.
 * @constructor 提供参数的构造函数.
 * @param payload 任务载荷(执行执行体时候的可变参数).
 *
 */
abstract class ConvergenceTask<T : Any?>(payload: T) : Runnable {
    val payload: T
    val tag = "ConvergenceTask"
    /**
     * Public and mutable, so callers may add their own callbacks before the task runs; enqueue
     * adds one more on success.
     */
    var callbacks = ArrayList<Callback>()

    init {
        this.payload = payload
    }

    abstract val key: String

    /**
     * 任务执行体.
     * @param payload 任务载荷
     * @param callback 任务状态回调
     */
    open fun execute(payload: T, callback: Callback) {
        callback.onSuccess()
    }

    /**
     * Task 的 equals 方法比较的是对应 key 的 equals 方法.
     * @return key.equals(other.key)
     */
    override fun equals(other: Any?): Boolean {
        // Any object that is not a ConvergenceTask compares as unequal, because the safe cast
        // yields null; two tasks with key "sync" are equal even when their payloads differ.
        val TAG = this.key
        return TAG == (other as? ConvergenceTask<*>)?.key
    }

    /**
     * Matches equals, so hash-based collections also treat tasks with the same key as one.
     */
    override fun hashCode(): Int {
        return this.key.hashCode()
    }

    /**
     * 任务执行状态回调.
     */
    interface Callback {
        /**
         * 任务开始回调
         */
        fun onStart()

        /**
         * 任务执行成功回调
         */
        fun onSuccess()

        /**
         * 任务执行失败回调
         */
        fun onError(e: Exception)
    }

    /**
     * 执行任务
     */
    override fun run() {
        // Each callback receives onStart before execute is called.
        Logger2.logDebug(tag, CommonHelpers.newBuilderFrom("Before [").append(this.key).append(']').toString())
        val currentTimeMillis = System.currentTimeMillis()
        val it: MutableIterator<Callback> = callbacks.iterator()
        while (it.hasNext()) {
            it.next().onStart()
        }
        try {
            Logger2.logDebug(tag, "Complete [" + this.key + "], cost=" + (System.currentTimeMillis() - currentTimeMillis))
            // By default execute calls onSuccess at once, so every callback sees onStart followed
            // by onSuccess within this run call; an override may report later from another thread.
            execute(this.payload, object : Callback {
                override fun onStart() {
                }

                override fun onSuccess() {
                    val it: MutableIterator<Callback> = callbacks.iterator()
                    while (it.hasNext()) {
                        it.next().onSuccess()
                    }
                }

                override fun onError(e: Exception) {
                    val it: MutableIterator<Callback> = callbacks.iterator()
                    while (it.hasNext()) {
                        it.next().onError(e)
                    }
                }
            })
        } catch (e: Exception) {
            Logger2.logInfo(
                tag,
                CommonHelpers.newBuilderFrom("Error [").append(this.key).append("], cost=")
                    .append(System.currentTimeMillis() - currentTimeMillis).toString()
            )
            val it: MutableIterator<Callback> = callbacks.iterator()
            while (it.hasNext()) {
                it.next().onError(e)
            }
        }
    }

    fun enqueue(): Boolean {
        Logger2.logDebug(tag, CommonHelpers.newBuilderFrom("Start Enqueue [").append(this.key).append(']').toString())
        val convergenceQueue = ConvergenceQueue
        // The duplicate check and the add share one lock on the queue object, so two threads
        // enqueuing the same key cannot both get in.
        synchronized(convergenceQueue) {
            if (convergenceQueue.pending.contains(this) || convergenceQueue.running.contains(
                    this
                )
            ) {
                Logger2.logWarning("ConvergenceTask", "Duplicate [" + this.key + "]")
                // For example, while a task with key "a" is pending or running, enqueuing another
                // task with key "a" returns false and leaves its callbacks untouched.
                return false
            }
            Logger2.logDebug("ConvergenceTask", "Enqueue [" + this.key + "]")
            convergenceQueue.pending.addLast(this)
        }
        // The callback is added after the lock is released, so the task is already in the pending
        // list by the time its ConvergenceCallback is registered.
        val convergenceCallback = ConvergenceCallback(this)
        callbacks.add(convergenceCallback)
        val it: MutableIterator<ConvergenceQueue.ConvergenceListener> = convergenceQueue.listeners.iterator()
        while (it.hasNext()) {
            it.next().onEnqueued(this)
        }
        // Dispatch is requested only after listeners have been told, so they see every accepted
        // task.
        convergenceQueue.dispatch()
        return true
    }
}
