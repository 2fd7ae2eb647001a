/*
 * Acts as one step in a chain of playback processors. It picks the starting playback mode, stores
 * it in the play page's observable mode, subscribes the given listener to later changes, stamps
 * the mode onto each playback source, then hands both lists on to the next step. For pages that
 * are not a ComponentListener it returns early, so proceed is not called and the chain stops here.
 */
package unnamed

import androidx.lifecycle.Observer
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

class PlaybackModeHandler(private val playbackModeChangeListener: (PlaybackMode) -> Unit) :
    PlaybackProcessor2.PlaybackProcessorListener {

    /**
     * 回放模式变化时通知监听者，仅在 PlayFragment 为 [ComponentListener] 时注册
     */
    private fun onPlaybackModeChanged(playbackMode: PlaybackMode) {
        playbackModeChangeListener.invoke(playbackMode)
    }

    /**
     * A single observer instance is kept so it can be removed before being added again, leaving
     * one registration across repeated process calls.
     */
    private val playbackModeObserver = Observer(::onPlaybackModeChanged)

    override fun process(
        processor: PlaybackProcessor2, processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
        processingPlaySources: ArrayList<PlaySource>
    ) {
        val playPage = processor.playFragment
        if (playPage !is ComponentListener) return
        //若设备支持云回放，则按上次选择的模式决定初始回放模式，否则为 SD 卡回放
        val cloudRecordSources = processingPlaySources.filterIsInstance<PlaybackSource>()
            .filter { source ->
                val deviceInfo = source.playInfo?.deviceInfoEx
                val channelNo = source.playInfo?.cameraInfoEx?.channelNo ?: -1
                CloudServiceHelper.canPlayCloudRecord(deviceInfo, channelNo)
            }
        val hasCanPlayCloudRecordSource = cloudRecordSources.isNotEmpty()
        val playbackMode = playPage.playbackMode
        val lastPlaybackMode = PreferenceKeys.lastPlaybackMode.get()
        // Example: a cloud-capable source with a saved SD-card mode gives SD card; a cloud-capable
        // source with any other saved value gives cloud; with no cloud-capable source the result
        // is SD card.
        val newPlaybackMode = if (hasCanPlayCloudRecordSource)
            if (lastPlaybackMode == PlaybackMode.PLAY_BACK_FROM_SDCARD.value)
                PlaybackMode.PLAY_BACK_FROM_SDCARD else PlaybackMode.PLAY_BACK_FROM_CLOUD
        else PlaybackMode.PLAY_BACK_FROM_SDCARD
        playbackMode.value = newPlaybackMode
        playbackMode.apply {
            removeObserver(playbackModeObserver)
            observe(playPage, playbackModeObserver)
        }
        processingPlaySources.filterIsInstance<PlaybackSource>().forEach {
            // Falls back to SD card if the mode reads back null; each source's remote file search
            // flag is also cleared.
            it.playbackMode = playbackMode.value ?: PlaybackMode.PLAY_BACK_FROM_SDCARD
            it.remoteFileSearch?.searching = false
        }
        processor.proceed(processingDeviceCameras, processingPlaySources)
    }

    override fun name() = "HandlePlaybackMode"
}
