/*
 * Drives DeleteStringsRequest against a cloud server started for each test and signed in as the
 * demo account. After each delete it reads the account's alarm list straight from the server
 * state.
 */
package unnamed

import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudServer

/** Deleting alarm messages (messages tab): the chosen ones, or with no ids every one of the account. */
@RunWith(RobolectricTestRunner::class)
class DeleteStringsRequestTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
    }

    @After
    fun stopCloud() = cloud.stop()

    @Test
    fun deletesTheChosenAlarmsOrAll() {
        // This list is held by the server state, so each later map sees the deletes without a
        // refetch.
        val alarms = cloud.state.findAccount("demo").alarms
        // Deleting A1 leaves the other entries in their order.
        DeleteStringsRequest(arrayOf("A1")).deleteItems()
        assertEquals(listOf("A2", "A3", "K1", "K2"), alarms.map { it.msgId })
        // A null id array removes every alarm message but leaves the K entries in place.
        DeleteStringsRequest(null).deleteItems()
        assertEquals("calls stay", listOf("K1", "K2"), alarms.map { it.msgId })
    }
}
