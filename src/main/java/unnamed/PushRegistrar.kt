/*
 * Registers and unregisters a push token with a remote endpoint. registerPush asks for a token
 * only when a device of the checked model exists. PushTokenReceiver then starts a one-thread
 * scheduler that retries registration every five seconds until it succeeds or fails too often. The
 * retry count and current executor are shared state, guarded by the PushRegistrar lock in the
 * receiver, and a new token replaces any running executor.
 */
package unnamed

import android.content.Context
import android.provider.Settings
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.DeviceManager
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object PushRegistrar {

    /**
     * Shared between the register and unregister paths and reset to 0 each time a new token
     * arrives.
     */
    val retryCount = AtomicInteger(0)
    /**
     * The executor currently retrying; an executor that has been stopped is cleared to null.
     */
    var retryExecutor: ScheduledExecutorService? = null
    /**
     * Set to true once a token is received; after that, only a forced call asks for a token again.
     */
    var registering = false

    /**
     * 注册推送
     */
    fun registerPush(context: Context, force: Boolean) {
        // The search below returns early when no device has the matching model, so no token is
        // requested.
        if (registering && !force) return
        // 仅当存在 Pyronix 设备时注册
        DeviceManager.getDevice().find {
            (it as DeviceInfoExt).deviceModel == DeviceModel.PYRONIX
        } ?: return

        PushAccountHolder.instance.pushClientManager?.getTokenAsync(
            TextCallbackLambda(
                PushTokenReceiver(
                    context,
                )
            )
        )
    }

    /**
     * Makes a single unregister attempt on the caller's thread. Success shuts down any retry
     * executor; a failure adds one to retryCount, and the executor is shut down once the count
     * reaches 3.
     */
    fun unregisterWithRetry(pushId: String, deviceId: String) {
        try {
            PushRequest(
                pushId,
                deviceId,
                10,
                "loggedout",
                "2.02.062",
            ).remote()
            Logger2.logDebug(
                getTag(),
                "unregister push succeed, retry count=${retryCount.get()}",
            )
            retryExecutor?.let {
                it.shutdown()
                retryExecutor = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.logDebug(getTag(), "第${retryCount.get()}次执行失败，原因：${e.message}")
            retryCount.incrementAndGet()
            // With the count at 2, a further failure raises it to 3, and the executor stops.
            if (retryCount.get() >= 3) {
                retryExecutor?.let {
                    it.shutdown()
                    retryExecutor = null
                }
            }
        }
    }

    @Synchronized
    fun stopRetryExecutor() {
        retryExecutor?.shutdown()
        retryExecutor = null
    }

    class PushTokenReceiver(private val context: Context) : (String) -> Unit {

        override fun invoke(token: String) {
            // A blank token is ignored, leaving the current executor and counters untouched.
            if (token.isNullOrBlank()) return
            val deviceId = Settings.System.getString(context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
            // The new executor is created outside the lock and only installed under it, after the
            // old one is stopped.
            val executor = Executors.newScheduledThreadPool(1)
            synchronized(PushRegistrar) {
                stopRetryExecutor() // 手动停止当前任务
                registering = true
                retryCount.set(0)
                retryExecutor = executor
            }
            // The first attempt runs at once; each later one starts five seconds after the
            // previous attempt finishes.
            executor.scheduleWithFixedDelay({ registerWithRetry(token, deviceId, executor) }, 0, 5, TimeUnit.SECONDS)
        }

        /**
         * 注册推送消息
         */
        private fun registerWithRetry(pushId: String, deviceId: String, ownExecutor: ScheduledExecutorService) {
            Logger2.logDebug(getTag(), "第${retryCount.get()}次执行，pushId=$pushId，deviceId=$deviceId")
            try {
                PushRequest(
                    pushId,
                    deviceId,
                    10,
                    "registered",
                    "2.02.062",
                ).remote()
                Logger2.logDebug(
                    getTag(),
                    "register push succeed, retry count=${retryCount.get()}",
                )
                synchronized(PushRegistrar) {
                    // The identity check stops an executor that a newer token replaced from
                    // shutting down its replacement.
                    if (retryExecutor === ownExecutor) stopRetryExecutor() // 手动停止任务
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.logDebug(getTag(), "第${retryCount.get()}次执行失败，原因：${e.message}")
                synchronized(PushRegistrar) {
                    // The count increases only for the current executor. The increments return 1,
                    // 2 and 3 without stopping it, and the fourth failure returns 4 and stops it,
                    // so there are at most four attempts.
                    if (retryExecutor === ownExecutor && retryCount.incrementAndGet() > 3) stopRetryExecutor() // 手动停止任务
                }
            }
        }
    }

    private fun getTag(): String = "kq8"
}
