package standin.cloud

import android.os.Looper
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.ys.devicemgr.DeviceManager
import org.robolectric.Shadows.shadowOf
import unnamed.UserManager
import java.time.Duration

/**
 * A test's session with a stand-in cloud of its own: the demo account signed in and its device
 * list loaded, as the app holds them after a sign-in.
 */
class SignedIn {
    val cloud: CloudServer = CloudServer.start(0)

    init {
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().isNotEmpty() }
    }

    fun signOut() {
        DeviceManager.clear()
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    companion object {
        /** Runs the main looper until the condition holds (about ten seconds at most). */
        fun waitFor(condition: () -> Boolean) {
            for (i in 0 until 250) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (condition()) return
                Thread.sleep(20)
            }
        }
    }
}
