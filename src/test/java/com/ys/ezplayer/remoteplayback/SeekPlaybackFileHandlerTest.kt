/*
 * Checks how getSeekRecordFiles cuts a playback window out of three one-hour files on the same
 * day, 8 to 9, 10 to 11 and 12 to 13. spans renders each result as index, start and stop in hours
 * and minutes, so clipping and the source file's index are compared as strings.
 */
package com.ys.ezplayer.remoteplayback

import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SeekPlaybackFileHandlerTest {

    /**
     * A fixed date with zeroed milliseconds makes every Calendar built here comparable exactly.
     */
    private fun at(hour: Int, minute: Int = 0): Calendar =
        Calendar.getInstance().apply { set(2024, 0, 10, hour, minute, 0); set(Calendar.MILLISECOND, 0) }

    private fun file(from: Int, to: Int) = RemoteFileInfo().apply { startTime = at(from); stopTime = at(to) }

    private val files = listOf(file(8, 9), file(10, 11), file(12, 13))

    private fun spans(result: List<InternalPlaybackFileInfo>) =
        result.map { "${it.index}:${it.start.get(Calendar.HOUR_OF_DAY)}:${it.start.get(Calendar.MINUTE)}-" +
            "${it.stop.get(Calendar.HOUR_OF_DAY)}:${it.stop.get(Calendar.MINUTE)}" }

    @Test
    fun windowAcrossFilesClipsFirstAndLastAndKeepsMiddleWhole() {
        val result = SeekPlaybackFileHandler.getSeekRecordFiles(at(8, 30), at(12, 30), files)
        assertEquals(listOf("0:8:30-9:0", "1:10:0-11:0", "2:12:0-12:30"), spans(result))
    }

    @Test
    fun startBetweenFilesBeginsAtTheNextFile() {
        val result = SeekPlaybackFileHandler.getSeekRecordFiles(at(9, 30), at(10, 30), files)
        // 9:30 falls between files, so the result starts at file 1's 10:00 and is clipped at
        // 10:30.
        assertEquals(listOf("1:10:0-10:30"), spans(result))
    }

    @Test
    fun windowAfterEveryFileFindsNothing() {
        // A 14 to 15 window lies after every file and yields an empty list.
        assertEquals(0, SeekPlaybackFileHandler.getSeekRecordFiles(at(14), at(15), files).size)
    }
}
