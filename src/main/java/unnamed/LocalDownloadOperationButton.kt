/*
 * Provides the local download button shown on the playback time bar. createPlayView inflates a
 * 40dp square layout and tags it with a holder for the button and a loading GIF. bindPlayView
 * reads that tag to set visibility and enabled state from the current LocalDownloadController. A
 * click starts a download only while the button is visible. Refresh, reset and click events rebind
 * every view so the button follows the download state, and the other playback events are handed to
 * AppUtils.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.sdk.widget.GifView
import com.hikvision.hikconnect.utils.Utils

class LocalDownloadOperationButton constructor(component: PlayComponent) : BasePlayViewFactory(component), RefreshableView {
    val playComponent: PlayComponent

    init {
        playComponent = component
        setController(this)
    }

    override fun getOrder(windowNo: Int, likeReplayData: PlaybackDateRangeSource?): Int {
        return 1
    }

    override fun createPlayView(context: Context, windowNo: Int): View {
        val layout = LayoutInflater.from(context).inflate(R.layout.time_bar_playback_local_download_operation_button, null)
        val downloadButton: View = layout.findViewById(R.id.download_btn)
        val downloadingView = layout.findViewById<View>(R.id.downloading_gif) as GifView
        val viewHolder = ButtonViewHolder(downloadButton, downloadingView)
        // The holder stored as the tag is what bindPlayView and onButtonClick cast back, so both
        // need views created here.
        layout.setTag(viewHolder)
        // Sets the size to 40dp by 40dp, converted to pixels for this context's density.
        layout.setLayoutParams(ViewGroup.LayoutParams(Utils.dpToPx(context, 40f), Utils.dpToPx(context, 40f)))
        return layout as ViewGroup
    }

    override fun bindPlayView(windowNo: Int, view: View, likeReplayData: PlaybackDateRangeSource?, windowMode: WindowMode) {
        val viewGroup = view as ViewGroup
        // Hides the button when there is no data, when the device cannot download replays, or when
        // playback comes from the cloud; a null getDeviceInfo result throws here.
        if (likeReplayData == null || !likeReplayData.getDeviceInfo()!!.supportsReplayDownload() || likeReplayData.playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
            viewGroup.visibility = View.GONE
        } else {
            val viewHolder = viewGroup.getTag() as ButtonViewHolder

            // A non-null controller of another class throws ClassCastException, while a null
            // controller leaves the button disabled but still shown.
            val controller = playComponent.currentController as LocalDownloadController?
            viewGroup.isEnabled = controller != null && controller.canDownload()
            viewHolder.downloadButton.isEnabled = controller != null && controller.canDownload()
            // During a download the button is swapped for the GIF, so onButtonClick ignores taps
            // until a later bind shows the button again.
            if (controller != null && controller.isDownloading()) {
                viewHolder.downloadButton.visibility = View.GONE
                viewHolder.downloadingView.visibility = View.VISIBLE
            } else {
                viewHolder.downloadButton.visibility = View.VISIBLE
                viewHolder.downloadingView.visibility = View.GONE
            }
            viewGroup.visibility = View.VISIBLE
        }
    }

    override fun onWindowChanged(windowNo: Int) {
        AppUtils.onWindowChanged(this,windowNo)
    }

    override fun onClick() {
        this.bindAllViews()
    }

    override fun onRecordStarted() {
        AppUtils.onRecordStarted(this)
    }

    override fun onRecordStopped() {
        AppUtils.onRecordStopped(this)
    }

    override fun onDownloadFinished() {
        AppUtils.onDownloadFinished(this)
    }

    override fun onDestroy2() {
        AppUtils.onDestroy2(this)
    }

    override fun onSpeedChanged(speedIndex: Int) {
        AppUtils.onSpeedChanged(this,speedIndex)
    }

    override fun onProgressChanged(currentProgress: Int, totalProgress: Int) {
        AppUtils.onProgressChanged(this,currentProgress,totalProgress)
    }

    override fun onButtonClick(windowNo: Int, view: View, likeReplayData: PlaybackDateRangeSource?) {
        val viewGroup = view as ViewGroup
        val controller = playComponent.currentController as LocalDownloadController?
        val viewHolder = viewGroup.getTag() as ButtonViewHolder
        // A button hidden by bindPlayView during a download cannot start a second download.
        if (viewHolder.downloadButton.visibility == View.VISIBLE && controller != null) {
            controller.startDownload()
        }
    }

    override fun refresh() {
        this.bindAllViews()
    }

    override fun onReset() {
        this.bindAllViews()
    }

    override fun onPlaybackStarted() {
        AppUtils.onPlaybackStarted(this)
    }

    override fun onPlaybackStopped() {
        AppUtils.onPlaybackStopped(this)
    }

    override fun onFileChanged(windowNo: Int, fileName: String?) {
        AppUtils.onFileChanged(this,windowNo,fileName)
    }

    override fun onMuteChanged(mute: Boolean) {
        AppUtils.onMuteChanged(this,mute)
    }

    override fun onRefresh() {
        this.bindAllViews()
    }

    /**
     * Declared as an inner class, so each holder also keeps a reference to the enclosing factory.
     */
    inner class ButtonViewHolder(val downloadButton: View, val downloadingView: GifView)

}
