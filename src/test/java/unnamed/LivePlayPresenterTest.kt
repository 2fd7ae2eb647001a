/*
 * Builds a LivePlayPresenter over a LivePlaySource whose play info wraps one device and one
 * camera, with a PlayView callback made in the app context. Each test starts play and reads
 * lastError and playStatus. Offline and disabled devices are refused inside startPlay, so their
 * results can be read right away. An online device plays asynchronously, so the test polls while
 * draining the main looper, where Robolectric keeps posted tasks until idle is called. The last
 * test drives LivePlayProxy directly and waits on a latch for its callback.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.processor.EmptyImplPlayCallback
import com.ys.ezplayer.LivePlayProxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starting live play of a channel in a play window, and the checks made before the player is asked. */
@RunWith(RobolectricTestRunner::class)
class LivePlayPresenterTest {

    /**
     * online becomes device status 1 or 0 and enabled goes to setEnable; the serial, channel and
     * add type are the same in every test.
     */
    private fun presenter(online: Boolean, enabled: Boolean): LivePlayPresenter {
        val device = DeviceInfoEx().apply {
            setDeviceSerial("C12345678")
            setDeviceStatus(if (online) 1 else 0)
            setEnable(enabled)
        }
        val camera = CameraInfoEx().apply {
            setDeviceSerial("C12345678")
            setChannelNo(1)
            setDeviceAddType(1)
        }
        // The presenter gets the device and camera only through playInfo.
        val source = LivePlaySource().also { it.playInfo = DeviceCameraItem(device, camera) }
        return LivePlayPresenter(source, PlayViewCallback(PlayView(RuntimeEnvironment.getApplication())))
    }

    @Test
    fun anOfflineDeviceFailsWithItsCodeAndTheWindowStops() {
        val presenter = presenter(online = false, enabled = true)
        // The refusal happens during this call, so the assertions below need no wait.
        presenter.startPlay(false)
        assertEquals(102003, presenter.lastError)
        assertEquals(PlayStatus.STOP, presenter.playStatus)
    }

    @Test
    fun aDisabledDeviceIsNotPlayed() {
        val presenter = presenter(online = true, enabled = false)
        presenter.startPlay(false)
        // The device is online but still refused, with a code of its own, so enabled is checked
        // apart from status.
        assertEquals(1000002, presenter.lastError)
    }

    /** An online channel opens live play: the player's steps reach the window until it is playing. */
    @Test
    fun anOnlineChannelPlays() {
        val presenter = presenter(online = true, enabled = true)
        presenter.startPlay(false)
        // Allows ten seconds. The loop also stops on FAILURE, so a failed start is reported by the
        // assertions instead of by waiting out the deadline.
        val deadline = System.currentTimeMillis() + 10_000
        while (presenter.playStatus != PlayStatus.PLAYING && presenter.playStatus != PlayStatus.FAILURE
            && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Runs what has been posted to the main looper since the last pass, so the player's
            // steps reach the presenter and its status can move.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // No error code is set on the way to PLAYING.
        assertEquals(0, presenter.lastError)
        assertEquals(PlayStatus.PLAYING, presenter.playStatus)
    }

    /** A player started with a handler and a callback of its own tells that callback of its steps too. */
    @Test
    fun aPlayerStartedWithItsOwnCallbackReportsToIt() {
        val device = DeviceInfoEx().apply {
            setDeviceSerial("C12345678")
            setDeviceStatus(1)
            setEnable(true)
        }
        val camera = CameraInfoEx().apply {
            setDeviceSerial("C12345678")
            setChannelNo(1)
            setDeviceAddType(1)
        }
        // onPlayParam counts this down once; await returns false if ten seconds pass first.
        val prepared = CountDownLatch(1)
        val player = LivePlayProxy(RuntimeEnvironment.getApplication(), device, camera, false)
        // Only onPlayParam is overridden, and the other steps fall to EmptyImplPlayCallback's
        // bodies.
        player.startPlay(null, null, Handler(Looper.getMainLooper()), object : EmptyImplPlayCallback() {
            override fun onPlayParam(deviceParam: DeviceParam, cameraParam: CameraParam) = prepared.countDown()
        })
        val told = prepared.await(10, TimeUnit.SECONDS)
        // Stops the player before asserting, so a failed wait does not leave it running.
        player.stopPlay()
        assertTrue(told)
    }
}
