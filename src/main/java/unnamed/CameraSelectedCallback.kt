package unnamed

import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

/**
 * Cameras picked in the camera list: the sources of those not on the page yet replace the one in the window at
 * [position] (isReplace) or are added from that window on (from the end when no window was given), and
 * channels left unticked leave the page; the window mode then fits them.
 */
class CameraSelectedCallback(
    private val isReplace: Boolean,
    private val fragment: MainPlayFragment,
    private val position: Int
) : CallbackWorker.Callback {

    override fun onSourcesReady(deviceCameras: List<SimpleDeviceCameraPair>, playSources: List<PlaySource>) {
        if (!fragment.isAdded) {
            return
        }
        val adapter = fragment.playAdapter
        if (isReplace && position >= 0 && position < adapter.playSources.size) {
            val old = adapter.playSources[position]
            if (old != null) {
                fragment.playSourcesBeforePlayback.removeAll { AppUtils.isSamePlaySource(it, old) }
                fragment.playbackSources.removeAll { AppUtils.isSamePlaySource(it, old) }
                adapter.removePlaySources(listOf(old), true)
            }
        }
        if (!isReplace) {
            val unticked = adapter.playSources.filterNotNull().filter { it.playInfo?.getDevicePair() !in deviceCameras }
            fragment.playSourcesBeforePlayback.removeAll(unticked)
            fragment.playbackSources.removeAll(unticked)
            adapter.removePlaySources(unticked, false)
        }
        val fresh = playSources.filterNot { s -> fragment.playSourcesBeforePlayback.any { AppUtils.isSamePlaySource(it, s) } || fragment.playbackSources.any { AppUtils.isSamePlaySource(it, s) } }
        fragment.playSourcesBeforePlayback.addAll(fresh.filterIsInstance<LivePlaySource>())
        fragment.playbackSources.addAll(fresh.filterIsInstance<PlaybackSource>())
        val at = if (position >= 0) minOf(position, adapter.playSources.size) else adapter.playSources.size
        adapter.addPlaySources(at, playSources.filterNot { it in adapter.playSources })
        fragment.updateWindowMode(false)
    }
}
