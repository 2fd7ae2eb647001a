/*
 * Signs in for each test and registers itself on the default EventBus, so every UpgradeStatusEvent
 * that is posted lands in the events list. One test starts DeviceInfoManager's refresh loop for a
 * recorder and waits for the event that reports an upgrade. The other test stores switched
 * languages per device serial in the app context, then reads them back and removes them.
 */
package unnamed

import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor

/** The device status query after an older panel's language switch, and the languages it keeps per device. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoManagerTest {
    private lateinit var session: SignedIn
    /**
     * Filled by onEvent on the posting thread; the first test expects exactly one entry.
     */
    private val events = ArrayList<UpgradeStatusEvent>()

    @Before
    fun signIn() {
        session = SignedIn()
        EventBus.getDefault().register(this)
    }

    @After
    fun signOut() {
        // Unregisters before signing out, so the default bus keeps no reference to a finished test
        // instance.
        EventBus.getDefault().unregister(this)
        session.signOut()
    }

    @Subscribe
    fun onEvent(event: UpgradeStatusEvent) {
        events.add(event)
    }

    @Test
    fun aStatusQueryTellsThatTheRecorderHasAnUpgrade() {
        val recorder = (DeviceManager.getDevice("N87654321").remote() as DeviceInfoExt).deviceInfoEx
        // The recorder starts at 0, so a true hasUpgrade in the event can only come from the
        // status query.
        recorder.needUpgrade = 0
        // The loop runs asynchronously, so the test waits below instead of asserting at once.
        DeviceInfoManager.startRefreshLoop(recorder, 0)
        waitFor { events.isNotEmpty() }
        assertTrue(events.single().hasUpgrade)
        assertEquals(1, DeviceInfoManager.mCount)
    }

    @Test
    fun aDevicesSwitchedLanguageIsKeptOnceAndRemoved() {
        val context = RuntimeEnvironment.getApplication()
        DeviceInfoManager.saveSwitchLanguageInfo("Q1", "en", "English", context)
        DeviceInfoManager.saveSwitchLanguageInfo("Q2", "fr", "French", context)
        // A second save for Q1 replaces the first, so Spanish is read back, not English.
        DeviceInfoManager.saveSwitchLanguageInfo("Q1", "es", "Spanish", context)
        assertEquals("Spanish", DeviceInfoManager.getSwitchLanguageInfo("Q1", context)?.languageName)
        // Removing Q1 leaves the entry for Q2 untouched, as the last check shows.
        DeviceInfoManager.removeSwitchLanguageInfo("Q1", context)
        assertEquals(null, DeviceInfoManager.getSwitchLanguageInfo("Q1", context))
        assertEquals("fr", DeviceInfoManager.getSwitchLanguageInfo("Q2", context)?.language)
    }
}
