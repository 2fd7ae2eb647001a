/*
 * Queues a cloud recording with DownloadHelper and waits up to ten seconds on a latch that
 * success, error or cancel each count down. The list of recorded outcomes then shows which one
 * ended the wait. After success the test checks four things: the task is gone from the helper,
 * nothing is pending, the file starts with the recording header, and the album row for that file
 * has state 1.
 */
package com.hikvision.hikconnect.sdk.localmgt.download

import android.os.Environment
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.sdk.filesmgt.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import unnamed.CloudDownloadTask
import unnamed.DownloadListener
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DownloadHelperTest {

    /** A queued cloud recording is streamed by a downloader into the album file, whose row is then marked done. */
    @Test
    fun queuedCloudFileIsDownloadedIntoTheAlbum() {
        // Mounted storage with registered StatFs figures of 100_000 blocks lets any free-space
        // check on external storage find room.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        val cloudFile = CloudFile().apply {
            seqId = 4711
            fileId = "4711"
            deviceSerial = "C12345678"
            channelNo = 1
            // The download path is a local host and port rather than a URL with a scheme.
            downLoadPath = "127.0.0.1:6000"
            fileSize = 1000
            // Start and stop are 60_000 ms apart, a one-minute recording.
            startTime = 1_700_000_000_000
            stopTime = 1_700_000_060_000
        }
        val task = CloudDownloadTask(cloudFile)
        val done = CountDownLatch(1)
        val ended = ArrayList<String>()
        val helper = DownloadHelper.instance
        helper.externalListener = object : DownloadListener {
            override fun onReady(bean: CloudDownloadTask) {}
            override fun onStarted(bean: CloudDownloadTask) {}
            override fun onProgress(bean: CloudDownloadTask, soFar: Long, total: Long) {}
            override fun onPaused(bean: CloudDownloadTask) {}
            override fun onResumed(bean: CloudDownloadTask) {}
            // Every terminal callback counts down, so an error or cancel ends the wait at once
            // instead of timing out, and ended records which one it was.
            override fun onSuccess(bean: CloudDownloadTask) { ended += "success"; done.countDown() }
            override fun onError(bean: CloudDownloadTask, errorCode: Int) { ended += "error $errorCode"; done.countDown() }
            override fun onCancel(bean: CloudDownloadTask) { ended += "cancel"; done.countDown() }
        }

        // addTask returns 0 here, and the task is then found by its fileId "4711".
        assertEquals(0, helper.addTask(task))
        assertTrue(helper.containsTask("4711"))
        assertTrue(done.await(10, TimeUnit.SECONDS))

        assertEquals(listOf("success"), ended)
        // A finished task is no longer found by its folder path.
        assertNull(helper.findTask(task.folderPath))
        assertEquals(0, helper.pendingCount)
        assertTrue(File(task.folderPath!!).readText().startsWith("REC 4711"))
        // Queries the album's content provider for the row whose file path matches the task's
        // folder path.
        RuntimeEnvironment.getApplication().contentResolver.query(
            Image.Entry.CONTENT_URI, arrayOf(Image.Entry.STATE), "${Image.Entry.FILE_PATH} = ?", arrayOf(task.folderPath), null
        )!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(1, it.getInt(0))
        }
    }
}
