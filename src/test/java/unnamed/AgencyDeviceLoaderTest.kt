package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IAgencyDeviceLoadApi
import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor

/** The devices behind a gateway box (the fleet account's), as the home list loads them through IAgencyDeviceLoadApi. */
@RunWith(RobolectricTestRunner::class)
class AgencyDeviceLoaderTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
        // SignedIn already opened the demo account's session, so this replaces it with the fleet
        // account's before anything loads.
        val ids = session.cloud.state.openSession(session.cloud.state.findAccount("fleet"))
        UserManager.updateSession(ids[0], ids[1])
    }

    @After
    fun signOut() {
        ARouter.getInstance().navigation(IAgencyDeviceLoadApi::class.java).clearDevice()
        session.signOut()
    }

    @Test
    fun theBoxsDevicesAndChannelsAreStoredAndHeardOf() {
        val api = ARouter.getInstance().navigation(IAgencyDeviceLoadApi::class.java)
        var heard = 0
        val listener = object : AgencyLoadListener {
            override fun onDevicesLoaded() {
                heard++
            }
        }
        api.registerDeviceListener(listener)
        try {
            api.loadDevices()
            // SignedIn.waitFor gives up silently after thirty seconds, so a load that never
            // finishes shows up as a failure in the checks below.
            waitFor { heard > 0 }
        } finally {
            api.unregisterDeviceListener(listener)
        }
        assertEquals(listOf("N55556666", "K24682468"), api.getDevices()!!.map { it!!.deviceSerial })
        assertEquals(listOf("N55556666:1:B13572468", "N55556666:2:B13572468"),
            AgencyDeviceStore.channels.map { "${it.deviceSerial}:${it.channelNo}:${it.boxSerial}" })
    }
}
