/*
 * Backs the download entry of the playback toolbar. refresh decides visibility and copies the
 * pending and downloading flags from the current controller. startDownload asks that controller to
 * begin, and shows a toast instead if it is already downloading. The flags are cached in fields,
 * so the getters report the last refresh or setter call rather than live controller state. State
 * changes arrive through registerCallback and lead to refreshView.
 */
package unnamed

import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.playui.base.page.WindowMode

class PlaybackDownloadButton(playbackComponent: PlayComponent) : ToolbarConfigBase(playbackComponent), RefreshableView {
    private var pendingDownload = false
    private var downloading = false
    private var visible = false
    private val component = playbackComponent
    private var operationName = "main_playback_download"
    private var iconResId = R.drawable.ic_opt_download
    private var textResId = R.string.common_download

    init {
        registerCallback(this)
    }

    override fun refresh(dj: DeviceCameraItem?, windowMode: WindowMode) {
        val source = this.component.currentSource
        if (source is PlaybackSource) {
            // !! throws if a playback source carries no camera info.
            val cameraInfo = source.getCameraInfo()!!
            if (cameraInfo.isDownloadSupported() && source.playbackMode != PlaybackMode.PLAY_BACK_FROM_CLOUD) {
                // The cast throws if the controller is some other type. A null controller leaves
                // both flags false while the button still shows.
                val controller = this.component.currentController as ILocalDownloadController?
                this.pendingDownload = controller != null && controller.hasPendingDownload()
                this.downloading = controller != null && controller.isDownloading()
                this.visible = true
                return
            }
        }
        // Any non-playback source, or cloud or unsupported playback, hides the button.
        this.visible = false
    }

    override fun onStateChanged() {
        refreshView()
    }

    override fun getEventId() = 120046

    override fun getSecondaryEventId() = 120054

    override fun getOperationName() = this.operationName

    override fun getSortOrder() = 0

    override fun hasPendingDownload() = this.pendingDownload

    override fun isDownloading() = this.downloading

    override fun isVisible() = this.visible

    override fun setDownloading(playbackDownloadInitiated: Boolean) {
        this.downloading = playbackDownloadInitiated
    }

    override fun setPendingDownload(hasPendingDownload: Boolean) {
        this.pendingDownload = hasPendingDownload
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun startDownload() {
        // super.startDownload() runs first, even when no download is then started here.
        super.startDownload()
        val controller = this.component.currentController as ILocalDownloadController?
        if (controller != null && !controller.isDownloading()) {
            controller.startDownload()
        } else if (controller != null) {
            val context = this.component.getFragment().context
            // Without a fragment context the refusal is silent.
            if (context != null) {
                Utils.showToast(context, R.string.playback_have_downloading_tip)
            }
        }
    }

    override fun getTextResId() = this.textResId

    override fun getIconResId() = this.iconResId
}
