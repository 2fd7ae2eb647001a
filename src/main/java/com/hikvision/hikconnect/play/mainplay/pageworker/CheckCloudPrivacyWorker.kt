/*
 * Makes sure the cloud storage privacy statement has been agreed before the main playback page
 * plays cloud records. The dialog is shown only when three things hold: the host is a
 * ComponentListener in PLAY_BACK_MAIN mode, some playback source can play cloud records, and no
 * agreement is stored. In every other case the worker proceeds at once. Otherwise
 * PrivacyDialogFragment's listener stores the answer and sets the playback mode on the host and on
 * each PlaybackSource through applyPlaybackMode. Only then does it call processor.proceed, so the
 * chain waits for the user's answer.
 */
package com.hikvision.hikconnect.play.mainplay.pageworker

import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.PlaybackMode.PLAY_BACK_FROM_CLOUD
import com.hikvision.hikconnect.playui.common.PlaybackMode.PLAY_BACK_FROM_SDCARD
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import java.util.ArrayList
import unnamed.CloudServiceHelper
import unnamed.ComponentListener
import unnamed.PlaybackProcessor2 as PlaybackProcessor
import unnamed.PlaybackProcessor2.PlaybackProcessorListener
import unnamed.PreferenceKeys
import unnamed.PrivacyDialogFragment

class CheckCloudPrivacyWorker: PlaybackProcessorListener {
    override fun process(
        processor: PlaybackProcessor,
        processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
        processingPlaySources: ArrayList<PlaySource>,
    ) {
        val hostFragment: PlayFragment = processor.fragment
        // Live pages and any other play mode skip the check entirely.
        val isMainPlayback = hostFragment.playModeLiveData.value == PlayMode.PLAY_BACK_MAIN

        if (hostFragment !is ComponentListener || !isMainPlayback) {
            processor.proceed(processingDeviceCameras, processingPlaySources)
            return
        }

        // A stored null counts as not agreed.
        val isCloudStoragePrivacyAgreed = (PreferenceKeys.cloudStoragePrivacyAgreed.get() == true)
        // 判断是否可播放云存储
        var canPlayCloudStorage = false
        // One playback source that can play cloud records is enough. Sources that are not
        // PlaybackSource reach the helper with null device info and channel -1.
        processingPlaySources.forEach {
            val deviceExInfo = (it as? PlaybackSource)?.playInfo?.deviceInfoEx
            val channelNo = (it as? PlaybackSource)?.playInfo?.cameraInfoEx?.channelNo ?: -1
            if (CloudServiceHelper.canPlayCloudRecord(deviceExInfo, channelNo)) {
                canPlayCloudStorage = true
            }
        }
        // If agreement is already stored or no source can play cloud records, nothing is shown and
        // the chain continues straight away.
        if (canPlayCloudStorage && !isCloudStoragePrivacyAgreed) {
            // 弹隐私声明框，只有同意，才能播放云存储
            val listener = object : PrivacyDialogFragment.PrivacyDialogListener {
                override fun onAgree() {
                    PreferenceKeys.cloudStoragePrivacyAgreed.set(true)
                    // After agreeing, the stored last mode decides. If it was SD card playback, SD
                    // card stays; any other stored value, including none, selects cloud playback.
                    val isSettingsNeeded = (PreferenceKeys.lastPlaybackMode.get()) == PLAY_BACK_FROM_SDCARD.value
                    // 将上次选择的回放模式设置入playSource中
                    if(isSettingsNeeded){
                        applyPlaybackMode(hostFragment, PLAY_BACK_FROM_SDCARD, processingPlaySources)
                    } else {
                        applyPlaybackMode(hostFragment, PLAY_BACK_FROM_CLOUD, processingPlaySources)
                    }
                    processor.proceed(processingDeviceCameras, processingPlaySources)
                }

                override fun onDisagree() {
                    // Declining stores false, so the dialog appears again the next time a
                    // cloud-capable source is found, and SD card playback is forced.
                    PreferenceKeys.cloudStoragePrivacyAgreed.set(false)
                    applyPlaybackMode(hostFragment, PLAY_BACK_FROM_SDCARD, processingPlaySources)
                    processor.proceed(processingDeviceCameras, processingPlaySources)
                }
            }
            val dialogFragment = PrivacyDialogFragment(listener)
            // The chain continues only from the dialog callbacks. With no fragment manager, no
            // dialog is shown and proceed is not called here.
            hostFragment.fragmentManager?.let {
                dialogFragment.show(it,"dialogFragment")
            }
        } else {
            processor.proceed(processingDeviceCameras, processingPlaySources)
        }
    }

    override fun name(): String {
        return "CheckCloudPrivacy"
    }

    companion object {
        private fun applyPlaybackMode(
            hostFragment: PlayFragment,
            playbackMode: PlaybackMode,
            sourceList: ArrayList<PlaySource>
        ) {
            // This point is reached only after process has confirmed the host is a
            // ComponentListener, and the cast lets the next line use playbackMode.
            hostFragment as ComponentListener
            hostFragment.playbackMode.value = playbackMode
            sourceList.filterIsInstance(PlaybackSource::class.java).forEach {
                it.playbackMode = playbackMode
                // For each source that has a remote file search, that search is marked as not
                // searching.
                it.remoteFileSearch?.searching = false
            }
        }
    }
}
