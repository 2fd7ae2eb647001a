/*
 * Follows the play state of one window on the main live page, either to mark its channel as
 * already played or to time its first successful play. Stop, failure and finish events add a
 * "deviceId-channelNo" key to the fragment's playedChannelKeys. On success, if the fragment is
 * still timing (playStartTime > 0) and the channel has no key yet, the time since the start is
 * reported under a play-type key and under the overall key. playStartTime is then set to -1, so
 * each page start is timed once at most.
 */
package com.hikvision.hikconnect.liveplay.mainlive.page

import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.sdk.flurry.FlurryAnalysisEnum
import unnamed.LogUtil
import unnamed.ButtonBarHost
import unnamed.PlayController
import unnamed.PlayDurationReporter

class PlayStateListener(private val view: PlayView, private val fragment: MainLivePlayFragment) : ButtonBarHost {

    override fun onPlayStop() {
        recordPlayedChannel(view.playController)
    }

    override fun onPlayFailure(playType: Int) {
        recordPlayedChannel(view.playController)
    }

    fun onPlayFinished() {
        recordPlayedChannel(view.playController)
    }

    override fun onPlaySuccess() {
        val currentPlayController = view.playController ?: return
        if (fragment.playStartTime >= 0) {
            // Locks on the fragment so that listeners of different windows do not report or reset
            // playStartTime at the same time.
            synchronized(fragment) {
                val curTime = System.currentTimeMillis()
                val channelRecord = currentPlayController.playSource

                val channelName = channelRecord?.playInfo?.cameraInfo?.getCameraName()
                LogUtil.d("MainLive", "onPlaySuccess >>> $channelName")

                // Zero passes the outer check, but it is not timed and is not reset.
                if (fragment.playStartTime > 0) {
                    // Only the first successful play of a channel is timed
                    val isFirstPlaySuccess = currentPlayController.playSource?.playInfo.let {
                        if (it != null) {
                            val loginId = it.cameraInfo
                            if (loginId != null) {
                                !fragment.playedChannelKeys.contains("${loginId.getDeviceId()}-${loginId.getChannelNo()}")
                            } else {
                                false
                            }
                        } else false
                    }
                    if (isFirstPlaySuccess) {
                        // For example, a start at 1000 and a success at 3500 report 2500 ms.
                        val curLoadTime = curTime - fragment.playStartTime
                        LogUtil.d("MainLive", "\u53d6\u6d41\u8017\u65f6 >>>> $curLoadTime")
                        var analyticsEnum: FlurryAnalysisEnum? = null
                        // Play types 0 to 3 map to their own analytics keys; any other type gets
                        // only the overall report below.
                        when (currentPlayController.getPlayType()) {
                            0 -> analyticsEnum = FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_FULL_TIME_MEDIA_DURATION
                            1 -> analyticsEnum = FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_FULL_TIME_P2P_DURATION
                            2 -> analyticsEnum = FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_FULL_TIME_LAN_IP_DURATION
                            3 -> analyticsEnum = FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_FULL_TIME_WAN_IP_DURATION
                        }
                        analyticsEnum?.run {
                            PlayDurationReporter.report(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key, key, curLoadTime)
                        }
                        PlayDurationReporter.report(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key, FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_FULL_TIME.key, curLoadTime)
                    }
                    // Reset even when this channel was not timed, so later successes on the page
                    // are not reported.
                    fragment.playStartTime = -1L
                }
            }
        }
    }

    private fun recordPlayedChannel(playController: PlayController?) {
        // Sources with no camera info add no key.
        val loginId = playController?.playSource?.playInfo?.cameraInfo
        if (loginId != null) {
            fragment.playedChannelKeys.add("${loginId.getDeviceId()}-${loginId.getChannelNo()}")
        }
    }
}
