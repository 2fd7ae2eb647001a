package unnamed

import com.hikvision.hikconnect.play.mainplay.MainPlayAdapter
import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import com.hikvision.hikconnect.play.mainplay.MainWindowModeLayoutManager
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

/**
 * The page switched its play mode (live, playback, event playback) over sources it already holds:
 * the windows get an adapter for the new mode, which shows that mode's sources, and the window
 * mode saved for it comes back.
 */
class ExistingSourcesCallback(
    private val fragment: MainPlayFragment,
    private val mode: PlayMode
) : CallbackWorker.Callback {

    override fun onSourcesReady(deviceCameras: List<SimpleDeviceCameraPair>, playSources: List<PlaySource>) {
        if (!fragment.isAdded || fragment.currentPlayMode != mode) {
            return
        }
        fragment.stopAllPlayers()
        fragment.bindAdapter(MainWindowModeLayoutManager(fragment.requireContext()), MainPlayAdapter(fragment, mode))
        fragment.playAdapter.addItemClickListener(MainPlayItemClickListener(fragment))
        fragment.playAdapter.addPlaySourcesListener(MainPlaySourcesListener(fragment))
        fragment.setPlaySources(playSources)
        fragment.updateWindowMode()
    }
}
