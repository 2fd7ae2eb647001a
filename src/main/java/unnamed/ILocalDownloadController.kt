package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.playback.download.MediaDownloadManager
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.arouter.PlaybackService

/** A playback window's controller that downloads a part of what the window plays. */
interface ILocalDownloadController {
    fun hasPendingDownload(): Boolean
    fun isDownloading(): Boolean
    fun startDownload()
}

/**
 * The download's controller of a playback window: a download opens the clip download page on the
 * window's channel at the time played, with the day's records the window searched; the window is
 * downloading while the download manager works on its channel.
 */
class PlaybackDownloadController(playController: PlayController) : PlayController3(playController), ILocalDownloadController {

    init {
        // The button reads its state again as the window starts or stops playing (a switch between
        // the memory card and the cloud plays the window again).
        setCurrentHandler(object : ButtonBarHost {
            override fun onPlaySuccess() = callbacks.forEach { (it as? RefreshableView)?.onStateChanged() }

            override fun onPlayStop() = callbacks.forEach { (it as? RefreshableView)?.onStateChanged() }
        })
    }

    override fun hasPendingDownload(): Boolean = false

    override fun isDownloading(): Boolean {
        val task = MediaDownloadManager.taskParams?.cameraParam
        val item = playController.getPlayItem()
        return MediaDownloadManager.isDownloading() && task != null && item != null &&
            task.deviceSerial == item.deviceInfoEx.deviceSerial && task.channelNo == item.cameraInfo.channelNo
    }

    override fun startDownload() {
        val source = playController.getPlaySource() as? PlaybackSource ?: return
        val item = source.playInfo ?: return
        val search = source.remoteFileSearch ?: return
        ARouter.getInstance().navigation(PlaybackService::class.java).openPlaybackWithCamera(context,
            item.deviceInfoEx, item.cameraInfoEx ?: return, source.getCurrentPlayTime().timeInMillis, search)
    }
}
