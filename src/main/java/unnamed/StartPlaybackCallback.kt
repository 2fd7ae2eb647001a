/*
 * Continues starting playback once a remote file search ends. It gathers the records found, merges
 * multi-channel lists when the device supports record filtering, and then either reports that
 * nothing was found or starts playback through the processor. The search's success flag is only
 * logged; the outcome is judged by the lists themselves. If the playback processor is invalid or
 * the record processor has been aborted by then, only a log line is written.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.RemoteFileSearch
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

class StartPlaybackCallback(
    private val playbackProcessor: PlaybackProcessor,
    private val recordProcessor: PlaybackRecordProcessor,
    private val controller: PlaybackController2,
    private val remoteFileSearch: RemoteFileSearch,
    private val recordIds: ArrayList<Int>,
    private val deviceInfo: DeviceInfoEx,
    private val playType: Int,
    private val handler: PlayController2.PlayHandler,
    private val cameraInfo: CameraInfoEx?
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        Logger.logDebug(PlaybackController2.TAG, "startPlayInternal on searchFile finished. result=$success")
        if (!playbackProcessor.isInvalid() && !recordProcessor.isAborted()) {
            // region 合并录像文件
            val startTime = System.currentTimeMillis()
            Logger.logDebug(PlaybackController2.TAG, "startPlayInternal [Record merged]  start mergeRecords.")
            val channels = controller.playbackSource.channelList
            // The source's channel list takes precedence over recordIds whenever it is non-null.
            var finalRecordList = remoteFileSearch.getFilesByTypes(channels ?: recordIds)
            // 多通道且设备支持录像过滤时，合并录像文件，合并失败时列表置空
            if (channels != null && channels.size > 1 && deviceInfo.isSupportRecordFilter) {
                finalRecordList = try {
                    PlaybackRecordProcessor.mergeRecords(finalRecordList)
                } catch (e: Exception) {
                    emptyList()
                }
            }
            Logger.logDebug(
                PlaybackController2.TAG,
                "startPlayInternal [Record merged] finish mergeRecords." +
                        " cost=${System.currentTimeMillis() - startTime}"
            )
            Logger.logDebug(
                PlaybackController2.TAG,
                "startPlayInternal [Record merged]  mergeRecords result >>> ${finalRecordList.joinToString()}"
            )
            // endregion
            val cloudFiles = remoteFileSearch.cloudFiles.files
            Logger.logDebug(PlaybackController2.TAG, "startPlayInternal check has record.")
            // Because && binds tighter than ||, cloud play (type 4) checks only the cloud files
            // and every other type checks only the record list.
            if (playType == PLAY_TYPE_CLOUD
                && cloudFiles.isEmpty()
                || playType != PLAY_TYPE_CLOUD
                && finalRecordList.isEmpty()
            ) {
                // Sends what 213 to the play handler with 0 as its obj.
                Logger.logDebug(PlaybackController2.TAG, "search has no record file")
                // 无录像文件，告知界面
                handler
                    .obtainMessage(MSG_NO_RECORD, 0)
                    .sendToTarget()
            } else {
                // 有录像文件,开始播放
                val startTimeCal = controller.playbackSource.getCurrentPlayTime()
                    ?: controller.osdTime
                    ?: controller.playbackSource.lastPlayTime
                    ?: controller.playbackSource.startTime
                // The start time just above falls back from the current play time to the OSD time,
                // then the last play time, then the source's start time; the stop time prefers
                // playbackTime over stopTime.
                val stopTimeCal = controller.playbackSource.playbackTime
                    ?: controller.playbackSource.stopTime
                Logger.logDebug(
                    PlaybackController2.TAG,
                    "startPlayInternal start playback." +
                            "finalStartTime=${startTimeCal.time}," +
                            "finalStopTime=${stopTimeCal.time}"
                )
                val source = controller.playbackSource
                if (source is AlarmPlaybackSource) {
                    Logger.logDebug(
                        "OSD_BUG",
                        "Segment playback start, alarmStartTIme >>>${source.alarmInfo?.alarmStartTime}"
                    )
                }
                // Both lists are passed along, so the processor receives the cloud files even for
                // non-cloud play.
                playbackProcessor.startPlay(
                    deviceInfo,
                    cameraInfo,
                    controller.surfaceTexture,
                    controller.url,
                    startTimeCal,
                    stopTimeCal,
                    handler,
                    finalRecordList,
                    cloudFiles
                )
            }
        } else {
            // The hash codes show which processor instances were checked when playback was
            // abandoned.
            Logger.logDebug(
                PlaybackController2.TAG,
                "startPlayInternal on abort. " +
                        "playbackProcessor[${playbackProcessor.hashCode()}].isAbort=${playbackProcessor.isInvalid()}, " +
                        "recordProcessor[${recordProcessor.hashCode()}].isAbort()=${recordProcessor.isAborted()}"
            )
        }
    }

    companion object {
        private const val PLAY_TYPE_CLOUD = 4
        private const val MSG_NO_RECORD = 213
    }

}
