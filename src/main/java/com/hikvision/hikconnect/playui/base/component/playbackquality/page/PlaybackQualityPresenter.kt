package com.hikvision.hikconnect.playui.base.component.playbackquality.page

import com.elvoro.iVMS.ui.control.playback.quality.PlaybackQualityGroupInfo
import com.elvoro.iVMS.ui.control.playback.quality.PlaybackShowChannelCompress
import com.hikvision.hikconnect.sdk.deviceability.DeviceAbility
import io.reactivex.Observable
import unnamed.BackgroundSchedulers
import unnamed.MotionDetectionIsapi
import unnamed.PlaybackQualityObserver
import unnamed.UiSchedulers

/**
 * The playback quality page's work: asks the window's device what it can transcode its playback to
 * (its ISAPI through the cloud, made up: GET /ISAPI/ContentMgmt/channels/{channel}/playbackConvert,
 * the JSON of [DeviceAbility]), keeps the answer on the device and tells the page whether it can.
 */
class PlaybackQualityPresenter(val view: PlaybackQualityFragment) {

    fun checkAbility() {
        val camera = view.windowGroup?.getCurrentCamera() ?: return
        view.showWaitingDialog()
        Observable.fromCallable<Any> {
            val answer = MotionDetectionIsapi.request(camera.deviceInfoEx.deviceSerial, "GET",
                "ISAPI/ContentMgmt/channels/${camera.cameraInfo.channelNo}/playbackConvert", null,
                DeviceAbility::class.java, camera.cameraInfo.channelNo)
            camera.deviceInfoEx.deviceAbility.compressSupported = answer.compressSupported
            camera.deviceInfoEx.deviceAbility.deviceCompress = answer.deviceCompress
            answer.compressSupported && answer.deviceCompress.playbackCompressSupported
        }
            .subscribeOn(BackgroundSchedulers.io)
            .observeOn(UiSchedulers.mainThread())
            .subscribe(PlaybackQualityObserver(this))
    }

    /** Each group's values and the chosen one: the camera's choice, else what the device uses now. */
    private fun chosen(): IntArray {
        val camera = view.windowGroup?.getCurrentCamera()
        val compress = camera?.deviceInfoEx?.deviceAbility?.deviceCompress ?: return IntArray(3)
        val para = camera.cameraInfoEx?.cameraAbility?.streamPara
        return if (para != null) intArrayOf(para.resolutionIndex, para.frameRateIndex, para.bitrateIndex)
        else intArrayOf(compress.resolution.currentIndex, compress.frameRate.currentIndex, compress.bitrate.currentIndex)
    }

    private fun names(): List<List<String>> {
        val compress = view.windowGroup?.getCurrentCamera()?.deviceInfoEx?.deviceAbility?.deviceCompress
            ?: return listOf(emptyList(), emptyList(), emptyList())
        return listOf(compress.resolution.names, compress.frameRate.names, compress.bitrate.names)
    }

    fun groups(vararg titles: String): List<PlaybackQualityGroupInfo> {
        val chosen = chosen()
        return names().mapIndexed { g, names ->
            PlaybackQualityGroupInfo(titles[g], names.getOrNull(chosen[g]), names.mapIndexed { i, n -> PlaybackQualityGroupInfo.Item(n, i == chosen[g]) })
        }
    }

    /** The choice with [child] taken in [group]. */
    fun choice(group: Int, child: Int): PlaybackShowChannelCompress {
        val chosen = chosen().also { it[group] = child }
        return PlaybackShowChannelCompress().apply {
            resolutionIndex = chosen[0]
            frameRateIndex = chosen[1]
            bitrateIndex = chosen[2]
            bitrateName = names()[2].getOrNull(chosen[2])
        }
    }
}
