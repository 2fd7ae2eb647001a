package standin.cloud

import android.content.Intent
import android.os.Looper
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.ys.devicemgr.DeviceManager
import hik.common.os.deviceconfigwebview.update.UpdateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppManager
import unnamed.CloudServiceHelper
import unnamed.UserManager
import java.time.Duration

/**
 * A test's session with a stand-in cloud of its own: the demo account signed in and its device
 * list loaded, as the app holds them after a sign-in.
 */
class SignedIn {
    val cloud: CloudServer = CloudServer.start(0)

    init {
        // ARouter keeps the application it was started with, the first test's; a page it opens
        // without a context starts from this test's application, as in the app's one process.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().isNotEmpty() }
    }

    fun signOut() {
        waitForPostLoginTasks()
        // A closed page's io work (the home tab's no-disturb queries) still asking the cloud would fail,
        // with its page gone, into the app's crash handler.
        val ioWorkEnded = { Thread.getAllStackTraces().values.none { trace -> trace.any { it.className.endsWith("ObservableSubscribeOn\$SubscribeTask") } } }
        if (!ioWorkEnded()) waitFor(ioWorkEnded)
        DeviceManager.getListLoader().stop()
        DeviceManager.clear()
        // What the app kept for the account, as the sign-out forgets it: the user too (its cloud service
        // switch, which a session refresh asks for, would else reach the next test's new preferences).
        UserManager.clearUser()
        AppManager.getInstance().clear()
        cloud.stop()
    }

    companion object {
        /** The next activity the app starts (ARouter starts it a moment after it is asked), waited for. */
        fun nextStarted(): Intent {
            var started: Intent? = null
            waitFor { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started != null }
            return started ?: throw AssertionError("no activity was started")
        }

        /**
         * Waits for the background work of the last sign-in (LoginDataSource.runPostLoginTasks: the cloud service
         * switch, which saves the user, and the web config packs) to end before the test's stand-in cloud stops.
         */
        fun waitForPostLoginTasks() {
            val packs = UpdateManager.instance?.let { UpdateManager::class.java.getDeclaredField("scope").apply { isAccessible = true }.get(it) }
            val ended = { CloudServiceHelper.disposable?.isDisposed != false && (packs as CoroutineScope?)?.coroutineContext?.get(Job)?.children?.none() != false }
            if (!ended()) waitFor(ended)
        }

        /** Runs the main looper, 50 ms of its time a step, until the condition holds (thirty seconds at most: a loaded machine answers slowly). */
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 30000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (condition()) return
                Thread.sleep(20)
            }
        }
    }
}
