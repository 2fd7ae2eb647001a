package unnamed

import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

/**
 * Sources built for the page as it opens: both the live and the playback source of every camera
 * are kept, the windows show those of the page's play mode, and the window mode follows.
 */
class BuildSourcesCallback(
    private val fragment: MainPlayFragment,
    private val mode: PlayMode
) : CallbackWorker.Callback {

    override fun onSourcesReady(deviceCameras: List<SimpleDeviceCameraPair>, playSources: List<PlaySource>) {
        if (!fragment.isAdded || fragment.currentPlayMode != mode) {
            return
        }
        fragment.playSourcesBeforePlayback.addAll(playSources.filterIsInstance<LivePlaySource>())
        fragment.playbackSources.addAll(playSources.filterIsInstance<PlaybackSource>())
        fragment.setPlaySources(playSources)
        fragment.updateWindowMode()
    }
}
