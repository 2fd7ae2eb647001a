package unnamed

import com.hikvision.hikconnect.playback.download.DownloadPresenter
import com.hikvision.hikconnect.playback.download.MediaDownloadManager

/** Hands a finished clip download's file and thumbnail to the download page. */
class DownloadTaskListener(private val presenter: DownloadPresenter) : MediaDownloadManager.DownloadCallback {

    override fun onDownloadComplete(filePath: String, thumbnailPath: String, success: Boolean) {
        if (success) {
            presenter.view.onCaptureReady(filePath, thumbnailPath)
        }
    }
}
