package unnamed

import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

/**
 * The last step of a play page's source chain: hands the cameras and sources the chain built to
 * its callback.
 */
class CallbackWorker(private val callback: Callback) : PlaybackProcessor2.PlaybackProcessorListener {

    interface Callback {
        fun onSourcesReady(deviceCameras: List<SimpleDeviceCameraPair>, playSources: List<PlaySource>)
    }

    override fun process(
        processor: PlaybackProcessor2,
        processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
        processingPlaySources: ArrayList<PlaySource>
    ) {
        callback.onSourcesReady(processingDeviceCameras, processingPlaySources)
        processor.proceed(processingDeviceCameras, processingPlaySources)
    }

    override fun name() = "Callback"
}
