package com.hikvision.hikconnect.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's thread pools. A pool starts its threads on first use; stop ends them, and the next
 * task starts the pool again.
 */
object ThreadManager {

    class ThreadPoolProxy(private val threads: Int) {

        private var executor: ExecutorService? = null

        @Synchronized
        fun execute(task: Runnable) {
            (executor ?: Executors.newFixedThreadPool(threads).also { executor = it }).execute(task)
        }

        /** Ends the pool's threads; tasks not yet started are dropped. */
        @Synchronized
        fun stop() {
            executor?.shutdownNow()
            executor = null
        }
    }

    private val defaultPool = ThreadPoolProxy(4)

    @JvmStatic
    var loginPoolProxy: ThreadPoolProxy? = null

    @JvmStatic
    var threadPoolOwnProxy: ThreadPoolProxy? = null

    @JvmStatic
    var threadPoolHttpProxy: ThreadPoolProxy? = null

    @JvmStatic
    var threadPoolCommonProxy: ThreadPoolProxy? = null

    @JvmStatic
    var threadPoolCacheProxy: ThreadPoolProxy? = null

    @JvmStatic
    fun getInstance(): ThreadPoolProxy = defaultPool

    @JvmStatic
    fun getDefaultPool(): ThreadPoolProxy = defaultPool

    /** The single thread that logins run on, one after another. */
    @JvmStatic
    @Synchronized
    fun getLoginThreadPool(): ThreadPoolProxy = loginPoolProxy ?: ThreadPoolProxy(1).also { loginPoolProxy = it }
}
