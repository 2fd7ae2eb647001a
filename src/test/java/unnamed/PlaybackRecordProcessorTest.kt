/*
 * Signs the demo account into a cloud server started for each test and fetches one camera's cloud
 * recordings for a day through fetchCloudFiles, which reports into an emitter. Observable.create
 * wraps that call, and blockingFirst waits for the first Optional. fillMissingCovers then asks the
 * server for covers for files that lack one. The second test empties the server's recordings
 * between the fetch and the fill, to see that files are kept when no cover comes back.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Cloud playback: a camera's cloud recordings of a day, and the covers asked for those without one. */
@RunWith(RobolectricTestRunner::class)
class PlaybackRecordProcessorTest {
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
    fun fetchesTheDaysRecordingsAndFillsTheirCovers() {
        val latest = cloud.state.findAccount("demo").devices[0].cameras[0].recordings.last()
        // The day is the yyyy-MM-dd of the newest recording's start in the default time zone, so
        // that recording falls inside it.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(latest.startTime))
        // fetchCloudFiles pushes its result to the emitter. blockingFirst blocks until the first
        // item, and Guava's get() unwraps the Optional but throws if it is absent.
        val files = Observable.create<Optional<List<CloudFile>>> {
            PlaybackRecordProcessor.fetchCloudFiles("C12345678", 1, day, it)
        }.blockingFirst().get()
        // The newest recording comes back without a cover, which gives the fill step something to
        // do.
        assertTrue(files.any { it.startTime == latest.startTime && it.coverPic.isNullOrEmpty() })
        // Passes a new list holding the same files.
        val filled = PlaybackRecordProcessor.fillMissingCovers("C12345678", 1, ArrayList(files))
        // No file is dropped, and each one now has a cover.
        assertTrue(filled.size == files.size && filled.all { !it.coverPic.isNullOrEmpty() })
        // A day with no recordings must still yield a present Optional, since get() would throw on
        // an absent one, and the list inside must be empty.
        val otherDay = Observable.create<Optional<List<CloudFile>>> {
            PlaybackRecordProcessor.fetchCloudFiles("C12345678", 1, "2001-01-01", it)
        }.blockingFirst().get()
        assertFalse(otherDay.any())
    }

    @Test
    fun keepsTheDaysRecordingsWhoseCoversAreNotFound() {
        val camera = cloud.state.findAccount("demo").devices[0].cameras[0]
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(camera.recordings.last().startTime))
        val files = Observable.create<Optional<List<CloudFile>>> {
            PlaybackRecordProcessor.fetchCloudFiles("C12345678", 1, day, it)
        }.blockingFirst().get()
        // Clears the recordings while holding the cloud.state monitor, so the server finds no
        // cover for any of the files.
        synchronized(cloud.state) { camera.recordings.clear() }
        val filled = PlaybackRecordProcessor.fillMissingCovers("C12345678", 1, ArrayList(files))
        // Files whose cover is not found stay in the list, so its length is unchanged.
        assertTrue(files.isNotEmpty() && filled.size == files.size)
    }
}
