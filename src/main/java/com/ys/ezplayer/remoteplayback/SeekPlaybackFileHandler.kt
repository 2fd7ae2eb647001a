/*
 * Turns a list of recorded playback files and an optional search window into the file segments to
 * play for that window. getSeekRecordFiles finds the first segment, then the last segment using
 * the same start time, and fills in the files between them by index. The first segment may begin
 * inside its file at the search start, and the last may end at the search stop. Files in between
 * are taken whole. All comparisons use milliseconds and rely on the files being sorted by time and
 * not overlapping.
 */
package com.ys.ezplayer.remoteplayback

import com.hikvision.hikconnect.ysplayer.api.model.playback.IPlaybackFile
import com.ys.ezplayer.utils.LogHelper
import java.util.ArrayList
import java.util.Calendar

object SeekPlaybackFileHandler {

  /**
   * Picks where playback begins. With no start time it takes the whole first file. If a file
   * covers the start (start inclusive, stop exclusive), it returns that file from the start time
   * on. A start before the first file gives the whole first file, and a start in a gap gives the
   * next file whole. A start at or after the last stop gives null. Example: with files 0–10 and
   * 20–30 and start 15, it returns file 1 whole, with index 1.
   */
  private fun getFirstTargetPlaybackFile(
      searchStartTime: Calendar?,
      searchStopTime: Calendar?,
      playbackFiles: List<IPlaybackFile>
  ): InternalPlaybackFileInfo? {
    if (playbackFiles.isEmpty()) {
      return null
    }
    if (searchStartTime == null) {
      val fileStartTime = playbackFiles[0].startTime()
      val fileStopTime = playbackFiles[0].stopTime()
      return InternalPlaybackFileInfo(fileStartTime, fileStopTime, playbackFiles[0], 0)
    } else {
      var index = 0
      for (live in playbackFiles) {
        if (live.startTime().timeInMillis <= searchStartTime.timeInMillis &&
            searchStartTime.timeInMillis < live.stopTime().timeInMillis
        ) {
          return InternalPlaybackFileInfo(
              searchStartTime, live.stopTime(), playbackFiles[index], index
          )
        }
        ++index
      }
      val plStart = playbackFiles[0].startTime()
      val plStop = playbackFiles[playbackFiles.size - 1].stopTime()
      if (plStart.timeInMillis > searchStartTime.timeInMillis) {
        val fileStartTime = playbackFiles[0].startTime()
        val fileStopTime = playbackFiles[0].stopTime()
        return InternalPlaybackFileInfo(fileStartTime, fileStopTime, playbackFiles[0], 0)
      } else if (plStart.timeInMillis <= searchStartTime.timeInMillis &&
          plStop.timeInMillis > searchStartTime.timeInMillis
      ) {
        var firstLiveFile: InternalPlaybackFileInfo? = null
        var fileStart: Calendar
        var fileStop: Calendar
        var index2 = 0
        for (live in playbackFiles) {
          if (searchStartTime.timeInMillis <= live.startTime().timeInMillis) {
            fileStart = live.startTime()
            fileStop = live.stopTime()
            firstLiveFile = InternalPlaybackFileInfo(fileStart, fileStop, playbackFiles[index2],
                index2
            )
            break
          }
          index2++
        }
        return firstLiveFile
      } else {
        return null
      }
    }
  }

