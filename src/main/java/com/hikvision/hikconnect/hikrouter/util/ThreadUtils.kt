package com.hikvision.hikconnect.hikrouter.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared thread pools, kept by pool type and then by thread priority.
 */
object ThreadUtils {
    const val TYPE_IO = -4

    val poolsByType: MutableMap<Int, MutableMap<Int, ExecutorService>> = HashMap()

    object PoolFactory {
        /**
         * An I/O pool (TYPE_IO) gets twice the processors plus one threads; a positive type is
         * the number of threads itself. Threads run at the given priority.
         */
        fun create(type: Int, priority: Int): ExecutorService {
            val cpus = Runtime.getRuntime().availableProcessors()
            val size = if (type == TYPE_IO) 2 * cpus + 1 else maxOf(type, 1)
            val count = AtomicInteger()
            val factory = ThreadFactory { runnable ->
                Thread(runnable, "router-pool-$type-${count.incrementAndGet()}").apply {
                    isDaemon = true
                    this.priority = priority
                }
            }
            return Executors.newFixedThreadPool(size, factory)
        }
    }
}
