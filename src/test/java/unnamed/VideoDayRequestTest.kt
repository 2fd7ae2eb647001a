/*
 * Runs VideoDayRequest against a local CloudServer that is started before each test and stopped
 * after it. The server address is pointed at that server, and a session opened for its demo
 * account is stored through UserManager before the request is made.
 */
package unnamed

import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudServer
import java.util.Calendar

/** Cloud playback's calendar: the days of this month on which a camera has cloud recordings. */
@RunWith(RobolectricTestRunner::class)
class VideoDayRequestTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        // The first id is passed as the session id and the second as the refresh id, in
        // updateSession's order.
        UserManager.updateSession(ids[0], ids[1])
    }

    @After
    fun stopCloud() = cloud.stop()

    @Test
    fun marksTheDaysWithRecordings() {
        val latest = Calendar.getInstance().apply {
            timeInMillis = cloud.state.findAccount("demo").devices[0].cameras[0].recordings.last().startTime
        }
        val days = VideoDayRequest("C12345678", 1).get()
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), days.size)
        // single throws unless exactly one entry has the day of the demo camera's last recording.
        // That day must be flagged with cloudStorage 1.
        assertEquals(1, days.single { it.day == latest.get(Calendar.DAY_OF_MONTH) }.cloudStorage)
        // Besides the latest recording's day, at most one other day of the month may be flagged.
        assertTrue(days.count { it.cloudStorage == 1 } <= 2)
    }
}