  /**
   * Picks where playback ends. If the stop time is no later than the last file's stop, it stops at
   * the last file starting at or before the stop time. It returns null if that file ends at or
   * before the start. Otherwise the segment ends at the file's stop or at the stop time, whichever
   * is earlier, and the start moves up to the file's start if the file begins later. With no stop
   * time, or one past the last file, it returns the whole last file.
   */
  private fun getLastTargetPlaybackFile(
      searchStartTime: Calendar,
      searchStopTime: Calendar?,
      playbackFiles: List<IPlaybackFile>
  ): InternalPlaybackFileInfo? {
    var searchStartTime = searchStartTime
    if (playbackFiles.isEmpty()) {
      return null
    }
    if (searchStopTime != null && (playbackFiles[playbackFiles.size - 1].stopTime()
            .timeInMillis >= searchStopTime.timeInMillis)
    ) {
      // The returns inside run leave the whole function, so the loop ends at the first file whose
      // successor starts after the stop time.
      run {
        var i = 0
        while (i < playbackFiles.size) {
          val currentFile = playbackFiles[i]
          val nextFile =
            if (i + 1 < playbackFiles.size) playbackFiles[i + 1] else null
          // Example: with files 0–10, 20–30 and 40–50 and window 5–25, file 0 is skipped because
          // file 1 starts at 20 ≤ 25. The walk stops at file 1 because file 2 starts at 40 > 25,
          // and it returns 20–25 with index 1.
          if (nextFile != null &&
              nextFile.startTime().timeInMillis <= searchStopTime.timeInMillis
          ) {
            i++
            continue
          }
          return if (currentFile.stopTime().timeInMillis <= searchStartTime.timeInMillis) {
            null
          } else if (currentFile.stopTime().timeInMillis > searchStartTime.timeInMillis &&
              currentFile.stopTime().timeInMillis < searchStopTime.timeInMillis
          ) {
            if (currentFile.startTime().timeInMillis > searchStartTime.timeInMillis) {
              searchStartTime = currentFile.startTime()
            }
            val fileStopTime = currentFile.stopTime()
            InternalPlaybackFileInfo(searchStartTime, fileStopTime, currentFile, i)
          } else if (currentFile.stopTime().timeInMillis >= searchStopTime.timeInMillis) {
            if (currentFile.startTime().timeInMillis > searchStartTime.timeInMillis) {
              searchStartTime = currentFile.startTime()
            }
            InternalPlaybackFileInfo(searchStartTime, searchStopTime, currentFile, i)
          } else {
            return null
          }
        }
        return null
      }
    } else {
      val lastFileStartTime = playbackFiles[playbackFiles.size - 1].startTime()
      val lastFileStopTime = playbackFiles[playbackFiles.size - 1].stopTime()
      return InternalPlaybackFileInfo(
          lastFileStartTime, lastFileStopTime, playbackFiles[playbackFiles.size - 1],
          playbackFiles.size - 1
      )
    }
  }

  fun getSeekRecordFiles(
      startTime: Calendar?,
      stopTime: Calendar?,
      recordFileList: List<IPlaybackFile>
  ): ArrayList<InternalPlaybackFileInfo> {
    log("getSeekRecordFiles enter. searchStartTime=${startTime?.time}, searchStopTime=${stopTime?.time}")
    log("remoteFileSearch.fileList >>> $recordFileList")
    if (recordFileList.isEmpty()) {
      return arrayListOf()
    }
    val firstTargetFile = getFirstTargetPlaybackFile(startTime, stopTime, recordFileList)
    if (firstTargetFile == null) {
      log("firstTargetFile >>> null")
      return arrayListOf()
    }
    log("firstTargetFile >>> [startTime=${firstTargetFile.start},stopTime=${firstTargetFile.stop},index=${firstTargetFile.index}]")
    // With no start given, the last-file search uses the first segment's start, so both ends are
    // judged against one time.
    val searchStartTime = startTime ?: firstTargetFile.start
    val lastTargetFile = getLastTargetPlaybackFile(searchStartTime, stopTime, recordFileList)
    // If there is no last segment, or it comes before the first one, only the first segment is
    // returned.
    if (lastTargetFile == null || firstTargetFile.index > lastTargetFile.index) {
      return arrayListOf(firstTargetFile)
    }
    log("lastTargetFile >>> [startTime=${lastTargetFile.start},stopTime=${lastTargetFile.stop},index=${lastTargetFile.index}]")
    // When both ends are in one file, they merge into one segment. For example, window 3–7 inside
    // file 0–10 gives 3–7.
    if (firstTargetFile.index == lastTargetFile.index) {
      return arrayListOf(
          InternalPlaybackFileInfo(firstTargetFile.start, lastTargetFile.stop, firstTargetFile.sourceFileInfo, firstTargetFile.index)
      )
    }

    // The end bound of subList is exclusive, so this holds only the files strictly between the two
    // ends. With indexes 0 and 2 it is file 1 alone.
    val seekFiles = recordFileList.subList(firstTargetFile.index + 1, lastTargetFile.index)
    val targetSeekFileList = arrayListOf<InternalPlaybackFileInfo>()
    targetSeekFileList.add(firstTargetFile)
    var i = firstTargetFile.index
    if (seekFiles.isNotEmpty()) {
      for (item in seekFiles) {
        ++i
        val fileStartTime = item.startTime()
        val fileStopTime = item.stopTime()
        val playbackFile = InternalPlaybackFileInfo(fileStartTime, fileStopTime, item, i)
        targetSeekFileList.add(playbackFile)
      }
    }
    targetSeekFileList.add(lastTargetFile)
    log("targetSeekFileList >>> ${targetSeekFileList.joinToString()}")
    return targetSeekFileList
  }

  fun log(content: String) {
    LogHelper.d("SeekPlayback", content)
  }
}
