package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

/**
 * Builds the play sources of a play page step by step: each worker gets the cameras and sources
 * built so far and hands them on with [proceed]; a worker that does not proceed ends the chain.
 */
class PlaybackProcessor2(
    val fragment: PlayFragment,
    private val deviceCameras: List<SimpleDeviceCameraPair>?,
    private val playSources: List<PlaySource>?
) {

    interface PlaybackProcessorListener {
        fun process(
            processor: PlaybackProcessor2,
            processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
            processingPlaySources: ArrayList<PlaySource>
        )

        /** The worker's name, for the logs. */
        fun name(): String
    }

    private val workers = ArrayList<PlaybackProcessorListener>()
    private var next = 0

    val playFragment: PlayFragment
        get() = fragment

    fun addWorker(worker: PlaybackProcessorListener) {
        workers.add(worker)
    }

    /** Runs the chain from its first worker. */
    fun execute() {
        next = 0
        proceed(ArrayList(deviceCameras.orEmpty()), ArrayList(playSources.orEmpty()))
    }

    /** Hands the cameras and sources to the next worker, if any is left. */
    fun proceed(
        processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
        processingPlaySources: ArrayList<PlaySource>
    ) {
        if (next < workers.size) {
            workers[next++].process(this, processingDeviceCameras, processingPlaySources)
        }
    }
}
