/*
 * Checks PlayerCommonApi's mapping of SDK error codes into player ranges and its move of a
 * recording from the external cache to a target path. The recording is found by the target's file
 * name plus .tmp in externalCacheDir, and the callback receives whether the move succeeded.
 */
package com.ys.ezplayer.arouter.impl

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlayerCommonApiTest {

    private val api = PlayerCommonApi.getInstance()

    @Test
    fun sdkErrorsMoveIntoTheirPlayerRanges() {
        // Each SDK range gets its own offset: 5 becomes 260005, 10005 becomes 380005, 19002
        // becomes 383002, 25000 becomes 245000 and 50001 becomes 330001, while 0 and 100000 are
        // left as they are.
        assertEquals(260005, api.convertSdkError(5))
        assertEquals(380005, api.convertSdkError(10005))
        assertEquals(383002, api.convertSdkError(19002))
        assertEquals(245000, api.convertSdkError(25000))
        assertEquals(330001, api.convertSdkError(50001))
        assertEquals(0, api.convertSdkError(0))
        assertEquals(100000, api.convertSdkError(100000))
    }

    @Test
    fun recordingIsTransferredFromTheCacheToItsTarget() {
        val context = RuntimeEnvironment.getApplication() as Context
        val target = File(context.filesDir, "records/clip.mp4")
        // Only the file name links the two: clip.mp4.tmp in the cache is moved to
        // records/clip.mp4, a folder that does not exist yet.
        File(context.externalCacheDir, "clip.mp4.tmp").writeText("REC data")
        var result: Boolean? = null
        api.transferRecordFile(context, target.path) { result = it }
        assertEquals(true, result)
        assertEquals("REC data", target.readText())
        assertFalse(File(context.externalCacheDir, "clip.mp4.tmp").exists())
        // Once the callback has run, the target path no longer counts as transferring.
        assertFalse(api.isTransferring(target.path))
    }

    @Test
    fun transferWithoutARecordingFails() {
        val context = RuntimeEnvironment.getApplication() as Context
        var result: Boolean? = null
        api.transferRecordFile(context, File(context.filesDir, "none.mp4").path) { result = it }
        // With no clip in the cache the callback receives false and no target file is created.
        assertEquals(false, result)
        assertTrue(!File(context.filesDir, "none.mp4").exists())
    }

    @Test
    fun transferToATargetThatCannotBeWrittenFails() {
        val context = RuntimeEnvironment.getApplication() as Context
        // A file stands where the target's folder would be, so the recording cannot be copied there.
        File(context.filesDir, "taken").writeText("not a folder")
        val target = File(context.filesDir, "taken/lost.mp4")
        File(context.externalCacheDir, "lost.mp4.tmp").writeText("REC data")
        var result: Boolean? = null
        api.transferRecordFile(context, target.path) { result = it }
        assertEquals(false, result)
        assertFalse(target.exists())
    }
}
