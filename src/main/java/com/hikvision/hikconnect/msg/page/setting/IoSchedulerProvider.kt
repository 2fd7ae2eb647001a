/*
 * Supplies an RxJava scheduler backed by a new four-thread fixed pool on each invocation.
 */
package com.hikvision.hikconnect.msg.page.setting

import io.reactivex.Scheduler
import java.util.concurrent.Executors
import unnamed.IoScheduler

class IoSchedulerProvider : () -> Scheduler {
    override fun invoke(): Scheduler {
        return IoScheduler.from(Executors.newFixedThreadPool(4))
    }

    companion object {
        val instance: IoSchedulerProvider = IoSchedulerProvider()
    }
}
